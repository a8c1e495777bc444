/*
 * Shows one archive screen built from a single getArchives response: a header with logo, name,
 * score, address and ranking, a NetView fed with per-item scores, and a paged RecyclerView list.
 * getData builds the request from the two spinner choices (lid/ltypes, rid/rtypes) and the current
 * page. Its callback fills the header, replaces or extends the list, rebuilds the spinners and
 * redraws the NetView. Swipe-to-refresh, load-more at the list end and a new right-spinner choice
 * all call getData, so they coordinate through the shared page counter, the isUpdataing flag and
 * the requestSeq counter. A type 1 WelfareTouchEvent toggles the top bar while the fragment is
 * visible, with EventBus registration tied to onStart and onStop.
 */
package jalretec.dajing.com.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperButton;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import top.jalrenia.ImageClickListener;
import top.jalrenia.view.NetView;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.GetArchivesAdapter;
import jalretec.dajing.com.bean.GetArchivesBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.WelfareTouchEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.SettingUtils;
import jalretec.dajing.com.views.GlideRoundTransform;
import jalretec.dajing.com.views.ImageClickDialog;

public class ArchivesCivilizationFragment extends Fragment implements MallRecyclerViewClickListener {
    @BindView(R.id.net_view)
    NetView netView;
    @BindView(R.id.item_image)
    ImageView itemImage;
    Unbinder unbinder;
    @BindView(R.id.item_source)
    TextView itemSource;
    @BindView(R.id.item_address)
    TextView itemAddress;
    @BindView(R.id.sort_data)
    SuperButton sortData;
    ArrayAdapter adapter1;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.tv_geren)
    TextView tvGeren;
    @BindView(R.id.tv_geren1)
    TextView tvGeren1;
    @BindView(R.id.tv_geren2)
    TextView tvGeren2;
    @BindView(R.id.tv_geren3)
    TextView tvGeren3;
    @BindView(R.id.tv_geren4)
    TextView tvGeren4;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_name4)
    TextView tvName4;
    /**
     * The root view is inflated once and kept, so onCreateView returns the same hierarchy, with
     * its bindings and adapter, on every later call.
     */
    private View mView;
    /**
     * Mirrors the user-visible hint set in setUserVisibleHint.
     */
    private boolean isShowFragment;
    /**
     * Set as soon as a request starts and cleared again only when a request fails.
     */
    private boolean isLoad = false;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    private GetArchivesAdapter adapter;

    @BindView(R.id.tv_zong)
    TextView tvZong;
    @BindView(R.id.test_spinner)
    Spinner testSpinner;
    @BindView(R.id.test_spinner2)
    Spinner testSpinner2;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.sb_1)
    SuperButton sb1;
    @BindView(R.id.sb_2)
    SuperButton sb2;
    @BindView(R.id.tv_tt)
    TextView tvTt;
    @BindView(R.id.tv_tt1)
    TextView tvTt1;
    @BindView(R.id.tv_tt2)
    TextView tvTt2;
    @BindView(R.id.tv_tt3)
    TextView tvTt3;
    @BindView(R.id.tv_tt4)
    TextView tvTt4;
    private List<String> list;
    private List<String> list2;
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshLayout swipeRefreshView;

    /**
     * Entries for the NetView, taken from the last successful response and indexed by position
     * when an entry is tapped.
     */
    private List<GetArchivesBean.DataBean.TuBean> tuBeans = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Spinner groups from the response: each one names an entry of the left spinner and carries
     * the children shown in the right spinner.
     */
    private List<GetArchivesBean.DataBean.SelectBean> selectBeans = new ArrayList<>();
    private List<GetArchivesBean.DataBean.ListBeanX> listBeanXES = new ArrayList<>();
    private GetArchivesBean.DataBean bean;
    private GetArchivesBean.DataBean.InfoBean infoBean;
    /**
     * Positions of the current left and right spinner choices; the right listener uses zuo to find
     * the group its position belongs to.
     */
    private int zuo = 0;
    private int you = 0;
    /**
     * Filter values sent with every request. lastLid holds the left id seen at the previous
     * right-spinner callback, so a repeat of the same pair can be detected.
     */
    private String lid = "";
    private String lastLid = "";
    private String ltypes = "";
    private String rid = "";
    private String rtypes = "";
    private RequestOptions myOptions;
    private boolean selectUpdataEnable = false;
    private List<String> secondSrtList;
    private List<String> threeSrtList;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    break;
            }
        }
    };
    private AlertDialog alertDialog = null;

    /**
     * Runs on the main thread because it changes view visibility. A type 1 event toggles rl_top
     * between VISIBLE and GONE, and only while isVisable is true, that is while the fragment is
     * the visible page and has not stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WelfareTouchEvent welfareTouchEvent) {
        if (welfareTouchEvent.type == 1 && isVisable) {
            Log.e("TAG", "WelfareTouchEvent: 双击");
            if (rl_top.getVisibility() == View.VISIBLE) {
                rl_top.setVisibility(View.GONE);
            } else {
                rl_top.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only on the first inflate. At that point listBeanXES is still the empty list
        // created with the field, so the inner condition holds and the list, refresh layout and
        // first request are always set up together.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_archives_civilization, container, false);
            unbinder = ButterKnife.bind(this, mView);
            if ((mView != null && ((isShowFragment && !isLoad) || (listBeanXES != null && listBeanXES.size() == 0)))) {
                // Rounded-corner options for the header logo, used by Glide in the success
                // callback.
                myOptions = new RequestOptions()
                        .transform(new GlideRoundTransform(getActivity(), 5))
                ;
                linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                // The adapter starts on the shared listBeanXES list; later pages replace it
                // through setNewData or extend it through addData.
                adapter = new GetArchivesAdapter(R.layout.item_getarchives, listBeanXES, getContext());
                recyclerView.setAdapter(adapter);
                // Sets how close to the end of the list the adapter starts asking for the next
                // page.
                adapter.setAutoLoadMoreSize(6);
                adapter.setItemClickListener(this);
                // The load-more and refresh listeners must exist before the first getData, because
                // its callback calls loadMoreComplete, loadMoreEnd and setRefreshing on them.
                setLoadMoreData();
                initRefreshLayout();
                getData();
            }
        }
        return mView;
    }

    /**
     * Opens the system screen that asks the user to exempt this package from battery optimization.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestIgnoreBatteryOptimizations() {

        try {

            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);

            // The request names this app by a package: URI built from the activity's package name.
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));

            startActivity(intent);
        } catch (Exception e) {
            // Any failure, for example a device with no activity for this intent, is logged and
            // the screen stays as it is.
            e.printStackTrace();
        }
    }

    /**
     * Explains why background activity must be allowed. The positive button opens the whitelist
     * settings through SettingUtils, while the other two buttons only close the dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showNormalDialog() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getActivity());
        normalDialog.setTitle("注意");
        normalDialog.setMessage("        由于您当前的手机系统可能会终止正常的工作定位记录过程……\n\n" +
                "        请您开启 【允许后台活动】 权限，以保证正常记录工作\n\n" +
                "        步骤：\n" +
                "        1，点击  【开启工作记录】\n" +
                "        2，搜索找到  【人居档案】\n" +
                "        3，点击  【人居档案】\n" +
                "        4，打开  【允许后台活动】");
        normalDialog.setPositiveButton("开启工作记录",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SettingUtils.enterWhiteListSetting(getActivity());
                    }
                });
        normalDialog.setNegativeButton("不记录      ",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.setNeutralButton("已开启",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        alertDialog = normalDialog.show();
    }


    public void getData() {
        isLoad = true;
        isUpdataing = true;
        // Every call takes a new sequence number. A response whose number no longer matches
        // requestSeq is dropped. For example, if a spinner change starts request 3 while request 2
        // for page 2 is still running, the late reply to 2 is ignored and cannot append an old
        // page to the new filter's list.
        final int seq = ++requestSeq;
        Log.e("getData", "start page:" + page);
        Call<GetArchivesBean> call = Service.getApiManager().getArchives(BaseApplication.getLoginBean().getUid(), lid, ltypes, rid, rtypes, String.valueOf(page));
        call.enqueue(new CBImpl<GetArchivesBean>() {
            @Override
            protected void success(GetArchivesBean getArchivesBean) {
                if (seq != requestSeq) {
                    return;
                }
                if (getArchivesBean.isStatus()) {
                    // The views are null once ButterKnife has unbound them in onDestroy, so a
                    // reply that arrives after that touches nothing.
                    if (swipeRefreshView == null) {
                        return;
                    }
                    swipeRefreshView.setRefreshing(false);
                    Log.e("bean", getArchivesBean.toString());
                    bean = getArchivesBean.getData();
                    // Glide refuses loads for a destroyed activity, so the header is filled only
                    // while the activity is alive; returning here also skips the list, spinner and
                    // NetView updates below.
                    if (bean.getInfo() != null && !bean.getInfo().equals("")) {
                        infoBean = bean.getInfo();
                        if (getActivity() == null)
                            return;
                        if (getActivity().isDestroyed())
                            return;
                        if (getActivity().isFinishing())
                            return;
                        GlideApp.with(getActivity()).load(infoBean.getLogo()).apply(myOptions).into(itemImage);
                        itemName.setText(infoBean.getName());
                        itemSource.setText("综合评分：" + infoBean.getScore());
                        itemAddress.setText(infoBean.getAddress());
                        sortData.setText("排名 " + infoBean.getRanking());
                    }
                    Log.e("getData", "page:" + page + "  size: " + (bean.getList() == null ? 0 : bean.getList().size()));
                    // 做上拉刷新
                    if (bean.getList() != null && bean.getList().size() > 0) {
                        // Page 0 or 1 replaces the list and shows at most 25 entries: a reply of
                        // 40 items shows the first 25, and a reply of 10 shows all 10. Any later
                        // page is appended whole.
                        if (page == 0 || page == 1) {
                            if (bean.getList().size() <= 25) {
                                listBeanXES = bean.getList().subList(0, bean.getList().size());
                            } else {
                                listBeanXES = bean.getList().subList(0, 25);
                            }
                            adapter.setNewData(listBeanXES);
                        } else {
                            adapter.addData(bean.getList());
                        }
                        if (bean.getList().size() < 1) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page tells the adapter that the list has ended.
                        adapter.loadMoreEnd();
                        adapter.setEnableLoadMore(true);
                    }


                    // Spinner data is rebuilt from every reply that carries groups: list gets the
                    // group names, and list2 gets the child names of the first group.
                    if (bean.getSelect() != null && !bean.getSelect().isEmpty()) {
                        selectBeans = bean.getSelect();
                        list = new ArrayList<>();
                        list2 = new ArrayList<>();
                        for (int i = 0; i < selectBeans.size(); i++) {
                            list.add(selectBeans.get(i).getName());
                        }

                        for (int i = 0; i < selectBeans.get(0).getList().size(); i++) {
                            list2.add(selectBeans.get(0).getList().get(i).getName());
                        }
                        // Once both a left and a right id are set, the
                        // spinners keep their adapters and current choice. Only the listeners are
                        // attached again.
                        if (lid.length() > 0 && rid.length() > 0) {
                            init(false);
                        } else {
                            init(true);
                        }

                    }

                    // Each reply that carries tu entries replaces tuBeans and redraws the NetView.
                    if (bean.getTu() != null && !bean.getTu().equals("")) {
                        tuBeans = bean.getTu();
                        initViewSet();
                    }
                }

                // Reached for any current reply, whether its status is true or false; pageTemp
                // records the page that was last answered.
                isUpdataing = false;
                pageTemp = page;
            }

            @Override
            protected void error(AppError appError) {
                // A stale failure is ignored like a stale success, so it cannot roll back a page
                // number that a newer request now owns.
                super.error(appError);
                if (seq != requestSeq) {
                    return;
                }
                if (swipeRefreshView == null) {
                    return;
                }
                swipeRefreshView.setRefreshing(false);
                MyToast.show("测试文明档案", 0);
                adapter.loadMoreFail();
                // Page 1 is never lowered, so a failed refresh or first load is retried as page 1.
                if (page > 1) {
                    page--;
                }
                isLoad = false;
                isUpdataing = false;

            }
        });
    }

    public void setLoadMoreData() {
        // The RecyclerView is passed so the adapter can watch scrolling and call this listener
        // near the end of the list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. If that request fails, the number is
                // stepped back and the next load asks for the same page again.
                page++;
                getData();
            }
        }, recyclerView);
        adapter.setEnableLoadMore(true);
    }

    /**
     * 初始化滑动刷新控件
     */
    private void initRefreshLayout() {
        // 刷新加载动画的颜色
        swipeRefreshView.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 设置下拉刷新监听器
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture goes through refresh, which ignores the pull while a request is
                // still running; the spinner then stops when that request's reply calls
                // setRefreshing(false).
                refresh();
            }
        });

    }

    private void refresh() {
        if (!isUpdataing) {
            // Load-more is turned off so no next-page request starts while page 1 reloads; the
            // success callback turns it back on.
            adapter.setEnableLoadMore(false);
            page = 1;
            getData();

        }
    }

    /**
     * page is the page being requested or last requested, pageTemp is the last page whose reply
     * arrived, and isUpdataing is true while a request is running.
     */
    private boolean recommendLastItem;
    private double recommendCurrentPage = 1.0d;
    int pageTemp = 1;
    int page = 1;
    boolean isUpdataing = false;
    private int requestSeq = 0;
    int lastItemCount = 0;


    private  void pop(){
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_mytopactionbar_spinner, null);
        popupWindow = new PopupWindow(inflate, 300, 200);

    }

    /**
     * With isFirst true, both spinners get new adapters and the left one is set to its first
     * entry. With isFirst false, the adapters and choices stay as they are. In both cases both
     * listeners are attached again, so they read the current selectBeans and list2.
     */
    private void init(boolean isFirst) {
        if (isFirst) {
            ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.adapter_mytopactionbar_spinner, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            testSpinner.setAdapter(adapter);
            adapter1 = new ArrayAdapter(getContext(), R.layout.adapter_mytopactionbar_spinner, list2);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            testSpinner2.setAdapter(adapter1);
            selectUpdataEnable = false;
            testSpinner.setSelection(0, true);
            lid = list.get(0);
        }
        testSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new left choice stores its id and types, then rebuilds list2 from that group's
                // children.
                zuo = position;
                lid = selectBeans.get(position).getId();
                ltypes = selectBeans.get(position).getTypes() + "";
                Log.e("ltypes", "ltypes");
                list2.clear();
                for (int i = 0; i < selectBeans.get(position).getList().size(); i++) {
                    list2.add(selectBeans.get(position).getList().get(i).getName());
                }


                // The right spinner gets a fresh adapter over the new list2 and is set back to its
                // first entry, so its listener then works with the new group.
                adapter1 = new ArrayAdapter(getContext(), R.layout.adapter_mytopactionbar_spinner, list2);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                testSpinner2.setAdapter(adapter1);
                testSpinner2.setSelection(0, true);
                Log.e("getData", "onItemSelected: 1");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("getData", "onNothingSelected: 1");

            }
        });
        testSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both tests are checked together, since && binds before ||. No request is made
                // when the left id equals lastLid and the right id is unchanged, or on the first
                // callback, when lastLid and rid are both empty, because the opening getData
                // already loaded that data.
                boolean isUpdataSelect = true;
                if (lid.equals(lastLid) && rid.equals(selectBeans.get(zuo).getList().get(position).getId())
                        || ("").equals(lastLid) && ("").equals(rid)) {
                    isUpdataSelect = false;
                }
                // State is recorded even when no request follows, so the next callback compares
                // against this choice.
                lastLid = lid;
                you = position;
                rid = selectBeans.get(zuo).getList().get(position).getId();
                rtypes = selectBeans.get(zuo).getList().get(position).getTypes() + "";
                // The chosen right id and type are also stored on BaseApplication, where other
                // code can read them.
                BaseApplication.select_code = "" + selectBeans.get(zuo).getList().get(position).getId();
                BaseApplication.select_type = selectBeans.get(zuo).getList().get(position).getTypes() + "";
                Log.e("getData", "onItemSelected: 2");
                // A real change reloads from page 1, so the reply replaces the list instead of
                // appending to it.
                if (isUpdataSelect) {
                    page = 1;
                    prePage = page;
                    getData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("getData", "onNothingSelected: 2");
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both flags follow the pager's visibility hint; isVisable gates the top-bar toggle in
        // Event.
        if (getUserVisibleHint()) {
            isShowFragment = true;
            isVisable = true;
        } else {
            isShowFragment = false;
            isVisable = false;
        }
    }

    boolean isVisable = false;


    /**
     * Redraws the NetView from tuBeans. It clears the old data, then for each entry adds one value
     * pair and two labels, and installs a tap handler that opens a dialog for the tapped entry.
     */
    private void initViewSet() {
        if (bean.getTu() != null) {
            netView.cleanData();
            secondSrtList = new ArrayList<>();
            threeSrtList = new ArrayList<>();
            netView.clearFocus();
            for (int i = 0; i < bean.getTu().size(); i++) {
                secondSrtList.add(tuBeans.get(i).getTitle());
                // Names longer than four characters are cut and joined to the score without a
                // colon. For example, name "ABCDEF" with score 80 gives "ABCD...80", and name "AB"
                // gives "AB:80".
                if (tuBeans.get(i).getName().length() > 4) {
                    threeSrtList.add(tuBeans.get(i).getName().substring(0, 4) + "..." + tuBeans.get(i).getScore());
                } else {
                    threeSrtList.add(tuBeans.get(i).getName() + ":" + tuBeans.get(i).getScore());

                }

                // Each entry passes its pt_score and its percentage, cast to float, to the
                // NetView.
                netView.addData(tuBeans.get(i).getPt_score(), (float) tuBeans.get(i).getPercentage());

            }
            netView.setMoreData(secondSrtList, threeSrtList);

            // The position given by the NetView indexes tuBeans, which holds the same list that
            // was drawn in the loop above.
            netView.setImageClickListener(new ImageClickListener() {

                @Override
                public void imageClick(int position) {
                    GetArchivesBean.DataBean.TuBean tuBean = tuBeans.get(position);
                    ImageClickDialog imageClickDialog = new ImageClickDialog(getContext(), R.style.dialog);
                    imageClickDialog.show();
                    imageClickDialog.setData(tuBean);
                }
            });
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 200);
        // Each redraw replaces the RecyclerView's scroll listener with a new one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("TestScroll", " onScrollStateChanged ");
                linearLayoutManager.findLastVisibleItemPosition();

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, which is why the request callbacks check
        // swipeRefreshView before using any view.
        unbinder.unbind();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Pending messages are removed so nothing runs on the handler after the fragment is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    Timer timer = new Timer();
    private double prePage = 1.0d;
    private int pageItemCount = 15;
    private Timer mTimer;

    @OnClick({R.id.test_spinner, R.id.test_spinner2, R.id.sb_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test_spinner:
                break;
            case R.id.test_spinner2:
                break;
            case R.id.sb_2:
                break;
        }
    }

    @Override
    public void onResume() {
        // Visibility is read again when the fragment resumes, because onStop cleared it.
        isVisable = getUserVisibleHint();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        super.onResume();

    }

    @Override
    public void onItemClick(View v, int position) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After unregistering, no WelfareTouchEvent reaches this fragment until the next onStart.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // A stopped fragment ignores top-bar toggles even if its visibility hint is still true.
        isVisable = false;
    }
}
