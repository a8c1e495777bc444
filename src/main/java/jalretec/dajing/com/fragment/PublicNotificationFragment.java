/*
 * Shows a paged list of notices from the server in one of two modes, all notices or personal
 * notices, held in showPublicNotifivationMode. The list can be narrowed by a unit, town or village
 * chosen from a dropdown popup. Setup is deferred: onCreateView or setUserVisibleHint runs
 * initView, init, initData and initMessageList behind the IsLoad flag, so the adapter and refresh
 * layout exist before the first list request. Filter picks and audio-play requests arrive as
 * EventBus events on the main thread, and notice audio plays through one lazily created
 * MediaPlayer. initMessageList is shared by refresh, load-more, mode switching and filter changes,
 * with pageOut as the next page to request and isUpdataing marking a request in flight. A separate
 * chain of pickers (city picker, then street options, then village options) fills the
 * province-to-village names and codes.
 */
package jalretec.dajing.com.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperButton;
import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.LoginActivity;
import jalretec.dajing.com.adapter.HomeMessageAdapter;
import jalretec.dajing.com.bean.CardBean;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.MessageAddressLimitBean;
import jalretec.dajing.com.bean.MessageIsReadBean;
import jalretec.dajing.com.bean.MessageListItemBean;
import jalretec.dajing.com.bean.Message_TownBean;
import jalretec.dajing.com.bean.Message_UnitBean;
import jalretec.dajing.com.bean.Message_VallageBean;
import jalretec.dajing.com.bean.PublicNotificationAudioPlayEvent;
import jalretec.dajing.com.bean.SpotInfoSelectedEvent;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;
import jalretec.dajing.com.bean.UserHamletBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.ImageTextViewUtils;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow;
import jalretec.dajing.com.views.MessageFragment_Dialog;

/**
 * Fields bound by ButterKnife are valid only after ButterKnife.bind in onCreateView and until
 * bind.unbind in onDestroy.
 */
public class PublicNotificationFragment extends BaseFragment {
    @BindView(R.id.address_all)
    TextView addressAll;
    @BindView(R.id.address_area)
    TextView addressArea;
    @BindView(R.id.address_street)
    TextView addressStreet;
    @BindView(R.id.address_humilt)
    TextView addressHumilt;
    @BindView(R.id.no_data3)
    ImageView no_data3;
    @BindView(R.id.show_notification_mode)
    SuperButton show_notification_mode;
    /**
     * Cached root view. onCreateView inflates and binds only while this is null, so later calls
     * return the same hierarchy and bindings.
     */
    private View view;
    private Unbinder bind;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SmartRefreshLayout smart_refresh;
    private RecyclerView message_rc;
    /**
     * Becomes true once setup has run. It is checked by both onCreateView and setUserVisibleHint
     * before they start initView, init, initData and the first list load.
     */
    private boolean IsLoad = false;
    /**
     * Mirrors the last setUserVisibleHint value. onCreateView starts setup only when it is true,
     * and Event(SuggestMessageLimitEvent) returns early while it is false.
     */
    private boolean isShowFragment;
    private boolean recommendLastItem;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Reset to 1 on mode and filter changes, and through the static setter that
     * PublicNotificationRefreshListener calls.
     */
    private double recommendCurrentPage = 1;
    private double prePage = 1;
    private HomeMessageAdapter homeMessageAdapter;
    /**
     * The same list object is handed to homeMessageAdapter in initView. A first page clears and
     * refills it, later pages go through adapter.addData, and
     * PublicNotificationAudioPlayEvent.index is looked up in it.
     */
    private List<MessageListItemBean.DataBean> items = new ArrayList<>();
    private PopupWindow popupWindow;
    private boolean isFirstShow = true;
    /**
     * 限制地址对话框
     */
    private MessageAddressLimitPopupWindow messageAddressLimitPopupWindow;
    /**
     * 单位列表数据源
     */
    List<Message_UnitBean> unitList;
    /**
     * 乡镇列表数据源
     */
    List<Message_TownBean> twonList;
    /**
     * 村列表数据源
     */
    private List<Message_VallageBean> villageList;
    /**
     * 要求去所有的地址
     */
    String unitCode = "";
    /**
     * An empty value means no town filter. The address_humilt click returns early while it is
     * empty, so the village list can open only after a town was picked in mode 2.
     */
    String townCode = "";
    /**
     * Cleared whenever a new town is picked, so a village code from the previous town is not sent
     * with the new town.
     */
    String villageCode = "";
    /**
     * Sent as a flag to both list endpoints. It is 0 after the address_all click and 1 after any
     * selection from the popup, including the placeholder row at position 0.
     */
    int isAllAddress = 0;//是否选择所有地址
    /**
     * Popup rows for units and towns, built on first use from unitList and twonList. Their
     * positions match those lists one to one, and the event handler relies on that when it indexes
     * the lists by event.position.
     */
    private List<LimitBean> name_1_list;
    private List<LimitBean> name_2_list;
    private LoadingDialog loadingDialog;
    /**
     * Index into twonList of the chosen town. The village popup is built from that town's child
     * list.
     */
    int townPosition;
    private String login = "";
    private CityPickerView cityPickerView;
    /**
     * Seeded from BaseApplication.bdLocation in initData, then used to preselect the city picker.
     * Street and hamlet are filled by the street and village pickers.
     */
    String province, city, district, street, hamlet;
    private String proviceCode, cityCode, areaCode, streetCode, village_code;
    /**
     * Rows for the street picker (cardItem) and the village picker (cardItem1). Each one is
     * cleared and refilled when its response arrives, and the picker callbacks index into it with
     * the selected wheel position.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private ArrayList<CardBean> cardItem1 = new ArrayList<>();
    private boolean code = false;
    GlideRequests requests;
    /**
     * Rebuilt on every street or village response rather than reused.
     */
    private OptionsPickerView pvCustomOptions, pvCustomOptions1;
    /**
     * Set false when a street is chosen. It goes back to true once the village step ends: no
     * villages returned, a failed response, a village picked, or 350 ms after a picker is shown.
     */
    private boolean picker = true;
    /**
     * True from the start of initMessageList until its success or error callback. Both the swipe
     * listener and refresh() skip a new refresh while it is set.
     */
    private boolean isUpdataing = false;

    /**
     * Bound to the looper of the thread that constructs the fragment. onPrepared posts its dialog
     * and adapter updates through it.
     */
    private Handler handler = new Handler();

    /**
     * The next page number for load-more. While it is 1, a successful response replaces items
     * instead of appending, and it increases only after a non-empty page. Example: after pages 1
     * and 2 both return rows it is 3, so the next load-more requests page 3.
     */
    int pageOut = 1;
    /**
     * Page size reported by the server through getPage().getAverage(). A page shorter than this
     * ends load-more. Example: average 10 with 7 rows returned calls loadMoreEnd.
     */
    private int pageItemCount;
    /**
     * Id of the last row of the most recent non-empty page.
     */
    String lastDataID = "0";
    /**
     * Value 1 selects getMessageList and any other value selects getSinglePeopleMessageList in
     * initMessageList. The mode button toggles it between 1 and 2.
     */
    int showPublicNotifivationMode = 1;//1：显示所有公告，2：显示个人通知

    /**
     * Created lazily by the audio event. It is reset before each new source and in onPause, and
     * released and set to null in onDestroyView.
     */
    MediaPlayer mediaPlayer;

    /**
     * Package-level static accessors that let PublicNotificationRefreshListener reach these
     * private fields.
     */
    static void setRecommendCurrentPage(PublicNotificationFragment fragment, double page) {
        fragment.recommendCurrentPage = page;
    }

    static void setPrePage(PublicNotificationFragment fragment, double page) {
        fragment.prePage = page;
    }

    /**
     * Returns null until initView has run.
     */
    static SwipeRefreshLayout getSwipeRefreshLayout(PublicNotificationFragment fragment) {
        return fragment.mSwipeRefreshLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with disconnect in onDestroy. onCreateView calls connect again when it first
        // builds the view.
        MediaSessionConnection.getInstance().connect();
    }

    /**
     * Inflates and binds the layout once. It starts setup here only when the fragment is already
     * visible; otherwise setUserVisibleHint starts it later, once the view exists.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.e("UITest","PublicNotificationFragment onCreateView");
        if (view == null) {
            // Inflated without a parent, so the root's layout parameters are not resolved against
            // the container.
            view = inflater.inflate(R.layout.fragment_message, null);
            bind = ButterKnife.bind(this, view);

            if (!IsLoad && isShowFragment && view != null) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext());
                }
                bind = ButterKnife.bind(this, view);
                // Registers for the three @Subscribe handlers in this class. onDestroy
                // unregisters.
                EventBus.getDefault().register(this);
                if(loadingDialog != null){
                    loadingDialog.show();
                }else {
                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();
                }
                // Setup runs 500 ms later on the main looper. IsLoad is set only when the runnable
                // runs, so until then setUserVisibleHint still sees the fragment as not loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IsLoad = true;
                        // Order matters: initView creates homeMessageAdapter and
                        // mSwipeRefreshLayout, which init and initMessageList then dereference.
                        initView(view);
                        init();
                        initData();
                        initMessageList(1,false, showPublicNotifivationMode);
                    }
                },500);

            }

            MediaSessionConnection.getInstance().connect();
        }
        return view;
    }

    /**
     * 获取限制地址信息
     */

    private void getSelectedAddress() {
        // Requests the unit and town lists asynchronously into unitList and twonList. Until they
        // arrive, the area and street clicks find null lists, show a tip and return.
        Call<BaseBean<MessageAddressLimitBean>> baseBeanCall = Service.getApiManager().getMessageAddressLimit("0");
        baseBeanCall.enqueue(new CBImpl<BaseBean<MessageAddressLimitBean>>() {
            @Override
            protected void success(BaseBean<MessageAddressLimitBean> messageAddressLimitBeanBaseBean) {
                if (messageAddressLimitBeanBaseBean.isSuccess()) {
                    MessageAddressLimitBean data = messageAddressLimitBeanBaseBean.getData();
                    unitList = data.getUnit();
                    // Placeholder rows with an empty id are inserted at index 0 of both lists.
                    // Picking position 0 therefore sends an empty unit or town code, and the rows
                    // after it keep the same positions as the popup rows built from these lists.
                    Message_UnitBean unit = new Message_UnitBean();
                    unit.setUnit("全部单位");
                    unit.setId("");
                    unitList.add(0, unit);
                    twonList = data.getTwo();
                    Message_TownBean town = new Message_TownBean();
                    town.setName("全部镇");
                    town.setId("");
                    twonList.add(0, town);
                }
            }

            @Override
            protected void error(AppError error) {
                // On failure only the CBImpl default handling runs, and unitList and twonList stay
                // as they were.
                super.error(error);
            }
        });
    }

    /**
     * For position 3, a user who is not logged in is sent to LoginActivity with request code 1.
     * Other positions, and logged-in users, fall through with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SpotInfoSelectedEvent event) {
        if (event.position == 3) {
            if (BaseApplication.getLoginBean() == null) {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
                return;
            }
        }
    }

    /**
     * Starts the address-limit request, sets province, city and district from the cached map
     * location, and then, for a logged-in user, requests the user's profile to overwrite those
     * fields.
     */
    private void initData() {
        getSelectedAddress();
        // Falls back to an empty AMapLocation so the getters below have an object to call. Their
        // results can still be null, so each one is defaulted to an empty string.
        AMapLocation bdLocation = BaseApplication.bdLocation;
        if (bdLocation == null) {
            bdLocation = new AMapLocation("");
        }
        //初始化 省市级区
        province = bdLocation.getProvince();
        city = bdLocation.getCity();
        district = bdLocation.getDistrict();
        if (province == null) {
            province = "";
        }
        if (city == null) {
            city = "";
        }
        if (district == null) {
            district = "";
        }
        //判断当前登陆是否为空，然后请求用户信息
        if (BaseApplication.getLoginBean() != null) {
            if (BaseApplication.getLoginBean().getUid() != null) {
                //获取登陆用户信息，省市级区，街道
                Call<BaseBean<DJUser>> userInfo = Service.getApiManager().getUserInfo(BaseApplication.getLoginBean().getUid());
                userInfo.enqueue(new CBImpl<BaseBean<DJUser>>() {
                    @Override
                    protected void success(BaseBean<DJUser> djUserBaseBean) {
                        // The loading dialog shown in onCreateView is dismissed by both the
                        // success and the error callback.
                        if (null != loadingDialog){
                            loadingDialog.dismiss();
                        }
                        // Each field is overwritten only when the matching user field passes its
                        // check. Otherwise the values set from the location stay.
                        if (djUserBaseBean.isSuccess()) {
                            DJUser user = djUserBaseBean.getData();
                            if (user.getAtprovince() != null && user.getAtprovince().equals("")) {
                                province = user.getAtprovince();
                            }
                            if (user.getAtcity() != null && user.getAtcity().equals("")) {
                                city = user.getAtcity();
                            }
                            if (user.getAtarea() != null && user.getAtarea().equals("")) {
                                district = user.getAtarea();
                            }
                            if (user.getAstreet() != null && user.getAstreet().equals("")) {
                                street = user.getAstreet();
                            }
                            if (user.getAvillage() != null && user.getAvillage().equals("")) {
                                hamlet = user.getAvillage();
                            }
                            if (user.getProvince_code() != null && user.getProvince_code().equals("")) {
                                proviceCode = user.getAtarea();
                            }
                            if (user.getCity_code() != null && user.getCity_code().equals("")) {
                                cityCode = user.getAtarea();
                            }
                            if (user.getArea_code() != null && user.getArea_code().equals("")) {
                                areaCode = user.getAtarea();
                            }
                            if (user.getStreet_code() != null && user.getStreet_code().equals("")) {
                                streetCode = user.getAtarea();
                            }
                            if (user.getVillage_code() != null && user.getVillage_code().equals("")) {
                                village_code = user.getAtarea();
                            }
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        if (null != loadingDialog){
                            loadingDialog.dismiss();
                        }
                        super.error(error);
                    }
                });

            }
        }

    }

    /**
     * Configures the three-level province, city and district wheel, preselected with the current
     * names, and shows it. cityPickerView is dereferenced directly, so it has to be assigned
     * before this runs.
     */
    private void selectCityPicker1() {
        CityConfig cityConfig = new CityConfig.Builder().title("选择所在地区")
                .titleTextSize(15)
                .confirTextColor("#333333")
                .confirmTextSize(15)
                .cancelTextColor("#333333")
                .cancelTextSize(15)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(false)
                .drawShadows(true)
                .province(province)
                .city(city)//地级市
                .district(district)//县级
                .build();

        cityPickerView.setConfig(cityConfig);
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                // The callback parameters shadow the fields of the same names, so the fields are
                // reached through PublicNotificationFragment.this.
                PublicNotificationFragment.this.province = province.getName();
                PublicNotificationFragment.this.city = city.getName();
                PublicNotificationFragment.this.district = district.getName();
                // Appending an empty string turns each id into its String form, whatever type
                // getId returns.
                proviceCode = province.getId() + "";
                cityCode = city.getId() + "";
                areaCode = district.getId() + "";
                //初始化 街道 请求网络获取街道列
                getStreet();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
        cityPickerView.showCityPicker();
    }

    /**
     * 获取街道
     */
    private void getStreet() {

        // Sends areaCode, which the city picker has just set. Each success rebuilds cardItem and
        // the street picker.
        Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserStreet(areaCode);
        cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
            @Override
            protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                Log.e("listBaseBean", String.valueOf(listBaseBean.getData()));
                if (listBaseBean.isSuccess()) {
                    cardItem.clear();
                    for (int i = 0; i < listBaseBean.getData().size(); i++) {
                        cardItem.add(new CardBean(listBaseBean.getData().get(i).getCode(), listBaseBean.getData().get(i).getName()));
                    }
                    // The picker is rebuilt even for an empty list, but it is shown only when at
                    // least one street came back.
                    initCustomOptionPicker();
                    if (listBaseBean.getData().size() > 0) {
                        // The isShowing check keeps a second show call off a picker that is
                        // already open.
                        if (!pvCustomOptions.isShowing()) {
                            pvCustomOptions.show();
                            // Resets picker 350 ms after the street picker appears.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    picker = true;
                                }
                            }, 350);
                        }
                    }
                }
            }

        });
    }

    /**
     * 条件选择器 获取街道地址
     */
    private void initCustomOptionPicker() {
        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            // Only the first wheel is used, because setPicker receives a single list. options1
            // indexes cardItem.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                street = tx;
                // streetCode is stored before getHamlet runs, because getHamlet reads it as the
                // request parameter.
                streetCode = cardItem.get(options1).getId();
                Log.e("streetCode", streetCode);
                picker = false;
                getHamlet();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies the title and a finish button. Only tv_finish is
                // given a listener.
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                v.findViewById(R.id.tv_cancel);
                final TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                tv_name.setText("选择镇/街道");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect above with the current wheel position,
                        // which stores the street and requests villages. dismiss then closes the
                        // dialog.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

            }
        }).isDialog(true)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)
                .build();
        //添加完属性值后，弹出dialog后需要调用show方法
        Dialog mDialog = pvCustomOptions.getDialog();

        // The picker was built with isDialog(true), and its dialog window is restyled to slide in
        // at full width from the bottom.
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Receives the same cardItem object that getStreet cleared and refilled before calling
        // this method.
        pvCustomOptions.setPicker(cardItem);
    }

    /**
     * 获取村
     */
    private void getHamlet() {

        // Sends the streetCode chosen in the street picker. Each success rebuilds cardItem1 and
        // the village picker.
        Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserHamlet(streetCode);
        cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
            @Override
            protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                Log.e("listBaseBean", String.valueOf(listBaseBean.getData()));
                // When no village picker will be shown, picker is reset at once, because the
                // delayed reset below never gets scheduled.
                if (!listBaseBean.isSuccess() || listBaseBean.getData().size() == 0) picker = true;
                if (listBaseBean.isSuccess()) {
                    cardItem1.clear();
                    for (int i = 0; i < listBaseBean.getData().size(); i++) {
                        cardItem1.add(new CardBean(listBaseBean.getData().get(i).getCode(), listBaseBean.getData().get(i).getName()));
                    }
                    initCustomOptionPicker1();
                    if (listBaseBean.getData().size() > 0) {
                        if (!pvCustomOptions1.isShowing()) {
                            pvCustomOptions1.show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    picker = true;
                                }
                            }, 350);
                        }
                    }
                }
            }
        });

    }

    /**
     * 条件选择器 获取乡村居委会的地址
     */
    private void initCustomOptionPicker1() {
        //条件选择器
        pvCustomOptions1 = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem1.get(options1).getPickerViewText();
                hamlet = tx;
                village_code = cardItem1.get(options1).getId();
                picker = true;
                Log.e("village_code", village_code);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                v.findViewById(R.id.tv_cancel);
                final TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                tv_name.setText("选择乡村居委会");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as the street picker: returnData triggers onOptionsSelect
                        // above, then the dialog closes.
                        pvCustomOptions1.returnData();
                        pvCustomOptions1.dismiss();

                    }
                });

            }
        }).isDialog(true)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)
                .build();
        //添加完属性值后，弹出dialog后需要调用show方法
        Dialog mDialog = pvCustomOptions1.getDialog();

        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Receives the same cardItem1 object that getHamlet just refilled.
        pvCustomOptions1.setPicker(cardItem1);
    }

    /**
     * Requests the top-level region list with argument "0" and, on success only, opens
     * MessageFragment_Dialog with that list. A failed response opens nothing.
     */
    private void showAddressSetDialog() {
        //获取省市区
        Call<BaseBean<List<UserHamletBean>>> proviceCall = Service.getApiManager().getUserProvice("0");
        proviceCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
            @Override
            protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    List<UserHamletBean> userProviceBeanList = listBaseBean.getData();
                    MessageFragment_Dialog messageFragment_dialog = new MessageFragment_Dialog(getContext(), R.style.dialog);
                    messageFragment_dialog.show();
                    messageFragment_dialog.setData(userProviceBeanList);
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Set true once the player finishes preparing, and back to false on completion.
     */
    boolean isPrepare;

    /**
     * Called by the host pager, possibly before onCreateView, while view is still null; in that
     * case setup is left to onCreateView. Becoming hidden pauses MusicManager playback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.e("UITest","PublicNotificationFragment isVisibleToUser  "+isVisibleToUser);
        Log.e("UITest","PublicNotificationFragment setUserVisibleHint  "+getUserVisibleHint());
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            isShowFragment = true;
        }else {
            isShowFragment = false;
            MusicManager.getInstance().pauseMusic();
        }

        if (isShowFragment) {
            if (BaseApplication.getLoginBean() != null && BaseApplication.getLoginBean().getUid() != null) {
                if (!IsLoad && isShowFragment && view != null) {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(getContext());
                    }
                    // This path runs setup synchronously and sets IsLoad right away, unlike the
                    // delayed path in onCreateView.
                    EventBus.getDefault().register(this);
                    IsLoad = true;
                    initView(view);
                    init();
                    initData();
                    initMessageList(1,false, showPublicNotifivationMode);
                }
            } else {
                // Every time the fragment becomes visible without a logged-in user, LoginActivity
                // is started with request code 1.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
            }
        }
    }

    /**
     * Plays the audio URL of the row at event.index, which must be a valid index into items. A
     * loading dialog stays up until the player is prepared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PublicNotificationAudioPlayEvent event) {
        MessageListItemBean.DataBean dataBean = items.get(event.index);

        if(null != loadingDialog){
            loadingDialog.show();
        }else {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
        }

        if (null == mediaPlayer){
            mediaPlayer = new MediaPlayer();
        }
        // stop is called only while playing, so an idle or already stopped player goes straight to
        // reset.
        if (mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        //设置新的音频前播放器必须回到空闲状态
        mediaPlayer.reset();

        try {
            // An IOException from setDataSource is caught below, where only the stack trace is
            // printed.
            mediaPlayer.setDataSource(dataBean.getAudio());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepare = true;
                    mediaPlayer.start();

                    // Dialog and adapter changes go through handler. The bounds check covers the
                    // case where the adapter's list shrank, for example after a refresh, while the
                    // audio was preparing.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != loadingDialog) {
                                loadingDialog.dismiss();
                            }
                            if (event.index <homeMessageAdapter.getData().size()){
                                homeMessageAdapter.getData().get(event.index).setPlay(true);
                            }
                        }
                    });
                }
            });
            // Completion only clears isPrepare. The row's play flag set in onPrepared is not
            // changed here.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (isPrepare) {
                        isPrepare = false;

                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed and set to null, so the next caller creates a fresh
        // LoadingDialog.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset keeps the player object for reuse. Only onDestroyView releases it.
            mediaPlayer.reset();
        }
        //播放公告音频的时候暂停
        MusicManager.getInstance().pauseMusic();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mediaPlayer){
            if (mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            // After release the player cannot be reused, so the field is set to null and the next
            // audio event creates a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        //播放公告音频的时候暂停
        MusicManager.getInstance().pauseMusic();
    }

    /**
     * Handles the mode button and the four filter tabs. The filter tabs open one shared
     * MessageAddressLimitPopupWindow, whose selection comes back through
     * Event(SuggestMessageLimitEvent).
     */
    @OnClick({R.id.address_all, R.id.address_area, R.id.address_humilt, R.id.address_street,R.id.show_notification_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles between modes 1 and 2, resets paging, pauses MusicManager and reloads page
            // 1. The button label changes only in the success callback, so a failed request leaves
            // the old label.
            case R.id.show_notification_mode:
                if(null == loadingDialog){
                    loadingDialog = new LoadingDialog(getContext());
                }
                loadingDialog.show();
                if (showPublicNotifivationMode == 1){
                    //切换到个人通知
                    recommendCurrentPage = 1;
                    prePage = 1;
                    // pageOut set to 1 makes the next successful response replace items rather
                    // than append to them.
                    pageOut = 1;
                    showPublicNotifivationMode = 2;
                    //切换通知列表的时候 停止当前播放的音频
                    MusicManager.getInstance().pauseMusic();
                    initMessageList(1,false, showPublicNotifivationMode);
                }else {
                    //切换到所有公告
                    showPublicNotifivationMode = 1;
                    recommendCurrentPage = 1;
                    prePage = 1;
                    pageOut = 1;
                    //切换通知列表的时候 停止当前播放的音频
                    MusicManager.getInstance().pauseMusic();
                    initMessageList(1,false, showPublicNotifivationMode);
                }
                break;
            // Clears every filter code, resets the tab icons and colors, and reloads page 1 with
            // isAllAddress 0.
            case R.id.address_all:
                isAllAddress = 0;
                unitCode = "";
                townCode = "";
                villageCode = "";
                prePage = 1;
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressArea, "选择单位");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressStreet, "选择乡镇");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressHumilt, "选择村");

                addressAll.setTextColor(getResources().getColor(R.color.mainBackground));
                addressHumilt.setTextColor(getResources().getColor(R.color.message_font_color));
                addressArea.setTextColor(getResources().getColor(R.color.message_font_color));
                addressStreet.setTextColor(getResources().getColor(R.color.message_font_color));
                initMessageList(1,false, showPublicNotifivationMode);
                break;
            case R.id.address_area:
                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));
                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(getContext());
                }
                // Built once from unitList and cached. If the address request has not returned
                // yet, a tip is shown and the popup is not opened.
                if (name_1_list == null) {
                    name_1_list = new ArrayList<>();
                    if (unitList == null) {
                        ActivityUtil.tip(getContext(), "请等待地址数据加载完成");
                        return;
                    }
                    for (int i = 0; i < unitList.size(); i++) {
                        LimitBean limitBean = new LimitBean();

                        limitBean.setName(unitList.get(i).getUnit());
                        limitBean.setSelected(false);
                        name_1_list.add(limitBean);
                    }
                }
                if (name_1_list.size() > 0) {
                    // The mode value passed here (1 for units, 2 for towns, 3 for villages)
                    // matches the mode branches in Event(SuggestMessageLimitEvent).
                    messageAddressLimitPopupWindow.setData(name_1_list, 1);
                }
                messageAddressLimitPopupWindow.showAsDropDown(addressArea);

                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressArea, "选择单位");


                break;
            case R.id.address_humilt:
                // With no town chosen there is no village list, so the click is ignored.
                if (townCode == null || "".equals(townCode)) {
                    return;
                }
                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));
                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(getContext());
                }
                //不存入name_3_list
                List<LimitBean> name_3_list = new ArrayList<>();
                // Rebuilt on every click from the chosen town's children, because it depends on
                // townPosition. A name-only placeholder goes at index 0 so that popup positions
                // line up with villageList.
                villageList = new ArrayList<>();
                villageList.addAll(twonList.get(townPosition).getList());
                Message_VallageBean bean = new Message_VallageBean();
                bean.setName("全部村");
                villageList.add(0, bean);
                for (int i = 0; i < villageList.size(); i++) {
                    LimitBean limitBean = new LimitBean();

                    limitBean.setName(villageList.get(i).getName());
                    limitBean.setSelected(false);
                    name_3_list.add(limitBean);
                }
                if (name_3_list.size() > 0) {
                    messageAddressLimitPopupWindow.setData(name_3_list, 3);
                }
                if (!messageAddressLimitPopupWindow.isShowing()) {
                    // All three popups are anchored under addressArea, and show is skipped while
                    // the popup is already open.
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                }
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, "选择村");
                break;

            case R.id.address_street:
                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));
                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(getContext());
                }
                // Built once from twonList the same way as name_1_list, with a tip instead of the
                // popup while the towns have not loaded.
                if (name_2_list == null) {
                    name_2_list = new ArrayList<>();
                    if (twonList == null) {
                        ActivityUtil.tip(getContext(), "请等待地址数据加载完成");
                        return;
                    }
                    for (int i = 0; i < twonList.size(); i++) {
                        LimitBean limitBean = new LimitBean();

                        limitBean.setName(twonList.get(i).getName());
                        limitBean.setSelected(false);
                        name_2_list.add(limitBean);
                    }
                }
                if (name_2_list.size() > 0) {
                    messageAddressLimitPopupWindow.setData(name_2_list, 2);
                }
                if (!messageAddressLimitPopupWindow.isShowing()) {
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                }
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressStreet, "选择乡镇");

                break;
        }

    }

    /**
     * Applies a popup selection. Events arriving while the fragment is hidden are ignored.
     * event.position indexes unitList, twonList or villageList according to event.mode, and
     * position 0 is the placeholder row. Example: mode 2 at position 0 sets townCode to the
     * placeholder's code and clears villageCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageLimitEvent event) {
        if (!isShowFragment){
            return;
        }
        messageAddressLimitPopupWindow.dismiss();
        isAllAddress = 1;
        if (event.mode == 1) {
            Message_UnitBean message_unitBean = unitList.get(event.position);
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressArea, message_unitBean.getUnit());
            unitCode = message_unitBean.getId();
        } else if (event.mode == 2) {
            Message_TownBean message_townBean = twonList.get(event.position);
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressStreet, message_townBean.getName());
            townCode = message_townBean.getCode();
            townPosition = event.position;
            // Picking a town resets the village label and code, so the old village is not combined
            // with the new town.
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, "选择村");
            villageCode = "";
        } else if (event.mode == 3) {
            Message_VallageBean message_vallageBean = villageList.get(event.position);
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, message_vallageBean.getName());
            villageCode = message_vallageBean.getCode();
        }
        prePage = 1;

        // Every accepted selection reloads from page 1 with the updated codes.
        initMessageList(1,false, showPublicNotifivationMode);

    }

    /**
     * Requests one page for the given mode with the current filter codes. pageOut, not page,
     * decides whether the result replaces or extends items. homeMessageAdapter must already exist,
     * so this may only run after initView. When no user is logged in, it shows a tip and sends
     * nothing.
     */
    final void initMessageList(int page, boolean isAdd, int showMode) {
        if (BaseApplication.getLoginBean() != null && BaseApplication.getLoginBean().getUid() != null) {
            // Page 1 empties the list and the adapter at once, so old rows disappear while the
            // request is running.
            if (page == 1) {
                items.clear();
                homeMessageAdapter.setNewData(items);
            }
            isUpdataing = true;
            if (showMode == 1){
                Call<BaseBean<MessageListItemBean>> call = Service.getApiManager().getMessageList(BaseApplication.getLoginBean().getUid(), page, isAllAddress, unitCode, townCode, villageCode);
                call.enqueue(new CBImpl<BaseBean<MessageListItemBean>>() {
                    @Override
                    protected void success(BaseBean<MessageListItemBean> messageListItemBeanBaseBean) {
                        if (null != loadingDialog){
                            loadingDialog.dismiss();
                        }
                        // If the refresh layout was never initialised, the callback stops here and
                        // isUpdataing is left unchanged.
                        if (null == mSwipeRefreshLayout) {
                            return;
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (messageListItemBeanBaseBean.isSuccess()) {
                            // The label names the other mode, the one the button switches to.
                            show_notification_mode.setText("个人\n通知");
                            MessageListItemBean data = messageListItemBeanBaseBean.getData();
                            pageItemCount = data.getPage().getAverage();
                            List<MessageListItemBean.DataBean> list = data.getItems();
                            Log.e("TAG", "initMessageList: start page:" + page + "    size:" + (list == null ? 0 : list.size()));
                            if (list != null && list.size() > 0) {
                                lastDataID = list.get(list.size() - 1).getId();
                                // Replace or append: after a refresh or mode change pageOut is 1
                                // and the rows replace items; after page 1 succeeded pageOut is 2,
                                // so page 2 goes through addData.
                                if (pageOut == 1) {
                                    no_data3.setVisibility(View.GONE);
                                    items.clear();
                                    items.addAll(list);
                                    homeMessageAdapter.setNewData(items);
                                } else {
                                    homeMessageAdapter.addData(list);
                                }
                                // Example: pageItemCount 10 and 10 rows keeps load-more open; 9
                                // rows ends it.
                                if (list.size() < pageItemCount) {
                                    homeMessageAdapter.loadMoreEnd();
                                } else {
                                    homeMessageAdapter.setEnableLoadMore(true);
                                    homeMessageAdapter.loadMoreComplete();
                                }
                                pageOut++;
                            } else {
                                // An empty page ends load-more. The empty-state image appears only
                                // when this was the first page.
                                homeMessageAdapter.loadMoreEnd();
                                homeMessageAdapter.setEnableLoadMore(true);
                                if (pageOut == 1) {
                                    no_data3.setVisibility(View.VISIBLE);
                                }
                            }
                            // Reads every MessageIsReadBean row stored through LitePal and hands
                            // them to the adapter together with items.
                            List<MessageIsReadBean> messageIsReadBeanList = DataSupport.findAll(MessageIsReadBean.class);
                            homeMessageAdapter.setData(items, messageIsReadBeanList);
                        } else {
                            if (pageOut == 1) {
                                no_data3.setVisibility(View.VISIBLE);
                            }
                        }
                        isUpdataing = false;

                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        if (null != loadingDialog){
                            loadingDialog.dismiss();
                        }
                        homeMessageAdapter.setEnableLoadMore(true);
                        // Marks the adapter's load-more footer as failed. The empty-state image
                        // appears only if nothing has loaded in this session yet (pageOut is 1).
                        homeMessageAdapter.loadMoreFail();
                        if (pageOut == 1) {
                            no_data3.setVisibility(View.VISIBLE);
                        }
                        MyToast.show("请检查网络");
                        isUpdataing = false;
                    }
                });
            }else {
                // Personal-notice endpoint. It takes the same uid, page and filter arguments, and
                // its response is handled the same way as mode 1.
                Call<BaseBean<MessageListItemBean>> call = Service.getApiManager().getSinglePeopleMessageList(BaseApplication.getLoginBean().getUid(), page, isAllAddress, unitCode, townCode, villageCode);
                call.enqueue(new CBImpl<BaseBean<MessageListItemBean>>() {
                    @Override
                    protected void success(BaseBean<MessageListItemBean> messageListItemBeanBaseBean) {
                        if (null != loadingDialog){
                            loadingDialog.dismiss();
                        }
                        if (messageListItemBeanBaseBean.isSuccess()) {
                            //更改按钮显示
                            show_notification_mode.setText("所有\n公告");
                            if (null == mSwipeRefreshLayout) {
                                return;
                            }
                            mSwipeRefreshLayout.setRefreshing(false);
                            MessageListItemBean data = messageListItemBeanBaseBean.getData();
                            pageItemCount = data.getPage().getAverage();
                            List<MessageListItemBean.DataBean> list = data.getItems();
                            Log.e("TAG", "initMessageList: start page:" + page + "    size:" + (list == null ? 0 : list.size()));
                            if (list != null && list.size() > 0) {
                                lastDataID = list.get(list.size() - 1).getId();
                                if (pageOut == 1) {
                                    no_data3.setVisibility(View.GONE);
                                    items.clear();
                                    items.addAll(list);
                                    homeMessageAdapter.setNewData(items);
                                } else {
                                    homeMessageAdapter.addData(list);
                                }
                                if (list.size() < pageItemCount) {
                                    homeMessageAdapter.loadMoreEnd();
                                } else {
                                    homeMessageAdapter.setEnableLoadMore(true);
                                    homeMessageAdapter.loadMoreComplete();
                                }
                                pageOut++;
                            } else {
                                homeMessageAdapter.loadMoreEnd();
                                homeMessageAdapter.setEnableLoadMore(true);
                                if (pageOut == 1) {
                                    no_data3.setVisibility(View.VISIBLE);
                                }
                            }
                            List<MessageIsReadBean> messageIsReadBeanList = DataSupport.findAll(MessageIsReadBean.class);
                            homeMessageAdapter.setData(items, messageIsReadBeanList);
                        } else {
                            if (pageOut == 1) {
                                no_data3.setVisibility(View.VISIBLE);
                            }
                        }
                        isUpdataing = false;

                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        if (null != loadingDialog){
                            loadingDialog.dismiss();
                        }
                        homeMessageAdapter.setEnableLoadMore(true);
                        homeMessageAdapter.loadMoreFail();
                        if (pageOut == 1) {
                            no_data3.setVisibility(View.VISIBLE);
                        }
                        MyToast.show("请检查网络");
                        isUpdataing = false;
                    }
                });
            }
        } else {
            // Without a logged-in user no request is sent and isUpdataing stays as it was.
            ActivityUtil.tip(getContext(), "请登录");
        }
    }

    /**
     * Finds the list views, creates homeMessageAdapter over the shared items list and wires
     * load-more. It must run before init and initMessageList, which use what it creates.
     */
    private void initView(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshView);
        smart_refresh = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);
        message_rc = (RecyclerView) view.findViewById(R.id.message_rc);
        linearLayoutManager = new LinearLayoutManager(getContext());
        message_rc.setLayoutManager(linearLayoutManager);
        homeMessageAdapter = new HomeMessageAdapter(items, getContext());
        message_rc.setAdapter(homeMessageAdapter);
        // Pull-to-refresh is handled by the SwipeRefreshLayout in init, so the
        // SmartRefreshLayout's own refresh is turned off.
        smart_refresh.setEnableRefresh(false);
        smart_refresh.setEnableLoadMore(true);
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressAll, "全部");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressArea, "选择单位");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressStreet, "选择乡镇");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressHumilt, "选择村");
        homeMessageAdapter.setAutoLoadMoreSize(10);
        setLoadMoreData();
    }

    private void init() {
        // A pull is ignored while a list request is running (isUpdataing), so a refresh cannot
        // overlap an in-flight request.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isUpdataing) {
                    refresh();
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {

        // Load-more is disabled during the refresh, and pageOut is set to 1 so the page-1 response
        // replaces the list.
        if (!isUpdataing) {
            homeMessageAdapter.setEnableLoadMore(false);
            pageOut = 1;
            initMessageList(1, false, showPublicNotifivationMode);
        }
    }

    /**
     * Requests page pageOut in the current mode whenever the adapter asks for more rows while
     * scrolling message_rc.
     */
    public void setLoadMoreData() {
        homeMessageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initMessageList(pageOut, true, showPublicNotifivationMode);
            }
        }, message_rc);
        homeMessageAdapter.setEnableLoadMore(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and the ButterKnife binding made at setup, and
        // disconnects the media session connected in onCreate.
        EventBus.getDefault().unregister(this);
        bind.unbind();
        MediaSessionConnection.getInstance().disconnect();
    }

    /**
     * Sets the host activity window's alpha: values below 1 dim the window and 1 restores it. It
     * needs an attached activity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Restores the activity window to full opacity when the popup it is attached to closes.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
