/*
 * Lets a user request a refund for one order item: it loads the item's refund details from the
 * server, shows them, lets the user pick a reason, attach up to three gallery images and type a
 * note, then uploads the images and submits the request. onCreate reads the order_id and item_id
 * extras, wires the click handlers, builds the add-image button and starts the detail request,
 * whose result fills backMoneyBean for the reason picker to read later. Chosen images flow from
 * the gallery through onActivityResult into showUploadImage, which keeps the thumbnail row,
 * addImageCount and imagePathList in step. On submit, a background thread uploads each stored
 * path, joins the returned strings and sends them with the reason index and note.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.BackMoneyBean;
import jalretec.dajing.com.bean.BackMoneyCommitEvent;
import jalretec.dajing.com.bean.BackMoneyEnterListener;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.UploadUtil;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.BackMoneyDialog;
import jalretec.dajing.com.views.CanDelectedView;
import jalretec.dajing.com.views.LoadingDialog;

/**
 * The activity is its own click listener for the reason row and the submit button; the add-image
 * button and each delete button get their own listeners.
 */
public class ApplyBackMoneyActivity extends BaseInitActivity implements View.OnClickListener {
    @BindView(R.id.back_money_reason)
    SuperTextView back_money_reason;

    @BindView(R.id.order_icon)
    ImageView order_icon;
    @BindView(R.id.order_des)
    TextView order_des;
    @BindView(R.id.order_type)
    TextView order_type;
    @BindView(R.id.order_old_price)
    TextView order_old_price;
    @BindView(R.id.order_now_price)
    TextView order_now_price;
    @BindView(R.id.order_count)
    TextView order_count;
    private ImageView addView;

    /**
     * Number of thumbnails now in upload_image, kept between 0 and 3; it is also the insertion
     * index for the next thumbnail, which keeps every thumbnail ahead of the add button.
     */
    private int addImageCount = 0;
    @BindView(R.id.upload_image)
    LinearLayout upload_image;
    /**
     * Reason index picked in the dialog; -1 means none has been chosen yet and blocks submission.
     */
    private int rasonIndex = -1;
    @BindView(R.id.back_money_apply_commit)
    TextView back_money_apply_commit;
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.shop_name)
    SuperTextView shop_name;
    @BindView(R.id.back_money_num)
    SuperTextView back_money_num;
    @BindView(R.id.user_edit_reason)
    EditText user_edit_reason;

    //数据
    private String order_id, item_id;
    private DJUser djUser;

    private LoadingDialog loadingDialog;

    private BackMoneyBean backMoneyBean;

    /**
     * Local paths of the attached images in the order they were added; each delete removes its own
     * path, and submission uploads them in this order.
     */
    private List<String> imagePathList = new ArrayList<String>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_money_apply);
        ButterKnife.bind(this);

        djUser = BaseApplication.getLoginBean();
        Intent intent = getIntent();
        // Both ids go out with the detail request and again with the commit request.
        order_id = intent.getStringExtra("order_id");
        item_id = intent.getStringExtra("item_id");

        back_money_reason.setOnClickListener(this);
        back_money_apply_commit.setOnClickListener(this);

        // The add button is built here, before any gallery result can arrive, because
        // showUploadImage inserts thumbnails in front of it and removes or re-adds it.
        uploadImageInit();

        initData();
    }

    private void initData() {
        loadingDialog = new LoadingDialog(this);
        // The detail request sends the logged-in user's uid, so djUser must already have been set
        // earlier in onCreate.
        Call<BaseBean<BackMoneyBean>> call = Service.getApiManager().getBackMOneyInfo(djUser.getUid(), order_id, item_id);

        call.enqueue(new CBImpl<BaseBean<BackMoneyBean>>() {
            @Override
            protected void success(BaseBean<BackMoneyBean> backMoneyBeanBaseBean) {
                // The details are stored and shown only when the response reports success.
                if (backMoneyBeanBaseBean.isSuccess()) {
                    loadingDialog.dismiss();

                    backMoneyBean = backMoneyBeanBaseBean.getData();

                    initSet();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);

                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Copies the loaded details into the views: prices get a ¥ prefix and the count an x prefix,
     * so a count of 2 shows as x2, and the old price is drawn struck through.
     */
    private void initSet() {
        shop_name.setLeftString(backMoneyBean.getShop_name());
        shop_name.setRightString(backMoneyBean.getCreatetime());

        GlideApp.with(this).load(backMoneyBean.getLogo()).into(order_icon);

        order_des.setText(backMoneyBean.getName());

        order_old_price.setText("¥" + backMoneyBean.getOld_price());
        order_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        order_now_price.setText("¥" + backMoneyBean.getNow_price());

        order_count.setText("x" + backMoneyBean.getItem_count());

        order_type.setText(backMoneyBean.getItem_attr_name());

        back_money_num.setLeftString("退款金额:" + backMoneyBean.getTotal());
    }

    /**
     * 上传图片初始化
     */
    private void uploadImageInit() {
        addView = new ImageView(this);
        // The add tile is a quarter of the screen width with a 30 px start margin, the same width
        // and margin the thumbnails use.
        int width = Util.screenW(this) / 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMarginStart(30);
        addView.setLayoutParams(layoutParams);

        Glide.with(this).load(R.mipmap.icon_zhaopian).into(addView);

        upload_image.addView(addView);


        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the user pick at most 3 compressed images per visit; 188 is the request
                // code that onActivityResult checks.
                PictureSelector.create(ApplyBackMoneyActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(3)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    //显示用户上传的图片
    private void showUploadImage(List<LocalMedia> selectList) {
        // Images beyond the third are skipped, so picking 3 while 2 are shown adds only one.
        for (int i = 0; i < selectList.size(); i++) {
            if (addImageCount < 3) {   //最多三张
                final CanDelectedView canDelectedView = new CanDelectedView(this);
                int width = Util.screenW(this) / 4;
                int height = Util.dp2px(this, 100);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.setMarginStart(30);
                canDelectedView.setLayoutParams(layoutParams);//上传的图片

                ImageView iv = new ImageView(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setLayoutParams(params);//上传的图片铺满父view

                // The path is captured per thumbnail so its delete handler removes that entry;
                // List.remove(Object) drops the first equal string.
                final String s = selectList.get(i).getPath();
                imagePathList.add(s);
                Glide.with(this).load(s).into(iv);//将本地获取到的图片显示出来并记录用户所传图片的路径

                final ImageView delectedImage = new ImageView(this);
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(90, 90);
                delectedImage.setLayoutParams(layoutParams1);//删除按钮size
                Glide.with(this).load(R.mipmap.delectedself).into(delectedImage);

                //删除按钮添加点击z事件
                delectedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        upload_image.removeView(canDelectedView);
                        addImageCount--;
                        imagePathList.remove(s);

                        // Deleting from a full row drops the count from 3 to 2, so the add button,
                        // removed when the third image arrived, goes back at index 2, right after
                        // the two remaining thumbnails.
                        if (addImageCount == 2) {  //当小于3张图时显示添加图片按钮
                            upload_image.addView(addView, addImageCount);
                        }
                    }
                });

                canDelectedView.addView(iv);
                canDelectedView.addView(delectedImage);
                // Inserting at addImageCount puts the thumbnail before the add button: with none
                // shown it goes to index 0 and the button moves to index 1.
                upload_image.addView(canDelectedView, addImageCount);//添加到界面中

                // The third thumbnail lands at index 2 and pushes the add button to index 3, which
                // is the view removed here.
                if (addImageCount == 2) {  //达到3张时移除添加图片按钮
                    upload_image.removeViewAt(3);
                }
                addImageCount++;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with request code 188 adds images; a cancelled gallery leaves the
        // row unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //获取用户选择的图片
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                showUploadImage(selectList);
            }
        }
    }


    @Nullable
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_money_reason:   //点击退款原因弹出列表
                // The reason list comes from backMoneyBean, which is filled in by the detail
                // request in initData.
                if (backMoneyBean == null) {
                    break;
                }
                final List<BackMoneyBean.Reason> reasonList = backMoneyBean.getReason();
                BackMoneyDialog backMoneyDialog = new BackMoneyDialog(this, reasonList);
                backMoneyDialog.setEnterListener(new BackMoneyEnterListener() {
                    @Override
                    public void enterClick(View view, int selectedIndex) {
                        rasonIndex = selectedIndex;
                        for (int index = 0; index < reasonList.size(); index++) {
                            // The dialog reports an index, and the reason whose id string equals
                            // it supplies the title shown; selectedIndex 2 matches the reason with
                            // id "2".
                            if (reasonList.get(index).getId().equals(String.valueOf(selectedIndex))) {
                                back_money_reason.setRightString(reasonList.get(index).getTitle());
                            }
                        }
                    }
                });
                backMoneyDialog.show();
                break;
            case R.id.back_money_apply_commit:   //提交退款申请

                if (rasonIndex == -1) {  //未选择退款原因
                    Toast.makeText(this, "请选择退款原因", Toast.LENGTH_SHORT).show();
                } else {
                    // The note is read on the UI thread before the worker thread starts, and it is
                    // captured as a final string.
                    final String editString = user_edit_reason.getText().toString();
                    final StringBuilder stringBuilder = new StringBuilder("");

                    // initData normally creates this dialog, but it is built here if it is
                    // missing.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(this);
                    }

                    loadingDialog.show();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each image is uploaded under a field name built from its position
                            // (file0, file1, file2), and the returned strings are appended with no
                            // separator.
                            for (int i = 0; i < imagePathList.size(); i++) {
                                String path = imagePathList.get(i);
                                String s = UploadUtil.doPostList(path, "file" + i);
                                stringBuilder.append(s);
                            }

                            // The empty string fills the slot after the note, and the reason index
                            // is sent as text, so 1 becomes "1".
                            Call<BaseBean<String>> call = Service.getApiManager().backMoneyCommit(djUser.getUid(), order_id, item_id, editString, "", stringBuilder.toString(), rasonIndex + "");
                            call.enqueue(new CBImpl<BaseBean<String>>() {
                                @Override
                                protected void success(BaseBean<String> stringBaseBean) {
                                    if (stringBaseBean.isSuccess()) {
                                        loadingDialog.dismiss();

                                        Toast.makeText(ApplyBackMoneyActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

                                        // On success the screen closes and BackMoneyCommitEvent
                                        // tells EventBus subscribers that a refund request was
                                        // sent.
                                        ActivityUtil.closedActivity(ApplyBackMoneyActivity.this);

                                        EventBus.getDefault().post(new BackMoneyCommitEvent());
                                    } else {
                                        loadingDialog.dismiss();

                                        Toast.makeText(ApplyBackMoneyActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                protected void error(AppError error) {
                                    super.error(error);
                                    // After the base error handling, the spinner is dismissed and
                                    // a failure toast is shown, and the screen stays open so the
                                    // user can try again.
                                    loadingDialog.dismiss();

                                    Toast.makeText(ApplyBackMoneyActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }).start();
                }

                break;
            default:
                break;
        }
    }
}
