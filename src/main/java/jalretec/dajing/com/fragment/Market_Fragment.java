/*
 * Shows a shop screen with a horizontal strip of tag categories and a two-column grid of
 * recommended items, both loaded from the API. onCreateView sets the views up once per fragment
 * instance, then initData fires the tag and item requests in parallel. Scrolling to a page
 * boundary records the next page number, and the next scroll-state change appends that page
 * through initData. A retry panel replaces the content when the item request fails, and
 * pull-to-refresh reloads page one. recommendCurrentPage, maxPage, loadFinish and
 * recommendLastItem are shared between the scroll callbacks and initData.
 */
package jalretec.dajing.com.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allen.library.SuperTextView;

import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.BusinessDetailActivity;
import jalretec.dajing.com.activity.SearchActivity;
import jalretec.dajing.com.activity.ShopCarActivity;
import jalretec.dajing.com.adapter.Mall_RecyclerAdapter;
import jalretec.dajing.com.adapter.ShopTitleAdapter;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.ShopRecementItemBean;
import jalretec.dajing.com.bean.ShopTagBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.Mall_ItemDecoration;

public class Market_Fragment extends Fragment implements View.OnClickListener {

    private View mView;
    private RecyclerView mall_main_recycler, shop_title_rc;
    private GridLayoutManager gridLayoutManager;
    private ShopTitleAdapter shopTitleAdapter;
    private Mall_RecyclerAdapter mall_recyclerAdapter;
    private List<ShopRecementItemBean.DataBean> dataItems;

    private EditText mall_user_search_et;
    private SuperTextView back_shopcar_stv;
    private RelativeLayout show_again_load_rl;
    private ImageView again_load;
    private LoadingDialog loadingDialog;

    /**
     * Page numbers are doubles because getShopRecItemList takes a double and Math.ceil in
     * onScrolled returns one.
     */
    private double recommendCurrentPage = 1;
    private double maxPage;
    /**
     * The last page number handed to initData for appending; the scroll handler skips a page equal
     * to it, so each page is appended once.
     */
    private double loadFinish = 1;
    private boolean recommendLastItem;
    private int pageItemCount;
    private boolean isfirstLoad = true;
    private SwipeRefreshLayout swipeRefreshView;
    private NestedScrollView dismiss_again_load;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused if the fragment's view is created again, so the
        // widgets bound in initView stay valid.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_market, null);
        }
        // isfirstLoad limits setup and the first request to one run per instance. initView must
        // come before initSet and init, because both use the views and adapters it assigns.
        if (isfirstLoad) {
            isfirstLoad = false;
            initView();//页面中id，适配器，数据对象等的初始化
            initSet();//recyclerView，适配器设置
            init();//下拉刷新初始化
            // initData calls show and dismiss on the dialog, so it must exist before the first
            // request.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getContext());
            }
            initData(1, false,true);//发起数据请求
        }
        return mView;
    }

    /**
     * 请求数据数据
     */
    private void initData(double _page, final boolean isAdd,boolean isShow) {
        // isShow is false for appends and pull-to-refresh, so those load without the blocking
        // dialog.
        if(isShow){
            loadingDialog.show();
        }
        /**
         * 商城标签分类数据请求
         */
        Call<BaseBean<List<ShopTagBean>>> call2 = Service.getApiManager().getShopTagList("0");
        call2.enqueue(new CBImpl<BaseBean<List<ShopTagBean>>>() {
            @Override
            protected void success(BaseBean<List<ShopTagBean>> listBaseBean) {
                // A successful tag response does not dismiss the dialog. Only the item request's
                // callbacks, or a tag failure, close it.
                if (listBaseBean.isSuccess()) {
                    shopTitleAdapter.setData(listBaseBean.getData());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
            }
        });
        /**
         * 推荐商品数据请求
         */
         Call<BaseBean<ShopRecementItemBean>> call = Service.getApiManager().getShopRecItemList("jingxuan", _page, "", "","");

        call.enqueue(new CBImpl<BaseBean<ShopRecementItemBean>>() {
            @Override
            protected void success(BaseBean<ShopRecementItemBean> shopRecementItemBeanBaseBean) {
                if (shopRecementItemBeanBaseBean.isSuccess()) {
                    loadingDialog.dismiss();
                    // A successful load hides the retry panel and shows the scroll view that holds
                    // the lists. The failure branches below do the reverse.
                    show_again_load_rl.setVisibility(View.GONE);
                    dismiss_again_load.setVisibility(View.VISIBLE);
                    ShopRecementItemBean shopRecementItemBean = shopRecementItemBeanBaseBean.getData();
                    // pageItemCount starts at 0 and is only set here. onScrolled divides by it, so
                    // it skips the page check until this point.
                    pageItemCount = shopRecementItemBean.getPage().getAverage();
                    maxPage = shopRecementItemBean.getPage().getCurrent();
                    if (dataItems != null) {
                        // An append adds to the list the adapter already shows. Otherwise the list
                        // is replaced. Either way the adapter gets the same object that the item
                        // click handler indexes.
                        if (isAdd) {
                            dataItems.addAll(shopRecementItemBean.getItems());
                        } else {
                            dataItems = shopRecementItemBean.getItems();
                        }
                    } else {
                        dataItems = shopRecementItemBean.getItems();
                    }
                    mall_recyclerAdapter.setData(dataItems);
                } else {
                    loadingDialog.dismiss();
                    show_again_load_rl.setVisibility(View.VISIBLE);
                    dismiss_again_load.setVisibility(View.GONE);
                }

            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
                show_again_load_rl.setVisibility(View.VISIBLE);
                dismiss_again_load.setVisibility(View.GONE);
            }
        });
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void initSet() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mall_main_recycler.setLayoutManager(gridLayoutManager);
        // Two columns with a 30-unit item decoration.
        mall_main_recycler.addItemDecoration(new Mall_ItemDecoration(30));

        mall_main_recycler.setAdapter(mall_recyclerAdapter);
        // Both lists have nested scrolling disabled, so the enclosing scroll view moves them as
        // one page.
        mall_main_recycler.setNestedScrollingEnabled(false);

        //标题标签的横向列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shop_title_rc.setLayoutManager(linearLayoutManager);
        shop_title_rc.setAdapter(shopTitleAdapter);
        shop_title_rc.setNestedScrollingEnabled(false);

        // The search box is not focusable, so a tap goes to onClick and opens SearchActivity
        // instead of raising a keyboard.
        mall_user_search_et.setFocusable(false);
        mall_user_search_et.setOnClickListener(this);

        again_load.setOnClickListener(this);

        mall_recyclerAdapter.setItemClickListener(new MallRecyclerViewClickListener() {
            @Override
            public void onItemClick(View view, int postition) {
                Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
                // Positions index dataItems directly, which matches the adapter because both hold
                // the same list.
                intent.putExtra("ShopItemID", dataItems.get(postition).getId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        back_shopcar_stv.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.startActivity(getContext(), ShopCarActivity.class);
            }
        });

        mall_main_recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change sends a request for recommendCurrentPage. Its response
                // only decides whether initData then fetches that page again and appends it.
                Call<BaseBean<ShopRecementItemBean>> call = Service.getApiManager().getShopRecItemList("jingxuan", recommendCurrentPage, "", "","");
                call.enqueue(new CBImpl<BaseBean<ShopRecementItemBean>>() {
                    @Override
                    protected void success(BaseBean<ShopRecementItemBean> shopRecementItemBeanBaseBean) {
                        // Example: after onScrolled sets page 3 and the flag, loadFinish is 1, so
                        // this branch sets loadFinish to 3 and appends page 3. Later state changes
                        // still ask for page 3, but loadFinish equals 3, so nothing more is
                        // appended.
                        if (shopRecementItemBeanBaseBean.isSuccess() &&
                                recommendCurrentPage <= maxPage && recommendLastItem && recommendCurrentPage != loadFinish) {
                            recommendLastItem = false;
                            loadFinish = recommendCurrentPage;
                            initData(recommendCurrentPage, true,false);
                        }
                    }
                });
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastItemPosition = gridLayoutManager.findLastVisibleItemPosition();

                // This fires when the last visible position ends a page. Example: with 10 per page
                // and position 19, the next page is ceil(19/10)+1 = 3.
                if (pageItemCount > 0 && (lastItemPosition + 1) % pageItemCount == 0) {
                    recommendLastItem = true;
                    recommendCurrentPage = Math.ceil((double) lastItemPosition / pageItemCount) + 1;
                }

            }
        });


        dismiss_again_load.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Pull-to-refresh is enabled only while the content is scrolled to the very top,
                // so a downward drag mid-list scrolls the content instead of refreshing.
                swipeRefreshView.setEnabled(dismiss_again_load.getScrollY() == 0);
            }
        });

    }

    private void initView() {
        mall_main_recycler = mView.findViewById(R.id.mall_main_recycler);//商品
        mall_recyclerAdapter = new Mall_RecyclerAdapter(getActivity());

        mall_user_search_et = mView.findViewById(R.id.mall_user_search_et);
        back_shopcar_stv = mView.findViewById(R.id.back_shopcar_stv);
        back_shopcar_stv.setCenterString(BaseApplication.currentSenicName);

        shop_title_rc = mView.findViewById(R.id.shop_title_rc);//标题
        shopTitleAdapter = new ShopTitleAdapter(getContext());

        show_again_load_rl = mView.findViewById(R.id.show_again_load_rl);
        again_load = mView.findViewById(R.id.again_load);
        dismiss_again_load = mView.findViewById(R.id.dismiss_again_load);
        swipeRefreshView = mView.findViewById(R.id.swipeRefreshView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mall_user_search_et:
                ActivityUtil.startActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.again_load:
                // Resetting loadFinish lets later pages be appended again after a full reload.
                loadFinish = 1;
                initData(1, false,true);
                break;
        }
    }



    private void init() {
        //设置进度条背景
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //设置进度条颜色
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);
        //刷新时监听
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshView.setRefreshing(true);
                // The reload runs only when a location has been recorded. Otherwise only the
                // spinner shows.
                if (BaseApplication.bdLocation != null) {
                    loadFinish = 1;
                    initData(1, false,false);
                }

                // The spinner is hidden after 500 ms whether or not the request has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 500);

            }
        });
    }
}
