/*
 * Lets a logged-in user send a report with a title, content, contact name, phone and optional
 * images to a unit chosen from a server-provided list. onCreate binds the views and starts the
 * unit-list request; only when that request returns, whether it succeeds or fails, does
 * initViewSet attach the picker, back and image-list listeners. The chosen unit arrives through
 * the Event subscriber and the picked images through onActivityResult, filling reportUnitBean and
 * selectList. The submit click runs uploadData on a new thread, which checks those fields and
 * sends them as one blocking multipart POST.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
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
import jalretec.dajing.com.adapter.MessageReportImageAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.MessageReportUnitSelectedEvent;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.ReportUnitBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.CopyUtil;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MessageReportDialog;

public class MessageReportActivity extends BaseInitActivity {

    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.principal_people)
    SuperTextView principalPeople;
    @BindView(R.id.bad_message_title)
    EditText badMessageTitle;
    @BindView(R.id.bad_message_content)
    EditText badMessageContent;
    @BindView(R.id.bad_message_image)
    RecyclerView badMessageImage;
    @BindView(R.id.report_name)
    EditText reportName;
    @BindView(R.id.report_phone)
    EditText reportPhone;
    @BindView(R.id.submit_report)
    TextView submitReport;
    /**
     * Null until the unit-list call succeeds; the picker dialog only receives it when it is
     * non-null and non-empty.
     */
    private List<ReportUnitBean> reportUnitBeans;
    private MessageReportImageAdapter messageReportImageAdapter;
    /**
     * Replaced as a whole by each gallery result, not appended to; uploadData reads each entry's
     * compressed path.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set only by the Event subscriber; while it is null, uploadData stops at its first check.
     */
    private ReportUnitBean reportUnitBean;
    private Gson gson = new Gson();
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_check_message_bad);
        ButterKnife.bind(this);
        initData();
        loadingDialog = new LoadingDialog(this);
    }

    private void initData() {
        Call<BaseBean<List<ReportUnitBean>>> call = Service.getApiManager().getUnitList("0");
        call.enqueue(new CBImpl<BaseBean<List<ReportUnitBean>>>() {
            @Override
            protected void success(BaseBean<List<ReportUnitBean>> listBaseBean) {
                // initViewSet runs on both success and error, so the screen stays usable even when
                // the unit list fails to load; the dialog then just opens without data.
                if (listBaseBean.isSuccess()) {
                    reportUnitBeans = listBaseBean.getData();
                }
                initViewSet();
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                initViewSet();
            }
        });
    }

    private void initViewSet() {
        principalPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before setData, so with an empty or missing list it still
                // opens, only without entries.
                MessageReportDialog messageReportDialog = new MessageReportDialog(MessageReportActivity.this, R.style.dialog);
                messageReportDialog.show();
                if (reportUnitBeans != null && reportUnitBeans.size() > 0) {
                    messageReportDialog.setData(reportUnitBeans);
                }
            }
        });
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(MessageReportActivity.this);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation shows the picked images as a single scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        badMessageImage.setLayoutManager(linearLayoutManager);
        messageReportImageAdapter = new MessageReportImageAdapter(this);
        badMessageImage.setAdapter(messageReportImageAdapter);
        messageReportImageAdapter.setItemCLick(new RecyclerViewItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                // Any item position opens the same gallery, limited to 10 compressed images; the
                // result comes back through onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(MessageReportActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .maxSelectNum(10)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    @OnClick(R.id.submit_report)
    public void onViewClicked() {
        //手动创建一个子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadData();
            }
        }).start();
    }


    /**
     * Checks run in a fixed order and the first failure shows a toast and returns before any
     * request is built: unit, title, content, name, phone (empty, then format), then login.
     */
    private void uploadData() {
        if (reportUnitBean == null) {
            MyToast.show("请选择受理单位");
            return;
        }
        String title = badMessageTitle.getText().toString().trim();
        if (title.length() == 0) {
            MyToast.show("请输入标题");
            return;
        }
        String content = badMessageContent.getText().toString().trim();
        if (content.length() == 0) {
            MyToast.show("请输入内容");
            return;
        }
        String name = reportName.getText().toString().trim();
        if (name.length() == 0) {
            MyToast.show("请输入姓名");
            return;
        }
        String phone = reportPhone.getText().toString().trim();
        if (phone.length() == 0) {
            MyToast.show("请输入电话号码");
            return;
        }
        // Runs only after the emptiness check, so an empty phone gets the empty-field message
        // rather than the format message.
        if (!CopyUtil.isPhoneNumber(phone)) {
            MyToast.show("电话号码不正确");
            return;
        }
        // The login bean supplies the uid form field, so the request is only built once a login
        // exists.
        if (BaseApplication.getLoginBean() == null) {
            MyToast.show("请先登录");
            return;
        }

        // Showing the dialog is posted to the UI thread and skipped when the activity is already
        // finishing or destroyed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!MessageReportActivity.this.isDestroyed() && !MessageReportActivity.this.isFinishing()) {
                    loadingDialog.show();
                }
            }
        });
        OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // 发送的集合 写循环处理
        if (selectList.size() > 0) {
            // Each image becomes its own part named by index, so three images give file0, file1
            // and file2; it uses getCompressPath, which matches compress(true) in the gallery
            // request.
            for (int i = 0; i < selectList.size(); i++) {
                File file = new File(selectList.get(i).getCompressPath());
                builder.addFormDataPart("file" + i, file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        // 其他参数
        MultipartBody requestBody = builder
                .addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                .addFormDataPart("content",content)
                .addFormDataPart("unit_id",reportUnitBean.getId())
                .addFormDataPart("title", title) // 一个Part对应一个参数
                .addFormDataPart("name", name)
                .addFormDataPart("tel", phone)
                .build();
        Request request = new Request.Builder().url("http://api.example/v1/AddReport")
                .post(requestBody).build();
        Response execute = null;
        try {
            // Blocks this worker thread until the server answers or the call throws.
            execute = mOkHttpClient.newCall(request).execute();
            Log.d("MessagePushActivity", "响应码 " + execute.code());
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (execute.isSuccessful()) {
                // The body is parsed with MessagePushActivity.JsonBean; a true status gives the
                // success toast and a false status the failure toast.
                MessagePushActivity.JsonBean jsonBean = gson.fromJson(execute.body().charStream(), MessagePushActivity.JsonBean.class);
                MyToast.show(jsonBean.status ? "举报信息发送成功,待审核" : "信息发送失败");
            } else {
                MyToast.show("信息发送失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.show("信息发送失败");
        } finally {
            // Closing the body releases the connection; execute stays null when the call threw, so
            // that case is skipped.
            if (execute != null && execute.body() != null) {
                execute.body().close();
            }
            // Runs on every path once the request has been started, so the loading dialog never
            // stays open after a failure.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Runs on the main thread, so it can update the picker row directly; it stores the unit that
     * uploadData later checks and sends as unit_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageReportUnitSelectedEvent event) {
        reportUnitBean = event.reportUnitBean;
        principalPeople.setRightString(event.reportUnitBean.getName());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, leaving the previous selection in
        // place.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            messageReportImageAdapter.setData(selectList);
        }
    }
}
