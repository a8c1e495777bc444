/*
 * Shows details of the current scenic area together with a service hotline that opens the phone
 * dialer. onCreate sets the layout, binds the views and calls initSet. initSet titles the header
 * from BaseApplication's current name, wires the back and hotline clicks, then requests details
 * for BaseApplication's current id. The asynchronous response fills in the title, picture,
 * location and description, and onDestroy releases the bindings.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.ScenicAreaBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.RichText;

public class ScenicSpotServiceCallActivity extends BaseInitActivity {

  /**
   * Unbinder returned by ButterKnife.bind; onDestroy calls it to clear the fields below.
   */
  Unbinder bind;
  @BindView(R.id.back)
  SuperTextView back;
  @BindView(R.id.play_call)
  TextView play_call;
  @BindView(R.id.jq_title)
  TextView jq_title;
  @BindView(R.id.jqPicture)
  ImageView jqPicture;
  @BindView(R.id.jqArea)
  TextView jqArea;
  @BindView(R.id.jqDescribe)
  RichText jqDescribe;
  @BindView(R.id.tv_secondtitle)
  TextView tv_secondtitle;
  @BindView(R.id.tv_ditance)
  TextView tv_ditance;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scenic_spot_service_line);
    // Must follow setContentView, because binding searches the window's decor view for each id.
    bind = ButterKnife.bind(this);
    initSet();
  }

  private void initSet() {
    back.setCenterString(BaseApplication.currentSenicName);
    // Label is the current scenic name followed by fixed hotline text.
    play_call.setText(BaseApplication.currentSenicName + "服务热线 0100-5550100");
    back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
      @Override public void onClickListener(ImageView imageView) {
        ActivityUtil.closedActivity(ScenicSpotServiceCallActivity.this);
      }
    });

    play_call.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        String phoneNum = "01005550100";
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      }
    });
    initData(BaseApplication.currentSenoicId);
  }

  /**
   * 根据景区 ID 加载景区详情并填充到界面
   */
  private void initData(String JQID) {
    // TextUtils.isEmpty covers both null and "", so no request is sent without an id.
    if (TextUtils.isEmpty(JQID)) return;
    DJUser loginBean = BaseApplication.getLoginBean();
    // With no logged-in user the request sends uid "0".
    Call<BaseBean<ScenicAreaBean>> call =
        Service.getApiManager().getJQInfo(loginBean == null ? "0" : loginBean.getUid(), JQID);
    call.enqueue(new CBImpl<BaseBean<ScenicAreaBean>>() {
      @Override protected void success(BaseBean<ScenicAreaBean> baseBean) {
        Log.e("景区概述：", baseBean.toString());
        // The bound fields are null once onDestroy has unbound them.
        if (jq_title == null) return;
        // Views change only when the response reports success and carries data; any other response
        // is just logged.
        if (baseBean.isSuccess()) {
          if (baseBean.getData() != null) {
            ScenicAreaBean jQinfo = baseBean.getData();
            ScenicAreaBean.InfoDetailBean infoDetailBean = jQinfo.getInfo();
            // 景区标题
            jq_title.setText(infoDetailBean.getShortdec());
            // 景区图片
            RequestOptions options = new RequestOptions();
            // The placeholder is shown in jqPicture until the logo finishes loading.
            options.placeholder(R.drawable.item_bg);

            // Glide.with(activity) ties the load to the activity's lifecycle, so the request stops
            // when the activity is destroyed.
            Glide.with(ScenicSpotServiceCallActivity.this)
                .load(infoDetailBean.getLogo())
                .apply(options)
                .into(ScenicSpotServiceCallActivity.this.jqPicture);

            // 景区位置
            jqArea.setText(
                infoDetailBean.getAtprovince() + "-" + infoDetailBean.getAtcity() + "-" + infoDetailBean.getAtarea());
            // 景区描述
            jqDescribe.setRichText(infoDetailBean.getDescription());
            jqDescribe.setLineSpacing(22, 1f);
            // setLetterSpacing exists only from API 21 (Lollipop), so older devices keep the
            // default spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              jqDescribe.setLetterSpacing(0.08f);
            }
            jqDescribe.setTextSize(18);

            tv_secondtitle.setText(infoDetailBean.getShortdec());
          }
        }
      }

      // Runs the base error handling first, then shows the error message as a toast.
      @Override protected void error(AppError error) {
        super.error(error);
        MyToast.show(error.getMessage());
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // After this the bound fields are null, so no view may be touched through them.
    bind.unbind();
  }
}
