/*
 * Lets a user pick a person, grant them a set of permission items and limit them to an address
 * scope of up to five nested levels, then upload that configuration. Startup loads the user's
 * whole address tree; only when it has at least one province are the five level pickers wired and
 * the permission list and current project scope fetched. EventBus events feed state in: a picked
 * person fills the form and check marks, and a popup pick updates one level and resets the levels
 * below it. An IsStartLiveEvent triggers the upload, which reads the shared name, code and isTemp
 * fields kept by all of these paths.
 */
package jalretec.dajing.com.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.PermissionSetAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.AddAddressBean;
import jalretec.dajing.com.bean.AddPatrolPeopleEvent;
import jalretec.dajing.com.bean.AddressBean;
import jalretec.dajing.com.bean.GetPowerConfigureBean;
import jalretec.dajing.com.bean.GetUserRangeBean;
import jalretec.dajing.com.bean.IsStartLiveEvent;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;
import jalretec.dajing.com.views.ImageClickDialog;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow_new;

public class PermissionSetActivity extends BaseInitActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.user_search)
    ImageView userSearch;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.user_icon_iv)
    ImageView userIconIv;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.user_tel)
    TextView userTel;
    @BindView(R.id.info_et)
    EditText infoEt;
    @BindView(R.id.nested_src)
    NestedScrollView nestedSrc;
    @BindView(R.id.iv_rb1)
    ImageView iv_rb1;
    @BindView(R.id.iv_rb2)
    ImageView iv_rb2;
    @BindView(R.id.ll_rb1)
    LinearLayout ll_rb1;
    @BindView(R.id.ll_rb2)
    LinearLayout ll_rb2;

    /**
     * Always "1" or "0" once a person is applied, mirrored by which of iv_rb1/iv_rb2 shows the
     * selected icon; starts as "1" and any other value arriving with a picked person is forced
     * back to "1".
     */
    private String isTemp = "1";
    /**
     * Display names of the chosen scope per level; uploaded as they stand, except that a "-1"
     * street or village code replaces that name with 全部 just before upload.
     */
    private String atprovince = "", atcity = "", atarea = "", astreet = "", avillage = "";
    /**
     * Codes matching the names above; "-1" marks a 全部 choice at street or village level, and
     * getAddressPos overwrites them from allbean at every level whose name it matches.
     */
    private String province_code = "", city_code = "", area_code = "", street_code = "", village_code = "";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.enter_tv)
    TextView enterTv;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.selected_people_tv)
    TextView selectedPeopleTv;


    /**
     * Person applied through AddPatrolPeopleEvent; null until then, and the enter button refuses
     * to go on while it is null because the upload reads its uid, name, tel and edit id.
     */
    private GetUserRangeBean selectedBean;
    /**
     * Address tree from GetAddress, set only when it holds at least one province; the pickers and
     * getAddressPos index into it with province, city, county, town and village.
     */
    private AddressBean allbean;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_set);

        ButterKnife.bind(this);

        // The spinner covers getData and the scope request in initView; it is dismissed on empty
        // address data, on any request error, or when GetProjectScope answers.
        loadingDialog = new LoadingDialog(this);
        if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
            loadingDialog.show();
        }

        getData();

    }

    /**
     * The address tree comes first because the pickers and getAddressPos need allbean; click
     * listeners are set and initView started only inside the success branch, so the level labels
     * do nothing until the tree has arrived.
     */
    private void getData() {
        Call<AddressBean> call2 = Service.getApiManager().GetAddress(BaseApplication.getLoginBean().getUid());
        call2.enqueue(new CBImpl<AddressBean>() {
            @Override
            protected void success(AddressBean routeBean) {
                if (routeBean.getData() != null && routeBean.getData().size() > 0) {
                    allbean = routeBean;
                    // Setting the listeners here rather than in onCreate keeps a picker from
                    // opening before allbean exists.
                    addprovinceView();
                    addcityView();
                    addareaView();
                    addStreetView();
                    addHamletView();
                    initView();

                } else {
                    // With no provinces the screen keeps its empty state and initView never runs,
                    // so data stays null and the upload handler returns early.
                    if (loadingDialog != null) loadingDialog.dismiss();
                    MyToast.show("您的权限配置不正确，请联系给您配置权限的人");
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) loadingDialog.dismiss();
                MyToast.show("请检查网络连接");
            }
        });
    }

    private PermissionSetAdapter permissionSetAdapter;

    /**
     * Sets up the permission list and fires two independent requests, the permission items and the
     * current project scope. They may finish in either order; only the scope response closes the
     * spinner on success.
     */
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        permissionSetAdapter = new PermissionSetAdapter(this);
        recyclerView.setAdapter(permissionSetAdapter);

        nestedSrc.setNestedScrollingEnabled(false);

        Call<BaseBean<List<GetPowerConfigureBean>>> call = Service.getApiManager().GetPowerConfigure(BaseApplication.getLoginBean().getUid());
        call.enqueue(new CBImpl<BaseBean<List<GetPowerConfigureBean>>>() {
            @Override
            protected void success(BaseBean<List<GetPowerConfigureBean>> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    // Kept in the field so the person event can set check marks on the same
                    // objects the adapter shows and the upload can read them; when isSuccess is
                    // false, data stays null.
                    data = listBaseBean.getData();
                    permissionSetAdapter.setData(data);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) loadingDialog.dismiss();
                MyToast.show("请检查网络连接");
            }
        });

        Call<BaseBean<AddAddressBean>> baseBeanCall = Service.getApiManager().GetProjectScope(BaseApplication.getLoginBean().getUid());
        baseBeanCall.enqueue(new CBImpl<BaseBean<AddAddressBean>>() {
            @Override
            protected void success(BaseBean<AddAddressBean> addAddressBeanBaseBean) {
                if (loadingDialog != null) loadingDialog.dismiss();

                if (addAddressBeanBaseBean.isSuccess()) {
                    AddAddressBean data = addAddressBeanBaseBean.getData();
                    tv_province.setText(data.getAtprovince());
                    tv_city.setText(data.getAtcity());
                    tv_areas.setText(data.getAtarea());
                    // A null or empty street name shows the 全部乡镇 label, which getAddressPos treats
                    // as a stop, so the walk ends before matching any town.
                    if(!(data.getAstreet() == null || (data.getAstreet() != null && data.getAstreet().length() <= 0))){
                        tv_street.setText(data.getAstreet());
                    }else{
                        tv_street.setText("全部乡镇");
                    }
                    // Same for village: null or empty shows 全部乡村/居委会, and getAddressPos stops
                    // before matching a village.
                    if(!(data.getAvillage() == null ||(data.getAvillage() != null && data.getAvillage().length() <= 0) )){
                        tv_hamlet.setText(data.getAvillage());
                    }else{
                        tv_hamlet.setText("全部乡村/居委会");
                    }

                    // Names are copied raw, so astreet or avillage may still be null or empty here
                    // even though the label shows the 全部 text.
                    atprovince = data.getAtprovince();
                    atcity = data.getAtcity();
                    atarea = data.getAtarea();
                    astreet = data.getAstreet();
                    avillage = data.getAvillage();
                    province_code = data.getProvince_code();
                    city_code = data.getCity_code();
                    area_code = data.getArea_code();
                    street_code = data.getStreet_code();
                    village_code = data.getVillage_code();

                    // Turns the labels just set into tree positions, so the next picker opens with
                    // the matching entry marked, and replaces the codes with those found in
                    // allbean wherever a name matches.
                    getAddressPos();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) loadingDialog.dismiss();
                MyToast.show("请检查网络连接");
            }
        });
    }

    private List<GetPowerConfigureBean> data;

    /**
     * Applies a picked person: profile, intro, address scope, isTemp and which permission items
     * are checked. The adapter gets data again at the end so the new check marks appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AddPatrolPeopleEvent event) {
        // Once someone is chosen the prompt view is hidden; name, tel and address stay clickable
        // to choose again.
        selectedPeopleTv.setVisibility(View.GONE);

        selectedBean = event.selectedBean;
        // The logo is loaded with a rounding transform of radius 5 into userIconIv.
        GlideApp.with(this)
                .load(selectedBean.getLogo())
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(this, 5)))
                .into(userIconIv);
        userName.setText(selectedBean.getName());
        userTel.setText(selectedBean.getTel());
        userAddress.setText(selectedBean.getAddress());
        infoEt.setText(selectedBean.getContent());

        atprovince = selectedBean.getAtprovince();
        atcity = selectedBean.getAtcity();
        atarea = selectedBean.getAtarea();
        astreet = selectedBean.getAstreet();
        avillage = selectedBean.getAvillage();
        province_code = selectedBean.getProvince_code();
        city_code = selectedBean.getCity_code();
        area_code = selectedBean.getArea_code();
        street_code = selectedBean.getStreet_code();
        village_code = selectedBean.getVillage_code();
        tv_province.setText(atprovince);
        tv_city.setText(atcity);
        tv_areas.setText(atarea);
        // Any street name containing 全部 is shown as 全部乡镇 so getAddressPos recognises it and stops
        // before town level.
        if(astreet.contains("全部")){
            tv_street.setText("全部乡镇");
        }else{
            tv_street.setText(astreet);
        }
        // Likewise any village name containing 全部 becomes 全部乡村/居委会, stopping getAddressPos before
        // village level.
        if(avillage.contains("全部")){
            tv_hamlet.setText("全部乡村/居委会");
        }else{
            tv_hamlet.setText(avillage);
        }

        // Runs after all five labels are set because it matches from the labels, not from the
        // fields.
        getAddressPos();
        isTemp = selectedBean.getIsTemp();

        // An item is checked when the person's jurisdiction contains its id; every item is set
        // true or false explicitly so marks from a previous person do not carry over.
        for (int i = 0; data != null && i < data.size(); i++) {
            GetPowerConfigureBean getPowerConfigureBean = data.get(i);
            if (selectedBean.getJurisdiction().contains(getPowerConfigureBean.getId())) {
                data.get(i).setCheck(true);
            } else {
                data.get(i).setCheck(false);
            }
        }
        // Only "1" and "0" are kept; anything else falls back to "1", keeping the radio icons and
        // the uploaded value in step.
        if ("1".equals(isTemp)) {
            iv_rb1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
            iv_rb2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));

        } else if ("0".equals(isTemp)) {
            iv_rb2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
            iv_rb1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
        } else {
            isTemp = "1";
            iv_rb1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
            iv_rb2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));

        }

        if (data != null) permissionSetAdapter.setData(data);
    }


    /**
     * Back closes the screen; the search icon and every person field open
     * PermissionSearchPeopleActivity. The two option rows set isTemp to "1" or "0" and swap the
     * icons so exactly one looks selected.
     */
    @OnClick({R.id.back, R.id.user_search, R.id.selected_people_tv, R.id.user_name, R.id.user_tel, R.id.user_address, R.id.ll_rb1, R.id.ll_rb2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_search:
            case R.id.user_name:
            case R.id.user_tel:
            case R.id.user_address:
            case R.id.selected_people_tv:
                ActivityUtil.startActivity(this, PermissionSearchPeopleActivity.class);
                break;
            case R.id.ll_rb1:
                isTemp = "1";
                iv_rb1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
                iv_rb2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));

                break;
            case R.id.ll_rb2:
                isTemp = "0";
                iv_rb2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
                iv_rb1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));

                break;
        }
    }

    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_areas)
    TextView tv_areas;
    @BindView(R.id.tv_street)
    TextView tv_street;
    @BindView(R.id.tv_hamlet)
    TextView tv_hamlet;

    /**
     * First-level popup, created on first use and reused afterwards so later openings only get
     * fresh data.
     */
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_shen;

    /**
     * Builds the first-level list from allbean and marks the entry at index province, which
     * getAddressPos first refreshes from the tv_province text. The 1 given to setData matches case
     * 1 in onBottomItemClick, which handles a province pick.
     */
    void updataProvince(boolean show) {
        getAddressPos();
        List<LimitBean> limitBeans = new ArrayList<>();
        List<AddressBean.provinceBean> data = allbean.getData();
        // A null list returns before any popup is created or shown.
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            AddressBean.provinceBean provinceBean = data.get(i);
            LimitBean limitBean = new LimitBean();
            limitBean.setName(provinceBean.getName());
            if (i == province) {
                limitBean.setSelected(true);
            } else {
                limitBean.setSelected(false);
            }
            limitBeans.add(limitBean);
        }

        // Both branches set the data and show the popup only when show is true and it is not
        // already showing; they differ only in creating it on first use.
        if (messageAddressLimitPopupWindow_shen == null) {
            messageAddressLimitPopupWindow_shen = new MessageAddressLimitPopupWindow_new(this);
            messageAddressLimitPopupWindow_shen.setData(limitBeans, 1);
            if (messageAddressLimitPopupWindow_shen.isShowing() == false && show) {
                messageAddressLimitPopupWindow_shen.showAtLocation(tv_province, Gravity.BOTTOM, 0, 0);
            }
        } else {
            messageAddressLimitPopupWindow_shen.setData(limitBeans, 1);
            if (messageAddressLimitPopupWindow_shen.isShowing() == false && show) {
                messageAddressLimitPopupWindow_shen.showAtLocation(tv_province, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    public void addprovinceView() {
        tv_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataProvince(true);
            }
        });
    }

    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_shi;

    /**
     * Lists the cities under the province at index province and marks index city. getAddressPos
     * leaves province at 0 when no name matches, so the index is always one the walk assigned.
     */
    void updataCity(boolean show) {
        getAddressPos();
        List<LimitBean> limitBeans = new ArrayList<>();
        if (allbean.getData() == null) return;
        List<AddressBean.cityBean> data = allbean.getData().get(province).getList();
        for (int i = 0; i < data.size(); i++) {
            AddressBean.cityBean cityBean = data.get(i);
            LimitBean limitBean = new LimitBean();
            limitBean.setName(cityBean.getName());
            if (i == city) {
                limitBean.setSelected(true);
            } else {
                limitBean.setSelected(false);
            }
            limitBeans.add(limitBean);
        }
        if (messageAddressLimitPopupWindow_shi == null) {
            messageAddressLimitPopupWindow_shi = new MessageAddressLimitPopupWindow_new(this);
            messageAddressLimitPopupWindow_shi.setData(limitBeans, 2);
            if (messageAddressLimitPopupWindow_shi.isShowing() == false && show) {
                messageAddressLimitPopupWindow_shi.showAtLocation(tv_city, Gravity.BOTTOM, 0, 0);
            }
        } else {
            messageAddressLimitPopupWindow_shi.setData(limitBeans, 2);
            if (messageAddressLimitPopupWindow_shi.isShowing() == false && show) {
                messageAddressLimitPopupWindow_shi.showAtLocation(tv_city, Gravity.BOTTOM, 0, 0);
            }
        }
        // The dismiss listener is empty and registered again on every call.
        messageAddressLimitPopupWindow_shi.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    public void addcityView() {
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataCity(true);
            }
        });
    }

    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_xian;

    /**
     * Same pattern one level down, indexing by province then city; the mode passed is 3, handled
     * by case 3 in onBottomItemClick.
     */
    void updataArea(boolean show) {
        getAddressPos();//使选择控件对应到本地数据
        List<LimitBean> limitBeans = new ArrayList<>();
        if (allbean.getData() == null) return;
        List<AddressBean.countyBean> data = allbean.getData().get(province).getList().get(city).getList();
        for (int i = 0; i < data.size(); i++) {
            AddressBean.countyBean countyBean = data.get(i);
            LimitBean limitBean = new LimitBean();
            limitBean.setName(countyBean.getName());
            if (i == county) {
                limitBean.setSelected(true);
            } else {
                limitBean.setSelected(false);
            }
            limitBeans.add(limitBean);
        }
        if (messageAddressLimitPopupWindow_xian == null) {
            messageAddressLimitPopupWindow_xian = new MessageAddressLimitPopupWindow_new(this);
            messageAddressLimitPopupWindow_xian.setData(limitBeans, 3);
            if (messageAddressLimitPopupWindow_xian.isShowing() == false && show) {
                messageAddressLimitPopupWindow_xian.showAtLocation(tv_areas, Gravity.BOTTOM, 0, 0);
            }
        } else {
            messageAddressLimitPopupWindow_xian.setData(limitBeans, 3);
            if (messageAddressLimitPopupWindow_xian.isShowing() == false && show) {
                messageAddressLimitPopupWindow_xian.showAtLocation(tv_areas, Gravity.BOTTOM, 0, 0);
            }
        }
        messageAddressLimitPopupWindow_xian.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    public void addareaView() {
        tv_areas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataArea(true);
            }
        });
    }

    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_zhen;



    /**
     * Puts a synthetic 全部 entry with code "-1" at the front of the county's town list the first
     * time it is opened; the check on the first code stops repeated openings from adding it again.
     * The insert changes allbean itself, and getAddressPos runs only afterwards so its town index
     * counts the same list: towns [A, B] become [全部, A, B], and a label of B gives town 2.
     */
    void updataStreet(boolean show) {
        List<LimitBean> limitBeans = new ArrayList<>();
        if (allbean.getData() == null) return;
        List<AddressBean.townBean> data = allbean.getData().get(province).getList().get(city).getList().get(county).getList();
        // A null or empty town list gets no 全部 entry.
        if (data != null && data.size() > 0 && !"-1".equals(data.get(0).getCode())) {
            AddressBean.townBean allTownsEntry = new AddressBean.townBean();
            allTownsEntry.setCode("-1");
            allTownsEntry.setName("全部");
            data.add(0, allTownsEntry);
        }
        getAddressPos();
        for (int i = 0; i < data.size(); i++) {
            AddressBean.townBean townBean = data.get(i);
            LimitBean limitBean = new LimitBean();
            limitBean.setName(townBean.getName());
            if (i == town) {
                limitBean.setSelected(true);
            } else {
                limitBean.setSelected(false);
            }
            limitBeans.add(limitBean);
        }

        if (messageAddressLimitPopupWindow_zhen == null) {
            messageAddressLimitPopupWindow_zhen = new MessageAddressLimitPopupWindow_new(this);
            messageAddressLimitPopupWindow_zhen.setData(limitBeans, 4);
            if (messageAddressLimitPopupWindow_zhen.isShowing() == false && show) {
                messageAddressLimitPopupWindow_zhen.showAtLocation(tv_street, Gravity.BOTTOM, 0, 0);

            }
        } else {
            messageAddressLimitPopupWindow_zhen.setData(limitBeans, 4);
            if (messageAddressLimitPopupWindow_zhen.isShowing() == false && show) {
                messageAddressLimitPopupWindow_zhen.showAtLocation(tv_street, Gravity.BOTTOM, 0, 0);
            }
        }
        messageAddressLimitPopupWindow_zhen.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    public void addStreetView() {
        tv_street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataStreet(true);
            }
        });
    }

    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_xiang;



    /**
     * Same as updataStreet one level lower: the village list under the town at index town gets a
     * 全部 entry with code "-1" at index 0, added once, before getAddressPos resolves village
     * against it.
     */
    void updataHamlet(boolean show) {
        List<LimitBean> limitBeans = new ArrayList<>();
        if (allbean.getData() == null) return;
        // town counts the 全部 entry that updataStreet inserted, so it must come from that same list
        // for this lookup to reach the intended town.
        List<AddressBean.villageBean> data = allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getList();
        // A town with no village list shows a toast and opens nothing.
        if (data == null) {
            MyToast.show("上级地址已选择为全部");
            return;
        }
        if (data != null && data.size() > 0 && !"-1".equals(data.get(0).getCode())) {
            AddressBean.villageBean allVillagesEntry = new AddressBean.villageBean();
            allVillagesEntry.setCode("-1");
            allVillagesEntry.setName("全部");
            data.add(0, allVillagesEntry);
        }
        getAddressPos();
        for (int i = 0; i < data.size(); i++) {
            AddressBean.villageBean villageBean = data.get(i);
            LimitBean limitBean = new LimitBean();
            limitBean.setName(villageBean.getName());
            if (i == village) {
                limitBean.setSelected(true);
            } else {
                limitBean.setSelected(false);
            }
            limitBeans.add(limitBean);
        }
        if (messageAddressLimitPopupWindow_xiang == null) {
            messageAddressLimitPopupWindow_xiang = new MessageAddressLimitPopupWindow_new(this);
            messageAddressLimitPopupWindow_xiang.setData(limitBeans, 5);
            if (messageAddressLimitPopupWindow_xiang.isShowing() == false && show) {
                messageAddressLimitPopupWindow_xiang.showAtLocation(tv_hamlet, Gravity.BOTTOM, 0, 0);
            }
        } else {
            messageAddressLimitPopupWindow_xiang.setData(limitBeans, 5);
            if (messageAddressLimitPopupWindow_xiang.isShowing() == false && show) {
                messageAddressLimitPopupWindow_xiang.showAtLocation(tv_hamlet, Gravity.BOTTOM, 0, 0);
            }
        }
        messageAddressLimitPopupWindow_xiang.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    public void addHamletView() {
        tv_hamlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataHamlet(true);
            }
        });
    }

    /**
     * Zero-based positions into allbean per level; after the 全部 inserts, town and village count
     * that entry as index 0.
     */
    private int province = 0, city = 0, county = 0, town = 0, village = 0;
    /**
     * Set true once a village name matches; never set back to false here.
     */
    boolean isAddressClac = false;

    /**
     * Walks allbean top-down, comparing each level's names with the text of its TextView,
     * recording the index and code of the match and descending only into that node. All five
     * indices are reset to 0 first, so any level without a match stays 0. Example: province text
     * matches index 2, city index 0, area index 3, street shows 全部乡镇, which gives province 2, city
     * 0, county 3, town 0, village 0, with street and village codes left as they were.
     */
    public void getAddressPos() {
        if (allbean == null || allbean.getData() == null) {
            return;
        }
        village = 0;
        town = 0;
        county = 0;
        city = 0;
        province = 0;
        for (int i = 0; i < allbean.getData().size(); i++) {//省
            if (allbean.getData().get(i) != null
                    && allbean.getData().get(i).getName() != null
                    && allbean.getData().get(i).getName().equals(tv_province.getText())) {
                province = i;
                // Codes are replaced at each matched level, so after names come from the server or
                // a picked person the codes still agree with the tree.
                province_code = allbean.getData().get(i).getCode();
                // A 全部 province stops the walk here, leaving every lower index at 0.
                if ("全部".equals(tv_province.getText())) {//选择为全部时不再向下匹配
                    return;
                }
                // The 全部 checks for county and below sit inside the loops, so they only stop the
                // walk when the parent has at least one child.
                for (int j = 0; j < allbean.getData().get(province).getList().size(); j++) {//市
                    if (allbean.getData().get(province).getList().get(j) != null
                            && allbean.getData().get(province).getList().get(j).getName().equals(tv_city.getText())) {
                        city = j;
                        city_code = allbean.getData().get(province).getList().get(j).getCode();
                        if ("全部".equals(tv_city.getText())) {
                            return;
                        }
                        AddressBean.cityBean mCityBean = allbean.getData().get(province).getList().get(city);
                        for (int k = 0; k < mCityBean.getList().size(); k++) {//区县
                            if ("全部".equals(tv_areas.getText())) {
                                return;
                            }
                            if (mCityBean.getList().get(k).getName()
                                    .equals(tv_areas.getText())) {
                                county = k;
                                area_code = mCityBean.getList().get(county).getCode();
                                AddressBean.countyBean mCountyBean = mCityBean.getList().get(county);
                                for (int m = 0; m < mCountyBean.getList().size(); m++) {//乡镇
                                    if ("全部".equals(tv_street.getText())||"全部乡镇".equals(tv_street.getText())) {
                                        return;
                                    }
                                    if (mCountyBean.getList().get(m).getName()
                                            .equals(tv_street.getText())) {
                                        town = m;
                                        street_code = mCountyBean.getList().get(town).getCode();
                                        AddressBean.townBean mTownBean = mCountyBean.getList().get(town);
                                        for (int n = 0; n < mTownBean.getList().size(); n++) {//村/居委会
                                            if ("全部".equals(tv_hamlet.getText())||"全部乡村/居委会".equals(tv_hamlet.getText())) {
                                                return;
                                            }
                                            if (mTownBean.getList().get(n).getName()
                                                    .equals(tv_hamlet.getText())) {
                                                village = n;

                                                village_code = mTownBean.getList().get(village).getCode();
                                                isAddressClac = true;
                                            }
                                        }

                                    }
                                }

                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Handles a pick from any of the five popups, told apart by mode. All popups are closed first;
     * then the chosen level's index, label, name and code are set and everything below is reset. A
     * province or city pick auto-selects the first city and county beneath it and sets street and
     * village to 全部 with code "-1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomItemClick(SuggestMessageLimitEvent messageEvent) {
        diss_pop();
        switch (messageEvent.getMode()) {
            case 1:
                tv_province.setVisibility(View.VISIBLE);
                province = messageEvent.getPosition();
                tv_province.setText(messageEvent.getName());
                // tv_province is set before this synchronous click so updataCity, through
                // getAddressPos, resolves the new province; the city popup opens for it, marking
                // the old city only if that name exists there, otherwise index 0.
                tv_city.performClick();
                atprovince = messageEvent.getName();

                // The popup position equals the allbean index at this level because no 全部 entry is
                // inserted above town level.
                province_code = allbean.getData().get(province).getCode();
                //默认选择第一个市 县 区
                city = 0;
                city_code = allbean.getData().get(province).getList().get(city).getCode();
                tv_city.setText(allbean.getData().get(province).getList().get(city).getName());
                county = 0;
                area_code = allbean.getData().get(province).getList().get(city).getList().get(county).getCode();
                tv_areas.setText(allbean.getData().get(province).getList().get(city).getList().get(county).getName());
                //初始化街道乡镇 村委
                town = 0;
                street_code = "-1";
                tv_street.setText("全部乡镇");
                village = 0;

                village_code = "-1";
                tv_hamlet.setText("全部乡村/居委会");
                break;

            case 2:
                tv_city.setVisibility(View.VISIBLE);
                city = messageEvent.getPosition();
                tv_city.setText(messageEvent.getName());
                // Opens the county popup for the new city, matched the same way before the area
                // label is reset below.
                tv_areas.performClick();

                atcity = messageEvent.getName();

                city_code = allbean.getData().get(province).getList().get(city).getCode();

                county = 0;
                area_code = allbean.getData().get(province).getList().get(city).getList().get(county).getCode();
                tv_areas.setText(allbean.getData().get(province).getList().get(city).getList().get(county).getName());
                //初始化街道乡镇 村委
                town = 0;
                street_code = "-1";
                tv_street.setText("全部乡镇");
                village = 0;

                village_code = "-1";
                tv_hamlet.setText("全部乡村/居委会");

                break;
            case 3:
                tv_areas.setVisibility(View.VISIBLE);
                county = messageEvent.getPosition();
                tv_areas.setText(messageEvent.getName());
                // Opens the town popup, which also inserts the 全部 entry into the new county's
                // towns, before the street and village labels are reset to 全部.
                tv_street.performClick();
                area_code = allbean.getData().get(province).getList().get(city).getList().get(county).getCode();
                atarea = messageEvent.getName();
                //清空街道乡镇 村委
                town = 0;
                street_code = "-1";
                tv_street.setText("全部乡镇");
                village = 0;
                village_code = "-1";
                tv_hamlet.setText("全部乡村/居委会");

                break;
            case 4:
                tv_street.setVisibility(View.VISIBLE);
                town = messageEvent.getPosition();
                tv_street.setText(messageEvent.getName());
                // Picking the 全部 town entry ends here: street and village codes become "-1" and
                // the village popup is not opened.
                if (messageEvent.getName() != null && messageEvent.getName().contains("全部")) {
                    street_code = "-1";
                    astreet = messageEvent.getName();
                    village = 0;
                    village_code = "-1";
                    tv_hamlet.setText("全部乡村/居委会");
                    return;
                }
                // Opens the village popup for the chosen town through updataHamlet.
                tv_hamlet.performClick();

                // town counts the inserted 全部 entry, so position 2 in [全部, A, B] reads B's code.
                street_code = allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getCode();
                astreet = messageEvent.getName();
                //清空
                village = 0;
                village_code = "-1";
                tv_hamlet.setText("全部乡村/居委会");

                break;
            case 5:
                tv_hamlet.setVisibility(View.VISIBLE);
                village = messageEvent.getPosition();
                tv_hamlet.setText(messageEvent.getName());
                // The 全部 village entry keeps code "-1" and sends no lookup into the tree.
                if (messageEvent.getName() != null && messageEvent.getName().contains("全部")) {
                    village_code = "-1";
                    avillage = messageEvent.getName();
                    return;
                }

                avillage = messageEvent.getName();

                // village counts the 全部 entry inserted by updataHamlet, so the popup position
                // lines up with this list.
                village_code = allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getList().get(village).getCode();

                break;
        }
    }

    /**
     * Closes whichever popups exist and are showing; onBottomItemClick calls it before
     * performClick opens the next level's popup, so only that one stays visible.
     */
    public void diss_pop() {
        if (messageAddressLimitPopupWindow_shen != null && messageAddressLimitPopupWindow_shen.isShowing()) {
            messageAddressLimitPopupWindow_shen.dismiss();
        }
        if (messageAddressLimitPopupWindow_shi != null && messageAddressLimitPopupWindow_shi.isShowing()) {
            messageAddressLimitPopupWindow_shi.dismiss();
        }
        if (messageAddressLimitPopupWindow_xian != null && messageAddressLimitPopupWindow_xian.isShowing()) {
            messageAddressLimitPopupWindow_xian.dismiss();
        }
        if (messageAddressLimitPopupWindow_zhen != null && messageAddressLimitPopupWindow_zhen.isShowing()) {
            messageAddressLimitPopupWindow_zhen.dismiss();
        }
        if (messageAddressLimitPopupWindow_xiang != null && messageAddressLimitPopupWindow_xiang.isShowing()) {
            messageAddressLimitPopupWindow_xiang.dismiss();
        }
    }


    /**
     * Uploads the configuration. Checked item ids are joined with a trailing comma, so ids 3 and 7
     * give "3,7,"; with none checked it shows a toast and sends nothing. selectedBean is read
     * without a check, and the enter button makes sure it is set before the confirm dialog
     * appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(IsStartLiveEvent event) {//上传
        // data is null until GetPowerConfigure succeeds, so nothing is sent before that.
        if (data == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck()) {
                stringBuilder.append(data.get(i).getId());
                stringBuilder.append(",");
            }
        }
        if ("".equals(stringBuilder.toString())) {
            MyToast.show("请选择巡查员权限");
            return;
        }
        // A local dialog, apart from the field, shown for this request and dismissed by its own
        // callbacks.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        if (!isDestroyed() && !isFinishing()) loadingDialog.show();
        // A "-1" code sends 全部 as the name, whatever label text or raw server value astreet held.
        if ("-1".equals(street_code)) {//编码为-1时名称按全部上传
            street_code = "-1";
            astreet = "全部";
        }
        // Same rule for the village level.
        if ("-1".equals(village_code)) {//编码为-1时名称按全部上传
            village_code = "-1";
            avillage = "全部";
        }
        // Arguments are positional, so their order must match AddPowerConfigure's parameter list
        // exactly.
        Call<BaseBean<String>> call = Service.getApiManager().AddPowerConfigure(BaseApplication.getLoginBean().getUid(),
                selectedBean.getUid(),
                selectedBean.getName(),
                selectedBean.getTel(),
                infoEt.getText().toString(),
                stringBuilder.toString(),
                atprovince,
                atcity,
                atarea,
                astreet,
                avillage,
                province_code,
                city_code,
                area_code,
                street_code,
                village_code,
                selectedBean.getEdit_id(),
                isTemp);
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {
                if (loadingDialog != null) loadingDialog.dismiss();
                if (stringBaseBean.isSuccess()) {
                    MyToast.show("上传成功");
                } else {
                    MyToast.show(stringBaseBean.getMsg());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) loadingDialog.dismiss();
                MyToast.show("上传失败");
            }
        });
    }

    /**
     * Checks before confirming: a person must be chosen, the intro must have non-blank text, and
     * the province, city and area names must not be empty; street and village may stay 全部. Only
     * when all pass is the confirm dialog shown.
     */
    @OnClick(R.id.enter_tv)
    public void onViewClicked() {
        if (selectedBean == null) {
            MyToast.show("请选择巡查员");
            return;
        }
        if (infoEt.getText().toString().trim().length() == 0) {
            MyToast.show("请输入简介");
            return;
        }
        if ("".equals(atprovince) || "".equals(atcity) || "".equals(atarea)) {
            MyToast.show("请选择权限范围");
            return;
        }
        ImageClickDialog imageClickDialog = new ImageClickDialog(this, R.style.dialog);
        imageClickDialog.show();
        imageClickDialog.setData2("\n是否确定修改或新增巡查员？\n");

    }

}
