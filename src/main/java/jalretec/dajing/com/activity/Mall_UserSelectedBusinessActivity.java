/*
 * Builds a tabbed product list for the mall. onCreate reads the starting tab index, requests the
 * tag list behind a loading dialog, and looks up the views. When the tags arrive, initSet creates
 * one fragment per tag, binds the pager and tabs, and only then enables the back, cart and sort
 * controls. Each sort tap updates the shared filterIndex and posts a ShopCityRefershEvent that
 * carries the current page number.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.NoLoginBaseFragmentAC;
import jalretec.dajing.com.bean.ShopCityRefershEvent;
import jalretec.dajing.com.bean.ShopTagBean;
import jalretec.dajing.com.fragment.Mall_tmpleate_Fragment;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.widgets.XTabLayout;

public class Mall_UserSelectedBusinessActivity extends NoLoginBaseFragmentAC implements View.OnClickListener {
    private ImageView price_iv;
    private List<Fragment> mFragments;
    private List<ShopTagBean> tagBeanList;
    private ViewPager mall_viewpager;
    private XTabLayout mall_ac_tablayout;
    /**
     * fragmentSelectedIndex starts as the zero-based index from the intent, and the adapter later
     * overwrites it with a one-based page number. user_ClickIndex keeps the starting tab.
     */
    private int fragmentSelectedIndex = 0, user_ClickIndex;
    private SuperTextView back_and_shopcar;
    private TextView sales_tv, price_tv, spot_tv;
    /**
     * Tag names and ids in response order, used as tab titles and as fragment tag ids.
     */
    private List<String> stringList = new ArrayList<>();
    private List<String> idList = new ArrayList<>();
    private LinearLayout price_ll;

    /**
     * 排序筛选 1 :2 rise  3 des
     */
    public static int filterIndex = 1;
    /**
     * Active sort: 1 for sales, 2 for price. A sales tap is ignored while this is already 1.
     */
    private int slectedInde = 1;
    /**
     * Price direction toggle: 1 means the next price tap sorts descending, 2 means it sorts
     * ascending.
     */
    private int priceSelctedIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user_ClickIndex = getIntent().getIntExtra("user_click_index", 0);
        fragmentSelectedIndex = user_ClickIndex;
        setContentView(R.layout.activity_mall_detail);
        // initData runs before initView, but the tag response reaches initSet through an
        // asynchronous callback after the view fields have been assigned.
        initData();
        initView();
    }

    private void initData() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        // The dialog is shown only while the activity is alive, because showing a dialog on a
        // finishing activity fails with a window error.
        if (!isFinishing() && !isDestroyed())
            loadingDialog.show();
        Call<BaseBean<List<ShopTagBean>>> call = Service.getApiManager().getShopTagList("0");
        call.enqueue(new CBImpl<BaseBean<List<ShopTagBean>>>() {

            @Override
            protected void success(BaseBean<List<ShopTagBean>> listBaseBean) {
                // A response that arrives while the screen is closing is dropped before any view
                // is touched.
                if (isFinishing() || isDestroyed())
                    return;
                loadingDialog.dismiss();
                // On a failed result the dialog closes and no tabs are built, so the pager stays
                // without an adapter.
                if (listBaseBean.isSuccess()) {
                    tagBeanList = listBaseBean.getData();
                    // Names and ids are appended in response order, so index i in both lists
                    // refers to the same tag.
                    for (int i = 0; i < tagBeanList.size(); i++) {
                        stringList.add(tagBeanList.get(i).getName());
                        idList.add(tagBeanList.get(i).getId());
                    }
                    initSet();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
            }
        });

    }

    private void initSet() {
        mFragments = new ArrayList<>();
        // Fragment i gets idList entry i as its tag id, which matches title i from stringList.
        for (int i = 0; i < tagBeanList.size(); i++) {
            Mall_tmpleate_Fragment mall_tmpleate_fragment = new Mall_tmpleate_Fragment();
            mall_tmpleate_fragment.setTagId(idList.get(i));
            mFragments.add(mall_tmpleate_fragment);
        }
        IndexPagerAdapter indexPagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), stringList, mFragments);
        mall_viewpager.setAdapter(indexPagerAdapter);
        mall_ac_tablayout.setupWithViewPager(mall_viewpager);

        back_and_shopcar.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(Mall_UserSelectedBusinessActivity.this);
            }
        });
        back_and_shopcar.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.startActivity(Mall_UserSelectedBusinessActivity.this, ShopCarActivity.class);
            }
        });
        // Jumps to the tab chosen before this screen opened. ViewPager clamps an index outside the
        // tag count.
        mall_viewpager.setCurrentItem(user_ClickIndex);
        // The sort listeners are attached here, so sort taps do nothing until the tag list has
        // loaded.
        sales_tv.setOnClickListener(this);
        price_ll.setOnClickListener(this);
        spot_tv.setOnClickListener(this);
    }

    private void initView() {
        mall_ac_tablayout = (XTabLayout) findViewById(R.id.mall_ac_tablayout);
        mall_viewpager = (ViewPager) findViewById(R.id.mall_viewpager);
        back_and_shopcar = (SuperTextView) findViewById(R.id.back_and_shopcar);
        sales_tv = (TextView) findViewById(R.id.sales_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        spot_tv = (TextView) findViewById(R.id.spot_tv);
        price_iv = (ImageView) findViewById(R.id.price_iv);
        price_ll = (LinearLayout) findViewById(R.id.price_ll);
        spot_tv.setText(BaseApplication.currentSenicName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sales_tv:
                if (slectedInde == 1)
                    return;
                // Sales sort resets filterIndex to 1 and posts direction argument 1. The price
                // toggle is left as it was, so the next price tap continues from its previous
                // state.
                slectedInde = 1;
                filterIndex = 1;
                price_iv.setImageResource(R.mipmap.icon_price_up);
                sales_tv.setTextColor(getResources().getColor(R.color.mainBackground));
                price_tv.setTextColor(getResources().getColor(R.color.main_text_black_color));
                // 销量默认升序
                EventBus.getDefault().post(new ShopCityRefershEvent(fragmentSelectedIndex, 1, 1));
                break;
            case R.id.price_ll:
                slectedInde = 2;
                sales_tv.setTextColor(getResources().getColor(R.color.main_text_black_color));
                price_tv.setTextColor(getResources().getColor(R.color.mainBackground));
                // Example from the start state: the first price tap sets priceSelctedIndex 2 and
                // filterIndex 3, shows the down arrow and posts direction 2. The second tap sets
                // priceSelctedIndex 1 and filterIndex 2, shows the up arrow and posts direction 1.
                if (priceSelctedIndex == 1) {
                    priceSelctedIndex = 2;
                    filterIndex = 3;
                    price_iv.setImageResource(R.mipmap.icon_xiangxia);
                    EventBus.getDefault().post(new ShopCityRefershEvent(fragmentSelectedIndex, 1, 2));
                } else {
                    priceSelctedIndex = 1;
                    filterIndex = 2;
                    price_iv.setImageResource(R.mipmap.icon_price_up);
                    EventBus.getDefault().post(new ShopCityRefershEvent(fragmentSelectedIndex, 1, 1));
                }
                break;
            // The scenic spot label only shows the current scenic name, and tapping it does
            // nothing.
            case R.id.spot_tv:
                break;
        }
    }

    /**
     * Titles come from titleList and fragments from the activity's mFragments, so the two must
     * match in length and order. The page count follows the titles.
     */
    class IndexPagerAdapter extends FragmentPagerAdapter {
        private List<String> titleList;

        public IndexPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
            super(fm);
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount()
        {
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Whenever a page becomes primary, its one-based number is stored for the sort events,
            // so page 0 is sent as 1.
            fragmentSelectedIndex = position + 1;
            super.setPrimaryItem(container, position, object);
        }
    }

}
