/*
 * Builds a four-tab patrol screen over a ViewPager and a bottom bar whose buttons are shown,
 * hidden and gated by the login bean's getIs_js() value. onCreate binds the views, then
 * initViewSet fills the parallel fragment and title lists and calls check_bottomView. The
 * ll_xunchaid button checks the first tab's infoBean and the GPS state, then opens a dimmed popup
 * whose list comes from getpop, filtered by the shared title field. Picking a row sets project_id,
 * and the confirm button calls setPatrolByID and starts InspectionActivity with the returned ids.
 * The other buttons start MyTasksActivity or PatrolManagementActivity for the values allowed to
 * use them.
 */
package jalretec.dajing.com.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raizlabs.android.dbflow.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.PopPatrolAdapter;
import jalretec.dajing.com.base.NoLoginBaseFragmentAC;
import jalretec.dajing.com.bean.InquireBean;
import jalretec.dajing.com.bean.PopPaBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.fragment.MyTaskThreeFragment;
import jalretec.dajing.com.fragment.MyTaskTwoFragment;
import jalretec.dajing.com.fragment.PatrolInformationFourFragment;
import jalretec.dajing.com.fragment.PatrolInformationFragment;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.widgets.XTabLayout;

public class PatrolInformationNewActivity extends NoLoginBaseFragmentAC {
    @BindView(R.id.ll_xunchaid)
    LinearLayout ll_xunchaid;
    @BindView(R.id.ll_task)
    LinearLayout ll_task;
    @BindView(R.id.ll_task2)
    LinearLayout ll_task2;
    @BindView(R.id.ll_management)
    LinearLayout ll_management;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Kept as a field because onViewClicked and the confirm callback both read its infoBean: a
     * null infoBean blocks the popup, and the value is passed on to InspectionActivity.
     */
    PatrolInformationFragment PatrolInformationFragment1;
    LinearLayout ll_item;
    /**
     * Replaced on every initPopupWindow call, and set to null once the confirm request succeeds
     * and dismisses it.
     */
    private PopupWindow popupWindow;
    private PopPatrolAdapter popPatrolAdapter;
    private LoadingDialog loadingDialog;

    /**
     * mFragments and stringList are parallel: index i holds one tab's fragment and its title, so
     * both must be appended together.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    /**
     * Screen size in pixels, read in onCreate and used to size the popup body.
     */
    DisplayMetrics dm;
    /**
     * Search text for getpop. It outlives the popup, so a reopened popup starts with the last
     * query already in its field.
     */
    private String title = "";
    /**
     * Last non-empty list from getpop. An empty or unsuccessful response keeps the previous rows.
     */
    List<PopPaBean.DataBean> poplist = new ArrayList<>();
    /**
     * Index of the selected popup row. Being public and static, it is shared by all instances and
     * readable outside this class. It is reset to 0 when the search text changes, matching
     * getpop's default of the first row.
     */
    public static int type = 0;
    /**
     * Id sent to setPatrolByID and passed to InspectionActivity. getpop sets it to the first row
     * and the item listener to the tapped row, so whichever runs last wins.
     */
    private String project_id;
    private long terminalId;
    private String pid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_information_new);
        dm = getResources().getDisplayMetrics();
        // Must run after setContentView and before initViewSet, which uses viewpager, tablayout
        // and the bottom-bar views.
        ButterKnife.bind(this);
        // The stored route string is only logged; nothing else in this class reads it.
        String routline = PrefUtils.getString(this, "route", "");

        Log.i("6", routline);
        initViewSet();

    }

    private void initViewSet() {
        PatrolInformationFragment1 = new PatrolInformationFragment();
        mFragments.add(PatrolInformationFragment1);
        stringList.add("巡查记录");
        MyTaskTwoFragment twoFragment = new MyTaskTwoFragment();
        // The in-progress tab's lx is derived: with a non-empty select_type and a getIs_js() other
        // than "0", it is select_type plus one, so "2" gives "3"; otherwise it is "1". A
        // non-numeric select_type makes parseInt throw NumberFormatException.
        if (StringUtils.isNotNullOrEmpty(BaseApplication.select_type) && !BaseApplication.getLoginBean().getIs_js().equals("0")) {
            twoFragment.setLx(String.valueOf((Integer.parseInt(BaseApplication.select_type) + 1)));
        } else {
            twoFragment.setLx("1");
        }
        mFragments.add(twoFragment);
        stringList.add("进行中");
        MyTaskThreeFragment threeFragment = new MyTaskThreeFragment();
        threeFragment.setLx("1");
        mFragments.add(threeFragment);
        stringList.add("巡查计划");
        PatrolInformationFourFragment PatrolInformationFragment4 = new PatrolInformationFourFragment();
        PatrolInformationFragment4.setLx("1");
        mFragments.add(PatrolInformationFragment4);
        stringList.add("巡查点");

        PatrolInformationNewActivity.IndexPagerAdapter indexPagerAdapter = new PatrolInformationNewActivity.IndexPagerAdapter(getSupportFragmentManager(), stringList, mFragments);
        viewpager.setAdapter(indexPagerAdapter);
        // Keeps one page on each side of the current one attached.
        viewpager.setOffscreenPageLimit(1);

        // Tab labels come from the adapter's getPageTitle, so the adapter has to be set before
        // this call.
        tablayout.setupWithViewPager(viewpager);
        // Runs after bind so the bottom-bar fields are non-null.
        check_bottomView();
    }

    /**
     * Pages are read from the outer mFragments by position, while the count and titles come from
     * titleList; here both are the activity's parallel lists, so they stay the same length.
     */
    class IndexPagerAdapter extends FragmentPagerAdapter {
        private List<String> titleList;
        private List<Fragment> fragmentList;

        public IndexPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
            super(fm);
            this.titleList = titleList;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

        }
    }

    /**
     * Applies visibility per getIs_js() value: "0" hides the whole bottom bar, "1" hides only
     * ll_management, "2" hides ll_xunchaid, ll_task2 and ll_task, and "3" shows ll_xunchaid and
     * ll_task2 while hiding ll_task. Any other value leaves the layout defaults. equals is called
     * on the value, so it must be non-null.
     */
    public void check_bottomView() {
        if (BaseApplication.getLoginBean().getIs_js().equals("0")) {
            ll_bottom.setVisibility(View.GONE);
        }
        if (BaseApplication.getLoginBean().getIs_js().equals("1")) {
            ll_management.setVisibility(View.GONE);
        }
        if (BaseApplication.getLoginBean().getIs_js().equals("2")) {
            ll_xunchaid.setVisibility(View.GONE);
            ll_task2.setVisibility(View.GONE);
            ll_task.setVisibility(View.GONE);
        }
        if (BaseApplication.getLoginBean().getIs_js().equals("3")) {
            ll_xunchaid.setVisibility(View.VISIBLE);
            ll_task2.setVisibility(View.VISIBLE);
            ll_task.setVisibility(View.GONE);
        }
    }


    /**
     * One handler serves all bottom buttons and the back area. Its permission checks repeat the
     * getIs_js() rules used by check_bottomView, so a change to those rules must be made in both
     * places.
     */
    @OnClick({R.id.ll_xunchaid, R.id.ll_task, R.id.rl_back, R.id.ll_management, R.id.ll_task2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_xunchaid:
                // Only "3" and "1" may start a patrol. The infoBean check comes first, then GPS:
                // with GPS off, the settings dialog appears instead of the popup, and the user
                // taps again after enabling it.
                if (BaseApplication.getLoginBean().getIs_js().equals("3") ||
                        BaseApplication.getLoginBean().getIs_js().equals("1")) {
                    if (PatrolInformationFragment1.infoBean == null) {
                        MyToast.show("获取用户失败");
                        return;
                    }
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!gps) {
                        initGPS();
                    } else {
                        initPopupWindow();
                    }
                } else {
                    MyToast.show("当前用户没有次权限");
                }

                break;
            case R.id.ll_task2:
            // Both task buttons share one branch, allowed for "3" and "2".
            case R.id.ll_task:
                if (BaseApplication.getLoginBean().getIs_js().equals("3") || BaseApplication.getLoginBean().getIs_js().equals("2")) {
                    startActivity(new Intent(this, MyTasksActivity.class));
                } else {
                    MyToast.show("当前用户没有次权限");
                }

                break;
            case R.id.ll_management:
                if (BaseApplication.getLoginBean().getIs_js().equals("3") ||
                        BaseApplication.getLoginBean().getIs_js().equals("2")) {
                    startActivity(new Intent(this, PatrolManagementActivity.class));
                } else {
                    MyToast.show("当前用户没有次权限");
                }


                break;
        }
    }


    /**
     * Dims the whole activity window through its alpha, from 0.0 to 1.0. The popup sets 0.5 while
     * it shows, and the dismiss listener restores 1.0.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Writes new layout params only when the width or height differs, so calling it with the
     * current size causes no relayout.
     */
    public void setViewLayoutParams(View view, int nWidth, int nHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height != nHeight || lp.width != nWidth) {
            lp.width = nWidth;
            lp.height = nHeight;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Restores full window opacity however the popup closes: by outside touch, back key or
     * dismiss().
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // popupWindow  PopupWindow隐藏时调用
            backgroundAlpha(1.0f);
        }
    }

    protected void initPopupWindow() {

        final View popupWindowView = getLayoutInflater().inflate(R.layout.pop_patrol, null);//把刚才编辑的菜单布局加载
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//创建一个PopuWindow选择器
        final View inflate = getWindow().getDecorView();
        // Placed at the right edge, vertically centered, with no offset.
        popupWindow.showAtLocation(inflate, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);//显示位置，和辅助锚点
        // A transparent background drawable lets the outside-touch setting close the popup.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);//PopuWindow外层可否可点击为true
        popupWindow.setFocusable(true);//设置PopuWindow可获取焦点
        popupWindow.setTouchable(true); //设置PopuWindow可触摸

        popupWindow.setContentView(popupWindowView);

        popupWindow.setOnDismissListener(new PatrolInformationNewActivity.popupDismissListener());
        // Dims after the dismiss listener is attached, so every path that closes the popup undoes
        // this.
        backgroundAlpha(0.5f); //透明度

        ll_item = popupWindowView.findViewById(R.id.ll_item);
        TextView tv_sl = popupWindowView.findViewById(R.id.tv_sl);
        LinearLayout ll_qued = popupWindowView.findViewById(R.id.ll_qued);
        ImageView iv_ss = popupWindowView.findViewById(R.id.iv_ss);
        EditText ed_ss = popupWindowView.findViewById(R.id.ed_ss);
        RecyclerView recycler_view = popupWindowView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        //设置Adapter
        popPatrolAdapter = new PopPatrolAdapter(this);
        // Sizes the popup body to 90% of screen width and 60% of height; on a 1080x1920 screen
        // that is 972x1152 pixels, truncated by the int cast.
        setViewLayoutParams(ll_item, (int) (dm.widthPixels * 0.9), (int) (dm.heightPixels * 0.6));
        recycler_view.setAdapter(popPatrolAdapter);
        tv_sl.setText("公益活动");
        // Fetches with the current title, so the list matches the search text restored below.
        getpop();
        if (StringUtils.isNotNullOrEmpty(title)) {
            ed_ss.setText(title);
            // Moves the cursor to the end of the restored query.
            ed_ss.setSelection(title.length());
        }
        iv_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the query and reloads the unfiltered list.
                ed_ss.setText("");
                title = "";
                getpop();
            }
        });
        ed_ss.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit stores the text, resets the selection to the first row and fetches
                // again, so each keystroke sends one request.
                title = ed_ss.getText().toString();
                type = 0;
                getpop();
            }
        });
        ll_qued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the user's uid and the current project_id, with two fixed "0" arguments.
                Call<InquireBean> call = Service.getApiManager().setPatrolByID(BaseApplication.getLoginBean().getUid(), project_id, "0", "0");
                call.enqueue(new CBImpl<InquireBean>(){
                    @Override
                    protected void success(InquireBean stringBaseBean) {
                        // Only a true status proceeds; otherwise the popup stays open and nothing
                        // is shown.
                        if (stringBaseBean.isStatus()) {
                            Log.e("terminalId", "" + stringBaseBean.getData().getTerminal_id());
                            terminalId = stringBaseBean.getData().getTerminal_id();
                            pid = stringBaseBean.getData().getPid();
                            String service_id = "" + stringBaseBean.getData().getService_id();
                            // Dismissing here also fires the dismiss listener, which restores the
                            // window alpha before the next screen starts.
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                                popupWindow = null;
                            }
                            Intent it = new Intent(PatrolInformationNewActivity.this, InspectionActivity.class);
                            it.putExtra("project_id", project_id);
                            it.putExtra("terminalId", terminalId);
                            it.putExtra("service_id", service_id);
                            it.putExtra("pid", pid);
                            it.putExtra("lx", "2");
                            it.putExtra("infoBean", PatrolInformationFragment1.infoBean);
                            it.putExtra("isSupplement", false);
                            // Started for a result under request code 101, with lx "2" and
                            // isSupplement false.
                            startActivityForResult(it, 101);
                        }
                    }
                });
            }
        });
        popPatrolAdapter.setonItemClickListener(new PopPatrolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Records the tapped row: its title labels the popup, its index goes to type and
                // its id to project_id, then the adapter redraws.
                tv_sl.setText(poplist.get(position).getTitle());
                type = position;
                project_id = poplist.get(position).getId();
                popPatrolAdapter.notifyDataSetChanged();

            }

        });
    }

    /**
     * Requests the list filtered by title. On a true status with at least one row, it replaces
     * poplist, preselects the first row's id and hands the list to the adapter. An empty or
     * unsuccessful response leaves the list, project_id and adapter as they were.
     */
    private void getpop() {
        Call<PopPaBean> call = Service.getApiManager().getItemizeList(title);
        call.enqueue(new CBImpl<PopPaBean>() {
            @Override
            protected void success(PopPaBean popPaBean) {
                if (popPaBean.isStatus()) {
                    if (popPaBean.getData().size() > 0) {
                        Log.e("popPaBean", popPaBean.toString());
                        poplist = popPaBean.getData();
                        project_id = poplist.get(0).getId();
                        popPatrolAdapter.setData(poplist);
                    }
                }
            }
        });

    }

    private void initGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则开启
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Re-checks GPS on its own; when GPS is on, nothing happens.
        if (!gps) {
            MyToast.show("请打开GPS");
            AlertDialog.Builder dialog = new AlertDialog.Builder(PatrolInformationNewActivity.this);
            dialog.setTitle("请打开GPS连接");
            dialog.setMessage("工作人员使用人居档案，必须打开GPS");
            dialog.setPositiveButton("开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    MyToast.show("打开后直接点击返回键即可，若不打开返回下次将再次出现");
                    // Opens the system location settings under request code 1.
                    startActivityForResult(intent, 1);
                }
            });
            dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Cancel only closes the dialog; the popup is not opened.
                    dialogInterface.dismiss();
                }
            });
            dialog.show();
        }

    }

}
