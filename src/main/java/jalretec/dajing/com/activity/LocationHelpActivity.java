/*
 * Shows a three-tab help screen whose pages receive image addresses from a server request keyed on
 * the device brand. onCreate binds the views, builds the pager and its fragments, then detects the
 * brand and sends the request, and finally stores a flag in shared preferences. The brand code
 * lives in a static field that the request reads. The request's callback hands list entries to the
 * fragments by tab position.
 */
package jalretec.dajing.com.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.MyBaseFragmentActivity;
import jalretec.dajing.com.fragment.LocationHelpFragment1;
import jalretec.dajing.com.fragment.LocationHelpFragment2;
import jalretec.dajing.com.fragment.LocationHelpFragment3;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.widgets.XTabLayout;

public class LocationHelpActivity extends MyBaseFragmentActivity {

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.view)
    View view;
    private List<Fragment> mFragments;
    private List<String> stringList;
    private LocationHelpFragment1 locationHelpFragment1;
    private LocationHelpFragment2 locationHelpFragment2;
    private LocationHelpFragment3 locationHelpFragment3;
    /**
     * Set only by getPhoneType, which runs once per onCreate; being static, the last value stays
     * readable by other classes after this screen finishes.
     */
    public static int phoneType;//1:华为HUAWEI手机  2:小米XIAOMI手机   3:VIVO手机 4:OPPO手机  5:魅族手机  6:三星手机 7:乐视手机  8:锤子手机  9:未识别手机
    @BindView(R.id.phont_type_tv)
    TextView phontTypeTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_location_set);
        // Binding must come before initViewSet and initSet, because both use the bound viewpager,
        // tablayout and phontTypeTv.
        ButterKnife.bind(this);
        initViewSet();
        initSet();
        Log.e("onLocationChanged", "locationSign:----locationTrue");
        // Stores locationSign as "locationTrue" every time the screen is created; commit writes
        // synchronously before onCreate returns.
        SharedPreferences.Editor editor = BaseApplication.locationSign.edit();
        editor.putString("locationSign", "locationTrue");
        editor.commit();

    }

    private void initSet() {
        // Must run before the call is built, because the brand code is sent as the first request
        // argument.
        getPhoneType();
        Call<BaseBean<List<String>>> call = Service.getApiManager().GetImagesTypes(String.valueOf(phoneType),"2"   );
        call.enqueue(new CBImpl<BaseBean<List<String>>>() {
            @Override
            protected void success(BaseBean<List<String>> listBaseBean) {
                // Entries map by tab position: index 0 goes to the first tab (fragment 1), index 1
                // to the second tab (fragment 3), and index 2, only when present, to the third tab
                // (fragment 2). With a two-entry list the third tab's url is left unset.
                if(listBaseBean.isSuccess()) {
                    List<String> data = listBaseBean.getData();
                    if(locationHelpFragment1!=null && data.size()>0) {
                        locationHelpFragment1.setUrl(data.get(0));
                    }
                    if(locationHelpFragment3!=null && data.size()>1){
                        locationHelpFragment3.setUrl(data.get(1));
                    }
                    if(data.size()>2) {
                        if (locationHelpFragment2 != null) {
                            locationHelpFragment2.setUrl(data.get(2));
                        }
                    }
                }
            }

            @Override
            protected void error(AppError error) {
                // A failure is passed only to the base callback handling, so the fragments keep
                // whatever url they already had.
                super.error(error);
            }
        });
    }

    private void getPhoneType() {
        if(android.os.Build.BRAND == null){
            phoneType = 0;
        }
        // Lower-casing lets the cases match regardless of the brand's letter case; for example
        // "Generic" becomes "generic", matches no case and yields 9.
        switch (Build.BRAND.toLowerCase()){
            case "huawei"://华为
            // Falls through to the case above, so both brand strings give type 1.
            case "honor"://荣耀
                phoneType = 1;
                phontTypeTv.setText("华为手机");
                break;
            case "xiaomi"://小米
                phoneType = 2;
                phontTypeTv.setText("小米手机");
                break;
            case "vivo"://VIVO
                phoneType = 3;
                phontTypeTv.setText("VIVO手机");
                break;
            case "oppo"://OPPO
                phoneType = 4;
                phontTypeTv.setText("OPPO手机");
                break;
            case "meizu"://魅族
                phoneType = 5;
                phontTypeTv.setText("魅族手机");
                break;
            case "samsung"://三星
                phoneType = 6;
                phontTypeTv.setText("三星手机");
                break;
            case "letv"://乐视
                phoneType = 7;
                phontTypeTv.setText("乐视手机");
                break;
            case "smartisan"://锤子
                phoneType = 8;
                phontTypeTv.setText("锤子手机");
                break;
            default:
                phontTypeTv.setText("未识别手机");
                phoneType = 9;
                break;
        }
    }

    private void initViewSet() {
        mFragments = new ArrayList<>();
        stringList = new ArrayList<>();

        // Fragments and titles are added in pairs, so each title's index matches its fragment's
        // index. The adapter relies on this because it counts titles but returns fragments.
        locationHelpFragment1 = new LocationHelpFragment1();
        mFragments.add(locationHelpFragment1);
        stringList.add("后台权限");

        locationHelpFragment3 = new LocationHelpFragment3();
        mFragments.add(locationHelpFragment3);
        stringList.add("省电权限");

        locationHelpFragment2 = new LocationHelpFragment2();
        mFragments.add(locationHelpFragment2);
        stringList.add("通知权限");
        IndexPagerAdapter indexPagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), stringList, mFragments);
        viewpager.setAdapter(indexPagerAdapter);
        // A limit of 2 with three pages keeps every page attached, whichever tab is shown.
        viewpager.setOffscreenPageLimit(2);
        tablayout.setupWithViewPager(viewpager);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * getItem reads the activity's mFragments rather than a stored copy, so the adapter depends on
     * initViewSet having filled that list first.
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
        public int getCount() {
            return titleList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        /**
         * With an empty body the superclass never removes a fragment, so each page stays in place
         * once it has been created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {


        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {

            super.setPrimaryItem(container, position, object);

        }

    }

    /**
     * Closing the screen leaves the stored preference flag and the static phoneType unchanged.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
