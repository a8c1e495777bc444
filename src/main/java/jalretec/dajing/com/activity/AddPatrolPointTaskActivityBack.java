/*
 * Collects the settings for one patrol task on a single screen and posts them, with any chosen
 * photos, as a multipart form. Pickers fill the date, the tv_tian total and the time slots into
 * fields, while the patrol point, inspector and inspection item lists arrive as EventBus events
 * and replace the stored selections. Tapping tv_ok runs check_data first, which ensures the three
 * selection lists and c_time are set, and only then getpost, whose comma-joining methods rely on
 * that. The upload runs on a worker thread and posts back to the UI thread to toast, close the
 * loading dialog and, on success, finish.
 */
package jalretec.dajing.com.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.raizlabs.android.dbflow.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.AddImageAdapter;
import jalretec.dajing.com.adapter.TimeSlotAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.InspectBean;
import jalretec.dajing.com.bean.InspectEvent;
import jalretec.dajing.com.bean.InspectorBean;
import jalretec.dajing.com.bean.InspectorEvent;
import jalretec.dajing.com.bean.PatrolPointBean;
import jalretec.dajing.com.bean.PatrolPointEvent;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.RecyclerViewItemDelectedListener;
import jalretec.dajing.com.bean.TimeSlotBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.Constant;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.LoadingDialog;

public class AddPatrolPointTaskActivityBack extends BaseInitActivity{
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_title)
    EditText tv_title;
    @BindView(R.id.tv_content)
    EditText tv_content;
    @BindView(R.id.et_ci)
    EditText et_ci;
    @BindView(R.id.et_tian)
    EditText et_tian;
    @BindView(R.id.timey)
    TextView timey;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.tv_xcy)
    TextView tv_xcy;
    @BindView(R.id.tv_tian)
    TextView tv_tian;


    @BindView(R.id.iv_rb1)
    ImageView iv_rb1;
    @BindView(R.id.iv_rb2)
    ImageView iv_rb2;

    @BindView(R.id.iv_rb3)
    ImageView iv_rb3;
    @BindView(R.id.iv_rb4)
    ImageView iv_rb4;

    @BindView(R.id.item_cb)
    CheckBox item_cb;
    @BindView(R.id.ll_rblist)
    LinearLayout ll_rblist;

    @BindView(R.id.tv_xcsx)
    TextView tv_xcsx;
    @BindView(R.id.tv_xcs)
    TextView tv_xcs;
    @BindView(R.id.tv_ok)
    TextView tv_ok;



    /**
     * Rebuilt on every tv_tian tap by initCustomOptionPicker. The button listeners inside its
     * layout read this field, so it must be assigned before the picker is shown.
     */
    OptionsPickerView pvCustomOptions;
    /**
     * Paths of the photos to upload, in display order. onActivityResult appends to it, the delete
     * listener removes from it, and getpost reads the paths back through adapter.getData().
     */
    List<String> file_img = new ArrayList<>();
    AddImageAdapter adapter;
    TimeSlotAdapter slotAdapter;
    /**
     * Defaults posted when no choice icon is ever tapped: task_type "2" matches iv_rb2, is_share
     * "0" matches a checked item_cb, and inspection_mode "2" matches iv_rb4.
     */
    String task_type="2";
    String is_share="0";
    String inspection_mode="2";
    /**
     * Request code for the MultiImageSelector result. It is distinct from
     * PictureConfig.CHOOSE_REQUEST, which lets onActivityResult tell the two pickers apart.
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * Stays null until the first InspectorEvent arrives, unlike the two lists below, which start
     * empty. For this reason check_data and the tv_addxcy branch test for both null and empty.
     */
    List<InspectorBean.Data> cur_dataList_xcy;
    List<InspectBean.Data> cur_dataList=new ArrayList<>();
    List<PatrolPointBean.Items> cur_PatrolPointList=new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Paths last returned by MultiImageSelector, handed back by pickImage as the preselection.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Options shown by the tv_tian picker. The list is refilled on every open, and the picker's
     * select listener indexes into it.
     */
    private ArrayList<String> cardItem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_patrol_point_task);
        // Binding must come before initAdapter and initView, because both call methods on bound
        // views such as recycler_view, time_recycler and et_ci.
        ButterKnife.bind(this);
        initAdapter();
        initView();
    }
    public void initAdapter(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        // Shows the photos in a single row that scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter=new AddImageAdapter(this);
        adapter.setData(file_img);
        recycler_view.setAdapter(adapter);
        // Tapping an item opens the gallery for up to 9 compressed PNG images. The chosen paths
        // come back in onActivityResult under CHOOSE_REQUEST.
        adapter.setItemCLick(new RecyclerViewItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                PictureSelector.create(AddPatrolPointTaskActivityBack.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9)
                        .compress(true)
                        .imageFormat(PictureMimeType.PNG)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

            }
        });
        adapter.setItemDelectedCLick(new RecyclerViewItemDelectedListener() {
            @Override
            public void onItemCLick(View view, int position) {
                // Removes the path at the tapped index, then hands the list to the adapter again
                // so the row redraws without it.
                file_img.remove(position);
                adapter.setData(file_img);
            }
        });
        // The back button's left icon closes this screen through ActivityUtil.
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(AddPatrolPointTaskActivityBack.this);
            }
        });

        // The slot list starts empty. The et_ci and et_tian watchers fill or clear it, and
        // getTimeSlot reads it back through slotAdapter.getData().
        List<TimeSlotBean> timeSlotBeans=new ArrayList<>();
        time_recycler.setLayoutManager(new LinearLayoutManager(this));
        slotAdapter=new TimeSlotAdapter(R.layout.item_time_slot,timeSlotBeans,this);
        time_recycler.setAdapter(slotAdapter);

    }

    /**
     * time_recycler is used in initAdapter above. The order of declaration does not matter,
     * because ButterKnife binds all fields before initAdapter runs.
     */
    @BindView(R.id.time_recycler)
    RecyclerView time_recycler;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    public void initView(){
        // Created here so that tv_ok can show it; the tv_ok branch recreates it if it is ever
        // null.
        loadingDialog=new LoadingDialog(this);

        // Rebuilds the time slot list whenever et_ci changes.
        et_ci.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                List<TimeSlotBean> timeSlotBeans=new ArrayList<>();
                // An empty et_ci leaves the current slots untouched, so clearing the field does
                // not clear the list.
                if (!et_ci.getText().toString().equals("")){

                    int length = Integer.parseInt(et_ci.getText().toString());
                    // Only a count above 1 gets explicit slots, one full-day slot each. A count of
                    // 1 or less clears the list, and getTimeSlot then falls back to a single
                    // full-day slot.
                    if (length>1){
                        // Several slots are allowed only when et_tian is exactly "1". Otherwise
                        // et_ci is reset to "1", which re-enters this watcher with a count of 1
                        // and clears the list. The clear below then runs again after that nested
                        // call returns.
                        if (!et_tian.getText().toString().trim().equals("1")){
                            MyToast.show("天数只能为1");
                            et_ci.setText("1");
                            // Clears the adapter's own list in place, then redraws.
                            slotAdapter.getData().clear();
                            slotAdapter.notifyDataSetChanged();
                            return;
                        }

                        // Example: et_ci "3" with et_tian "1" gives three slots, each running from
                        // 00:00 to 23:59.
                        for (int i=0;i<length;i++){
                            TimeSlotBean timeSlotBean=new TimeSlotBean();
                            timeSlotBean.setStart_time("00:00");
                            timeSlotBean.setEnd_time("23:59");
                            timeSlotBeans.add(timeSlotBean);
                        }
                        slotAdapter.setNewData(timeSlotBeans);
                    }else{
                        slotAdapter.getData().clear();
                        slotAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
        // Keeps the slots consistent when et_tian changes. Only the value "1" rebuilds them from
        // et_ci, which mirrors the et_ci watcher.
        et_tian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "12" passes through "1" first, which builds slots for the current count.
                // Then "12" lands in the else-if branch below, which resets et_ci to "1".
                if (et_tian.getText().toString().equals("1")){
                    List<TimeSlotBean> timeSlotBeans=new ArrayList<>();
                    if (!et_ci.getText().toString().equals("")){

                        int length = Integer.parseInt(et_ci.getText().toString());
                        // Follows the same rule as the et_ci watcher: counts above 1 get that many
                        // full-day slots, and smaller counts clear them.
                        if (length>1){
                            if (!et_tian.getText().toString().trim().equals("1")){
                                MyToast.show("天数只能为1");
                                slotAdapter.getData().clear();
                                slotAdapter.notifyDataSetChanged();
                                return;
                            }

                            for (int i=0;i<length;i++){
                                TimeSlotBean timeSlotBean=new TimeSlotBean();
                                timeSlotBean.setStart_time("00:00");
                                timeSlotBean.setEnd_time("23:59");
                                timeSlotBeans.add(timeSlotBean);
                            }
                            slotAdapter.setNewData(timeSlotBeans);
                        }else{
                            slotAdapter.getData().clear();
                            slotAdapter.notifyDataSetChanged();
                        }


                    }
                }else if (!et_tian.getText().toString().equals("")&&!et_ci.getText().toString().equals("")&&Integer.parseInt(et_ci.getText().toString())>1){
                    // Another day count with a count above 1: as in et_ci's watcher, the count is
                    // put back to "1", which re-enters that watcher and clears the slots.
                    MyToast.show("天数只能为1");
                    et_ci.setText("1");
                }
            }
        });

        // Checked means not shared: ll_rblist is hidden and is_share is "0". Unchecked shows
        // ll_rblist and sets is_share to "1", which getpost later turns into inspection_mode "0".
        item_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ll_rblist.setVisibility(View.GONE);
                    is_share="0";
                }else{
                    is_share="1";
                    ll_rblist.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Lets the user pick a start date from today up to one month ahead, with today preselected.
     */
    public void createDateDialog(){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the month and day are kept. For example, a pick of 5 March gives "03-05",
                // shown as "03" in timey and "05" in timer.
                SimpleDateFormat myFmt = new SimpleDateFormat("MM-dd");
                String c_time = myFmt.format(date);
                // The local c_time shadows the field, so the field has to be written in this
                // qualified form. The field is what check_data requires and what getpost sends as
                // start.
                AddPatrolPointTaskActivityBack.this.c_time = c_time;
                timey.setText(c_time.split("-")[0]);
                timer.setText(c_time.split("-")[1]);

            }
        }).setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build();
        pvTime.show();
    }
    /**
     * Null until a date is picked, which makes check_data reject the form.
     */
    String c_time;
    /**
     * A single handler serves every tappable control, dispatching on the view id.
     */
    @OnClick({R.id.ll_time, R.id.tv_ok, R.id.tv_addxcy, R.id.tv_addxcx, R.id.iv_rb1, R.id.iv_rb2, R.id.iv_rb3, R.id.iv_rb4,R.id.tv_addxc,R.id.tv_tian})
    public void onViewClicked(View view) {
        Intent intent;
        StringBuffer sb;
        switch (view.getId()) {
            case R.id.tv_tian:
                initCustomOptionPicker();
                break;
            case R.id.ll_time:
                createDateDialog();

                break;
            case R.id.tv_addxc:
                // Joins the ids of the patrol points already chosen and passes them as the
                // checkids extra. For example, ids 4 and 7 give "4,7"; with nothing chosen the
                // extra is an empty string.
                sb=new StringBuffer();
                if (cur_PatrolPointList!=null&&cur_PatrolPointList.size()>0){

                    for (PatrolPointBean.Items bean:cur_PatrolPointList){
                        sb.append(bean.getId());
                        sb.append(",");
                    }
                }
                // Opened with startActivity rather than startActivityForResult, so no result
                // reaches onActivityResult. This screen changes its point list only in the
                // PatrolPointEvent subscriber.
                intent = new Intent(this, PatrolPointListActivity.class);
                // The substring drops the trailing comma; an empty buffer is passed on unchanged.
                intent.putExtra("checkids",sb.toString().length()>0?sb.toString().substring(0,sb.toString().length()-1):"");
                startActivity(intent);
                break;
            // iv_rb1 and iv_rb2 act as a radio pair for task_type: the tapped icon gets the
            // selected image and the other gets the unselected one. iv_rb3 and iv_rb4 work the
            // same way for inspection_mode.
            case R.id.iv_rb1:
                task_type="1";
                iv_rb1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
                iv_rb2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
                break;
            case R.id.iv_rb2:
                task_type="2";
                iv_rb2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
                iv_rb1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
                break;
            case R.id.iv_rb3:
                inspection_mode="1";
                iv_rb3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
                iv_rb4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
                break;
            case R.id.iv_rb4:
                inspection_mode="2";
                iv_rb4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xuanze));
                iv_rb3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifuweixuan));
                break;
            case R.id.tv_addxcy:
                // Joins the selection the same way as for patrol points, but inspectors are keyed
                // by uid rather than id.
                sb=new StringBuffer();
                if (cur_dataList_xcy!=null&&cur_dataList_xcy.size()>0){

                    for (InspectorBean.Data bean:cur_dataList_xcy){
                        sb.append(bean.getUid());
                        sb.append(",");
                    }
                }
                intent = new Intent(this, InspectorListActivity.class);
                intent.putExtra("checkids",sb.toString().length()>0?sb.toString().substring(0,sb.toString().length()-1):"");
                startActivity(intent);
                break;
            case R.id.tv_addxcx:
                sb=new StringBuffer();
                if (cur_dataList!=null&&cur_dataList.size()>0){

                    for (InspectBean.Data bean:cur_dataList){
                        sb.append(bean.getId());
                        sb.append(",");
                    }
                }
                intent = new Intent(this, AddInspectProjectActivity.class);
                intent.putExtra("checkids",sb.toString().length()>0?sb.toString().substring(0,sb.toString().length()-1):"");
                startActivity(intent);
                break;
            case R.id.tv_ok:
                // check_data shows its own toast on failure, so this branch simply stops.
                if (!check_data()){
                    return;
                }

                // The loading dialog is shown only while the activity is alive, but getpost runs
                // either way. Each outcome of getpost dismisses the dialog only if it is showing.
                if (!AddPatrolPointTaskActivityBack.this.isFinishing() && !AddPatrolPointTaskActivityBack.this.isDestroyed()) {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }else{
                        loadingDialog=new LoadingDialog(AddPatrolPointTaskActivityBack.this);
                        loadingDialog.show();
                    }
                }
                getpost();

                break;
        }
    }

    /**
     * Runs on the main thread and replaces the whole inspector selection. It shows the names
     * joined with the trailing comma dropped, so "A" and "B" appear as "A,B".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectorLis(InspectorEvent messageEvent){
        cur_dataList_xcy = messageEvent.getDataList();
        StringBuffer sb=new StringBuffer();
        List<InspectorBean.Data> dataList = messageEvent.getDataList();
        for (InspectorBean.Data info:dataList){
            sb.append(info.getName()+",");
        }
        tv_xcy.setText(sb.toString().substring(0,sb.toString().length()-1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectLis(InspectEvent messageEvent){
         cur_dataList = messageEvent.getDataList();
        StringBuffer sb=new StringBuffer();
        List<InspectBean.Data> dataList = messageEvent.getDataList();
        for (InspectBean.Data info:dataList){
            sb.append(info.getTitle()+",");
        }

        tv_xcsx.setText(sb.toString().substring(0,sb.toString().length()-1));

    }

    /**
     * An overload of the method above. EventBus tells the two apart by parameter type, so this one
     * receives PatrolPointEvent and shows the point titles in tv_xcs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectLis(PatrolPointEvent messageEvent){
        cur_PatrolPointList = messageEvent.getDataList();
        StringBuffer sb=new StringBuffer();
        List<PatrolPointBean.Items> dataList = messageEvent.getDataList();
        for (PatrolPointBean.Items info:dataList){
            sb.append(info.getTitle()+",");
        }
        tv_xcs.setText(sb.toString().substring(0,sb.toString().length()-1));

    }

    /**
     * A bottom sheet with photo options. Both tv_select_photo and tv_take_photo open the same
     * gallery picker through pickCamera and then close the sheet.
     */
    public void createCameraDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.head_dialog, null);
        Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Uses the full display height as the vertical offset and the full screen width, so the
        // sheet sits low across the screen.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.findViewById(R.id.tv_select_photo).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickCamera();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    }

                });
        dialog.findViewById(R.id.tv_take_photo).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickCamera();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    }

                });
        dialog.findViewById(R.id.tv_cancel).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

    }


    /**
     * Opens the same gallery as the image strip's item click: up to 9 compressed PNG images,
     * returned under CHOOSE_REQUEST.
     */
    private void pickCamera(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .compress(true)
                .imageFormat(PictureMimeType.PNG)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }



    /**
     * An alternative picker that returns under REQUEST_IMAGE. Passing mSelectPath as origin
     * preselects the paths from the previous pick.
     */
    private void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(false);
        selector.count(9);
        selector.multi();
        selector.origin(mSelectPath);
        selector.start(this, REQUEST_IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shared Constant.tempSelectBitmap list is cleared and refilled with the returned
        // paths, and all of them are then appended to file_img. Unlike the branch below, this
        // branch does not cap the list at 9.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            Constant.tempSelectBitmap.clear();
            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (mSelectPath != null && mSelectPath.size() > 0) {
                for (int i = 0; i < mSelectPath.size(); i++) {
                    Constant.tempSelectBitmap.add(mSelectPath.get(i));
                }
            }
            // Nothing filters duplicates, so a path already in file_img is added again.
            file_img.addAll(Constant.tempSelectBitmap);
            adapter.notifyDataSetChanged();
            mSelectPath.clear();
        }


        // Appends each picked photo, first dropping the oldest whenever 9 are already held. For
        // example, with 8 held and 3 picked, the first is simply added and each of the next two
        // evicts the current oldest, leaving 9.
        if (resultCode == Activity.RESULT_OK &&requestCode== PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            for (int i=0;i<selectList.size();i++){
                if (file_img.size()>=9){
                    file_img.remove(0);
                }
                // Stores the compressed path because compress(true) was requested; the original
                // paths are not kept.
                file_img.add(selectList.get(i).getCompressPath());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the point ids with commas, for example "4,7". It is called only from getpost after
     * check_data has ensured the list is non-empty, so there is always a trailing comma to strip.
     */
    public String getPatrolPoint_str(){
        StringBuffer sb=new StringBuffer();
        for (PatrolPointBean.Items info:cur_PatrolPointList){
            sb.append(info.getId());
            sb.append(",");
        }
        return sb.toString().substring(0,sb.toString().length()-1);
    }
    /**
     * Performs the same join for inspection item ids, which are sent as detection_item.
     */
    public String getPatrolProject_str(){
        StringBuffer sb=new StringBuffer();
        for (InspectBean.Data info:cur_dataList){
            sb.append(info.getId());
            sb.append(",");
        }
        return sb.toString().substring(0,sb.toString().length()-1);
    }
    /**
     * Performs the same join for inspector uids, which are sent as inspector.
     */
    public String getInspectorLis_str(){
        StringBuffer sb=new StringBuffer();
        for (InspectorBean.Data info:cur_dataList_xcy){
            sb.append(info.getUid());
            sb.append(",");
        }
        return sb.toString().substring(0,sb.toString().length()-1);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, with one toast each: et_ci,
     * et_tian, the picked date, then patrol points, inspectors and inspection items. Title,
     * content, photos and tv_tian are not required.
     */
    public boolean check_data(){
        if (!StringUtils.isNotNullOrEmpty(et_ci.getText().toString().trim())){
            MyToast.show("请选择次数");
            return false;
        }
        if (!StringUtils.isNotNullOrEmpty(et_tian.getText().toString().trim())){
            MyToast.show("请选择天数");
            return false;
        }
        if (!StringUtils.isNotNullOrEmpty(c_time)){
            MyToast.show("请选择日期");
            return false;
        }
        if (cur_PatrolPointList==null||cur_PatrolPointList.size()==0){
            MyToast.show("请添加巡查点");
            return false;
        }
        if (cur_dataList_xcy==null||cur_dataList_xcy.size()==0){
            MyToast.show("请添加巡查员");
            return false;
        }
        if (cur_dataList==null||cur_dataList.size()==0){
            MyToast.show("请添加巡查项");
            return false;
        }
        return true;
    }

    /**
     * Makes a blocking execute call, so it runs on a new thread because Android does not allow
     * network calls on the main thread. Every UI update below is posted back through
     * runOnUiThread.
     */
    private void  getpost()  {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                List<String> paths = adapter.getData();
                if (paths != null && paths.size() > 0) {
                    for (int i = 0; i < paths.size(); i++) {
                        File file = new File(paths.get(i));
                        builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }

                }
                StringBuffer sb_inspect=new StringBuffer();
                if (cur_dataList!=null&&cur_dataList.size()>0){
                    for (InspectBean.Data info:cur_dataList){
                        sb_inspect.append(info.getId()+",");
                    }
                }
                // A shared task always posts inspection_mode "0". Because the field itself is
                // overwritten, it stays "0" until iv_rb3 or iv_rb4 is tapped again.
                if (is_share.equals("1")){
                    inspection_mode="0";
                }
                // number and days come from et_ci and et_tian, start is the month-day string from
                // the date picker, and the three list fields are the comma-joined ids from the
                // join methods.
                builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                        .addFormDataPart("title", tv_title.getText().toString().trim())
                        .addFormDataPart("content", tv_content.getText().toString().trim())
                        .addFormDataPart("number", et_ci.getText().toString().trim())
                        .addFormDataPart("days", et_tian.getText().toString())
                        .addFormDataPart("start", c_time)
                        .addFormDataPart("time_slot", getTimeSlot())
                        .addFormDataPart("patrol_point", getPatrolPoint_str())
                        .addFormDataPart("detection_item", getPatrolProject_str())
                        .addFormDataPart("inspector", getInspectorLis_str())
                        .addFormDataPart("task_type",task_type)
                        .addFormDataPart("is_share",is_share)
                        .addFormDataPart("inspection_mode",inspection_mode)
                ;
                try {
                    // circulate is sent only when a total has been picked with tv_tian; otherwise
                    // the part is left out.
                    if (StringUtils.isNotNullOrEmpty(tv_tian.getText().toString())){
                        // circulate is the number of cycles, the total days in tv_tian divided by the
                        // days per cycle in et_tian. For example, 30 / 3 gives 10. The picker offers
                        // only multiples of et_tian, so the division is exact. A day count of 0 or
                        // not a number fails here and takes the failure path below.
                        builder.addFormDataPart("circulate", String.valueOf(Integer.parseInt(tv_tian.getText().toString())/Integer.parseInt(et_tian.getText().toString())));
                    }

                    RequestBody requestBody = builder.build();
                    Request request = new Request.Builder()
                            .url("https://api.patrol.example/v1/AddPatrolTask")
                            .post(requestBody)
                            .build();
                    // execute blocks this worker thread until the server answers or the call
                    // throws. Any thrown error, including a bad number in the parse above, ends up
                    // in the catch.
                    Response response = mOkHttpClient.newCall(request).execute();
                    // Any 2xx status counts as success; the response body is never read.
                    if (response.isSuccessful()) {
                        AddPatrolPointTaskActivityBack.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.show("添加成功");
                                if (loadingDialog != null && loadingDialog.isShowing())
                                    loadingDialog.dismiss();
                                // The screen closes only on success. On failure the form stays
                                // filled in so that tv_ok can be tapped again.
                                finish();
                            }
                        });
                    } else {
                        AddPatrolPointTaskActivityBack.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Failure toast for a non-2xx status. The dialog is closed so the
                                // form is usable again.
                                MyToast.show("失败");
                                if (loadingDialog != null && loadingDialog.isShowing())
                                    loadingDialog.dismiss();
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AddPatrolPointTaskActivityBack.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show("失败");
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                        }
                    });
                }

            }
        }).start();
    }
//    拼接时间
    public String  getTimeSlot(){
        String c_time = this.c_time;
        // Joins the slots as start/end pairs separated by commas, skipping any slot that is
        // missing either time. For example, 08:00–12:00 and 14:00–18:00 give
        // "08:00/12:00,14:00/18:00".
        StringBuffer sb=new StringBuffer();
        List<TimeSlotBean> data = slotAdapter.getData();
        for (TimeSlotBean info:data){
            if (info.getEnd_time()==null||info.getEnd_time().equals("")||info.getStart_time()==null||info.getStart_time().equals("")){
            }else{
                String start = info.getStart_time();
                String end = info.getEnd_time();
                sb.append(start);
                sb.append("/");
                sb.append(end);
                sb.append(",");
            }
        }
        String str;
        // With no usable slot, as when et_ci is 1 and the list was cleared, the whole day
        // "00:00/23:59" is sent.
        if (sb.toString().length()>0){
            str= sb.toString().substring(0,sb.toString().length()-1);
        }else{
            str="00:00/23:59";
        }
        return str;
    }



    /**
     * Lists the totals up to 30 that are multiples of et_tian; for et_tian "7" the options are 7,
     * 14, 21 and 28. With et_tian empty the list stays empty, and a value that is not a number
     * returns before any picker is shown.
     */
    private void initCustomOptionPicker() {
        cardItem.clear();
        if (StringUtils.isNotNullOrEmpty(et_tian.getText().toString())){
            try {
                int ti=Integer.parseInt(et_tian.getText().toString());
                for (int i=1; i<=30;i++){
                    int cur=i*ti;
                    if (cur<=30){
                        cardItem.add(String.valueOf(cur));
                    }
                }
            }catch (Exception e){
                return;
            }
        }

        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // The bounds check before setText covers an empty option list, where no index is
            // valid.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 < 0 || options1 >= cardItem.size()) {
                    return;
                }
                tv_tian.setText(cardItem.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // tv_finish calls returnData, which passes the current selection to the
                        // select listener above, and then closes the picker; tv_cancel only closes
                        // it.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvAdd = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)
                .build();

        pvCustomOptions.setPicker(cardItem);//一级选择器
        // Preselects the first option, which is the smallest total.
        pvCustomOptions.setSelectOptions(0);
        Dialog mDialog = pvCustomOptions.getDialog();
        // With isDialog(true) the picker lives in a dialog. Its container is stretched to the full
        // screen width and anchored at the bottom, with a slide animation and a light dim.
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
                dialogWindow.setDimAmount(0.1f);
            }
        }

        pvCustomOptions.show();

    }

}
