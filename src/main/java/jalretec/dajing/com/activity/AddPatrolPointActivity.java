/*
 * Drives one screen that creates a patrol point, shows an existing one read-only, or edits it,
 * chosen by the isAddNew and isModifyEnable intent extras and the server's is_edit flag. onCreate
 * builds the lists in udataViewEdit, then getdata loads the user's five-level address tree and
 * either restores the last cached address for a new point or calls getInfo, whose response fills
 * the form through setView. The address indices, the selected items in cur_dataList and the
 * inspectors in cur_insdata_all are shared state, changed by popups and by InspectEvent,
 * InspectorEvent and SuggestMessageLimitEvent. Submitting runs chech_data, a confirmation dialog
 * and getpost, which posts a multipart form on a worker thread and caches the address, inspectors
 * and items on success.
 */
package jalretec.dajing.com.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.raizlabs.android.dbflow.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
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
import jalretec.dajing.com.activity.wechat_vedio.VideoCameraActivity;
import jalretec.dajing.com.adapter.InspectonItemAdapter;
import jalretec.dajing.com.adapter.InspectorAdapter;
import jalretec.dajing.com.adapter.PatrolPointFileAdapter;
import jalretec.dajing.com.adapter.SelfCheckPointImageAdapter;
import jalretec.dajing.com.adapter.VedioShowAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.AddPatrolAddressSaveBean;
import jalretec.dajing.com.bean.AddressBean;
import jalretec.dajing.com.bean.DeletedPatrolListener;
import jalretec.dajing.com.bean.DetectedPatrolPointOrPatrolRecordEvent;
import jalretec.dajing.com.bean.DirectionBean;
import jalretec.dajing.com.bean.ErrorRangeDialogListener;
import jalretec.dajing.com.bean.GetHelpBean;
import jalretec.dajing.com.bean.InspectBean;
import jalretec.dajing.com.bean.InspectEvent;
import jalretec.dajing.com.bean.InspectorBean;
import jalretec.dajing.com.bean.InspectorEvent;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.PatrolPeopleSaveBean;
import jalretec.dajing.com.bean.PatrolPointDetailsBean;
import jalretec.dajing.com.bean.PatrolProjectSaveBean;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.Constant;
import jalretec.dajing.com.util.CopyUtil;
import jalretec.dajing.com.util.FileShowUtils;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.ErrorRangeDialog;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow_new;
import jalretec.dajing.com.views.PatrolDelectedDialog;

/**
 * Which controls are shown and enabled depends on isAddNew, isModifyEnable and isEditEnable, so
 * any new control must be added to both branches of udataViewEdit and to the read-only block in
 * getInfo.
 */
public class AddPatrolPointActivity extends BaseInitActivity {
    /**
     * Recreated on every udataViewEdit call and always backed by the file_img field list, so code
     * that adds to file_img only needs notifyDataSetChanged; getpost reads its data to split local
     * photos from uploaded URLs.
     */
    PatrolPointFileAdapter adapter;
    /**
     * Filled from the "select_result" string-list extra of a REQUEST_IMAGE result and cleared
     * again once its paths have been appended to file_img.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Request code matched in onActivityResult for a result carrying a "select_result" list of
     * image paths.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Rebuilt by initCustomOptionPicker on every tap of the GPS range field; the custom layout's
     * buttons refer to this field to confirm or dismiss.
     */
    OptionsPickerView pvCustomOptions;
    /**
     * One popup per address level, created lazily on the first tap of that level and reused after;
     * each is filled with setData using its level number, 1 for this one through 5 for the last.
     */
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_shen;
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_shi;
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_xian;
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_zhen;
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow_xiang;

    /**
     * Row adapters for the selected items and inspectors; each row holds up to two entries, so
     * five selections become three rows (2, 2, 1).
     */
    InspectonItemAdapter adapter_xcx;
    InspectorAdapter adapter_xcy;

    /**
     * Row lists rebuilt from cur_dataList and cur_insdata_all whenever events or cached data
     * replace the selections.
     */
    private List<InspectonItemAdapter.Data> all_data_xcx;
    private List<InspectorAdapter.Data> all_data;

    /**
     * First child of the content view; every address popup is shown at the bottom of it, and
     * getInfo makes it non-focusable in read-only mode.
     */
    View parent;
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_title)
    EditText tv_title;
    /**
     * Shows gpsRange, the value chosen in the picker from initCustomOptionPicker.
     */
    @BindView(R.id.selected_gps_rang)
    TextView selectedGpsRang;
    /**
     * Shows errorRange, the string returned by ErrorRangeDialog.
     */
    @BindView(R.id.selected_error_rang)
    TextView selectedErrorRang;
    @BindView(R.id.tv_content)
    EditText tv_content;
    @BindView(R.id.add_video_iv)
    ImageView addVideoIv;
    /**
     * Confirmation dialog shared by delete, both clear buttons and submit; the clear and submit
     * handlers replace it with a new instance each time, while delete only builds one when the
     * field is null.
     */
    private CommomDialog commomDialog = null;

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

    @BindView(R.id.tv_xcs)
    TextView tv_xcs;
    @BindView(R.id.recycler_view_xcx)
    RecyclerView recycler_view_xcx;
    @BindView(R.id.recycler_view_xcy)
    RecyclerView recycler_view_xcy;

    @BindView(R.id.ll_1)
    LinearLayout ll1;
    //修改还是添加
    private boolean isModifyEnable = false;
    /**
     * Set from the intent; when true the title reads as a new point, getInfo skips the server
     * fetch and getdata restores cached address, items and inspectors.
     */
    private boolean isAddNew = false;
    private String lx = "1";
    /**
     * Sent to GetPatrolPointByID and posted as the "id" form part.
     */
    String id = "";

    /**
     * Set in onCreate; of these three flags only peopleClickEnable is passed on, to
     * adapter_xcy.setClickEnable.
     */
    private boolean pointClickEnable = true;
    private boolean peopleClickEnable = true;
    private boolean itemClickEnable = true;
    /**
     * Set from the server's is_edit value in getInfo; udataViewEdit ANDs it into isModifyEnable,
     * so a server answer of 0 turns editing off even if the intent allowed it.
     */
    private boolean isEditEnable = true;
    @BindView(R.id.clear_xcx)
    ImageView clear_xcx;
    @BindView(R.id.clear_xcy)
    ImageView clear_xcy;
    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.show_self_check_point_set_cl)
    ConstraintLayout showSelfCheckPointSetCl;
    @BindView(R.id.item_cb)
    CheckBox itemCb;
    @BindView(R.id.tv_addxc)
    TextView tv_addxc;
    @BindView(R.id.tv_addxcy)
    TextView tv_addxcy;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.nested_src)
    NestedScrollView nestedSrc;

    /**
     * Both permissions must be granted before VideoCameraActivity is started from the video button
     * or the sample-photo footer.
     */
    private static final String[] permissionManifest = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    /**
     * Request code passed to ActivityCompat.requestPermissions in permissionCheck.
     */
    private final int PERMISSION_REQUEST_CODE = 1;

    @BindView(R.id.self_check_point_image_rc)
    RecyclerView selfCheckPointImageRc;
    /**
     * Displays selfCheckPointImageList; item i lines up with imageDirectionList entry i, and the
     * delete handler removes both at the same position.
     */
    private SelfCheckPointImageAdapter selfCheckPointImageAdapter;
    @BindView(R.id.self_check_point_video_rc)
    RecyclerView selfCheckPointVideoRc;
    private VedioShowAdapter vedioShowAdapter;
    /**
     * Local file path of a freshly recorded sample video, or the server URL loaded in setView;
     * getpost uploads it only when it does not start with "http", and clears it when the check box
     * is off.
     */
    private String vedioUrl;
    /**
     * Server records for already uploaded sample photos, set in setView; getpost matches
     * sample-photo URLs against it to send their images_path values back.
     */
    private List<PatrolPointDetailsBean.path> self_check_point_image_array;

    //地址各级当前选中的下标
    private int province = 0;
    /**
     * Together with province these index a path down allbean: province picks data, city picks that
     * province's list, and so on to village; getpost reads the five codes through them, so they
     * must stay in range for the tree.
     */
    private int city = 0;
    private int county = 0;
    private int town = 0;
    private int village = 0;
    /**
     * Starts empty; getdata replaces it with the server tree, and getInfo replaces an empty tree
     * with a one-branch tree built from the point's own names and codes so every index 0 resolves.
     */
    private AddressBean allbean = new AddressBean();
    /**
     * Selected items; each id is joined into the "inspect" form part, and patrolProjectSave caches
     * the list after a successful submit.
     */
    List<InspectBean.Data> cur_dataList = new ArrayList<>();
    /**
     * Selected inspectors; each uid is joined into the "inspector" form part, and patrolPeopleSave
     * caches the list after a successful submit.
     */
    List<InspectorBean.Data> cur_insdata_all = new ArrayList<>();

    /**
     * ButterKnife routes taps on the GPS range field, the error range field and the video button
     * here.
     */
    @OnClick({R.id.selected_gps_rang, R.id.selected_error_rang, R.id.add_video_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selected_gps_rang:
                // Opens a fresh option picker; its selection lands in gpsRange and
                // selectedGpsRang.
                initCustomOptionPicker();
                break;
            case R.id.add_video_iv:
                // Moves focus to ll1 so any EditText loses focus before a dialog or another screen
                // opens.
                cleanFocus();
                // If either permission is missing the request is made and the camera is not
                // opened, so the user has to tap again after granting.
                Boolean audioPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                Boolean cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                if (!audioPermission || !cameraPermission){
                    permissionCheck();
                    break;
                }
                // The camera screen is started with request code 0; onActivityResult tells a
                // recorded video (result 168) from a taken photo (result 178) by resultCode, not
                // by request code.
                Intent videoCameraIntent = new Intent(this, VideoCameraActivity.class);
                videoCameraIntent.putExtra("isExampleTake", true);
                startActivityForResult(videoCameraIntent, 0);
                break;
            case R.id.selected_error_rang:

                cleanFocus();
                // The listener is set after show, and the picked string is stored in errorRange,
                // which getpost sends as self_check_point_error_range.
                ErrorRangeDialog errorRangeDialog = new ErrorRangeDialog(this);
                errorRangeDialog.show();
                errorRangeDialog.setErrorRangeDialogListener(new ErrorRangeDialogListener() {
                    @Override
                    public void errorRangeDialogListener(String s) {
                        selectedErrorRang.setText(s);
                        errorRange = s;
                    }
                });
                break;
        }
    }

    /**
     * 是否能编辑
     */
    public void udataViewEdit() {
        // This is one-way: once isEditEnable is false the flag stays false on later calls.
        // Example: intent says modify, server returns is_edit 0, the second call from getInfo
        // makes isModifyEnable false and the read-only branch runs.
        isModifyEnable = isModifyEnable && isEditEnable;
        if (!isModifyEnable) {//不能编辑
            // Read-only mode hides the add, locate, clear and bottom controls and empties the
            // right-hand text so the delete action is not offered.
            back.setCenterString("巡查点概览");
            tv_addxc.setVisibility(View.GONE);
            tv_addxcy.setVisibility(View.GONE);
            tv_location.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
            clear_xcy.setVisibility(View.GONE);
            clear_xcx.setVisibility(View.GONE);
            back.setRightString("");
        } else {//可以编辑
            tv_addxc.setVisibility(View.VISIBLE);
            tv_addxcy.setVisibility(View.VISIBLE);
            tv_location.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
            back.setCenterString("巡查点概览与修改");
            back.setRightString("删除");
        }

        // Checked after the edit branches so a new point always gets its own title.
        if (isAddNew) {
            back.setCenterString("新增巡查点");
        }

        // Rebuilds the photo, item and inspector adapters; the item and inspector adapters start
        // empty, so any rows set before this call are lost and must be set again afterwards, as
        // setView does after the second call in getInfo.
        initAdapter(file_img);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selfCheckPointImageRc.setLayoutManager(linearLayoutManager);
        // A new adapter over the same selfCheckPointImageList instance, so onActivityResult can
        // add to the list and just notify.
        selfCheckPointImageAdapter = new SelfCheckPointImageAdapter(R.layout.item_patrol_pointfile, selfCheckPointImageList, this);

        // Editable or new points get a delete control on each sample photo and a footer that opens
        // the camera screen; a photo taken there comes back with result code 178.
        if (isAddNew||isModifyEnable) {
            selfCheckPointImageAdapter.setDeleteEnable(true);
            View view = View.inflate(this, R.layout.item_patrol_pointfile_foot, null);
            selfCheckPointImageAdapter.addFooterView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanFocus();
                    //判断调用权限
                    Boolean audioPermission = ActivityCompat.checkSelfPermission(AddPatrolPointActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                    Boolean cameraPermission = ActivityCompat.checkSelfPermission(AddPatrolPointActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    // Same permission rule as the video button: nothing opens until both are
                    // granted.
                    if (!audioPermission || !cameraPermission){
                        permissionCheck();
                        return;
                    }else {
                        Intent videoCameraIntent = new Intent(AddPatrolPointActivity.this, VideoCameraActivity.class);
                        videoCameraIntent.putExtra("isExampleTake", true);
                        startActivityForResult(videoCameraIntent, 0);
                    }
                }
            });
        } else {
            selfCheckPointImageAdapter.setDeleteEnable(false);
        }
        selfCheckPointImageRc.setAdapter(selfCheckPointImageAdapter);
        selfCheckPointImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a sample photo opens it in the image viewer dialog by its path or URL.
                FileShowUtils.getsInstance(AddPatrolPointActivity.this).showimgDialog_url(selfCheckPointImageAdapter.getData().get(position));
            }
        });
        selfCheckPointImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child click is the delete control; removing from both lists at the same
                // position keeps each sample photo paired with its direction record.
                selfCheckPointImageAdapter.getData().remove(position);
                selfCheckPointImageAdapter.notifyDataSetChanged();
                imageDirectionList.remove(position);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selfCheckPointVideoRc.setLayoutManager(layoutManager);

        // The video list holds at most one entry, replaced as a whole by onActivityResult or
        // setView.
        vedioShowAdapter = new VedioShowAdapter(this);
        selfCheckPointVideoRc.setAdapter(vedioShowAdapter);
        vedioShowAdapter.setSelectEnable(false);
        vedioShowAdapter.setOnItemClickListener(new VedioShowAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // Stops audio playback before opening the video player with the tapped file or
                // URL.
                BaseApplication.closeAudio();
                Intent videoIntent = new Intent(AddPatrolPointActivity.this, VideoActivity.class);
                videoIntent.putExtra("videoUrl", data);
                videoIntent.putExtra("title", "视频");
                startActivity(videoIntent);
            }
        });
    }

    /**
     * Rebuilds the main photo list and the empty item and inspector lists; called only from
     * udataViewEdit.
     */
    public void initAdapter(List<String> file_img) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);
        // The adapter keeps the caller's list, which is always the file_img field, so photos added
        // to file_img elsewhere show after a notify.
        adapter = new PatrolPointFileAdapter(R.layout.item_patrol_pointfile, file_img, this);
        // Only in modify mode does each photo get a delete control and the list a footer; the
        // footer asks the gallery for the remaining slots out of 9, e.g. 4 photos leave 5.
        if (isModifyEnable) {
            adapter.setDeleteEnable(true);
            View view = View.inflate(this, R.layout.item_patrol_pointfile_foot, null);
            adapter.addFooterView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickCamera(9 - adapter.getData().size());
                }
            });
        } else {
            adapter.setDeleteEnable(false);
        }
        recycler_view.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens the tapped photo, local path or URL, in the image viewer dialog.
                FileShowUtils.getsInstance(AddPatrolPointActivity.this).showimgDialog_url((String) adapter.getData().get(position));
            }
        });


        GridLayoutManager manager_xcx = new GridLayoutManager(this, 3);
        // Both adapters start with empty rows; setView, the cached-data methods and the event
        // handlers fill them later.
        adapter_xcy = new InspectorAdapter(R.layout.item_inspectonitemview, new ArrayList<>(), this);
        adapter_xcx = new InspectonItemAdapter(R.layout.item_inspectonitemview, new ArrayList<>(), this);

        // False in read-only mode, so inspector rows ignore taps there.
        adapter_xcy.setClickEnable(peopleClickEnable);
        LinearLayoutManager mana_y = new LinearLayoutManager(this);
        mana_y.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_xcy.setLayoutManager(mana_y);
        recycler_view_xcy.setAdapter(adapter_xcy);

        LinearLayoutManager mana_x = new LinearLayoutManager(this);
        mana_x.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_xcx.setLayoutManager(mana_x);
        recycler_view_xcx.setAdapter(adapter_xcx);
    }

    /**
     * Builds a bottom dialog whose select and take buttons both open the gallery for the remaining
     * photo slots and then close it.
     */
    @SuppressLint("NewApi")
    public void createCameraDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.head_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        //设置弹窗的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        // Setting y to the screen height pushes the dialog to the bottom edge.
        lp.y = this.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true); //外部点击取消
        dialog.show();//显示对话框
        dialog.findViewById(R.id.tv_select_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the current photo count, so the gallery limit reflects photos added since
                // the dialog opened.
                pickCamera(9 - adapter.getData().size());
                if (dialog.isShowing()) {
                    dialog.dismiss();//关闭dialog
                }
            }
        });

        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCamera(9 - adapter.getData().size());
                if (dialog.isShowing()) {
                    dialog.dismiss();//关闭dialog
                }

            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();//关闭dialog
            }
        });
    }

    /**
     * num is the number of free slots out of 9; zero or less only shows a toast. The gallery
     * returns compressed images under PictureConfig.CHOOSE_REQUEST.
     */
    private void pickCamera(int num) {
        if (num<=0){
            MyToast.show("已经达到最大照片数量");
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .compress(true)
                .imageFormat(".png")//透明图片开启显示
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Paths of the main photos: server URLs added by setView and compressed local paths from the
     * gallery; getpost treats any entry containing "http" as already uploaded.
     */
    List<String> file_img = new ArrayList<>();

    /**
     * Handles four results: a path list for REQUEST_IMAGE, gallery picks, a recorded video (result
     * 168) and a taken sample photo (result 178); the last two are matched by resultCode alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断是否是图片
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The global Constant.tempSelectBitmap list is cleared first so only this result's
            // paths are appended to file_img.
            Constant.tempSelectBitmap.clear();
            //添加图片
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                for (int i = 0; i < mSelectPath.size(); i++) {
                    Constant.tempSelectBitmap.add(mSelectPath.get(i));
                }
            }
            file_img.addAll(Constant.tempSelectBitmap);
            adapter.notifyDataSetChanged();
            // mSelectPath is read with no null check here, so this branch relies on the
            // "select_result" extra being present.
            mSelectPath.clear();
        }
        //图片选择
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //多图选择
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // At 9 photos the oldest entry is dropped before each add, so the list never passes 9.
            // Example: 8 photos and 3 picks end with 9, the two oldest gone; pickCamera's limit
            // normally prevents this.
            for (int i = 0; i < selectList.size(); i++) {
                if (file_img.size() >= 9) {
                    file_img.remove(0);
                }
                // The compressed copy is used because pickCamera turns on compression.
                file_img.add(selectList.get(i).getCompressPath());
            }
            adapter.notifyDataSetChanged();
        }

        // A recorded video replaces any earlier one, and its direction records replace
        // videoDirectionList as a whole; the "DirectionBeanList" extra must be present because
        // addAll is called on it.
        if (resultCode == 168) {
            vedioUrl = data.getStringExtra("vedioUrl");
            long videoLeng = data.getLongExtra("videoLeng", 0);
            List<DirectionBean> directionBeanList = (List<DirectionBean>) data.getSerializableExtra("DirectionBeanList");
            videoDirectionList.clear();
            videoDirectionList.addAll(directionBeanList);
            // The video is wrapped as a list item with service id -1 and a length read from
            // "videoLeng" (default 0) so VedioShowAdapter can show it.
            TravelServiceData.TravelItemData userVedioData = (new TravelServiceData()).new TravelItemData();
            userVedioData.setFilename(vedioUrl);
            userVedioData.setTitle("我的视频");
            userVedioData.setAudio_leng("" + videoLeng);
            userVedioData.setServiceID(-1);
            List<TravelServiceData.TravelItemData> objects = new ArrayList<>();
            objects.add(userVedioData);
            vedioShowAdapter.setData(objects);
        }
        // A 10th sample photo is refused with a toast; the 9th is accepted with a warning.
        // Example: 8 in the list, a new photo becomes the 9th and the next one is refused.
        if (resultCode == 178) {
            String imageUrl = data.getStringExtra("imageUrl");
            if (selfCheckPointImageList.size() >= 9) {
                MyToast.show("本照片已经超出最大照片数量\n如有必要，可删除前面的照片，重新拍摄", 1);
                return;
            } else if (selfCheckPointImageList.size() == 8) {
                MyToast.show("本照片已是最后一张照片\n如有必要，可删除前面的照片，再拍摄", 1);
            }
            DirectionBean directionBean = (DirectionBean) data.getSerializableExtra("DirectionBean");
            // The direction record is appended in the same step as the image so both lists keep
            // the same index.
            imageDirectionList.add(directionBean);
            selfCheckPointImageList.add(imageUrl);
            selfCheckPointImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One direction record per sample photo, in the same order; getpost sends it as JSON when the
     * check box is on, and setView replaces it with the server's list.
     */
    private List<DirectionBean> imageDirectionList = new ArrayList<>();
    /**
     * Direction records of the current sample video; sent as JSON by getpost.
     */
    private List<DirectionBean> videoDirectionList = new ArrayList<>();
    /**
     * Sample photo paths and URLs, shared with selfCheckPointImageAdapter; at most 9 through the
     * camera result handler.
     */
    List<String> selfCheckPointImageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_patrol_point);
        // Saved before ButterKnife binds views; it is the anchor for every address popup.
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ButterKnife.bind(this);
        // The item and inspector lists are always shown while tv_xcs, which setView fills with a
        // joined title string, stays hidden.
        recycler_view_xcy.setVisibility(View.VISIBLE);
        tv_xcs.setVisibility(View.GONE);
        recycler_view_xcx.setVisibility(View.VISIBLE);
        // id and lx are null when the intent lacks them; both boolean extras default to false,
        // which means read-only.
        id = getIntent().getStringExtra("id");
        lx = getIntent().getStringExtra("lx");
        isAddNew = getIntent().getBooleanExtra("isAddNew", false);
        isModifyEnable = getIntent().getBooleanExtra("isModifyEnable", false);
        // Only inspector rows change with the mode: they accept taps when adding or modifying and
        // not otherwise.
        if (isAddNew || isModifyEnable) {
            pointClickEnable = true;
            peopleClickEnable = true;
            itemClickEnable = true;
        } else {
            pointClickEnable = true;
            peopleClickEnable = false;
            itemClickEnable = true;
        }

        // udataViewEdit must run first because getdata's callbacks and initView use the adapters
        // it creates; getdata is asynchronous, so initView runs before the address tree arrives.
        udataViewEdit();
        getdata();
        initView();
    }

    List<String> imglis = new ArrayList<>();
    /**
     * Set by setView; getpost reads its path list only when some main photo is an http URL, and
     * such URLs enter file_img only through setView.
     */
    PatrolPointDetailsBean.Data mData = null;

    public void getdata() {//获取基础数据
        // Loads the address tree the logged-in user may use; everything after, including getInfo,
        // waits for this response.
        Call<AddressBean> addressCall = Service.getApiManager().GetAddress(BaseApplication.getLoginBean().getUid());
        addressCall.enqueue(new CBImpl<AddressBean>() {
            @Override
            protected void success(AddressBean routeBean) {


                // A non-empty tree is kept, and only editable or new points attach the five level
                // popups to the address fields.
                if (routeBean.getData() != null && routeBean.getData().size() > 0) {
                    allbean = routeBean;
                    if (isAddNew || isModifyEnable) {
                        addprovinceView();
                        addcityView();
                        addareaView();
                        addStreetView();
                        addHamletView();
                    }

                    //新增时优先使用本地保存的上一次地址
                    if (isAddNew) {
                        // The cached row holds the last submitted address, its *_code fields
                        // storing the level indices saved by getpost; getAddressPos then
                        // recomputes the indices from the restored names and overrides them where
                        // names match.
                        AddPatrolAddressSaveBean addPatrolAddressSaveBean = DataSupport.findFirst(AddPatrolAddressSaveBean.class);
                        if (addPatrolAddressSaveBean != null) {//有本地缓存
                            tv_province.setText(addPatrolAddressSaveBean.getAtprovince());
                            tv_city.setText(addPatrolAddressSaveBean.getAtcity());
                            tv_areas.setText(addPatrolAddressSaveBean.getAtarea());
                            tv_street.setText(addPatrolAddressSaveBean.getAstreet());
                            tv_hamlet.setText(addPatrolAddressSaveBean.getAvillage());
                            //重新设置
                            province = (addPatrolAddressSaveBean.getProvince_code());
                            city = (addPatrolAddressSaveBean.getCity_code());
                            county = (addPatrolAddressSaveBean.getArea_code());
                            town = (addPatrolAddressSaveBean.getStreet_code());
                            village = (addPatrolAddressSaveBean.getVillage_code());
                            getAddressPos();
                        } else {//没有的话，就用默认值
                            // Without a cache the fields get fixed default names, and
                            // getAddressPos looks them up; a level whose name is not in the tree
                            // keeps its previous index.
                            tv_province.setText("湖南省");
                            tv_city.setText("岳阳市");
                            tv_areas.setText("平江县");
                            tv_street.setText("汉昌镇");
                            tv_hamlet.setText("民建路");
                            getAddressPos();

                        }
                        // A new point starts with the same range defaults as the field
                        // initializers.
                        errorRange = "±10";
                        gpsRange = "12";
                        selectedErrorRang.setText(errorRange);
                        selectedGpsRang.setText(gpsRange);
                    } else {
                        getInfo();
                    }
                } else {

                    // An empty tree still calls getInfo, which does nothing for a new point;
                    // editable screens also get a toast about the area configuration.
                    if (isAddNew || isModifyEnable) {
                        getInfo();
                        MyToast.show("您的权限区域配置不正确，请联系给您配置权限的人");
                    } else {
                        getInfo();
                    }

                }

            }
        });

    }

    /**
     * Set true once getAddressPos matches all five levels; it is not set back to false in this
     * code.
     */
    boolean isAddressClac = false;//地址同步信息


    /**
     * Maps the five displayed names to indices in allbean, level by level; it descends only while
     * each name matches, so lower indices keep their old values after the first mismatch. Example:
     * province name matches entry 2 and city name matches entry 0 of its list, but the county name
     * is not found, so county, town and village are unchanged.
     */
    public void getAddressPos() {
        if (allbean == null || allbean.getData() == null)
            return;

        for (int i = 0; i < allbean.getData().size(); i++) {//省
            // Only the province level skips null entries or null names.
            if (allbean.getData().get(i) == null || allbean.getData().get(i).getName() == null) {
                continue;
            }
            if (allbean.getData().get(i).getName().equals(tv_province.getText())) {

                // The loops do not stop at a match, so with repeated names the last match wins.
                province = i;

                for (int y = 0; y < allbean.getData().get(province).getList().size(); y++) {//市
                    if (allbean.getData().get(province).getList().get(y) != null) {

                        if (allbean.getData().get(province).getList().get(y).getName().equals(tv_city.getText())) {
                            city = y;

                            AddressBean.cityBean mCityBean = allbean.getData().get(province).getList().get(city);

                            for (int b = 0; b < mCityBean.getList().size(); b++) {//县
                                if (mCityBean.getList().get(b).getName().equals(tv_areas.getText())) {
                                    county = b;

                                    AddressBean.countyBean mCountyBean = mCityBean.getList().get(county);

                                    for (int c = 0; c < mCountyBean.getList().size(); c++) {//乡镇
                                        if (mCountyBean.getList().get(c).getName().equals(tv_street.getText())) {
                                            town = c;

                                            AddressBean.townBean mTownBean = mCountyBean.getList().get(town);

                                            for (int d = 0; d < mTownBean.getList().size(); d++) {//村
                                                if (mTownBean.getList().get(d).getName().equals(tv_hamlet.getText())) {
                                                    village = d;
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

    void getInfo() {
        // Only an existing point has details to load; a new one leaves the form as getdata set it.
        if (!isAddNew) {
            Call<PatrolPointDetailsBean> call = Service.getApiManager().GetPatrolPointByID(BaseApplication.getLoginBean().getUid(), id);
            call.enqueue(new CBImpl<PatrolPointDetailsBean>() {
                @Override
                protected void success(PatrolPointDetailsBean routeBean) {
                    // The response can arrive after the screen has closed; updating views then is
                    // skipped.
                    if (isDestroyed() || isFinishing())
                        return;
                    Log.e("routeBean", routeBean.getData().toString());
                    // The server decides editability; 1 allows it, anything else makes
                    // udataViewEdit switch to read-only.
                    isEditEnable = routeBean.getData().getIs_edit() == 1;
                    // Without a server tree the point's own names and codes become a single-branch
                    // tree, so indices 0 at every level point at them and getpost can read the
                    // codes.
                    if (allbean == null || allbean.getData() == null || allbean.getData().size() == 0) {
                        PatrolPointDetailsBean.Data data = routeBean.getData();
                        AddressBean.villageBean villageBean = new AddressBean.villageBean(data.getAvillage(), data.getVillage_code());
                        AddressBean.townBean townBean = new AddressBean.townBean(data.getAstreet(), data.getStreet_code(), villageBean);
                        AddressBean.countyBean countyBean = new AddressBean.countyBean(data.getAtarea(), data.getArea_code(), townBean);
                        AddressBean.cityBean cityBean = new AddressBean.cityBean(data.getAtcity(), data.getCity_code(), countyBean);
                        AddressBean.provinceBean provinceBean = new AddressBean.provinceBean(data.getAtprovince(), data.getProvince_code(), cityBean);
                        allbean = new AddressBean(provinceBean);
                    }
                    // Runs again so is_edit takes effect; it also rebuilds the adapters, which is
                    // why setView must follow it and not precede it.
                    udataViewEdit();
                    setView(routeBean.getData());
                    // Indices are recomputed after setView has put the point's names into the
                    // address fields.
                    getAddressPos();
                    // Read-only: text fields, address fields, range fields, the video button and
                    // the check box stop taking focus or clicks, and the delete action text is
                    // cleared.
                    if (!isModifyEnable) {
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

                        tv_province.setClickable(false);
                        tv_city.setClickable(false);
                        tv_areas.setClickable(false);
                        tv_street.setClickable(false);
                        tv_hamlet.setClickable(false);
                        back.setRightString("");

                        selectedErrorRang.setClickable(false);
                        selectedGpsRang.setClickable(false);

                        addVideoIv.setVisibility(View.GONE);

                        itemCb.setFocusable(false);
                        itemCb.setClickable(false);

                    } else {
                        //走删除操作
                        back.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                            @Override
                            public void onClickListener() {
                                // Tasks that use this point are grouped for the delete dialog:
                                // completed, not started, in progress, then suspended. Each
                                // non-empty group gets a header row of type 1 followed by its
                                // tasks.
                                PatrolPointDetailsBean.Data data = routeBean.getData();
                                List<PatrolPointDetailsBean.PatrolItemBean> dataList = new ArrayList<>();

                                if (data.getComplete_array().size() > 0) {//已完成
                                    PatrolPointDetailsBean.PatrolItemBean patrolItemBean = (new PatrolPointDetailsBean()).new PatrolItemBean();
                                    patrolItemBean.setName("已完成");
                                    patrolItemBean.setType(1);
                                    dataList.add(patrolItemBean);
                                    dataList.addAll(data.getComplete_array());
                                }
                                if (data.getPlan_array().size() > 0) {//未开始
                                    PatrolPointDetailsBean.PatrolItemBean patrolItemBean = (new PatrolPointDetailsBean()).new PatrolItemBean();
                                    patrolItemBean.setName("未开始");
                                    patrolItemBean.setType(1);
                                    dataList.add(patrolItemBean);
                                    dataList.addAll(data.getPlan_array());
                                }
                                if (data.getProgress_array().size() > 0) {//进行中
                                    PatrolPointDetailsBean.PatrolItemBean patrolItemBean = (new PatrolPointDetailsBean()).new PatrolItemBean();
                                    patrolItemBean.setName("进行中");
                                    patrolItemBean.setType(1);
                                    dataList.add(patrolItemBean);
                                    dataList.addAll(data.getProgress_array());
                                }
                                if (data.getSuspend_array().size() > 0) {//暂停中
                                    PatrolPointDetailsBean.PatrolItemBean patrolItemBean = (new PatrolPointDetailsBean()).new PatrolItemBean();
                                    patrolItemBean.setName("暂停中");
                                    patrolItemBean.setType(1);
                                    dataList.add(patrolItemBean);
                                    dataList.addAll(data.getSuspend_array());
                                }
                                // If any task uses the point, the task dialog is shown; otherwise
                                // a plain confirmation is used.
                                if (dataList.size() > 0) {
                                    // A new task dialog is built when none exists or none is
                                    // showing; if one is already showing it is shown again with
                                    // fresh data.
                                    if (patrolDelectedDialog == null || !patrolDelectedDialog.isShowing()) {
                                        patrolDelectedDialog = new PatrolDelectedDialog(AddPatrolPointActivity.this, "1");
                                        patrolDelectedDialog.show();
                                        patrolDelectedDialog.setEnterCLick(new DeletedPatrolListener() {
                                            @Override
                                            public void deletedPatrolListener() {

                                                // The loading dialog is created on first use and
                                                // shared with submit.
                                                if (loadingDialog == null) loadingDialog = new LoadingDialog(AddPatrolPointActivity.this);
                                                if (!isFinishing()&&!isDestroyed()&&loadingDialog!=null) loadingDialog.show();

                                                // Deletes by the point's id; on success the main
                                                // screen is told through
                                                // DetectedPatrolPointOrPatrolRecordEvent(1) and this
                                                // screen closes, while a response that is not
                                                // successful only removes the loading dialog.
                                                Call<BaseBean<String>> call = Service.getApiManager().DelInspectionPoint(data.getId());
                                                call.enqueue(new CBImpl<BaseBean<String>>() {
                                                    @Override
                                                    protected void success(BaseBean<String> stringBaseBean) {
                                                        loadingDialog.dismiss();
                                                        if (stringBaseBean.isSuccess()) {
                                                            EventBus.getDefault().post(new DetectedPatrolPointOrPatrolRecordEvent(1));//刷新主页面
                                                            ActivityUtil.closedActivity(AddPatrolPointActivity.this);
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

                                        if (dataList.size() > 0) {
                                            patrolDelectedDialog.setData(dataList, "1");
                                        }
                                    } else {
                                        patrolDelectedDialog.show();
                                        if (dataList.size() > 0) {
                                            patrolDelectedDialog.setData(dataList, "1");
                                        }
                                    }

                                } else {
                                    // Built only when the field is null, so a dialog left by an
                                    // earlier clear or submit action is reused as it is.
                                    if (commomDialog == null) {
                                        commomDialog = new CommomDialog(AddPatrolPointActivity.this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {

                                                    if (loadingDialog == null) loadingDialog = new LoadingDialog(AddPatrolPointActivity.this);
                                                    if (!isFinishing()&&!isDestroyed()&&loadingDialog!=null) loadingDialog.show();

                                                    Call<BaseBean<String>> call = Service.getApiManager().DelInspectionPoint(data.getId());
                                                    call.enqueue(new CBImpl<BaseBean<String>>() {
                                                        @Override
                                                        protected void success(BaseBean<String> stringBaseBean) {
                                                            loadingDialog.dismiss();
                                                            if (stringBaseBean.isSuccess()) {
                                                                EventBus.getDefault().post(new DetectedPatrolPointOrPatrolRecordEvent(1));//刷新主页面
                                                                ActivityUtil.closedActivity(AddPatrolPointActivity.this);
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
                                    // If the screen is closing or the dialog already shows,
                                    // nothing more is done, including the text update.
                                    if (!isFinishing() && !isDestroyed() && !commomDialog.isShowing()) {
                                        commomDialog.show();
                                    } else {
                                        return;
                                    }

                                    // Text is set after show, using the dialog's setStr with
                                    // cancel and confirm labels.
                                    commomDialog.setStr("        注意：当前巡查点暂时无任务在使用，但一旦删除将无法恢复……                \n\n        请谨慎考虑，是否确定删除", "取消", "确定删除");
                                }
                            }
                        });
                    }


                }
            });
        }
    }

    /**
     * Fills the form from server data; it appends to file_img, selfCheckPointImageList,
     * cur_dataList and cur_insdata_all, so the adapters must be freshly built beforehand, as
     * getInfo ensures.
     */
    public void setView(PatrolPointDetailsBean.Data data) {
        mData = data;

        // Only a value of "1" marks a self-check point; then the section is shown and sample
        // photos, video, directions and both ranges are loaded.
        if ("1".equals(data.getIs_self_check_point())) {//爱自查
            itemCb.setChecked(true);
            showSelfCheckPointSetCl.setVisibility(View.VISIBLE);

            // Direction records come straight from the server; URLs of sample photos are appended
            // in the same order so index i of each list still matches.
            imageDirectionList = data.getSelf_check_point_image_directaion_array();
            self_check_point_image_array = data.getSelf_check_point_image_array();
            for (int i = 0; i < self_check_point_image_array.size(); i++) {
                selfCheckPointImageList.add(self_check_point_image_array.get(i).getUrl());
            }
            // setNewData receives the same list instance the adapter was built with.
            selfCheckPointImageAdapter.setNewData(selfCheckPointImageList);

            // A null or empty video field leaves the video list as it was.
            vedioUrl = data.getSelf_check_point_video();
            if (vedioUrl!=null&&!"".equals(vedioUrl)){
                TravelServiceData.TravelItemData userVedioData = (new TravelServiceData()).new TravelItemData();
                userVedioData.setFilename(vedioUrl);
                userVedioData.setTitle("我的视频");
                userVedioData.setServiceID(-1);
                List<TravelServiceData.TravelItemData> objects = new ArrayList<>();
                objects.add(userVedioData);
                vedioShowAdapter.setData(objects);
            }

            // Server ranges replace the defaults and are shown in their fields.
            errorRange = data.getSelf_check_point_error_range();
            selectedErrorRang.setText(errorRange);
            gpsRange = data.getSelf_check_point_gps_range();
            selectedGpsRang.setText(gpsRange);
        } else {//没爱自查
            itemCb.setChecked(false);
        }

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
        List<String> mlis = new ArrayList<>();
        // Server photo URLs join file_img; getpost later maps each back to its images_path through
        // mData.
        if (data.getPath() != null && data.getPath().size() > 0) {
            for (int t = 0; t < data.getPath().size(); t++) {
                file_img.add(data.getPath().get(t).getUrl());
            }
        }
        adapter.notifyDataSetChanged();

        mlis.add(data.getAtprovince());
        mlis.add(data.getAtcity());
        mlis.add(data.getAtarea());
        mlis.add(data.getAstreet());
        mlis.add(data.getAvillage());

        // Titles are joined with ", " and cut at the last comma. Example: titles A and B give "A,
        // B, " and then "A, B".
        if (data.getInspect_list() != null && data.getInspect_list().size() > 0) {
            StringBuffer sb = new StringBuffer();
            List<PatrolPointDetailsBean.inspect_list> inspect_list = data.getInspect_list();

            for (PatrolPointDetailsBean.inspect_list info : inspect_list) {
                sb.append(info.getTitle() + ", ");
            }

            tv_xcs.setText(sb.toString().substring(0, sb.lastIndexOf(",")));
        }

        // People are grouped into rows of two; a leftover single person closes the last row.
        // Example: three people give rows [p0, p1] and [p2], and all three are appended to
        // cur_insdata_all.
        if (data.getPeople_list() != null && data.getPeople_list().size() > 0) {
            List<PatrolPointDetailsBean.people_list> people_list = data.getPeople_list();
            List<InspectorBean.Data> cur_list = new ArrayList<>();
            List<InspectorAdapter.Data> all_data = new ArrayList<>();
            for (int i = 0; i < people_list.size(); i++) {
                PatrolPointDetailsBean.people_list info = people_list.get(i);
                InspectorBean.Data inspectorBean = new InspectorBean.Data();
                inspectorBean.setName(info.getName());
                inspectorBean.setTel(info.getMobile());
                inspectorBean.setUid(info.getUid());
                this.cur_insdata_all.add(inspectorBean);
                cur_list.add(inspectorBean);
                if (cur_list.size() == 2) {
                    all_data.add(new InspectorAdapter.Data(cur_list));
                    cur_list = new ArrayList<>();

                }

                if (i == people_list.size() - 1 && cur_list.size() > 0) {
                    all_data.add(new InspectorAdapter.Data(cur_list));
                    cur_list = new ArrayList<>();
                }
            }
            adapter_xcy.setNewData(all_data);
        }

        // Items are grouped in pairs the same way and appended to cur_dataList, which chech_data
        // and getpost read.
        List<PatrolPointDetailsBean.inspect_list> inspectList = data.getInspect_list();

        List<InspectonItemAdapter.Data> all_data_xcx = new ArrayList<>();
        List<InspectBean.Data> cur_list = new ArrayList<>();
        for (int i = 0; i < inspectList.size(); i++) {

            InspectBean.Data info = new InspectBean.Data();
            info.setId(inspectList.get(i).getId());
            info.setTitle(inspectList.get(i).getTitle());
            this.cur_dataList.add(info);
            cur_list.add(info);
            if (cur_list.size() == 2) {
                all_data_xcx.add(new InspectonItemAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }

            if (i == inspectList.size() - 1 && cur_list.size() > 0) {
                all_data_xcx.add(new InspectonItemAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }
        }
        adapter_xcx.setNewData(all_data_xcx);
    }

    public void check_AddressView() {
        // Reads the city count of the first province into a local; nothing else happens here.
        int a = allbean.getData().get(0).getList().size();


    }

    public void initView() {

        // Turning off nested scrolling lets the outer scroll view handle the lists' scrolling.
        nestedSrc.setNestedScrollingEnabled(false);
        // Coordinates come from the last location stored in BaseApplication; if the longitude
        // string is over 10 characters both strings are cut to 10. Example: "113.5912345678"
        // becomes "113.591234".
        AMapLocation bdLocation = BaseApplication.bdLocation;
        if (bdLocation!=null) {
            String lng = "" + bdLocation.getLongitude();
            String lat = "" + bdLocation.getLatitude();
            if (lng.length() > 10) {
                tv_lng.setText(lng.substring(0, 10));
                tv_lat.setText(lat.substring(0, 10));
            } else {
                tv_lng.setText(lng);
                tv_lat.setText(lat);
            }
        } else {
            // Without a stored location both fields show placeholder text, and getpost sends
            // whatever these fields show.
            tv_lng.setText("未知定位");
            tv_lat.setText("未知定位");
        }

        // The old dialog is dismissed and dropped first; on confirm both cur_dataList and the item
        // rows are emptied, so chech_data then asks for items again.
        clear_xcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commomDialog != null && !isDestroyed() && !isFinishing()) {
                    commomDialog.dismiss();
                    commomDialog = null;
                }
                commomDialog = new CommomDialog(AddPatrolPointActivity.this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            cur_dataList.clear();
                            List<InspectonItemAdapter.Data> all_data_xcx = new ArrayList<>();
                            adapter_xcx.setNewData(all_data_xcx);
                        }
                    }
                });
                // If the screen is closing or the new dialog already shows, the handler stops
                // before setting text.
                if (isFinishing() || isDestroyed() || commomDialog.isShowing()) {
                    return;
                }
                commomDialog.show();
                commomDialog.setStr("        注意：将清除所有巡查项                \n\n        请谨慎考虑，当前任务设置是否正确", "取消", "确定清除");
            }
        });

        // Same flow for inspectors: confirm clears cur_insdata_all and the inspector rows.
        clear_xcy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commomDialog != null && !isDestroyed() && !isFinishing()) {
                    commomDialog.dismiss();
                    commomDialog = null;
                }
                commomDialog = new CommomDialog(AddPatrolPointActivity.this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            cur_insdata_all.clear();
                            List<InspectorAdapter.Data> all_data = new ArrayList<>();
                            adapter_xcy.setNewData(all_data);
                        }
                    }
                });
                if (isFinishing() || isDestroyed() || commomDialog.isShowing()) {
                    return;
                }
                commomDialog.show();
                commomDialog.setStr("        注意：将清除所有巡查员                \n\n        请谨慎考虑，当前任务设置是否正确", "取消", "确定清除");


            }
        });
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the stored location again; no new fix is requested here, so a missing one
                // shows a failure toast.
                AMapLocation bdLocation = BaseApplication.bdLocation;
                if (bdLocation!=null) {
                    String lng = "" + bdLocation.getLongitude();
                    String lat = "" + bdLocation.getLatitude();
                    if (lng.length() > 10) {
                        tv_lng.setText(lng.substring(0, 10));
                        tv_lat.setText(lat.substring(0, 10));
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

        tv_addxc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                // Current item ids are joined with commas and the trailing comma dropped, e.g. ids
                // 5 and 8 give "5,8"; the new selection comes back as an InspectEvent.
                if (cur_dataList != null && cur_dataList.size() > 0) {//把原有的数据传递
                    for (InspectBean.Data bean : cur_dataList) {
                        sb.append(bean.getId());
                        sb.append(",");
                    }
                }
                Intent intent = new Intent(AddPatrolPointActivity.this, AddInspectProjectActivity.class);
                intent.putExtra("checkids", sb.toString().length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "");
                intent.putExtra("lx", "3");
                intent.putExtra("isAddNew", false);
                intent.putExtra("isModifyEnable", true);

                startActivity(intent);
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation comes first; a failure shows its own toast and no dialog appears.
                if (chech_data() == false) {
                    return;
                }
                if (commomDialog != null && commomDialog.isShowing())
                    commomDialog.dismiss();
                // Because the field is nulled just above, a fresh dialog is always built here.
                commomDialog = null;
                if (commomDialog == null) {
                    commomDialog = new CommomDialog(AddPatrolPointActivity.this, R.style.dialog, "提示", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Confirming shows the loading dialog, creating it if needed, and then
                            // runs getpost on its worker thread.
                            if (confirm) {//确定
                                if (!isFinishing() && !isDestroyed()) {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    } else {
                                        loadingDialog = new LoadingDialog(AddPatrolPointActivity.this);
                                        loadingDialog.show();
                                    }
                                }
                                getpost();
                            }
                        }
                    });

                }
                if (isFinishing() || isDestroyed() || commomDialog.isShowing()) {
                    return;
                }
                commomDialog.show();
                // The confirm label and warning differ between adding and modifying.
                if (isAddNew) {
                    commomDialog.setStr("        注意：巡查点一旦被开始使用，后期再更改，将给任务执行带来严重的影响……                \n\n        请谨慎考虑，当前巡查点设置是否正确", "取消", "确定添加");
                } else {
                    commomDialog.setStr("        注意：修改使用中的巡查点，可能给任务执行带来严重的影响……                \n\n        请谨慎考虑，是否要修改", "取消", "修改");
                }


            }
        });

        back.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                // Asks for help page "2"; a missing URL or one shorter than 10 characters is
                // treated as absent.
                Call<GetHelpBean> call = Service.getApiManager().GetHelp("2");
                call.enqueue(new CBImpl<GetHelpBean>() {
                    @Override
                    protected void success(GetHelpBean getHelpBean) {
                        if (getHelpBean.status) {
                            String url = getHelpBean.getData().getUrl();
                            if (url == null || url.isEmpty() || url.length() < 10) {
                                MyToast.show("暂无说明");
                                return;
                            }
                            String title = "巡查点配置说明";
                            Intent intent = new Intent(AddPatrolPointActivity.this, webViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", title);
                            startActivity(intent);
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MyToast.show("暂无帮助说明");
                    }
                });
            }
        });

        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The left image closes the screen through ActivityUtil.
                ActivityUtil.closedActivity(AddPatrolPointActivity.this);
            }
        });
        tv_addxcy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                // Current inspector uids are joined the same way as item ids; the selection comes
                // back as an InspectorEvent with additions and a list of removed uids.
                if (cur_insdata_all != null && cur_insdata_all.size() > 0) {//把原有的数据传递
                    for (InspectorBean.Data bean : cur_insdata_all) {
                        sb.append(bean.getUid());
                        sb.append(",");
                    }
                }
                Intent intent = new Intent(AddPatrolPointActivity.this, InspectorListActivity.class);
                intent.putExtra("checkids", sb.toString().length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "");
                intent.putExtra("lx", "3");
                intent.putExtra("isAddNew", true);
                intent.putExtra("isModifyEnable", true);

                startActivity(intent);


            }
        });
        // Whatever is typed as the title also becomes the hint of the content and address fields,
        // since getpost sends the title in their place when they are left empty.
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
        // A new point starts with the inspectors and items saved after the last successful submit.
        if (isAddNew) {
            patrolPeopleDataShow();
            patrolProjectDataShow();
        }

        itemCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking only hides the section; getpost then drops the sample photos, video
                // and directions.
                if (isChecked) {
                    showSelfCheckPointSetCl.setVisibility(View.VISIBLE);
                } else {
                    showSelfCheckPointSetCl.setVisibility(View.GONE);
                }
            }
        });
    }

    private void permissionCheck() {
        // Below API 23 nothing is requested; otherwise both permissions are requested together
        // whenever either is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permissionState = true;
            for (String permission : permissionManifest) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionState = false;
                }
            }
            //如果权限没有都赋予，提示用户
            if (!permissionState) {
                ActivityCompat.requestPermissions(this, permissionManifest, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**显示上一次保存的巡查项目*/
    private void patrolProjectDataShow() {
        // The eager lookup loads the cached row with its saveList, filled by patrolProjectSave;
        // each saved item becomes an InspectBean.Data in cur_dataList and in rows of two.
        InspectBean first = DataSupport.findFirst( InspectBean.class,true);
        if (first!=null) {
            List<PatrolProjectSaveBean> saveList = first.getSaveList();
            if (!saveList.isEmpty()) {
                InspectBean.Data inspectBean;
                List<InspectBean.Data> cur_list = new ArrayList<>();
                all_data_xcx = new ArrayList<>();
                for (int i = 0; i < saveList.size(); i++) {
                    PatrolProjectSaveBean patrolProjectSaveBean = saveList.get(i);
                    inspectBean = new InspectBean.Data();
                    inspectBean.setId(patrolProjectSaveBean.getSaveid());
                    inspectBean.setContent(patrolProjectSaveBean.getContent());
                    inspectBean.setIscheck(patrolProjectSaveBean.isIscheck());
                    inspectBean.setLogo(patrolProjectSaveBean.getLogo());
                    inspectBean.setLowerlimit(patrolProjectSaveBean.getLowerlimit());
                    inspectBean.setRule(patrolProjectSaveBean.getRule());
                    inspectBean.setTitle(patrolProjectSaveBean.getTitle());
                    inspectBean.setToplimit(patrolProjectSaveBean.getToplimit());
                    inspectBean.setWeight(patrolProjectSaveBean.getWeight());

                    cur_dataList.add(inspectBean);

                    cur_list.add(inspectBean);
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

    /**显示上一次保存的巡查员*/
    private void patrolPeopleDataShow() {
        // Same as the item restore, for the inspectors saved by patrolPeopleSave; each becomes an
        // InspectorBean.Data in cur_insdata_all and in rows of two.
        InspectorBean first = DataSupport.findFirst(InspectorBean.class, true);
        if(first!=null) {
            List<PatrolPeopleSaveBean> saveList = first.getSaveList();
            if (!saveList.isEmpty()) {
                InspectorBean.Data inspectorBean;
                List<InspectorBean.Data> cur_list = new ArrayList<>();
                all_data = new ArrayList<>();
                for (int i = 0; i < saveList.size(); i++) {
                    PatrolPeopleSaveBean patrolPeopleSaveBean = saveList.get(i);
                    inspectorBean = new InspectorBean.Data();
                    inspectorBean.setAddress(patrolPeopleSaveBean.getAddress());
                    inspectorBean.setIscheck(patrolPeopleSaveBean.isIscheck());
                    inspectorBean.setLogo(patrolPeopleSaveBean.getLogo());
                    inspectorBean.setName(patrolPeopleSaveBean.getName());
                    inspectorBean.setTel(patrolPeopleSaveBean.getTel());
                    inspectorBean.setUid(patrolPeopleSaveBean.getUid());

                    this.cur_insdata_all.add(inspectorBean);
                    cur_list.add(inspectorBean);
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
     * Created on first use by delete or submit and shared by both; getpost's callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;

    //设置窗口背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window, 0.0 fully transparent to 1.0 opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;      //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Task list dialog for deleting a point that tasks still use; kept so a showing dialog is
     * refreshed, not duplicated.
     */
    private PatrolDelectedDialog patrolDelectedDialog;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    //提交前校验数据
    public boolean chech_data() {
        // Checks in order: title, at least one item, at least one inspector row, then, for a
        // self-check point, a sample photo or video and both ranges; the first failure shows a
        // toast and returns false.
        if (!StringUtils.isNotNullOrEmpty(tv_title.getText().toString())) {
            MyToast.show("请添加巡查点名称");
            return false;
        }

        if (cur_dataList!=null&&cur_dataList.size()==0) {
            MyToast.show("请添加巡查项");
            return false;
        }
        // Counting rows works because an empty inspector list always has zero rows.
        if (adapter_xcy.getData() != null && adapter_xcy.getData().size() == 0) {
            MyToast.show("请添加巡查员");
            return false;
        }
        if (!(cur_dataList==null||cur_dataList.size()==0)) {

            // With the check box off the self-check fields are not checked at all, since getpost
            // clears them anyway.
            if (itemCb.isChecked()) {
                List<String> data = selfCheckPointImageAdapter.getData();
                if ((data == null || data.size() == 0) && (vedioUrl == null || vedioUrl.length() == 0)) {
                    MyToast.show("示例照片、示例视频至少需要一种");
                    return false;
                }
                if (errorRange == null || errorRange.length() == 0) {
                    MyToast.show("请添加自查点拍摄角度误差范围");
                    return false;
                }
                if (gpsRange == null || gpsRange.length() == 0) {
                    MyToast.show("请添加自查点拍摄位置误差范围");
                    return false;
                }
            }

            return true;
        }

        // Reached only when cur_dataList is null, because an empty list already returned above.
        MyToast.show("请添加巡查项目");
        return false;
    }

    public void addprovinceView() {
        // Each tap first re-syncs the indices with the shown names, then lists every province with
        // the current one marked; the pick returns as a SuggestMessageLimitEvent with mode 1.
        tv_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getAddressPos();
                List<LimitBean> limitBeans = new ArrayList<>();
                List<AddressBean.provinceBean> data = allbean.getData();
                if (data == null)
                    return;
                for (int i = 0; i < data.size(); i++) {
                    AddressBean.provinceBean regionBean = data.get(i);
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(regionBean.getName());
                    if (i == province) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                // The popup is built on the first tap and refilled on later ones; it is shown only
                // if not already visible.
                if (messageAddressLimitPopupWindow_shen == null) {
                    messageAddressLimitPopupWindow_shen = new MessageAddressLimitPopupWindow_new(AddPatrolPointActivity.this);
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

    public void addcityView() {
        // Lists the cities of the currently indexed province with the current city marked; mode 2.
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getAddressPos();

                List<LimitBean> limitBeans = new ArrayList<>();
                List<AddressBean.cityBean> data;
                if (allbean.getData()==null)
                    return;
                data = allbean.getData().get(province).getList();
                for (int i = 0; i < data.size(); i++) {
                    AddressBean.cityBean regionBean = data.get(i);
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(regionBean.getName());
                    if (i == city) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                if (messageAddressLimitPopupWindow_shi == null) {
                    messageAddressLimitPopupWindow_shi = new MessageAddressLimitPopupWindow_new(AddPatrolPointActivity.this);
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
                // The dismiss listener does nothing; a dismissed popup leaves text and indices
                // unchanged.
                messageAddressLimitPopupWindow_shi.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });
    }

    public void addareaView() {
        // Lists the counties under the current province and city; mode 3.
        tv_areas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getAddressPos();

                List<LimitBean> limitBeans = new ArrayList<>();
                List<AddressBean.countyBean> data;
                if (allbean.getData()==null)
                    return;
                data = allbean.getData().get(province).getList().get(city).getList();
                for (int i = 0; i < data.size(); i++) {
                    AddressBean.countyBean regionBean = data.get(i);
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(regionBean.getName());
                    if (i == county) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                if (messageAddressLimitPopupWindow_xian == null) {
                    messageAddressLimitPopupWindow_xian = new MessageAddressLimitPopupWindow_new(AddPatrolPointActivity.this);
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

    public void addStreetView() {
        // Lists the towns under the current county; mode 4.
        tv_street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getAddressPos();
                List<LimitBean> limitBeans = new ArrayList<>();
                List<AddressBean.townBean> data;
                if (allbean.getData()==null)
                    return;
                data = allbean.getData().get(province).getList().get(city).getList().get(county).getList();
                for (int i = 0; i < data.size(); i++) {
                    AddressBean.townBean regionBean = data.get(i);
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(regionBean.getName());
                    if (i == town) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                if (messageAddressLimitPopupWindow_zhen == null) {
                    messageAddressLimitPopupWindow_zhen = new MessageAddressLimitPopupWindow_new(AddPatrolPointActivity.this);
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

    public void addHamletView() {
        // Lists the villages under the current town; mode 5, the last level, whose pick does not
        // open another popup.
        tv_hamlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getAddressPos();
                List<LimitBean> limitBeans = new ArrayList<>();
                List<AddressBean.villageBean> data;
                if (allbean.getData()==null)
                    return;
                data = allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getList();
                for (int i = 0; i < data.size(); i++) {
                    AddressBean.villageBean regionBean = data.get(i);
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(regionBean.getName());
                    if (i == village) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                if (messageAddressLimitPopupWindow_xiang == null) {
                    messageAddressLimitPopupWindow_xiang = new MessageAddressLimitPopupWindow_new(AddPatrolPointActivity.this);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives a pick from an address popup: the mode says which level, the position is the index
     * in that level's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomItemClick(SuggestMessageLimitEvent messageEvent) {
        // Any visible address popup is closed before the next one may open.
        diss_pop();

        switch (messageEvent.getMode()) {
            case 1:
                tv_province.setVisibility(View.VISIBLE);
                province = messageEvent.getPosition();
                // A higher pick resets every lower index to 0 and opens the next level's popup,
                // cascading down to village. Example: province at position 3 resets city through
                // village to 0 and lists province 3's cities.
                city = county = town = village = 0;
                tv_province.setText(messageEvent.getName());
                tv_city.performClick();
                break;
            case 2:
                tv_city.setVisibility(View.VISIBLE);
                city = messageEvent.getPosition();
                county = town = village = 0;
                tv_city.setText(messageEvent.getName());
                tv_areas.performClick();
                break;
            case 3:
                tv_areas.setVisibility(View.VISIBLE);
                county = messageEvent.getPosition();
                town = village = 0;
                tv_areas.setText(messageEvent.getName());
                tv_street.performClick();
                break;
            case 4:
                tv_street.setVisibility(View.VISIBLE);
                town = messageEvent.getPosition();
                village = 0;
                tv_street.setText(messageEvent.getName());
                tv_hamlet.performClick();
                break;
            case 5:
                tv_hamlet.setVisibility(View.VISIBLE);
                village = messageEvent.getPosition();
                tv_hamlet.setText(messageEvent.getName());
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the item selection with the event's list, keeping the first occurrence of each id,
     * then rebuilds the rows. Example: ids 4, 7, 4, 9 become 4, 7, 9 and rows [4, 7] and [9].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectLis(InspectEvent messageEvent) {
        List<InspectBean.Data> cur_dataListBack = new ArrayList<>();
        List<String> idStrs = new ArrayList<>();
        cur_dataList = messageEvent.getDataList();
        for (int t = 0; t < cur_dataList.size(); t++) {//数据去重
            if (!idStrs.contains(cur_dataList.get(t).getId())) {//没有添加进去
                cur_dataListBack.add(cur_dataList.get(t));
                idStrs.add(cur_dataList.get(t).getId());
            }
        }
        cur_dataList = cur_dataListBack;
        all_data_xcx = new ArrayList<>();
        List<InspectBean.Data> cur_list = new ArrayList<>();
        for (int i = 0; i < cur_dataList.size(); i++) {
            cur_list.add(cur_dataList.get(i));
            if (cur_list.size() == 2) {
                all_data_xcx.add(new InspectonItemAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }

            if (i == cur_dataList.size() - 1 && cur_list.size() > 0) {
                all_data_xcx.add(new InspectonItemAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }
        }

        adapter_xcx.setNewData(all_data_xcx);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectorLis(InspectorEvent messageEvent) {//所有巡查员

        // The event's inspectors are appended to the current ones, then uids in the event's delete
        // list are removed, then duplicates dropped keeping the first. Example: current a, b;
        // event adds b, c and deletes a; result b, c.
        this.cur_insdata_all.addAll(messageEvent.getDataList());
        List<InspectorBean.Data> cur_insdata_allBack = new ArrayList<>();
        List<String> idStrs = new ArrayList<>();

        // The iterator's remove is used because removing from the list while a for-each loop runs
        // over it throws ConcurrentModificationException.
        for (Iterator<InspectorBean.Data> iterator = cur_insdata_all.iterator(); iterator.hasNext(); ) {  //遍历 取出移除的
            InspectorBean.Data inspector = iterator.next();
            if (messageEvent.getDelIdList().contains(inspector.getUid())) {  //需要移除的id
                iterator.remove(); //移除 ，，
            }
        }
        for (int t = 0; t < cur_insdata_all.size(); t++) {//数据去重
            if (!idStrs.contains(cur_insdata_all.get(t).getUid())) {//没有添加进去
                cur_insdata_allBack.add(cur_insdata_all.get(t));
                idStrs.add(cur_insdata_all.get(t).getUid());
            }
        }
        // The deduplicated list becomes the shared selection read by chech_data, getpost and
        // patrolPeopleSave, and the rows are rebuilt from it.
        cur_insdata_all = cur_insdata_allBack;
        List<InspectorBean.Data> all = new ArrayList<>();
        List<InspectorBean.Data> cur_list = new ArrayList<>();
        all_data = new ArrayList<>();
        all.addAll(cur_insdata_all);
        for (int i = 0; i < all.size(); i++) {
            cur_list.add(all.get(i));
            if (cur_list.size() == 2) {
                all_data.add(new InspectorAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }

            if (i == all.size() - 1 && cur_list.size() > 0) {
                all_data.add(new InspectorAdapter.Data(cur_list));
                cur_list = new ArrayList<>();
            }
        }
        adapter_xcy.setNewData(all_data);
    }

    /**
     * Closes whichever of the six address popups is showing.
     */
    public void diss_pop() {
        if (messageAddressLimitPopupWindow_shen != null && messageAddressLimitPopupWindow_shen.isShowing())
            messageAddressLimitPopupWindow_shen.dismiss();
        if (messageAddressLimitPopupWindow_shi != null && messageAddressLimitPopupWindow_shi.isShowing())
            messageAddressLimitPopupWindow_shi.dismiss();
        if (messageAddressLimitPopupWindow_xian != null && messageAddressLimitPopupWindow_xian.isShowing())
            messageAddressLimitPopupWindow_xian.dismiss();
        if (messageAddressLimitPopupWindow_zhen != null && messageAddressLimitPopupWindow_zhen.isShowing())
            messageAddressLimitPopupWindow_zhen.dismiss();
        if (messageAddressLimitPopupWindow_xiang != null && messageAddressLimitPopupWindow_xiang.isShowing())
            messageAddressLimitPopupWindow_xiang.dismiss();

        if (messageAddressLimitPopupWindow != null && messageAddressLimitPopupWindow.isShowing()) {
            messageAddressLimitPopupWindow.dismiss();
        }
    }

    /**
     * Popup used by linkageView for any level; separate from the five per-level popups.
     */
    MessageAddressLimitPopupWindow_new messageAddressLimitPopupWindow;

    /**
     * Shows one popup for the given level, filled by getLimits and reused across calls.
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
     * Builds the options for one level from the current indices, marking the selected entry; a
     * mode outside 1 to 5 gives an empty list.
     */
    public List<LimitBean> getLimits(int mode) {
        List<LimitBean> limitBeans = new ArrayList<>();
        List<AddressBean.provinceBean> data;
        List<AddressBean.cityBean> data_c;
        List<AddressBean.countyBean> data_y;
        List<AddressBean.townBean> data_t;
        List<AddressBean.villageBean> data_v;
        AddressBean.provinceBean regionBean;
        LimitBean limitBean;
        switch (mode) {
            case 1:
                data = allbean.getData();
                for (int i = 0; i < data.size(); i++) {
                    regionBean = data.get(i);
                    limitBean = new LimitBean();
                    limitBean.setName(regionBean.getName());
                    if (i == province) {
                        limitBean.setSelected(true);
                    } else {
                        limitBean.setSelected(false);
                    }
                    limitBeans.add(limitBean);
                }
                break;
            case 2:
                data_c = allbean.getData().get(province).getList();
                for (int i = 0; i < data_c.size(); i++) {
                    AddressBean.cityBean regionBean1 = data_c.get(i);
                    LimitBean limitBean1 = new LimitBean();
                    limitBean1.setName(regionBean1.getName());
                    if (i == city) {
                        limitBean1.setSelected(true);
                    } else {
                        limitBean1.setSelected(false);
                    }
                    limitBeans.add(limitBean1);
                }
                break;
            case 3:
                data_y = allbean.getData().get(province).getList().get(city).getList();
                for (int i = 0; i < data_y.size(); i++) {
                    AddressBean.countyBean regionBean2 = data_y.get(i);
                    LimitBean limitBean2 = new LimitBean();
                    limitBean2.setName(regionBean2.getName());
                    if (i == county) {
                        limitBean2.setSelected(true);
                    } else {
                        limitBean2.setSelected(false);
                    }
                    limitBeans.add(limitBean2);
                }
                break;
            case 4:
                data_t = allbean.getData().get(province).getList().get(city).getList().get(county).getList();
                for (int i = 0; i < data_t.size(); i++) {
                    AddressBean.townBean regionBean2 = data_t.get(i);
                    LimitBean limitBean2 = new LimitBean();
                    limitBean2.setName(regionBean2.getName());
                    if (i == town) {
                        limitBean2.setSelected(true);
                    } else {
                        limitBean2.setSelected(false);
                    }
                    limitBeans.add(limitBean2);
                }
                break;
            case 5:
                data_v = allbean.getData().get(province).getList().get(city).getList().get(county).getList().get(town).getList();
                for (int i = 0; i < data_v.size(); i++) {
                    AddressBean.villageBean regionBean2 = data_v.get(i);
                    LimitBean limitBean2 = new LimitBean();
                    limitBean2.setName(regionBean2.getName());
                    if (i == village) {
                        limitBean2.setSelected(true);
                    } else {
                        limitBean2.setSelected(false);
                    }
                    limitBeans.add(limitBean2);
                }
                break;
            default:
                break;
        }
        return limitBeans;
    }

    private void getpost() {
        // Runs on a new thread because the upload uses a blocking OkHttp execute; view updates
        // after the response go through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                //加入图片
                adapter.getData();
                List<File> fileList = new ArrayList<>();
                List<String> file_img = new ArrayList<>();
                // Photos are split by whether the path contains "http": local files are uploaded,
                // and server URLs are sent back by their stored images_path. Example: [local A,
                // URL U, local B] sends A and B as parts "file0" and "file1" and U's images_path.
                List<String> mlis = adapter.getData();
                List<String> need_img = new ArrayList<>();
                if (mlis.size() > 0) {
                    for (String mstr : mlis) {
                        if (!mstr.contains("http")) {
                            file_img.add(mstr);
                        } else {
                            need_img.add(mstr);
                        }
                    }
                }
                if (file_img.size() > 0) {
                    for (int i = 0; i < file_img.size(); i++) {
                        File file = new File(file_img.get(i));
                        builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }
                }
                StringBuffer sb_img = new StringBuffer();

                // Each kept URL is matched against mData's path records to recover the images_path
                // value the server needs; a URL with no match is not sent.
                if (need_img != null && need_img.size() > 0 && mData.getPath() != null && mData.getPath().size() > 0) {
                    for (String url : need_img) {
                        for (PatrolPointDetailsBean.path bean : mData.getPath()) {
                            if (bean.getUrl().equals(url))
                                sb_img.append(bean.getImages_path() + ",");

                        }
                    }
                }

                // Ids and uids are joined with trailing commas here; the trailing comma is dropped
                // when the form parts are added.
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

                // Without an address tree the codes cannot be read, so the method returns without
                // sending after a toast and closing the loading dialog.
                if (allbean == null || allbean.getData() == null) {
                    MyToast.show("数据准备中，请稍后2秒重试");
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    return;
                }

                // Empty content or address falls back to the title, matching the hints set by the
                // title watcher.
                String tv_contentStr = tv_content.getText().toString().trim();
                if(!StringUtils.isNotNullOrEmpty(tv_contentStr)){
                    tv_contentStr = tv_title.getText().toString().trim();
                }

                String et_addressStr = et_address.getText().toString().trim();
                if(!StringUtils.isNotNullOrEmpty(et_addressStr)){
                    et_addressStr = tv_title.getText().toString().trim();
                }
                String imageDirStr = "";
                String videoDirStr = "";
                StringBuilder selfCheckImageBuider = new StringBuilder("");
                // A copy, so clearing it below does not touch the adapter's list.
                List<String> selfCheckImageList = new ArrayList<>(selfCheckPointImageAdapter.getData());
                // With the check box off the sample photos, video and directions are cleared, so
                // those parts go out empty while the range fields are still sent.
                if (!itemCb.isChecked()){
                    selfCheckImageList.clear();
                    vedioUrl = "";
                    imageDirectionList.clear();
                    videoDirectionList.clear();
                }else {
                    if (selfCheckImageList.size() > 0) {
                        for (int i = 0; i < selfCheckImageList.size(); i++) {
                            String path = selfCheckImageList.get(i);
                            // Local sample photos are decoded and re-encoded as JPEG at quality 25
                            // by CopyUtil; the part name uses the index in the full list, so [URL
                            // U, local P] sends P as "self_check_point_image1".
                            if (!path.startsWith("http")) {
                                try {
                                    // Paths shorter than two characters are skipped.
                                    if (path.length() < 2) {
                                        continue;
                                    }
                                    FileInputStream fis = new FileInputStream(path);
                                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                    fis.close();
                                    String jpg = CopyUtil.bitmapTojpg(bitmap, 25);
                                    if (jpg == null) {
                                        continue;
                                    }
                                    File file = new File(jpg);
                                    // The re-encoded file is recorded so the success handler can
                                    // delete it.
                                    fileList.add(file);
                                    builder.addFormDataPart("self_check_point_image" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Uploaded sample photos are sent back by their images_path, each
                                // followed by a comma; this list keeps its trailing comma.
                                for (int j = 0; j < self_check_point_image_array.size(); j++) {
                                    PatrolPointDetailsBean.path selfCheckImage = self_check_point_image_array.get(j);
                                    if (selfCheckImage.getUrl().equals(path)) {
                                        selfCheckImageBuider.append(selfCheckImage.getImages_path());
                                        selfCheckImageBuider.append(",");
                                    }
                                }
                            }
                        }
                    }

                    // Only a local video is uploaded; a URL means the server already has it.
                    if (vedioUrl!=null&&!"".equals(vedioUrl)&&!vedioUrl.startsWith("http")){
                        File vfile = new File(vedioUrl);
                        builder.addFormDataPart("self_check_point_video", vfile.getName(), RequestBody.create(MediaType.parse("video/*"), vfile));
                    }

                    // Direction lists become JSON arrays; an empty list leaves the field as an
                    // empty string.
                    Gson gson = new Gson();
                    if (imageDirectionList.size() > 0) {
                        imageDirStr = gson.toJson(imageDirectionList);
                    }
                    if (videoDirectionList.size() > 0) {
                        videoDirStr = gson.toJson(videoDirectionList);
                    }

                    Log.e("DirectionBean", imageDirStr);
                    Log.e("DirectionBean", videoDirStr);

                }

                // The five codes are read through the current indices; each index must be valid
                // for allbean at its level.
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
                        .addFormDataPart("images_path", sb_img.toString().length() > 0 ? sb_img.toString().substring(0, sb_img.toString().length() - 1) : "")
                        .addFormDataPart("id", id)
                        .addFormDataPart("is_self_check_point", itemCb.isChecked() ? "1" : "0")
                        .addFormDataPart("self_check_point_error_range", errorRange)
                        .addFormDataPart("self_check_point_gps_range", gpsRange)
                        .addFormDataPart("self_check_point_image_directaion", imageDirStr)
                        .addFormDataPart("self_check_point_image_path", selfCheckImageBuider.toString())
                        .addFormDataPart("self_check_point_video_directaion", videoDirStr);
                // The body is closed at once because only the success flag is used.
                RequestBody requestBody = builder.build();
                Request.Builder requestBuilder = new Request.Builder();
                Request request = requestBuilder
                        .url("http://api.patrol-service.example/v1/AddPatrolPoint")
                        .post(requestBody)
                        .build();
                try {
                    Response response = mOkHttpClient.newCall(request).execute();
                    boolean isSuccessful = response.isSuccessful();
                    response.close();
                    if (isSuccessful) {
                        // On success: toast, close the loading dialog, delete the temporary JPEG
                        // files, then cache address, inspectors and items before finishing.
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
                                try {
                                    for (int i = 0; i < fileList.size(); i++) {
                                        if (fileList.get(i) != null && fileList.get(i).exists()) {
                                            fileList.get(i).delete();
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                // All cached address rows are deleted before saving, so getdata's
                                // findFirst always returns the latest one; the *_code setters
                                // receive level indices, not server codes.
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

                                patrolPeopleSave();
                                patrolProjectSave();

                                finish();
                            }
                        });
                    } else {
                        // A non-success HTTP status shows the failure toast and leaves the screen
                        // open for another try.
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
                    // Network or I/O failures end here with the same message as a failed status.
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

            }
        }).start();
    }


    /**保存巡查项目*/
    private void patrolProjectSave() {
        //存项目
        InspectBean.Data data;
        // Old rows are deleted first; each item is saved as its own row and added to a new
        // InspectBean's list, which is saved last.
        DataSupport.deleteAll(InspectBean.class);
        InspectBean inspectBean = new InspectBean();
        for (int i = 0; i < cur_dataList.size(); i++) {
            data = cur_dataList.get(i);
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

    /**保存巡查员*/
    private void patrolPeopleSave() {
        InspectorBean.Data data;
        // Same pattern for inspectors: delete old rows, save each inspector row, attach the list
        // to a new InspectorBean and save it.
        DataSupport.deleteAll(InspectorBean.class);
        InspectorBean inspectorBean = new InspectorBean();
        List<PatrolPeopleSaveBean> saveList = new ArrayList<>();
        for (int i = 0; i < cur_insdata_all.size(); i++) {
            data = cur_insdata_all.get(i);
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

    /**
     * Default error range, also reset for new points in getdata; getpost always sends it.
     */
    private String errorRange = "±10";
    /**
     * Default GPS range; it equals the option at index 3 in initCustomOptionPicker, the one
     * preselected there.
     */
    private String gpsRange = "12";
    /**
     * Options of the GPS range picker, rebuilt on each open.
     */
    private ArrayList<String> cardItem = new ArrayList<>();

    private void cleanFocus() {
        // ll1 is made focusable in touch mode and takes focus, so the currently focused EditText
        // loses it.
        ll1.setFocusable(true);
        ll1.setFocusableInTouchMode(true);
        ll1.requestFocus();
    }

    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        // Options are 3, 6, 9, ... 60, twenty multiples of 3. Example: i = 4 gives "12".
        cardItem.clear();

        for (int i = 1; i <= 20; i++) {
            cardItem.add(String.valueOf(i * 3));
        }

        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picked string becomes gpsRange and is shown in selectedGpsRang.
                selectedGpsRang.setText(cardItem.get(options1));
                gpsRange = cardItem.get(options1);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The finish button calls returnData, which triggers onOptionsSelect, and
                        // then dismisses; cancel only dismisses.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvAdd = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
                        tvName.setText("请选择拍摄位置误差");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.3f)
                .setOutSideCancelable(true)
                .setSelectOptions(3)
                .build();

        // The picker shows the single column of options from cardItem.
        pvCustomOptions.setPicker(cardItem);
        Dialog mDialog = pvCustomOptions.getDialog();
        // In dialog mode the container is stretched to the screen width, anchored at the bottom,
        // animated with a slide and given a light 0.15 dim.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.width = Util.screenW(this);
            params.rightMargin = 0;

            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.15f);
            }
        }
        pvCustomOptions.show();

    }
}
