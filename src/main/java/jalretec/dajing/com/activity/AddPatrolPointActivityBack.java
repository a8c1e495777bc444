/*
 * Creates a new patrol point, or shows and edits an existing one, on a single form. The form holds
 * a title, content, a five-level address chosen through cascading popups, coordinates from a
 * cached location, up to nine photos, and lists of inspection items and inspectors. onCreate reads
 * the intent extras, sets the edit mode and starts two server requests: the address tree, and the
 * point's details when the point is not new. Selections made on other screens come back through
 * EventBus handlers, which merge them into cur_dataList and cur_insdata_all and redraw the lists
 * two entries per row. Saving confirms first, then posts a multipart form on a worker thread; on
 * success it stores the address, inspectors and items locally, and a later new point is prefilled
 * from that copy.
 */
package jalretec.dajing.com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.raizlabs.android.dbflow.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.InspectonItemAdapter;
import jalretec.dajing.com.adapter.InspectorAdapter;
import jalretec.dajing.com.adapter.PatrolPointFileAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.AddPatrolAddressSaveBean;
import jalretec.dajing.com.bean.AddressBean;
import jalretec.dajing.com.bean.DeletedPatrolListener;
import jalretec.dajing.com.bean.DetectedPatrolPointOrPatrolRecordEvent;
import jalretec.dajing.com.bean.InspectBean;
import jalretec.dajing.com.bean.InspectEvent;
import jalretec.dajing.com.bean.InspectorBean;
import jalretec.dajing.com.bean.InspectorEvent;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.PatrolPeopleSaveBean;
import jalretec.dajing.com.bean.PatrolPointDetailsBean;
import jalretec.dajing.com.bean.PatrolProjectSaveBean;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.Constant;
import jalretec.dajing.com.util.FileShowUtils;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow_new;
import jalretec.dajing.com.views.PatrolDelectedDialog;

/**
 * Three flags combine to pick the screen mode. isAddNew and isModifyEnable come from the intent,
 * and isEditEnable comes from the server's is_edit value. A point is editable only while
 * isModifyEnable and isEditEnable are both true. When isAddNew is set, the title is always the
 * new-point title, whatever the other two flags are.
 */
public class AddPatrolPointActivityBack extends BaseInitActivity {
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.tv_title)
    EditText tv_title;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_content)
    EditText tv_content;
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
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.recycler_view_xcx)
    RecyclerView recycler_view_xcx;
    /**
     * Built over the file_img list in initAdapter. The activity adds entries to file_img and then
     * calls notifyDataSetChanged on this adapter, while getpost reads the same entries back
     * through adapter.getData(). Those entries mix local file paths and server URLs.
     */
    PatrolPointFileAdapter adapter;
    @BindView(R.id.tv_addxc)
    TextView tv_addxc;
    /**
     * Shows the selected inspection items grouped two per row. Each row is an
     * InspectonItemAdapter.Data that wraps a list of one or two InspectBean.Data entries.
     */
    InspectonItemAdapter adapter_xcx;
    @BindView(R.id.tv_lng)
    TextView tv_lng;
    @BindView(R.id.tv_lat)
    TextView tv_lat;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.recycler_view_xcy)
    RecyclerView recycler_view_xcy;
    /**
     * Shows the selected inspectors grouped two per row, the same way adapter_xcx shows items.
     * Whether rows react to clicks comes from peopleClickEnable.
     */
    InspectorAdapter adapter_xcy;
    @BindView(R.id.tv_addxcy)
    TextView tv_addxcy;
    @BindView(R.id.tv_xcs)
    TextView tv_xcs;
    /**
     * The onActivityResult branch that reads a "select_result" string list from the returned
     * intent matches on this request code. The PictureSelector flow uses
     * PictureConfig.CHOOSE_REQUEST instead.
     */
    private static final int REQUEST_IMAGE = 2;
    private ArrayList<String> mSelectPath;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Created lazily and reassigned by the save confirmation as well as by the delete
     * confirmation. Whichever handler builds it last decides what its close listener does.
     */
    private CommomDialog commomDialog = null;
    private LoadingDialog loadingDialog;
    private PatrolDelectedDialog patrolDelectedDialog;
    /**
     * Starts as the intent's "isModifyEnable" extra. udataViewEdit then ANDs it with isEditEnable,
     * so once the server reports the point as not editable it stays false for the rest of the
     * activity.
     */
    private boolean isModifyEnable = false ;
    private boolean isAddNew = false ;
    private String lx = "1" ;
    /**
     * The point's server id, taken from the intent. It is used to fetch the details and is sent
     * again as the "id" form field when saving.
     */
    String id = "";
    private boolean pointClickEnable = true ;
    /**
     * Handed to adapter_xcy.setClickEnable in initAdapter. It is false only in the read-only case,
     * where the point is neither new nor modifiable.
     */
    private boolean peopleClickEnable = true ;
    private boolean itemClickEnable = true ;
    /**
     * Starts as true so that the first udataViewEdit call depends only on the intent. It is set
     * again from the server's is_edit field (1 means true) before udataViewEdit runs a second
     * time.
     */
    private boolean isEditEnable = true;
    /**
     * Inspector rows last built by InspectorLis or patrolPeopleDataShow. setView builds a local
     * list with the same name, so it leaves this field alone.
     */
    private List<InspectorAdapter.Data> all_data ;
    /**
     * Inspection item rows last built by InspectLis or patrolProjectDataShow. setView uses its own
     * local list with this name.
     */
    private List<InspectonItemAdapter.Data> all_data_xcx ;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom ;
    /**
     * The steps run in a fixed order. Views are bound first, then udataViewEdit creates the
     * adapters, then getdata starts the requests and initView wires the clicks. initView and the
     * async callbacks use adapter_xcy, adapter_xcx and the photo adapter, so those must already
     * exist when they run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_patrol_point);
        // The first child of the content frame is the inflated layout root. The address popups use
        // it as their showAtLocation anchor, and read-only mode makes it unfocusable.
        parent = ((ViewGroup) findViewById(android.R.id.content))
                .getChildAt(0);
        ButterKnife.bind(this);
        recycler_view_xcy.setVisibility(View.VISIBLE);
        tv_xcs.setVisibility(View.GONE);
        recycler_view_xcx.setVisibility(View.VISIBLE);
        // A missing string extra yields null. Both the boolean extras default to false, so an
        // intent without them opens the read-only view.
        id = getIntent().getStringExtra("id");
        lx = getIntent().getStringExtra("lx");
        isAddNew = getIntent().getBooleanExtra("isAddNew",false);
        isModifyEnable = getIntent().getBooleanExtra("isModifyEnable",false);
        if (!isAddNew&&!isModifyEnable){ // 二级页面：不能新增也不能修改
            pointClickEnable = true;
            peopleClickEnable = false ;
            itemClickEnable = true ;
        }else {
            pointClickEnable = true;
            peopleClickEnable = true ;
            itemClickEnable = true ;
        }
        // Runs before getdata so that the adapters exist before any response arrives. It runs a
        // second time from the details callback, once isEditEnable is known.
        udataViewEdit();
        getdata();
        initView();
    }
    /**
     * Applies the edit mode to the screen. The add buttons, the relocate button, the bottom save
     * bar and the delete action in the title bar are shown only when modifying is allowed.
     * Afterwards it rebuilds all three adapters through initAdapter. Each call therefore empties
     * the inspector and item lists, and callers refill them afterwards; setView does this after
     * the second call.
     */
    public void udataViewEdit(){
        // For example, the intent allows modifying but the server returns is_edit 0. The second
        // call turns isModifyEnable false, and the screen stays in overview mode.
        isModifyEnable = isModifyEnable&&isEditEnable;
        if (isModifyEnable){
            tv_addxc.setVisibility(View.VISIBLE);
            tv_addxcy.setVisibility(View.VISIBLE) ;
                    tv_location.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
            back.setCenterString("巡查点概览与修改");
            back.setRightString("删除");
        }else{
            tv_addxc.setVisibility(View.GONE);
            tv_addxcy.setVisibility(View.GONE) ;
            tv_location.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
            back.setCenterString("巡查点概览");
            back.setRightString("");
        }
        // The new-point title overrides both of the titles set above.
        if (isAddNew) {
            back.setCenterString("新增巡查点");
        }
        // file_img is passed in, so the photo adapter displays the list that onActivityResult and
        // setView append to.
        initAdapter(file_img);
    }

    /**
     * Sets up three lists: a horizontal photo strip over fileList, and two vertical lists whose
     * adapters start empty. Only in modify mode does the photo adapter allow deleting entries and
     * get an add footer.
     */
    public void initAdapter(List<String> fileList){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL) ;
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new PatrolPointFileAdapter(R.layout.item_patrol_pointfile,fileList,this);
        if (isModifyEnable){
            adapter.setDeleteEnable(true);
            // The footer opens the picker with the remaining room under the nine-photo limit. For
            // example, with 4 photos up to 5 more can be chosen, and with 9 pickCamera shows the
            // limit toast instead.
            View view = View.inflate(this,R.layout.item_patrol_pointfile_foot,null);
            adapter.addFooterView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickCamera(9-adapter.getData().size());
                }
            });
        }else {
            adapter.setDeleteEnable(false);
        }
        recycler_view.setAdapter(adapter);
        // Tapping a photo opens it in the image viewer, using the path or URL stored at that
        // position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FileShowUtils.getsInstance(AddPatrolPointActivityBack.this).showimgDialog_url(AddPatrolPointActivityBack.this.adapter.getData().get(position));
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // New adapters start with empty lists. Data set on the previous adapters is dropped and
        // has to be supplied again through setNewData.
        adapter_xcy = new InspectorAdapter(R.layout.item_inspectonitemview,new ArrayList<InspectorAdapter.Data>(),this);
        adapter_xcx = new InspectonItemAdapter(R.layout.item_inspectonitemview,new ArrayList<InspectonItemAdapter.Data>(),this);
        adapter_xcy.setClickEnable(peopleClickEnable);
        LinearLayoutManager linearLayoutManagerxcy = new LinearLayoutManager(this);
        linearLayoutManagerxcy.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_xcy.setLayoutManager(linearLayoutManagerxcy);
        recycler_view_xcy.setAdapter(adapter_xcy);
        LinearLayoutManager linearLayoutManagerxcx = new LinearLayoutManager(this);
        linearLayoutManagerxcx.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_xcx.setLayoutManager(linearLayoutManagerxcx);
        recycler_view_xcx.setAdapter(adapter_xcx);
    }
    /**
     * Bottom sheet with select-photo, take-photo and cancel options. Both photo options call
     * pickCamera with the remaining room under nine and then dismiss the sheet. The sheet spans
     * the full width and is as tall as its content.
     */
    public void createCameraDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.head_dialog, null);
        final Dialog dialog =new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(v, new ViewGroup.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Moves the window down by the display height, so the sheet sits at the bottom of the
        // screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 设置窗口宽度为充满全屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);// 在dialog外部点击取消dialog
        dialog.show();

        View tvPhoto = dialog.findViewById(R.id.tv_select_photo);
        tvPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pickCamera(9-adapter.getData().size());
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });

        View tvCarema = dialog.findViewById(R.id.tv_take_photo);
        tvCarema.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pickCamera(9-adapter.getData().size());
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });

        View tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the PictureSelector gallery for images only, limited to num picks and with compression
     * on. If num is zero or negative, for example when nine photos are already present, it only
     * shows a toast.
     */
    private void pickCamera(int num) {
        if (num<=0){
            MyToast.show("已经达到最大照片数量");
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)// 最大图片选择数量 int
                .compress(true)// 是否压缩 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Handles two kinds of result in two independent blocks. The first reads a "select_result"
     * path list for REQUEST_IMAGE. The second handles PictureSelector's CHOOSE_REQUEST. Both
     * append to file_img and refresh the photo adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The shared Constant.tempSelectBitmap list is cleared first, so only this
                // result's paths are appended to file_img.
                Constant.tempSelectBitmap.clear();
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        Constant.tempSelectBitmap.add(mSelectPath.get(i));
                    }
                }
                file_img.addAll(Constant.tempSelectBitmap);
                adapter.notifyDataSetChanged();
                mSelectPath.clear();
            }
        }
        // Runs no matter which way the REQUEST_IMAGE check above went. The switch ensures that
        // only CHOOSE_REQUEST results are read here.
        if (resultCode == RESULT_OK ) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i <selectList.size() ; i++) {
                        // Keeps file_img at nine or fewer by removing the oldest entry before each
                        // add. For example, with 9 photos and 2 new picks, entries 0 and then the
                        // new index 0 are removed, so the newest nine remain.
                        if (file_img.size()>=9){
                            file_img.remove(0);
                        }
                        // compress(true) was requested, so the compressed file path is stored
                        // rather than the original.
                        file_img.add(selectList.get(i).getCompressPath());
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    /**
     * Photo entries shared with the photo adapter. Server images are stored as URLs and new picks
     * as local paths. getpost tells the two apart by whether an entry contains "http".
     */
    List<String> file_img = new ArrayList();
    List<String> imglis = new ArrayList();
    /**
     * Starts two independent async requests whose callbacks may arrive in either order. The
     * address tree is always fetched. The point's details are fetched only when the point is not
     * new.
     */
    public void getdata(){
        Call<AddressBean> addressCall = Service.getApiManager().GetAddress(BaseApplication.getLoginBean().getUid());
        addressCall.enqueue(new CBImpl<AddressBean>() {
            @Override
            protected void success(AddressBean routeBean) {
                // An empty or missing tree leaves allbean and the five address fields untouched.
                // The address click listeners are attached only here, once a non-empty tree has
                // arrived.
                if (routeBean.getData() != null && routeBean.getData().size() > 0) {
                    allbean = routeBean;
                    addprovinceView();
                    addcityView();
                    addareaView();
                    addStreetView();
                    addHamletView();
                    // For a new point, the address saved after the last successful save is
                    // restored, texts and indices together. The *_code fields hold tree indices,
                    // which getpost's success path writes from province through village.
                    if (isAddNew) {
                        AddPatrolAddressSaveBean addPatrolAddressSaveBean = DataSupport.findFirst(AddPatrolAddressSaveBean.class);
                        if (addPatrolAddressSaveBean != null) {
                            tv_province.setText(addPatrolAddressSaveBean.getAtprovince());
                            tv_city.setText(addPatrolAddressSaveBean.getAtcity());
                            tv_areas.setText(addPatrolAddressSaveBean.getAtarea());
                            tv_street.setText(addPatrolAddressSaveBean.getAstreet());
                            tv_hamlet.setText(addPatrolAddressSaveBean.getAvillage());
                            province = addPatrolAddressSaveBean.getProvince_code();
                            city = addPatrolAddressSaveBean.getCity_code();
                            county = addPatrolAddressSaveBean.getArea_code();
                            town = addPatrolAddressSaveBean.getStreet_code();
                            village = addPatrolAddressSaveBean.getVillage_code();
                        }else{
                            tv_province.setText("湖南省");
                            tv_city.setText("岳阳市");
                            tv_areas.setText("平江县");
                            tv_street.setText("汉昌镇");
                            tv_hamlet.setText("民建路");
                        }
                    }
                }
            }
        });
        if (!isAddNew){
            Call<PatrolPointDetailsBean> call = Service.getApiManager().GetPatrolPointByID(BaseApplication.getLoginBean().getUid(),id);
            call.enqueue(new CBImpl<PatrolPointDetailsBean>() {
                @Override
                protected void success(PatrolPointDetailsBean routeBean) {
                    Log.e("routeBean", routeBean.getData().toString());
                    // Only an is_edit value of 1 leaves the point editable; any other value makes
                    // the screen read-only.
                    AddPatrolPointActivityBack.this.isEditEnable = routeBean.getData().getIs_edit()==1;
                    // Must run before setView. It replaces the adapters, and setView then fills
                    // the new ones. In the reverse order, the filled lists would be thrown away.
                    udataViewEdit();
                    setView(routeBean.getData());
                    // In read-only mode, focus is removed from the form fields and the delete
                    // label is cleared, so the form can only be viewed.
                    if (!isModifyEnable){
                        tv_title.setFocusable(false);
                        tv_content.setFocusable(false);
                        tv_ok.setFocusable(false);
                        et_address.setFocusable(false);
                        parent.setFocusable(false);
                        tv_province.setFocusable(false);
                        tv_city.setFocusable(false);
                        tv_areas.setFocusable(false);
                        tv_street.setFocusable(false);
                        tv_hamlet.setFocusable(false);
                        back.setRightString("");
                    }else{
                        // The delete action first collects the tasks that still use this point
                        // into one list. For each of the four task arrays (completed, planned, in
                        // progress, suspended) that is not empty, it adds a header item of type 1
                        // and then that array's items. For example, 2 completed, 0 planned and 1
                        // in progress give 5 entries: header, c1, c2, header, p1.
                        back.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                            @Override
                            public void onClickListener() {
                                PatrolPointDetailsBean.Data data = routeBean.getData();
                                List<PatrolPointDetailsBean.PatrolItemBean> dataList =  new ArrayList<>();
                                if (data.getComplete_array().size()>0) {
                                    PatrolPointDetailsBean.PatrolItemBean patrolItemBean = new PatrolPointDetailsBean().new PatrolItemBean();
                                    patrolItemBean.setName("已完成");
                                    patrolItemBean.setType(1);
                                    dataList.add(patrolItemBean);
                                    dataList.addAll(data.getComplete_array());
                                }
                                if (data.getPlan_array().size()>0) {
                                    PatrolPointDetailsBean.PatrolItemBean patrolItemBean = new PatrolPointDetailsBean().new PatrolItemBean();
                                    patrolItemBean.setName("未开始");
                                    patrolItemBean.setType(1);
                                    dataList.add(patrolItemBean);
                                    dataList.addAll(data.getPlan_array());
                                }
                                if (data.getProgress_array().size()>0) {
                                    PatrolPointDetailsBean.PatrolItemBean patrolItemBean = new PatrolPointDetailsBean().new PatrolItemBean();
                                    patrolItemBean.setName("进行中");
                                    patrolItemBean.setType(1);
                                    dataList.add(patrolItemBean);
                                    dataList.addAll(data.getProgress_array());
                                }
                                if (data.getSuspend_array().size()>0) {
                                    PatrolPointDetailsBean.PatrolItemBean patrolItemBean = new PatrolPointDetailsBean().new PatrolItemBean();
                                    patrolItemBean.setName("暂停中");
                                    patrolItemBean.setType(1);
                                    dataList.add(patrolItemBean);
                                    dataList.addAll(data.getSuspend_array());
                                }
                                // If any task still uses the point, a PatrolDelectedDialog lists
                                // those tasks, and its enter callback runs the delete. Otherwise a
                                // plain confirmation dialog is shown.
                                if (dataList.size() > 0){
                                    // An open dialog is shown again and given the fresh list.
                                    // Otherwise a new dialog is built, its delete callback is
                                    // attached, and then its list is set.
                                    if (patrolDelectedDialog != null && patrolDelectedDialog.isShowing()) {
                                        patrolDelectedDialog.show();
                                        if (dataList.size() > 0) {
                                            patrolDelectedDialog.setData(dataList, "1");
                                        }
                                    } else {
                                        patrolDelectedDialog = new PatrolDelectedDialog(AddPatrolPointActivityBack.this, "1");
                                        patrolDelectedDialog.show();
                                        patrolDelectedDialog.setEnterCLick(new DeletedPatrolListener() {
                                            @Override
                                            public void deletedPatrolListener() {
                                                // The loading dialog is created on first use and
                                                // shown only while the activity is alive, so no
                                                // window is opened on a finishing activity.
                                                if (loadingDialog == null) {
                                                    loadingDialog = new LoadingDialog(AddPatrolPointActivityBack.this);
                                                }
                                                if (!isFinishing()&&!isDestroyed()) {
                                                    if (loadingDialog != null) {
                                                        loadingDialog.show();
                                                    }
                                                }
                                                // Deletes by the id from the details response. On a
                                                // successful body it posts
                                                // DetectedPatrolPointOrPatrolRecordEvent(1) so that
                                                // subscribers can react, then closes this screen. An
                                                // unsuccessful body only dismisses the loading
                                                // dialog, while a transport error also shows the
                                                // failure toast.
                                                Call<BaseBean<String>> call = Service.getApiManager().DelInspectionPoint(data.getId());
                                                call.enqueue(new CBImpl<BaseBean<String>>() {
                                                    @Override
                                                    protected void success(BaseBean<String> stringBaseBean) {
                                                        loadingDialog.dismiss();
                                                        if (stringBaseBean.isSuccess()) {
                                                            EventBus.getDefault().post(new DetectedPatrolPointOrPatrolRecordEvent(1));
                                                            ActivityUtil.closedActivity(AddPatrolPointActivityBack.this);
                                                            MyToast.show("删除成功");
                                                        }
                                                    }
                                                    @Override
                                                    protected void error(AppError error) {
                                                        super.error(error);
                                                        loadingDialog.dismiss();
                                                        MyToast.show("删除失败");
                                                    }
                                                });
                                            }
                                        });
                                        if (dataList.size()>0){
                                            patrolDelectedDialog.setData(dataList, "1");
                                        }
                                    }
                                }else {
                                    // commomDialog is shared with the save confirmation, so it is
                                    // rebuilt whenever it is not showing, to carry this branch's
                                    // close listener. setStr only changes the text.
                                    if (commomDialog == null || !commomDialog.isShowing()) {
                                        // Only a confirm press starts the delete. The request and
                                        // how its outcome is handled are the same as in the
                                        // task-list branch above.
                                        commomDialog = new CommomDialog(AddPatrolPointActivityBack.this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {
                                                    if (loadingDialog == null) {
                                                        loadingDialog = new LoadingDialog(AddPatrolPointActivityBack.this);
                                                    }
                                                    if (!isFinishing()&&!isDestroyed()) {
                                                        if (loadingDialog != null) {
                                                            loadingDialog.show();
                                                        }
                                                    }
                                                    Call<BaseBean<String>> call = Service.getApiManager().DelInspectionPoint(data.getId());
                                                    call.enqueue(new CBImpl<BaseBean<String>>() {
                                                        @Override
                                                        protected void success(BaseBean<String> stringBaseBean) {
                                                            loadingDialog.dismiss();
                                                            if (stringBaseBean.isSuccess()) {
                                                                EventBus.getDefault().post(new DetectedPatrolPointOrPatrolRecordEvent(1));
                                                                ActivityUtil.closedActivity(AddPatrolPointActivityBack.this);
                                                                MyToast.show("删除成功");
                                                            }
                                                        }

                                                        @Override
                                                        protected void error(AppError error) {
                                                            super.error(error);
                                                            loadingDialog.dismiss();
                                                            MyToast.show("删除失败");
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                    // Returns before show, because a dialog cannot be attached to
                                    // the window of a finishing or destroyed activity.
                                    if (isFinishing()||isDestroyed()) {
                                        return;
                                    }
                                    if (!commomDialog.isShowing()) {
                                        commomDialog.show();
                                        commomDialog.setStr("        注意：当前巡查点暂时无任务在使用，但一旦删除将无法恢复……                \n\n        请谨慎考虑，是否确定删除", "取消", "确定删除");
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }
    /**
     * Rebuilds the five tree indices from the names currently displayed, walking down the tree.
     * Each level is searched only inside the entry matched one level up. The loops do not stop at
     * the first match, so a later entry with an equal name wins. A level with no match keeps its
     * previous index, and isAddressClac becomes true only when a village name matches.
     */
    public void getAddressPos(){
        if (allbean!=null&&allbean.getData()!=null) {
            for (int i = 0; i < allbean.getData().size(); i++) {
                if (allbean.getData().get(i) != null && allbean.getData().get(i).getName() != null && allbean.getData().get(i).getName().equals(tv_province.getText())) {
                    // For example, if the province entry at index 3 equals the province text,
                    // province becomes 3, and the city search then looks only at
                    // allbean.getData().get(3).getList().
                    province = i;

                    for (int j = 0; j < allbean.getData().get(province).getList().size(); j++) {
                        if (allbean.getData().get(province).getList().get(j) != null && allbean.getData().get(province).getList().get(j).getName().equals(tv_city.getText())) {
                            city = j;
                            AddressBean.cityBean mCityBean = allbean.getData().get(province).getList().get(city);
                            for (int k = 0; k < mCityBean.getList().size(); k++) {
                                if (mCityBean.getList().get(k).getName().equals(tv_areas.getText())) {
                                    county = k;
                                    AddressBean.countyBean mCountyBean = mCityBean.getList().get(county);
                                    for (int m = 0; m < mCountyBean.getList().size(); m++) {
                                        if (mCountyBean.getList().get(m).getName().equals(tv_street.getText())) {
                                            town = m;
                                            AddressBean.townBean mTownBean = mCountyBean.getList().get(town);
                                            for (int n = 0; n < mTownBean.getList().size(); n++) {
                                                if (mTownBean.getList().get(n).getName().equals(tv_hamlet.getText())) {
                                                    village = n;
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
    }
    /**
     * The details last loaded by setView. getpost uses it to turn displayed image URLs back into
     * server image paths. It stays null for a new point.
     */
    PatrolPointDetailsBean.Data mData = null ;
    boolean isAddressClac = false;
    /**
     * Fills the form from the server details. Server image URLs are appended to file_img, and the
     * inspectors and items are chunked into rows of two. inspect_list is null-checked in both
     * loops.
     */
    public void setView(PatrolPointDetailsBean.Data data){
        // Stored so that getpost can look up each kept URL's images_path.
        mData = data ;
        tv_title.setText(data.getTitle());
        tv_content.setText(data.getContent());
        tv_province.setText(data.getAtprovince());
        tv_city.setText(data.getAtcity());
        tv_areas.setText(data.getAtarea());
        tv_street.setText(data.getAstreet());
        tv_hamlet.setText(data.getAvillage());
        et_address.setText(data.getAddress());
        tv_lng.setText(data.getLng());
        tv_lat.setText(data.getLat());
        List<String> addressList = new ArrayList<>();
        List<PatrolPointDetailsBean.path> paths = data.getPath();
        if (paths != null && data.getPath().size() > 0) {
            for (int j = 0; j < data.getPath().size(); j++) {
                file_img.add(data.getPath().get(j).getUrl());
            }
        }
        adapter.notifyDataSetChanged();
        addressList.add(data.getAtprovince());
        addressList.add(data.getAtcity());
        addressList.add(data.getAtarea());
        addressList.add(data.getAstreet());
        addressList.add(data.getAvillage());
        if (data.getInspect_list() != null && data.getInspect_list().size() > 0) {
            // Joins the item titles for tv_xcs and cuts the string at the last comma. For example,
            // titles A and B build "A, B, "; the last comma is at index 4, which gives "A, B".
            StringBuffer sb = new StringBuffer();
            List<PatrolPointDetailsBean.inspect_list> inspects = data.getInspect_list();
            for (PatrolPointDetailsBean.inspect_list info : inspects) {
                sb.append(info.getTitle()+", ");
            }
            tv_xcs.setText(sb.toString().substring(0,sb.lastIndexOf(",")));
        }
        if (data.getPeople_list()!=null&&data.getPeople_list().size()>0){
            List<PatrolPointDetailsBean.people_list> peopleList = data.getPeople_list();
            List<InspectorBean.Data> cur_list = new ArrayList<>();
            // A local list: the field all_data is not changed here.
            List<InspectorAdapter.Data> all_data = new ArrayList<>() ;
            for (int j = 0; j < peopleList.size(); j++) {
                PatrolPointDetailsBean.people_list people = peopleList.get(j) ;
                InspectorBean.Data inspectorData = new InspectorBean.Data() ;
                inspectorData.setName(people.getName());
                inspectorData.setTel(people.getMobile());
                inspectorData.setUid(people.getUid());
                // Each person is also appended to cur_insdata_all, which the inspector picker, the
                // validation and the save all read. The list is not cleared first.
                cur_insdata_all.add(inspectorData) ;
                cur_list.add(inspectorData) ;
                // Groups people two per row. For example, 3 people give rows [p1,p2] and [p3].
                // With an even count, the pair check empties cur_list first, so the last-index
                // check adds nothing.
                if(cur_list.size()==2){
                    all_data.add(new InspectorAdapter.Data(cur_list)) ;
                    cur_list = new ArrayList<>();
                }
                if (j ==peopleList.size() -1 && cur_list.size()>0){
                    all_data.add(new InspectorAdapter.Data(cur_list)) ;
                    cur_list = new ArrayList<>();
                }
            }
            adapter_xcy.setNewData(all_data);
        }
        List<PatrolPointDetailsBean.inspect_list> inspectList = data.getInspect_list();
        List<InspectonItemAdapter.Data> all_data_xcx = new ArrayList<>() ;
        List<InspectBean.Data> cur_list_xcx = new ArrayList<>();
        for (int i = 0; inspectList != null && i < inspectList.size(); i++) {
            InspectBean.Data inspectData = new InspectBean.Data();
            inspectData.setId(inspectList.get(i).getId());
            inspectData.setTitle(inspectList.get(i).getTitle());
            // Each item is also appended to cur_dataList, the list that validation, the item
            // picker ids and the saved "inspect" field all read.
            cur_dataList.add(inspectData);
            cur_list_xcx.add(inspectData);
            if (cur_list_xcx.size() == 2) {
                all_data_xcx.add(new InspectonItemAdapter.Data(cur_list_xcx));
                cur_list_xcx = new ArrayList<>();
            }
            if (i == inspectList.size() - 1 && cur_list_xcx.size()> 0) {
                all_data_xcx.add(new InspectonItemAdapter.Data(cur_list_xcx));
                cur_list_xcx = new ArrayList<>();
            }
        }
        adapter_xcx.setNewData(all_data_xcx);
    }
    //    巡查项 巡查员
    List<InspectBean.Data> cur_dataList = new ArrayList<>();
    List<InspectorBean.Data> cur_dataList_xcy = new ArrayList<>();
    /**
     * The selected inspectors. InspectorLis replaces this list with a deduplicated copy, and
     * getpost sends its uids as "inspector".
     */
    List<InspectorBean.Data> cur_insdata_all = new ArrayList<>();
    public void check_AddressView(){
        int size = allbean.getData().get(0).getList().size();
    }
    /**
     * Fills longitude and latitude from the last cached location. Both values are cut to 10
     * characters when the longitude string is longer than 10; the latitude is cut only when it is
     * longer than 10 as well.
     */
    public  void initView(){
        AMapLocation bdLocation = BaseApplication.bdLocation;
        if (bdLocation!=null){
            String lng = "" + bdLocation.getLongitude();
            String lat = "" + bdLocation.getLatitude();
            // Converting a double to a string can give long digits. For example, 112.123456789012
            // becomes "112.123456", the first 10 characters.
            if (lng.length() > 10) {
                tv_lng.setText(lng.substring(0, 10));
                tv_lat.setText(lat.length() > 10 ? lat.substring(0, 10) : lat);
            } else {
                tv_lng.setText(lng);
                tv_lat.setText(lat);
            }
        }else {
            tv_lng.setText("未知定位");
            tv_lat.setText("未知定位");
        }
        // Reads the cached BaseApplication.bdLocation again; this handler starts no new location
        // request. A toast tells whether a location was available.
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapLocation bdLocation = BaseApplication.bdLocation;
                if (bdLocation != null) {
                    String lng = "" + bdLocation.getLongitude();
                    String lat = "" + bdLocation.getLatitude();
                    if (lng.length() > 10) {
                        tv_lng.setText(lng.substring(0, 10));
                        tv_lat.setText(lat.length() > 10 ? lat.substring(0, 10) : lat);
                    } else {
                        tv_lng.setText(lng);
                        tv_lat.setText(lat);
                    }
                    MyToast.show("定位成功", Toast.LENGTH_SHORT);
                } else {
                    tv_lng.setText("未知定位");
                    tv_lat.setText("未知定位");
                    MyToast.show("定位失败，请重试", Toast.LENGTH_SHORT);

                }
            }
        });
        // Passes the ids of the current items as checkids, joined by commas with the last comma
        // removed; ids 5 and 7 give "5,7". Items picked on the other screen reach this one through
        // InspectLis.
        tv_addxc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                if (cur_dataList != null && cur_dataList.size() > 0) {
                    for (InspectBean.Data bean : cur_dataList) {
                        sb.append(bean.getId());
                        sb.append(",");
                    }
                }
                Intent intent = new Intent(AddPatrolPointActivityBack.this, AddInspectProjectActivity.class);
                intent.putExtra("checkids",sb.toString().length()>0 ? sb.toString().substring(0,sb.toString().length()-1) :"");
                intent.putExtra("lx","3");
                intent.putExtra("isAddNew",false);
                intent.putExtra("isModifyEnable",true);
                startActivity(intent);
            }
        });
        // Save runs in order: validate, confirm, show loading, realign the address indices, then
        // post. A failed check only shows its toast and stops.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chech_data()) return;
                if (commomDialog == null || !commomDialog.isShowing()) {
                    commomDialog = new CommomDialog(AddPatrolPointActivityBack.this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                if (!isDestroyed()&&!isFinishing()) {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    } else {
                                        loadingDialog = new LoadingDialog(AddPatrolPointActivityBack.this);
                                        loadingDialog.show();
                                    }
                                }
                                // getAddressPos runs before getpost so that the region codes sent
                                // match the names on screen, not indices left from an earlier
                                // selection.
                                getAddressPos();
                                getpost();
                            }
                        }
                    });
                }
                if (isFinishing()||isDestroyed()) {
                    return;
                }
                if (!commomDialog.isShowing()) {
                    commomDialog.show();
                    // The same dialog carries different text depending on whether the point is
                    // being added or modified.
                    if (isAddNew) {
                        commomDialog.setStr("        注意：巡查点一旦被开始使用，后期再更改，将给任务执行带来严重的影响……                \n\n        请谨慎考虑，当前巡查点设置是否正确", "取消", "确定添加");
                    }else {
                        commomDialog.setStr("        注意：修改使用中的巡查点，可能给任务执行带来严重的影响……                \n\n        请谨慎考虑，是否要修改", "取消", "修改");
                    }
                }
            }
        });
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(AddPatrolPointActivityBack.this);
            }
        });
        // Passes the uids of the current inspectors as checkids. The picked inspectors come back
        // through InspectorLis and are merged there.
        tv_addxcy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                if (cur_insdata_all != null && cur_insdata_all.size() > 0) {
                    for (InspectorBean.Data bean : cur_insdata_all) {
                        sb.append(bean.getUid());
                        sb.append(",");
                    }
                }
                Intent intent = new Intent(AddPatrolPointActivityBack.this, InspectorListActivity.class);
                intent.putExtra("checkids",sb.toString().length()>0 ? sb.toString().substring(0,sb.toString().length()-1) :"");
                intent.putExtra("lx","3");
                intent.putExtra("isAddNew",true);
                intent.putExtra("isModifyEnable",true);
                startActivity(intent);
            }
        });
        // The title is mirrored into the hints of the content and address fields. If either field
        // is left blank, getpost sends the title for it, so the hint shows what will be sent.
        tv_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("EditText", "beforeTextChanged");
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("EditText", "onTextChanged");
                tv_content.setHint(s.toString());
                et_address.setHint(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
                Log.e("EditText", "afterTextChanged");
            }
        });
        // A new point starts with the inspectors and items stored locally after the last
        // successful save. The adapters from initAdapter already exist at this point.
        if (isAddNew) {
            patrolPeopleDataShow();
            patrolProjectDataShow();
        }
    }

    //巡查项 从SQLite 数据库读取
    private void patrolProjectDataShow() {
        // The second argument asks LitePal for eager loading, so the saveList association is read
        // along with the bean.
        InspectBean inspectBean = DataSupport.findFirst(InspectBean.class, true);
        if (inspectBean != null) {
            List<PatrolProjectSaveBean> saveList = inspectBean.getSaveList();
            if (!saveList.isEmpty()) {
                all_data_xcx = new ArrayList<>();
                List<InspectBean.Data> cur_list = new ArrayList<>();
                for (int i = 0; i < saveList.size(); i++) {
                    PatrolProjectSaveBean patrolProjectSaveBean = saveList.get(i);
                    InspectBean.Data data = new InspectBean.Data();
                    // The saved saveid goes back into id, reversing patrolProjectSave, which
                    // stored the item id as saveid.
                    data.setId(patrolProjectSaveBean.getSaveid());
                    data.setContent(patrolProjectSaveBean.getContent());
                    data.setIscheck(patrolProjectSaveBean.isIscheck());
                    data.setLogo(patrolProjectSaveBean.getLogo());
                    data.setLowerlimit(patrolProjectSaveBean.getLowerlimit());
                    data.setRule(patrolProjectSaveBean.getRule());
                    data.setTitle(patrolProjectSaveBean.getTitle());
                    data.setToplimit(patrolProjectSaveBean.getToplimit());
                    data.setWeight(patrolProjectSaveBean.getWeight());
                    // Added to cur_dataList as well, so prefilled items count for validation and
                    // are sent as "inspect".
                    cur_dataList.add(data);
                    cur_list.add(data);
                    if (cur_list.size() == 2) {
                        all_data_xcx.add(new InspectonItemAdapter.Data(cur_list));
                        cur_list = new ArrayList<>();
                    }
                    if (i == saveList.size() - 1 && cur_list.size() > 0) {
                        all_data_xcx.add(new InspectonItemAdapter.Data(cur_list));
                        cur_list = new ArrayList<>();
                    }
                }
                adapter_xcx.setNewData(all_data_xcx);
            }
        }
    }

    //巡查员 从SQLite 数据库读取
    private void patrolPeopleDataShow() {
        // Loaded eagerly, so getSaveList returns the saved inspector rows.
        InspectorBean first = DataSupport.findFirst(InspectorBean.class, true);
        if (first != null) {
            List<PatrolPeopleSaveBean> saveList = first.getSaveList();
            if (!saveList.isEmpty()) {
                List<InspectorBean.Data> cur_list = new ArrayList<>();
                all_data = new ArrayList<>();
                for (int i = 0; i < saveList.size(); i++) {
                    PatrolPeopleSaveBean patrolPeopleSaveBean = saveList.get(i);
                    InspectorBean.Data data = new InspectorBean.Data();
                    data.setAddress(patrolPeopleSaveBean.getAddress());
                    data.setIscheck(patrolPeopleSaveBean.isIscheck());
                    data.setLogo(patrolPeopleSaveBean.getLogo());
                    data.setName(patrolPeopleSaveBean.getName());
                    data.setTel(patrolPeopleSaveBean.getTel());
                    data.setUid(patrolPeopleSaveBean.getUid());
                    // Added to cur_insdata_all as well, so prefilled inspectors go to the
                    // inspector picker's checkids and to the save request.
                    cur_insdata_all.add(data);
                    cur_list.add(data);
                    if (cur_list.size() == 2) {
                        all_data.add(new InspectorAdapter.Data(cur_list));
                        cur_list = new ArrayList<>();
                    }
                    if (i == saveList.size() - 1 && cur_list.size() > 0) {
                        all_data.add(new InspectorAdapter.Data(cur_list));
                        cur_list = new ArrayList<>();
                    }
                }
                adapter_xcy.setNewData(all_data);
            }
        }
    }

    /**
     * Sets the alpha of the whole activity window: 1f is fully opaque and smaller values make it
     * more see-through.
     */
    public  void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    /**
     * Checks in order: the title is not empty, at least one item, at least one inspector. It stops
     * at the first failure with its toast and returns true only after all three pass. For example,
     * a title with no items shows the add-items toast and returns false. The final toast is
     * reached only when cur_dataList is null.
     */
    public boolean chech_data(){
        boolean flag = false ;
        if (!StringUtils.isNotNullOrEmpty(tv_title.getText().toString())){
            MyToast.show("请添加巡查点名称");
            return flag;
        }
        if (cur_dataList!=null&&cur_dataList.size()==0){
            MyToast.show("请添加巡查项");
            return flag;
        }
        // The inspector check counts the rows in adapter_xcy, not cur_insdata_all.
        if (adapter_xcy.getData()!=null&&adapter_xcy.getData().size()==0){
            MyToast.show("请添加巡查员");
            return flag;
        }
        if (cur_dataList!=null&&cur_dataList.size()!=0){
            return true ;
        }
        MyToast.show("请添加巡查项目");
        return flag;
    }

    /**
     * Each tap realigns the indices from the visible names, then lists every province with the
     * current one marked. One popup per level is created once and reused. setData gets mode 1, the
     * same number that onBottomItemClick switches on to route the picked province.
     */
    public void addprovinceView(){
        tv_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddressPos();
                List<LimitBean> limitBeans = new ArrayList<>();
                List<AddressBean.provinceBean> data = allbean.getData();
                if (data==null){
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    AddressBean.provinceBean item = data.get(i) ;
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(item.getName());
                    if (i == province) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                // Both branches set fresh data. The popup is shown only when it is not already
                // open, so repeated taps do not stack windows.
                if (messageAddressLimitPopupWindow_shen == null) {
                    messageAddressLimitPopupWindow_shen = new MessageAddressLimitPopupWindow_new(AddPatrolPointActivityBack.this);
                    messageAddressLimitPopupWindow_shen.setData(limitBeans,1);
                    if (!messageAddressLimitPopupWindow_shen.isShowing()) {
                        messageAddressLimitPopupWindow_shen.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    messageAddressLimitPopupWindow_shen.setData(limitBeans,1);
                    if (!messageAddressLimitPopupWindow_shen.isShowing()) {
                        messageAddressLimitPopupWindow_shen.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
    }
    /**
     * Lists the cities of the province at index province; for example, province 2 gives the cities
     * of the third province entry. Mode 2 routes the pick back to the city case of
     * onBottomItemClick.
     */
    public void addcityView(){
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddressPos();
                List<LimitBean> limitBeans = new ArrayList<>();
                if (allbean.getData()==null){
                    return;
                }
                List<AddressBean.cityBean> data = allbean.getData().get(province).getList();
                for (int i = 0; i < data.size(); i++) {
                    AddressBean.cityBean item = data.get(i) ;
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(item.getName());
                    if (i == city) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                if (messageAddressLimitPopupWindow_shi == null) {
                    messageAddressLimitPopupWindow_shi = new MessageAddressLimitPopupWindow_new(AddPatrolPointActivityBack.this);
                    messageAddressLimitPopupWindow_shi.setData(limitBeans,2);
                    if (!messageAddressLimitPopupWindow_shi.isShowing()) {
                        messageAddressLimitPopupWindow_shi.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    messageAddressLimitPopupWindow_shi.setData(limitBeans,2);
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
     * Lists the counties under the current province and city indices. Mode 3 routes the pick to
     * the county case.
     */
    public void addareaView(){
        tv_areas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddressPos();
                List<LimitBean> limitBeans = new ArrayList<>();
                if (allbean.getData()==null){
                    return;
                }
                List<AddressBean.countyBean> data = allbean.getData().get(province).getList().get(city).getList();
                for (int i = 0; i < data.size(); i++) {
                    AddressBean.countyBean item = data.get(i) ;
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(item.getName());
                    if (i == county) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                if (messageAddressLimitPopupWindow_xian == null) {
                    messageAddressLimitPopupWindow_xian = new MessageAddressLimitPopupWindow_new(AddPatrolPointActivityBack.this);
                    messageAddressLimitPopupWindow_xian.setData(limitBeans,3);
                    if (!messageAddressLimitPopupWindow_xian.isShowing()) {
                        messageAddressLimitPopupWindow_xian.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    messageAddressLimitPopupWindow_xian.setData(limitBeans,3);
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
     * Popups created lazily, one per address level: _shen for mode 1, _shi for 2, _xian for 3,
     * _zhen for 4 and _xiang for 5. diss_pop closes whichever of them is open.
     */
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_shen  ;
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_shi    ;
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_xian  ;
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_zhen   ;
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_xiang  ;
    /**
     * Lists the towns under the current province, city and county indices. Mode 4 routes the pick
     * to the town case.
     */
    public void addStreetView(){
        tv_street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddressPos();
                List<LimitBean> limitBeans = new ArrayList<>();
                if (allbean.getData()==null){
                    return;
                }
                List<AddressBean.townBean> data = allbean.getData().get(province).getList().get(city).getList().get(county).getList();
                for (int i = 0; i < data.size(); i++) {
                    AddressBean.townBean item = data.get(i) ;
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(item.getName());
                    if (i == town) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                if (messageAddressLimitPopupWindow_zhen == null) {
                    messageAddressLimitPopupWindow_zhen = new MessageAddressLimitPopupWindow_new(AddPatrolPointActivityBack.this);
                    messageAddressLimitPopupWindow_zhen.setData(limitBeans,4);
                    if (!messageAddressLimitPopupWindow_zhen.isShowing()) {
                        messageAddressLimitPopupWindow_zhen.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    messageAddressLimitPopupWindow_zhen.setData(limitBeans,4);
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
     * Lists the villages under the current province, city, county and town indices. Mode 5 ends
     * the chain, because that case opens no further popup.
     */
    public void addHamletView(){
        tv_hamlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddressPos();
                List<LimitBean> limitBeans = new ArrayList<>();
                if (allbean.getData()==null){
                    return;
                }
                List<AddressBean.villageBean> data =  allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getList();
                for (int i = 0; i < data.size(); i++) {
                    AddressBean.villageBean item = data.get(i) ;
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(item.getName());
                    if (i == village) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                if (messageAddressLimitPopupWindow_xiang == null) {
                    messageAddressLimitPopupWindow_xiang = new MessageAddressLimitPopupWindow_new(AddPatrolPointActivityBack.this);
                    messageAddressLimitPopupWindow_xiang.setData(limitBeans,5);
                    if (!messageAddressLimitPopupWindow_xiang.isShowing()) {
                        messageAddressLimitPopupWindow_xiang.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    messageAddressLimitPopupWindow_xiang.setData(limitBeans,5);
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
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Closes every address popup, stores the picked index and name at the level given by the mode,
     * then calls performClick on the next level's field. Picks therefore chain from province down
     * to village. For example, mode 2 at position 4 sets city to 4 and opens the county list. The
     * next handler runs getAddressPos first, which may replace indices whose names match other
     * entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomItemClick(SuggestMessageLimitEvent messageEvent) {
        diss_pop();
        switch (messageEvent.getMode()) {
            case 1:
                tv_province.setVisibility(View.VISIBLE);
                // The child cursors are reset here, so that no stale city, county or other lower
                // index can fall outside the new parent's list.
                province = messageEvent.getPosition() ;
                city = county = town = village = 0;
                tv_province.setText(messageEvent.getName());
                tv_city.performClick();
                break;
            case 2:
                tv_city.setVisibility(View.VISIBLE);
                city = messageEvent.getPosition() ;
                tv_city.setText(messageEvent.getName());
                tv_areas.performClick();
                break;
            case 3:
                tv_areas.setVisibility(View.VISIBLE);
                county = messageEvent.getPosition() ;
                tv_areas.setText(messageEvent.getName());
                tv_street.performClick();
                break;
            case 4:
                tv_street.setVisibility(View.VISIBLE);
                town = messageEvent.getPosition() ;
                tv_street.setText(messageEvent.getName());
                tv_hamlet.performClick();
                break;
            case 5:
                tv_hamlet.setVisibility(View.VISIBLE);
                village = messageEvent.getPosition() ;
                tv_hamlet.setText(messageEvent.getName());
              break;
            default:
                break;
        }
    }
    /**
     * Merges an item selection: appends the event's list, removes entries whose id is in the
     * delete list, then keeps only the first entry for each id and regroups two per row. For
     * example, current [A,B], event [B,C] and delete [A] give [A,B,B,C], then [B,B,C], then [B,C].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectLis(InspectEvent messageEvent) {
        List<InspectBean.Data> cur_dataListBack =new ArrayList<>();
        List<String> idStrs = new ArrayList<>();
        cur_dataList.addAll(messageEvent.getDataList()) ;
        for (Iterator<InspectBean.Data> iterator = cur_dataList.iterator(); iterator.hasNext(); ) {
            InspectBean.Data item = iterator.next();
            if (messageEvent.getDelIdList().contains(item.getId())){
                iterator.remove();
            }
        }
        for (int j = 0; j < cur_dataList.size(); j++) {
            if (!idStrs.contains(cur_dataList.get(j).getId())){
                cur_dataListBack.add(cur_dataList.get(j));
                idStrs.add(cur_dataList.get(j).getId());
            }
        }
        // cur_dataList is replaced by the deduplicated copy, so later appends start from unique
        // ids.
        cur_dataList = cur_dataListBack ;
        all_data_xcx = new ArrayList<>();
        List<InspectBean.Data> cur_list = new ArrayList<>();
        for (int i = 0; i < cur_dataList.size(); i++) {
            cur_list.add(cur_dataList.get(i));
            if(cur_list.size()==2){
                all_data_xcx.add(new InspectonItemAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }
            if (i==cur_dataList.size()-1 && cur_list.size()>0){
                all_data_xcx.add(new InspectonItemAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }
        }
        adapter_xcx.setNewData(all_data_xcx);
    }
    /**
     * The same merge for inspectors, keyed by uid. For example, current [u1], event [u1,u2] and
     * delete [] give [u1,u1,u2] and then [u1,u2], shown as one row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectorLis(InspectorEvent messageEvent) {
        cur_insdata_all.addAll(messageEvent.getDataList()) ;
        List<InspectorBean.Data> cur_insdata_allBack = new ArrayList<>();
        List<String> idStrs = new ArrayList<>();
        for (Iterator<InspectorBean.Data> iterator=cur_insdata_all.iterator();iterator.hasNext() ; ) {
            InspectorBean.Data item = iterator.next() ;
            if (messageEvent.getDelIdList().contains(item.getUid())){
                iterator.remove();
            }
        }
        for (int j = 0; j <cur_insdata_all.size() ; j++) {
            if(!idStrs.contains(cur_insdata_all.get(j).getUid())){
                cur_insdata_allBack.add(cur_insdata_all.get(j));
                idStrs.add(cur_insdata_all.get(j).getUid());
            }
        }

        cur_insdata_all = cur_insdata_allBack ;
        List<InspectorBean.Data> dataList = new ArrayList<>();
        List<InspectorBean.Data> cur_list = new ArrayList<>();
        all_data = new ArrayList<>();
        dataList.addAll(cur_insdata_all);
        for (int i = 0; i < dataList.size(); i++) {
            cur_list.add(dataList.get(i));
            if(cur_list.size()==2){
                all_data.add(new InspectorAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }
            if (i==dataList.size()-1 && cur_list.size()>0){
                all_data.add(new InspectorAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }
        }
        adapter_xcy.setNewData(all_data);
    }
    /**
     * Closes any open address popup, including the shared one used by linkageView. Calling it with
     * none open does nothing.
     */
    public void diss_pop(){
        if (messageAddressLimitPopupWindow_shen != null && messageAddressLimitPopupWindow_shen.isShowing()){
            messageAddressLimitPopupWindow_shen.dismiss();
        }
        if (messageAddressLimitPopupWindow_shi != null && messageAddressLimitPopupWindow_shi.isShowing()){
            messageAddressLimitPopupWindow_shi.dismiss();
        }
        if (messageAddressLimitPopupWindow_xian != null && messageAddressLimitPopupWindow_xian.isShowing()){
            messageAddressLimitPopupWindow_xian.dismiss();
        }
        if (messageAddressLimitPopupWindow_zhen != null && messageAddressLimitPopupWindow_zhen.isShowing()){
            messageAddressLimitPopupWindow_zhen.dismiss();
        }
        if (messageAddressLimitPopupWindow_xiang != null && messageAddressLimitPopupWindow_xiang.isShowing()){
            messageAddressLimitPopupWindow_xiang.dismiss();
        }
        if (messageAddressLimitPopupWindow != null && messageAddressLimitPopupWindow.isShowing()){
            messageAddressLimitPopupWindow.dismiss();
        }
    }
    /**
     * Shows one shared popup for any level, with the list built by getLimits for that mode. The
     * popup is created on first use and reused after that.
     */
    public void linkageView(int mode){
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
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow ;
    /**
     * Root of the inflated layout, set in onCreate. Every address popup uses it as its anchor.
     */
    View parent;
    /**
     * Tree cursors into allbean, each relative to the entry selected one level up. For example,
     * province 1 and city 0 mean allbean.getData().get(1).getList().get(0). getpost reads the
     * region codes at these positions.
     */
    private int province = 0 ;
    private int city = 0 ;
    private int county = 0 ;
    private int town = 0 ;
    private int village = 0 ;
    /**
     * Starts as an empty bean and is replaced only by a non-empty address response. getpost sends
     * nothing until getData() is non-null.
     */
    private AddressBean  allbean = new AddressBean();
    /**
     * Builds the popup entries for one level, marking the entry at that level's current index as
     * selected. A mode outside 1 to 5 returns an empty list.
     */
    public List<LimitBean> getLimits(int mode){
        List<LimitBean> limitBeans = new ArrayList<>();
        switch (mode){
            case 1:
                List<AddressBean.provinceBean> data = allbean.getData();
                for (int i = 0; i < data.size(); i++) {
                    AddressBean.provinceBean item = data.get(i) ;
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(item.getName());
                    if (i == province) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);

                }
                break;
            case 2:
                List<AddressBean.cityBean> data2 = allbean.getData().get(province).getList();
                for (int i = 0; i < data2.size(); i++) {
                    AddressBean.cityBean item = data2.get(i) ;
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(item.getName());
                    if (i == city) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                break;
            case 3:
                List<AddressBean.countyBean> data3 = allbean.getData().get(province).getList().get(city).getList();
                for (int i = 0; i < data3.size(); i++) {
                    AddressBean.countyBean item = data3.get(i) ;
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(item.getName());
                    if (i == county) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                break;
            case 4:
                List<AddressBean.townBean> data4 = allbean.getData().get(province).getList().get(city).getList().get(county).getList();
                for (int i = 0; i < data4.size(); i++) {
                    AddressBean.townBean item = data4.get(i) ;
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(item.getName());
                    if (i == town) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                break;
            case 5:
                List<AddressBean.villageBean> data5 = allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getList();
                for (int i = 0; i < data5.size(); i++) {
                    AddressBean.villageBean item = data5.get(i) ;
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(item.getName());
                    if (i == village) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                break;
        }
        return limitBeans ;
    }
    /**
     * Builds and sends the save request on a new thread, because execute blocks. UI changes after
     * the response are posted back with runOnUiThread.
     */
    private void getpost() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                List<String> data = adapter.getData();
                // A local list: the field file_img is not changed. Entries that contain "http" are
                // existing server images, and the rest are local files to upload.
                List<String> file_img = new ArrayList<>();
                List<String> data_img = adapter.getData();
                List<String> http_img = new ArrayList<>();
                if (data_img != null && data_img.size() > 0) {
                        for (String path : data_img) {
                            if (path.contains("http")) {
                                http_img.add(path);
                            } else {
                                file_img.add(path);
                            }
                        }
                }
                if (file_img.size() > 0) {
                    for (int i = 0; i < file_img.size(); i++) {
                        File file = new File(file_img.get(i));
                        // Local files are uploaded as parts named file0, file1 and so on, in list
                        // order. For example, two new photos become file0 and file1, each carrying
                        // its file name.
                        builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }
                }
                StringBuffer sb_img = new StringBuffer();
                if (http_img.size() > 0) {
                    // Each kept URL is swapped for the images_path of the matching mData entry,
                    // and the results are joined by commas. A URL with no match adds nothing, so
                    // that image is left out of images_path.
                    if (mData.getPath() != null && mData.getPath().size() > 0) {
                        for (String url :http_img ) {
                            for (PatrolPointDetailsBean.path bean : mData.getPath()) {
                                if (bean.getUrl().equals(url)) {
                                    sb_img.append(bean.getImages_path()+",");
                                }
                            }
                        }

                    }
                }


                // Ids are joined with a trailing comma, which the builder removes. An empty list
                // sends an empty string.
                StringBuffer sb_inspect = new StringBuffer();
                if (cur_dataList != null && cur_dataList.size() > 0) {
                    for (InspectBean.Data info : cur_dataList) {
                        sb_inspect.append(info.getId() + ",");
                    }
                }
                StringBuffer sb_xcy = new StringBuffer();
                if (cur_insdata_all != null && cur_insdata_all.size() > 0) {
                    for (InspectorBean.Data bean : cur_insdata_all) {
                        sb_xcy.append(bean.getUid() + ",");
                    }
                }
                // Nothing is sent before the address tree has loaded, because the region codes
                // below are read from it.
                if (allbean != null && allbean.getData() != null) {
                    // A blank content or address is replaced by the trimmed title, matching the
                    // hint that the title watcher sets.
                    String tv_contentStr = tv_content.getText().toString().trim();
                    if (!StringUtils.isNotNullOrEmpty(tv_contentStr)){
                        tv_contentStr = tv_title.getText().toString().trim();
                    }
                    String et_addressStr = et_address.getText().toString().trim();
                    if (!StringUtils.isNotNullOrEmpty(et_addressStr)){
                        et_addressStr = tv_title.getText().toString().trim();
                    }
                    // Text fields are sent as displayed. The five codes come from the tree at the
                    // current indices, which getAddressPos has just realigned with those names.
                    builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                            .addFormDataPart("title", tv_title.getText().toString().trim())
                            .addFormDataPart("content", tv_contentStr)
                            .addFormDataPart("atprovince", tv_province.getText().toString().trim())
                            .addFormDataPart("atcity", tv_city.getText().toString())
                            .addFormDataPart("atarea", tv_areas.getText().toString().trim())
                            .addFormDataPart("address", et_addressStr)
                            .addFormDataPart("astreet", tv_street.getText().toString().trim())
                            .addFormDataPart("avillage", tv_hamlet.getText().toString().trim())
                            .addFormDataPart("province_code", allbean.getData().get(province).getCode())
                            .addFormDataPart("city_code", allbean.getData().get(province).getList().get(city).getCode())
                            .addFormDataPart("area_code", allbean.getData().get(province).getList().get(city).getList().get(county).getCode())
                            .addFormDataPart("street_code", allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getCode())
                            .addFormDataPart("village_code", allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getList().get(village).getCode())
                            .addFormDataPart("lng", tv_lng.getText().toString().trim())
                            .addFormDataPart("lat", tv_lat.getText().toString().trim())
                            .addFormDataPart("inspect", sb_inspect.toString().length() > 0 ? sb_inspect.toString().substring(0, sb_inspect.toString().length() - 1) : "")
                            .addFormDataPart("inspector", sb_xcy.toString().length() > 0 ? sb_xcy.toString().substring(0, sb_xcy.toString().length() - 1) : "")
                            .addFormDataPart("images_path",sb_img.toString().length()>0 ? sb_img.toString().substring(0,sb_img.toString().length()-1) :"")
                            .addFormDataPart("id", id);
                    RequestBody requestBody = builder.build();
                    Request.Builder reqBuilder = new Request.Builder();
                    Request request = reqBuilder.url("https://api.patrol.example/v1/AddPatrolPoint")
                            .post(requestBody)
                            .build();
                    try {
                        // Blocks until the server answers. The body is never read, so the response
                        // is closed at once; isSuccessful checks only the status code, which is
                        // still available after closing.
                        Response response = mOkHttpClient.newCall(request).execute();
                        response.close();
                        if (response.isSuccessful()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String str = "巡查点修改成功";
                                    if (isAddNew) {
                                        str = "巡查点添加成功";
                                    }
                                    MyToast.show(str);
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    // Clears the saved address and writes a single row, so the
                                    // next new point's findFirst returns this address. The indices
                                    // go into the *_code fields.
                                    DataSupport.deleteAll(AddPatrolAddressSaveBean.class);
                                    AddPatrolAddressSaveBean addPatrolAddressSaveBean = new AddPatrolAddressSaveBean();
                                    addPatrolAddressSaveBean.setAtprovince(tv_province.getText().toString().trim());
                                    addPatrolAddressSaveBean.setAtcity(tv_city.getText().toString().trim());
                                    addPatrolAddressSaveBean.setAtarea(tv_areas.getText().toString().trim());
                                    addPatrolAddressSaveBean.setAddress(et_address.getText().toString().trim());
                                    addPatrolAddressSaveBean.setAstreet(tv_street.getText().toString().trim());
                                    addPatrolAddressSaveBean.setAvillage(tv_hamlet.getText().toString().trim());
                                    addPatrolAddressSaveBean.setProvince_code(province);
                                    addPatrolAddressSaveBean.setCity_code(city);
                                    addPatrolAddressSaveBean.setArea_code(county);
                                    addPatrolAddressSaveBean.setStreet_code(town);
                                    addPatrolAddressSaveBean.setVillage_code(village);
                                    addPatrolAddressSaveBean.save();
                                    // 巡查人 巡查项 Save To SQLite
                                    patrolPeopleSave();
                                    patrolProjectSave();
                                    // Ends the screen only after the local copies are written, so
                                    // the next new point sees them.
                                    finish();
                                }
                            });
                        } else {
                            // A failed HTTP status and a thrown exception both show a failure
                            // text. Only the success path saves local state and finishes the
                            // activity.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String str = "巡查点修改失败";
                                    if (isAddNew) {
                                        str = "巡查点添加失败";
                                    }
                                    MyToast.show(str);
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String str = "巡查点修改失败";
                                if (isAddNew) {
                                    str = "巡查点添加失败";
                                }
                                MyToast.show(str);
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    }
                } else {
                    MyToast.show("数据准备等，请稍后2秒重试");
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        }).start();
    }

    /**
     * Replaces the saved items with the current cur_dataList. It deletes every stored InspectBean,
     * saves one PatrolProjectSaveBean per item, with the id kept as saveid, and then saves the
     * parent. patrolProjectDataShow reads these rows back.
     */
    private void patrolProjectSave() {
        DataSupport.deleteAll(InspectBean.class);
        InspectBean inspectBean = new InspectBean();
        for (int i = 0; i < cur_dataList.size(); i++) {
            InspectBean.Data data = cur_dataList.get(i);
            PatrolProjectSaveBean patrolProjectSaveBean = new PatrolProjectSaveBean();
            patrolProjectSaveBean.setContent(data.getContent());
            patrolProjectSaveBean.setIscheck(data.isIscheck());
            patrolProjectSaveBean.setLogo(data.getLogo());
            patrolProjectSaveBean.setSaveid(data.getId());
            patrolProjectSaveBean.setLowerlimit(data.getLowerlimit());
            patrolProjectSaveBean.setRule(data.getRule());
            patrolProjectSaveBean.setTitle(data.getTitle());
            patrolProjectSaveBean.setToplimit(data.getToplimit());
            patrolProjectSaveBean.setWeight(data.getWeight());
            inspectBean.getSaveList().add(patrolProjectSaveBean);
            patrolProjectSaveBean.save();
        }
        inspectBean.save();
    }

    /**
     * Replaces the saved inspectors with the current cur_insdata_all. It deletes every stored
     * InspectorBean, saves one PatrolPeopleSaveBean per person, sets the list on a new parent and
     * saves it. patrolPeopleDataShow reads them back.
     */
    private void patrolPeopleSave() {
        DataSupport.deleteAll(InspectorBean.class);
        InspectorBean inspectorBean = new InspectorBean();
        List<PatrolPeopleSaveBean> saveList = new ArrayList<>();
        for (int i = 0; i < cur_insdata_all.size(); i++) {
            InspectorBean.Data data = cur_insdata_all.get(i);
            PatrolPeopleSaveBean patrolPeopleSaveBean = new PatrolPeopleSaveBean();
            patrolPeopleSaveBean.setAddress(data.getAddress());
            patrolPeopleSaveBean.setIscheck(data.isIscheck());
            patrolPeopleSaveBean.setLogo(data.getLogo());
            patrolPeopleSaveBean.setName(data.getName());
            patrolPeopleSaveBean.setTel(data.getTel());
            patrolPeopleSaveBean.setUid(data.getUid());
            saveList.add(patrolPeopleSaveBean);
            patrolPeopleSaveBean.save();
        }
        inspectorBean.setSaveList(saveList);
        inspectorBean.save();
    }

}
