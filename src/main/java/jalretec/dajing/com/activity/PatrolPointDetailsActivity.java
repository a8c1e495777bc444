/*
 * Shows one patrol point fetched by its id and, when the caller passes isModifyEnable, lets the
 * user edit it and post the changes back as a multipart form. onCreate reads the intent extras and
 * calls getdata, which hands the server's details to setView; setView stores them in mData, fills
 * the views and builds the adapters. In edit mode setView also loads an address tree that drives
 * five cascading pickers, and each pick returns through onBottomItemClick to overwrite mData's
 * names and codes. Inspection items and inspectors chosen on other screens come back as EventBus
 * events; getpost combines them with mData, the image list and the on-screen text on a worker
 * thread.
 */
package jalretec.dajing.com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.InspectonItemAdapter;
import jalretec.dajing.com.adapter.InspectorAdapter;
import jalretec.dajing.com.adapter.PatrolPointFileAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.AddressBean;
import jalretec.dajing.com.bean.InspectBean;
import jalretec.dajing.com.bean.InspectEvent;
import jalretec.dajing.com.bean.InspectorBean;
import jalretec.dajing.com.bean.InspectorEvent;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.PatrolPointDetailsBean;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.FileShowUtils;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow_new;

public class PatrolPointDetailsActivity extends BaseInitActivity {
    /**
     * ButterKnife fills all of these view fields during the bind call in onCreate, so they are
     * null before that call and must not be touched earlier.
     */
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_xcs)
    TextView tv_xcs;
    @BindView(R.id.tv_content)
    TextView tv_content;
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
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_lng)
    TextView tv_lng;
    @BindView(R.id.tv_lat)
    TextView tv_lat;
    @BindView(R.id.recycler_view_xcy)
    RecyclerView recycler_view_xcy;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_addxc)
    TextView tv_addxc;
    @BindView(R.id.tv_addxcy)
    TextView tv_addxcy;


    /**
     * Image strip adapter; its data mixes remote URLs loaded with the point and local paths picked
     * by the user, which getpost later splits and which pickCamera counts against the limit of
     * nine.
     */
    PatrolPointFileAdapter adapter;
    /**
     * Backs the vertical inspector list, where each row item wraps a group of up to three
     * inspectors built by InspectorLis or setView.
     */
    InspectorAdapter adapter_xcy;
    InspectonItemAdapter adapter_xcx;
    /**
     * First child of the activity's content frame, used as the anchor view when the address popups
     * are shown at the bottom of the screen.
     */
    View parent;
    /**
     * Patrol point id taken from the intent and passed to GetPatrolPointByID; it is not sent back
     * in the update form, which uses mData's own id instead.
     */
    String id = "";
    private boolean isModifyEnable = false;
    /**
     * Forwarded unchanged to both selection screens; onCreate replaces the default with the "lx"
     * extra, and getStringExtra yields null when that extra is absent.
     */
    private String lx = "1";
    private CommomDialog commomDialog = null;
    /**
     * Stays empty until an InspectorEvent arrives; once non-empty it takes priority over mData's
     * people list when building checkids and the "inspector" form field.
     */
    List<InspectorBean.Data> cur_insdata_all = new ArrayList<>();
    /**
     * Stays empty until an InspectEvent arrives; once non-empty it takes priority over mData's
     * inspect list for checkids and the "inspect" form field.
     */
    List<InspectBean.Data> cur_dataList = new ArrayList<>();
    /**
     * The same list object is passed to the image adapter's constructor in initAdapter, and
     * onActivityResult appends picked photos to it before calling notifyDataSetChanged.
     */
    List<String> imglis = new ArrayList<>();
    /**
     * Null until getdata's callback runs setView; the address pickers then write new names and
     * codes into it and getpost reads them back when building the form.
     */
    PatrolPointDetailsBean.Data mData = null;
    /**
     * Selected index at each level of the address tree (province, city, county, town, village).
     * All start at 0 and are not derived from the loaded point, so each picker first marks its
     * first entry as selected.
     */
    private int province = 0;
    private int city = 0;
    private int county = 0;
    private int town = 0;
    private int village = 0;
    /**
     * One popup per address level, created on the first click of that level and reused afterwards
     * with fresh data.
     */
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_shen;
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_shi;
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_xian;
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_zhen;
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_xiang;
    /**
     * Full address tree from GetAddress; it is only assigned when non-empty, and the five pickers
     * are only wired after that assignment.
     */
    private AddressBean allbean;
    /**
     * Created lazily on the first confirmed save and reused for later saves.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_point_details);
        // The content frame wraps whatever the layout inflated; its first child serves as the
        // popup anchor stored in parent.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        parent = content.getChildAt(0);
        ButterKnife.bind(this);
        // initView only registers listeners, and those listeners read id, lx and isModifyEnable at
        // click time, so it can run before the extras are read.
        initView();
        id = getIntent().getStringExtra("id");
        lx = getIntent().getStringExtra("lx");
        isModifyEnable=getIntent().getBooleanExtra("isModifyEnable",false);
        // Read-only mode hides the add buttons, the locate button and the bottom save bar, so no
        // path to getpost or the pickers exists there.
        if (!isModifyEnable) {
            back.setCenterString("巡查点概览");
            tv_addxc.setVisibility(View.GONE);
            tv_addxcy.setVisibility(View.GONE);
            tv_location.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);

        } else {
            back.setCenterString("巡查点概览与修改");
        }
        // Runs last so the request uses the id just read from the intent.
        getdata();

    }

    /**
     * Wires the back arrow, locate, save and the two add buttons; each handler reads the current
     * field state when clicked rather than when registered.
     */
    public void initView() {
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(PatrolPointDetailsActivity.this);
            }
        });
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the location cached in BaseApplication, which may still be null when no
                // fix has been delivered yet.
                AMapLocation bdLocation = BaseApplication.bdLocation;
                if (bdLocation != null) {
                    String lng = bdLocation.getLongitude() + "";
                    String lat = bdLocation.getLatitude() + "";
                    // Only the longitude length is checked. When it is longer than 10 characters,
                    // both coordinates are cut to at most their first 10 characters.
                    if (lng.length() > 10) {
                        // For example a longitude of 121.4737012345 is shown as 121.473701.
                        tv_lng.setText(lng.substring(0, 10));
                        tv_lat.setText(lat.length() > 10 ? lat.substring(0, 10) : lat);
                    } else {
                        tv_lng.setText(lng);
                        tv_lat.setText(lat);
                    }
                } else {
                    // The placeholder text then sits in the coordinate fields and is what getpost
                    // sends as lng and lat if the user saves without a fix.
                    tv_lng.setText("未知定位");
                    tv_lat.setText("未知定位");

                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is built once and reused on later taps, so its listener
                // is registered only on the first tap.
                if (commomDialog == null) {
                    commomDialog = new CommomDialog(PatrolPointDetailsActivity.this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Only the confirm choice starts a save; cancelling leaves all state
                            // unchanged.
                            if (confirm) {
                                if (loadingDialog != null) {
                                    loadingDialog.show();
                                } else {
                                    loadingDialog = new LoadingDialog(PatrolPointDetailsActivity.this);
                                    loadingDialog.show();
                                }
                                getpost();
                            }
                        }
                    });
                }
                // Showing a dialog window for an activity that is finishing or already destroyed
                // fails, so both states are checked before show.
                if (!PatrolPointDetailsActivity.this.isFinishing()) {
                    if (!PatrolPointDetailsActivity.this.isDestroyed()) {
                        if (!commomDialog.isShowing()) {
                            commomDialog.show();
                            commomDialog.setStr("        注意：修改使用中的巡查点，可能给任务执行带来严重的影响……                \n\n        请谨慎考虑，是否要修改", "取消", "修改");
                        }
                    }
                }

            }
        });
        tv_addxc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the ids of the current inspection items so the selection screen can
                // pre-check them.
                StringBuffer sb = new StringBuffer();
                // A selection returned by InspectEvent wins; otherwise the ids from the loaded
                // details are used, and with neither the string stays empty.
                if (cur_dataList != null && cur_dataList.size() > 0) {
                    for (InspectBean.Data bean : cur_dataList) {
                        sb.append(bean.getId());
                        sb.append(",");
                    }
                } else if (mData != null) {
                    // Reads mData, which stays null until getdata has delivered the details.
                    List<PatrolPointDetailsBean.inspect_list> inspect_list = mData.getInspect_list();
                    if (inspect_list != null && inspect_list.size() > 0) {
                        for (PatrolPointDetailsBean.inspect_list bean : inspect_list) {
                            sb.append(bean.getId());
                            sb.append(",");
                        }
                    }
                }
                Intent intent = new Intent(PatrolPointDetailsActivity.this, AddInspectProjectActivity.class);
                // The trailing comma is dropped, so "4,9," becomes "4,9"; an empty buffer is sent
                // as an empty string.
                intent.putExtra("checkids", sb.toString().length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "");
                intent.putExtra("lx", lx);
                intent.putExtra("isAddNew", false);
                intent.putExtra("isModifyEnable", isModifyEnable);
                startActivity(intent);
            }
        });
        tv_addxcy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the inspection button, but keyed by inspector uid.
                StringBuffer sb = new StringBuffer();
                if (cur_insdata_all != null && cur_insdata_all.size() > 0) {
                    for (InspectorBean.Data bean : cur_insdata_all) {
                        sb.append(bean.getUid());
                        sb.append(",");
                    }
                } else if (mData != null) {
                    // Needed because setView copies only names and phone numbers into the
                    // displayed rows, so the uids are only available from mData until an
                    // InspectorEvent arrives.
                    List<PatrolPointDetailsBean.people_list> people_list = mData.getPeople_list();
                    if (people_list != null && people_list.size() > 0) {
                        for (PatrolPointDetailsBean.people_list bean : people_list) {
                            sb.append(bean.getUid());
                            sb.append(",");
                        }
                    }
                }
                Intent intent = new Intent(PatrolPointDetailsActivity.this, InspectorListActivity.class);
                intent.putExtra("checkids", sb.toString().length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "");
                intent.putExtra("lx", lx);
                intent.putExtra("isAddNew", false);
                intent.putExtra("isModifyEnable", isModifyEnable);
                startActivity(intent);
            }
        });
    }

    /**
     * Receives the inspector list chosen on InspectorListActivity on the main thread, keeps it
     * whole for later checkids and upload, and regroups it into rows of three for the vertical
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectorLis(InspectorEvent messageEvent) {
        List<InspectorBean.Data> cur_list = new ArrayList<>();
        List<InspectorAdapter.Data> all_data = new ArrayList<>();
        List<InspectorBean.Data> dataList = messageEvent.getDataList();
        // Stores the event's own list, which then drives tv_addxcy and getpost instead of mData's
        // people list.
        cur_insdata_all = messageEvent.getDataList();
        for (int i = 0; i < dataList.size(); i++) {

            cur_list.add(dataList.get(i));
            // A full row is emitted and a new buffer started. For 7 people the rows are 3, 3 and
            // 1, the last one coming from the flush below.
            if (cur_list.size() == 3) {
                all_data.add(new InspectorAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }
            // A partial row left at the last index is flushed here. For 6 people that gives rows
            // 3 and 3.
            if (i == dataList.size() - 1 && cur_list.size() > 0) {
                all_data.add(new InspectorAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }

        }
        // Replaces every row at once, so the list always shows exactly the last received
        // selection.
        adapter_xcy.setNewData(all_data);

    }

    /**
     * Receives the inspection items chosen on AddInspectProjectActivity, keeps them for checkids
     * and upload, and shows their titles in tv_xcs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectLis(InspectEvent messageEvent) {
        cur_dataList = messageEvent.getDataList();
        StringBuffer sb = new StringBuffer();
        List<InspectBean.Data> dataList = messageEvent.getDataList();
        for (InspectBean.Data info : dataList) {
            sb.append(info.getTitle() + ",");
        }
        // Titles are joined with plain commas and the last one removed, so "Pump,Valve," is shown
        // as "Pump,Valve".
        tv_xcs.setText(sb.toString().substring(0, sb.toString().length() - 1));
    }


    /**
     * Requests the point's details for the logged-in uid and the id from the intent; only the
     * success callback is handled here, and it passes the data to setView.
     */
    public void getdata() {
        Call<PatrolPointDetailsBean> call = Service.getApiManager().GetPatrolPointByID(BaseApplication.getLoginBean().getUid(), id);
        call.enqueue(new CBImpl<PatrolPointDetailsBean>() {
            @Override
            protected void success(PatrolPointDetailsBean routeBean) {
                Log.e("routeBean", routeBean.getData().toString());
                setView(routeBean.getData());
            }
        });

    }

    /**
     * Stores the loaded details in mData, fills the text views, builds the adapters and, in edit
     * mode, starts the address tree request.
     */
    public void setView(PatrolPointDetailsBean.Data data) {
        mData = data;
        tv_title.setText(data.getTitle());
        tv_content.setText(data.getContent());
        tv_province.setText(data.getAtprovince());
        tv_city.setText(data.getAtcity());
        tv_areas.setText(data.getAtarea());
        tv_street.setText(data.getAstreet());
        tv_hamlet.setText(data.getAvillage());
        et_address.setText(data.getAddress());
        // The address tree is only fetched in edit mode; without it the five address fields get no
        // click handlers and stay display-only.
        if (isModifyEnable) {
            Call<AddressBean> call = Service.getApiManager().GetAddress(BaseApplication.getLoginBean().getUid());
            call.enqueue(new CBImpl<AddressBean>() {
                @Override
                protected void success(AddressBean routeBean) {
                    // An empty or missing tree leaves allbean null and the pickers unwired, which
                    // keeps the handlers below from indexing into missing data.
                    if (routeBean.getData() != null && routeBean.getData().size() > 0) {
                        allbean = routeBean;
                        addprovinceView();
                        addcityView();
                        addareaView();
                        addStreetView();
                        addHamletView();
                    }
                }
            });
        }


        // Server coordinates are shown as returned; only the locate button trims them.
        tv_lng.setText(data.getLng());
        tv_lat.setText(data.getLat());
        imglis = new ArrayList<>();
        List<String> areaNames = new ArrayList<>();
        // Only the remote URLs are collected here; local paths join imglis later through
        // onActivityResult.
        if (data.getPath() != null && data.getPath().size() > 0) {
            for (int i = 0; i < data.getPath().size(); i++) {
                imglis.add(data.getPath().get(i).getUrl());
            }
        }


        areaNames.add(data.getAtprovince());
        areaNames.add(data.getAtcity());
        areaNames.add(data.getAtarea());
        areaNames.add(data.getAstreet());
        areaNames.add(data.getAvillage());

        // Adapters are created here, after the details arrive, so the image strip and inspector
        // list exist only once setView has run.
        initAdapter(imglis, areaNames);
        if (data.getInspect_list() != null && data.getInspect_list().size() > 0) {
            StringBuffer sb = new StringBuffer();
            List<PatrolPointDetailsBean.inspect_list> inspect_list = data.getInspect_list();
            for (PatrolPointDetailsBean.inspect_list info : inspect_list) {
                sb.append(info.getTitle() + ", ");
            }
            // Titles are joined with ", " and the text is cut at the last comma, so "A, B, "
            // becomes "A, B".
            tv_xcs.setText(sb.toString().substring(0, sb.lastIndexOf(",")));
        }
        // Each person becomes an InspectorBean.Data with only name and phone set; no uid is
        // copied, so cur_insdata_all is left empty and the uids keep coming from mData.
        if (data.getPeople_list() != null && data.getPeople_list().size() > 0) {
            List<PatrolPointDetailsBean.people_list> people_list = data.getPeople_list();
            List<InspectorBean.Data> cur_list = new ArrayList<>();
            List<InspectorAdapter.Data> all_data = new ArrayList<>();
            for (int i = 0; i < people_list.size(); i++) {
                PatrolPointDetailsBean.people_list person = people_list.get(i);
                InspectorBean.Data inspector = new InspectorBean.Data();
                inspector.setName(person.getName());
                inspector.setTel(person.getMobile());
                cur_list.add(inspector);
                // Shares the row-of-three rule.
                if (cur_list.size() == 3) {
                    all_data.add(new InspectorAdapter.Data(cur_list));
                    cur_list = new ArrayList<>();
                }
                if (i == people_list.size() - 1 && cur_list.size() > 0) {
                    all_data.add(new InspectorAdapter.Data(cur_list));
                    cur_list = new ArrayList<>();
                }

            }
            // Uses the same grouping into rows of three as InspectorLis.
            adapter_xcy.setNewData(all_data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets up the horizontal image strip over the given paths and the vertical inspector list;
     * edit mode adds delete support and an add tile to the strip.
     */
    public void initAdapter(List<String> imagePaths, List<String> areaNames) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter is given imagePaths, which setView passes as imglis, the list that
        // onActivityResult appends to.
        adapter = new PatrolPointFileAdapter(R.layout.item_patrol_pointfile, imagePaths, this);
        adapter_xcx = new InspectonItemAdapter(R.layout.item_inspectonitemview, new ArrayList<>(), this);
        // Only edit mode gets the footer tile that opens the picker and the ability to delete
        // images.
        if (isModifyEnable) {
            adapter.setDeleteEnable(true);
            View view = View.inflate(this, R.layout.item_patrol_pointfile_foot, null);
            adapter.addFooterView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is capped at the free slots out of nine: with 6 images up to 3
                    // can be picked, and with 9 pickCamera shows a toast instead.
                    pickCamera(9 - adapter.getData().size());
                }
            });
        } else {
            adapter.setDeleteEnable(false);
        }
        recycler_view.setAdapter(adapter);
        // Tapping any image opens it through showimgDialog_url, whether the entry is a remote URL
        // or a local path.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data holds image paths or URLs.
                FileShowUtils.getsInstance(PatrolPointDetailsActivity.this).showimgDialog_url(PatrolPointDetailsActivity.this.adapter.getData().get(position));
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows are stacked vertically; each row item holds a group of up to three inspectors.
        recycler_view_xcy.setLayoutManager(linearLayoutManager2);
        adapter_xcy = new InspectorAdapter(R.layout.item_inspectorview, new ArrayList<>(), this);
        recycler_view_xcy.setAdapter(adapter_xcy);
    }

    /**
     * Builds a full-width dialog from head_dialog with three choices; both the select and
     * take-photo choices open the same gallery picker.
     */
    public void createCameraDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.head_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height pushes the window toward the bottom edge of the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The modified attributes only take effect once passed back to the dialog here.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

        dialog.findViewById(R.id.tv_select_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker with the remaining free slots, then closes this dialog if it is
                // still open.
                pickCamera(9 - adapter.getData().size());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the select choice: the gallery picker with the remaining free slots.
                pickCamera(9 - adapter.getData().size());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    /**
     * num is the number of free image slots; zero or less shows a limit toast and opens nothing.
     */
    private void pickCamera(int num) {
        if (num <= 0) {
            MyToast.show("已经达到最大照片数量");
        } else {
            // Opens the gallery for images only, compressed and saved as PNG; the picks come back
            // to onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(num)
                    .compress(true)
                    .imageFormat(".png")
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Appends the compressed paths of picked photos to imglis while keeping it at no more than
     * nine entries.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectList.size(); i++) {
                    // At nine entries the oldest one is dropped first. With 8 images and 3 picks:
                    // the first pick fills to 9, and each of the next two removes index 0 before
                    // adding, leaving 9.
                    if (imglis.size() >= 9) {
                        imglis.remove(0);
                    }
                    // The compressed local path contains no "http", so getpost will upload it as a
                    // file part.
                    imglis.add(selectList.get(i).getCompressPath());
                }
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Runs the save on a new thread because execute blocks until the server answers; every UI
     * update from it goes through runOnUiThread.
     */
    private void getpost() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // With no details loaded yet there is nothing to send, so the thread closes the
                // loading dialog and ends without a request and without a toast.
                if (mData == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                    return;
                } else {
                    // Splits the strip's entries into local files to upload and remote URLs that
                    // already exist on the server.
                    List<String> file_img = new ArrayList<>();
                    List<String> data_img = adapter.getData();
                    List<String> http_img = new ArrayList<>();
                    if (data_img != null && data_img.size() > 0) {
                        for (String path : data_img) {
                            // Classification is by substring: any path containing "http" is
                            // treated as already uploaded.
                            if (!path.contains("http")) {
                                file_img.add(path);
                            } else {
                                http_img.add(path);
                            }
                        }
                    }
                    if (file_img.size() > 0) {
                        for (int i = 0; i < file_img.size(); i++) {
                            File file = new File(file_img.get(i));
                            builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                        }
                    }
                    StringBuffer sb_inspect = new StringBuffer();
                    // As in the add buttons, an inspection list from InspectEvent wins over the
                    // loaded one.
                    if (cur_dataList != null && cur_dataList.size() > 0) {
                        for (InspectBean.Data bean : cur_dataList) {
                            sb_inspect.append(bean.getId());
                            sb_inspect.append(",");
                        }
                    } else {
                        if (mData.getInspect_list() != null && mData.getInspect_list().size() > 0) {
                            for (PatrolPointDetailsBean.inspect_list info : mData.getInspect_list()) {
                                sb_inspect.append(info.getId() + ",");
                            }
                        }
                    }
                    StringBuffer sb_xcy = new StringBuffer();
                    // As in the add buttons, an inspector list from InspectorEvent wins over the
                    // loaded people list.
                    if (cur_insdata_all != null && cur_insdata_all.size() > 0) {
                        for (InspectorBean.Data bean : cur_insdata_all) {
                            sb_xcy.append(bean.getUid());
                            sb_xcy.append(",");
                        }
                    } else {

                        if (mData.getPeople_list() != null && mData.getPeople_list().size()>0) {
                            for (PatrolPointDetailsBean.people_list bean : mData.getPeople_list()) {
                                sb_xcy.append(bean.getUid() + ",");
                            }
                        }
                    }
                    StringBuffer sb_img = new StringBuffer();
                    // Remote URLs are mapped back to the server's images_path by matching each URL
                    // against mData's path entries; a URL with no match adds nothing.
                    if (http_img.size() > 0 && mData.getPath() != null && mData.getPath().size() > 0) {
                        for (String url : http_img) {
                            for (PatrolPointDetailsBean.path bean : mData.getPath()) {
                                if (bean.getUrl().equals(url)) {
                                    sb_img.append(bean.getImages_path() + ",");
                                }
                            }
                        }
                    }
                    // Address names and codes come from mData, where the pickers store their
                    // choices, while title, content and coordinates are read from the views.
                    builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                            .addFormDataPart("title", tv_title.getText().toString().trim())
                            .addFormDataPart("content", tv_content.getText().toString().trim())
                            .addFormDataPart("atprovince", orEmpty(mData.getAtprovince()))
                            .addFormDataPart("atcity", orEmpty(mData.getAtcity()))
                            .addFormDataPart("atarea", orEmpty(mData.getAtarea()))
                            .addFormDataPart("address", orEmpty(mData.getAddress()))
                            .addFormDataPart("astreet", orEmpty(mData.getAstreet()))
                            .addFormDataPart("avillage", orEmpty(mData.getAvillage()))
                            .addFormDataPart("province_code", orEmpty(mData.getProvince_code()))
                            .addFormDataPart("city_code", orEmpty(mData.getCity_code()))
                            .addFormDataPart("area_code", orEmpty(mData.getArea_code()))
                            .addFormDataPart("street_code", orEmpty(mData.getStreet_code()))
                            .addFormDataPart("village_code", orEmpty(mData.getVillage_code()))
                            .addFormDataPart("lng", tv_lng.getText().toString().trim())
                            .addFormDataPart("lat", tv_lat.getText().toString().trim())
                            .addFormDataPart("inspect", sb_inspect.toString().length() > 0 ? sb_inspect.toString().substring(0, sb_inspect.toString().length() - 1) : "")
                            .addFormDataPart("inspector", sb_xcy.toString().length() > 0 ? sb_xcy.toString().substring(0, sb_xcy.toString().length() - 1) : "")
                            .addFormDataPart("images_path", sb_img.toString().length() > 0 ? sb_img.toString().substring(0, sb_img.toString().length() - 1) : "")
                            .addFormDataPart("id", mData.getId());
                    RequestBody requestBody = builder.build();
                    //构建请求
                    Request request = new Request.Builder()
                            .url("http://api.example/v1/AddPatrolPoint")//地址
                            .post(requestBody)//添加请求体
                            .build();
                    try {
                        // Blocks this worker thread until the response or an exception arrives.
                        Response response = mOkHttpClient.newCall(request).execute();
                        response.close();
                        // Any 2xx status counts as success: the toast is shown, the loading dialog
                        // closed and the activity finished.
                        if (response.isSuccessful()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.show("巡查点修改成功");
                                    if (loadingDialog != null) {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                    finish();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.show("巡查点修改失败");
                                    if (loadingDialog != null) {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.show("巡查点修改失败");
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Turns a missing value into an empty string, so an absent address field is sent as an empty
     * part instead of passing null to the form builder.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Makes tv_province open a popup listing every province, with the entry at index province
     * marked as selected, under mode 1.
     */
    public void addprovinceView() {
        tv_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LimitBean> limitBeans = new ArrayList<>();
                List<AddressBean.provinceBean> data = allbean.getData();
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
                // The first click creates the popup; later clicks reuse it with a freshly built
                // list and only show it when it is not already on screen.
                if (messageAddressLimitPopupWindow_shen == null) {
                    messageAddressLimitPopupWindow_shen = new MessageAddressLimitPopupWindow_new(PatrolPointDetailsActivity.this);
                    messageAddressLimitPopupWindow_shen.setData(limitBeans, 1);
                    if (!messageAddressLimitPopupWindow_shen.isShowing()) {
                        messageAddressLimitPopupWindow_shen.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    messageAddressLimitPopupWindow_shen.setData(limitBeans, 1);
                    if (!messageAddressLimitPopupWindow_shen.isShowing()) {
                        messageAddressLimitPopupWindow_shen.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
    }

    /**
     * Lists the cities of the selected province under mode 2, marking index city.
     */
    public void addcityView() {
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LimitBean> limitBeans = new ArrayList<>();
                // Relies on province being a valid index into the tree, which holds for picks made
                // through the province popup.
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
                    messageAddressLimitPopupWindow_shi = new MessageAddressLimitPopupWindow_new(PatrolPointDetailsActivity.this);
                    messageAddressLimitPopupWindow_shi.setData(limitBeans, 2);
                    if (!messageAddressLimitPopupWindow_shi.isShowing()) {
                        messageAddressLimitPopupWindow_shi.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    messageAddressLimitPopupWindow_shi.setData(limitBeans, 2);
                    if (!messageAddressLimitPopupWindow_shi.isShowing()) {
                        messageAddressLimitPopupWindow_shi.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                }
                messageAddressLimitPopupWindow_shi.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

            }
        });
    }

    /**
     * Lists the counties of the selected city under mode 3, marking index county.
     */
    public void addareaView() {
        tv_areas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LimitBean> limitBeans = new ArrayList<>();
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
                    messageAddressLimitPopupWindow_xian = new MessageAddressLimitPopupWindow_new(PatrolPointDetailsActivity.this);
                    messageAddressLimitPopupWindow_xian.setData(limitBeans, 3);
                    if (!messageAddressLimitPopupWindow_xian.isShowing()) {
                        messageAddressLimitPopupWindow_xian.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    messageAddressLimitPopupWindow_xian.setData(limitBeans, 3);
                    if (!messageAddressLimitPopupWindow_xian.isShowing()) {
                        messageAddressLimitPopupWindow_xian.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                }
                messageAddressLimitPopupWindow_xian.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

            }
        });
    }

    /**
     * Lists the towns of the selected county under mode 4, marking index town.
     */
    public void addStreetView() {
        tv_street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LimitBean> limitBeans = new ArrayList<>();
                List<AddressBean.townBean> data = allbean.getData().get(province).getList().get(city).getList().get(county).getList();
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
                    messageAddressLimitPopupWindow_zhen = new MessageAddressLimitPopupWindow_new(PatrolPointDetailsActivity.this);
                    messageAddressLimitPopupWindow_zhen.setData(limitBeans, 4);
                    if (!messageAddressLimitPopupWindow_zhen.isShowing()) {
                        messageAddressLimitPopupWindow_zhen.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    messageAddressLimitPopupWindow_zhen.setData(limitBeans, 4);
                    if (!messageAddressLimitPopupWindow_zhen.isShowing()) {
                        messageAddressLimitPopupWindow_zhen.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                }
                messageAddressLimitPopupWindow_zhen.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

            }
        });
    }

    /**
     * Lists the villages of the selected town under mode 5, marking index village.
     */
    public void addHamletView() {
        tv_hamlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LimitBean> limitBeans = new ArrayList<>();
                List<AddressBean.villageBean> data = allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getList();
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
                    messageAddressLimitPopupWindow_xiang = new MessageAddressLimitPopupWindow_new(PatrolPointDetailsActivity.this);
                    messageAddressLimitPopupWindow_xiang.setData(limitBeans, 5);
                    if (!messageAddressLimitPopupWindow_xiang.isShowing()) {
                        messageAddressLimitPopupWindow_xiang.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    messageAddressLimitPopupWindow_xiang.setData(limitBeans, 5);
                    if (!messageAddressLimitPopupWindow_xiang.isShowing()) {
                        messageAddressLimitPopupWindow_xiang.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                }
                messageAddressLimitPopupWindow_xiang.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

            }
        });
    }

    /**
     * Handles a pick from any address popup: closes every popup, then for the mode's level stores
     * the index, name and code from the tree in mData and the view, and opens the next level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomItemClick(SuggestMessageLimitEvent messageEvent) {
        diss_pop();
        switch (messageEvent.getMode()) {
            case 1:
                // Mode 1 is a province pick; the tree path for its code is
                // allbean.getData().get(province).
                tv_province.setVisibility(View.VISIBLE);
                // The indices, names and codes of the lower levels are reset here, so each level
                // has to be picked again for the new province.
                province = messageEvent.getPosition();
                city = county = town = village = 0;
                mData.setCity_code(null);
                mData.setArea_code(null);
                mData.setStreet_code(null);
                mData.setVillage_code(null);
                mData.setAtcity(null);
                mData.setAtarea(null);
                mData.setAstreet(null);
                mData.setAvillage(null);
                tv_city.setText("");
                tv_areas.setText("");
                tv_street.setText("");
                tv_hamlet.setText("");
                // The code is looked up from the tree at the new index, while the name comes from
                // the event.
                mData.setProvince_code(allbean.getData().get(province).getCode());
                mData.setAtprovince(messageEvent.getName());
                tv_province.setText(messageEvent.getName());
                // Clicking the city field in code opens the city popup at once, so a pick walks
                // the user down through each level in turn.
                tv_city.performClick();
                break;
            case 2:
                tv_city.setVisibility(View.VISIBLE);
                // Picking city index 2 under province 0 stores city 2, takes the code of the tree
                // entry at [0][2] and opens that city's county list; county, town and village keep
                // their current values until picked.
                city = messageEvent.getPosition();
                mData.setCity_code(allbean.getData().get(province).getList().get(city).getCode());
                mData.setAtcity(messageEvent.getName());
                tv_city.setText(messageEvent.getName());
                tv_areas.performClick();
                break;
            case 3:
                tv_areas.setVisibility(View.VISIBLE);
                // Mode 3 stores the county at the chosen index and opens the town list.
                county = messageEvent.getPosition();
                mData.setArea_code(allbean.getData().get(province).getList().get(city).getList().get(county).getCode());
                mData.setAtarea(messageEvent.getName());
                tv_areas.setText(messageEvent.getName());
                tv_street.performClick();

                break;
            case 4:
                tv_street.setVisibility(View.VISIBLE);
                // Mode 4 stores the town at the chosen index and opens the village list.
                town = messageEvent.getPosition();
                mData.setStreet_code(allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getCode());
                mData.setAstreet(messageEvent.getName());
                tv_street.setText(messageEvent.getName());
                tv_hamlet.performClick();
                break;
            case 5:
                tv_hamlet.setVisibility(View.VISIBLE);
                // The village is the last level, so no further popup is opened.
                village = messageEvent.getPosition();
                mData.setVillage_code(allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getList().get(village).getCode());
                mData.setAvillage(messageEvent.getName());
                tv_hamlet.setText(messageEvent.getName());
                break;
        }
    }

    /**
     * Dismisses whichever of the six address popups are currently showing; a popup that was never
     * created is skipped.
     */
    public void diss_pop() {
        if (messageAddressLimitPopupWindow_shen != null) {
            if (messageAddressLimitPopupWindow_shen.isShowing()) {
                messageAddressLimitPopupWindow_shen.dismiss();
            }
        }
        if (messageAddressLimitPopupWindow_shi != null) {
            if (messageAddressLimitPopupWindow_shi.isShowing()) {
                messageAddressLimitPopupWindow_shi.dismiss();
            }
        }
        if (messageAddressLimitPopupWindow_xian != null) {
            if (messageAddressLimitPopupWindow_xian.isShowing()) {
                messageAddressLimitPopupWindow_xian.dismiss();
            }
        }
        if (messageAddressLimitPopupWindow_zhen != null) {
            if (messageAddressLimitPopupWindow_zhen.isShowing()) {
                messageAddressLimitPopupWindow_zhen.dismiss();
            }
        }
        if (messageAddressLimitPopupWindow_xiang != null) {
            if (messageAddressLimitPopupWindow_xiang.isShowing()) {
                messageAddressLimitPopupWindow_xiang.dismiss();
            }
        }
        if (messageAddressLimitPopupWindow != null) {
            if (messageAddressLimitPopupWindow.isShowing()) {
                messageAddressLimitPopupWindow.dismiss();
            }
        }
    }

    /**
     * Single popup shared by every level through linkageView, separate from the five per-level
     * popups.
     */
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow;

    /**
     * Shows the shared popup with the list that getLimits builds for the given level, creating it
     * on first use.
     */
    public void linkageView(int mode) {
        List<LimitBean> limitBeans = new ArrayList<>();
        limitBeans = getLimits(mode);
        if (messageAddressLimitPopupWindow == null) {
            messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow_new(this);
            messageAddressLimitPopupWindow.setData(limitBeans, mode);
            if (!messageAddressLimitPopupWindow.isShowing()) {
                messageAddressLimitPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        } else {
            messageAddressLimitPopupWindow.setData(limitBeans, mode);
            if (!messageAddressLimitPopupWindow.isShowing()) {
                messageAddressLimitPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        }

    }

    /**
     * Builds the LimitBean list for levels 1 to 5 from the tree and the current indices, marking
     * the current index as selected in the same way as the per-level click handlers; any other
     * mode gives an empty list.
     */
    public List<LimitBean> getLimits(int mode) {
        List<LimitBean> limitBeans = new ArrayList<>();
        switch (mode) {
            case 1:
                List<AddressBean.provinceBean> data = allbean.getData();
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
                break;
            case 2:
                // Each deeper case follows the stored indices down one more level of the tree, so
                // all earlier indices must be valid for the current tree.
                List<AddressBean.cityBean> cities = allbean.getData().get(province).getList();
                for (int i = 0; i < cities.size(); i++) {
                    AddressBean.cityBean cityBean = cities.get(i);
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(cityBean.getName());
                    if (i == city) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                break;
            case 3:
                List<AddressBean.countyBean> counties = allbean.getData().get(province).getList().get(city).getList();
                for (int i = 0; i < counties.size(); i++) {
                    AddressBean.countyBean countyBean = counties.get(i);
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(countyBean.getName());
                    if (i == county) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                break;
            case 4:
                List<AddressBean.townBean> towns = allbean.getData().get(province).getList().get(city).getList().get(county).getList();
                for (int i = 0; i < towns.size(); i++) {
                    AddressBean.townBean townBean = towns.get(i);
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(townBean.getName());
                    if (i == town) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                break;
            case 5:
                List<AddressBean.villageBean> villages = allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getList();
                for (int i = 0; i < villages.size(); i++) {
                    AddressBean.villageBean villageBean = villages.get(i);
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(villageBean.getName());
                    if (i == village) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                break;
        }
        return limitBeans;
    }
}
