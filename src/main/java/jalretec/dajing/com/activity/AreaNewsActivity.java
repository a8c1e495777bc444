/*
 * Shows one scenic-area news item in a WebView and lets the user favourite it or share it to
 * WeChat. onCreate shows a loading dialog, and onStart reads the "newsID" extra and fetches the
 * item. A successful reply stores it in `news`, sets the title, loads the link and picks the
 * favourite icon. Favouriting and sharing read `news` and do nothing useful until it is loaded.
 * Sharing is two steps: the click opens a ShareDialog, and the chosen target comes back as a
 * TravelShareTypeEvent that drives shareWeb.
 */
package jalretec.dajing.com.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.AreaNewsInfo;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.FavouriteRefershEvent;
import jalretec.dajing.com.bean.TravelShareTypeEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.ShareDialog;

public class AreaNewsActivity extends BaseInitActivity {

    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.tv_favorites)
    ImageView tvFavorites;
    @BindView(R.id.web_view_content)
    WebView webViewContent;
    @BindView(R.id.title)
    TextView title;
    /**
     * Starts empty so that initData returns at once when the intent carries no id.
     */
    private String newsID = "";
    /**
     * Stays null until the first successful fetch; the favourite and share branches check it and
     * its info before use.
     */
    private AreaNewsInfo news;
    private LoadingDialog loadingDialog;
    /**
     * Reloaded on every onStart; the favourite requests take their uid from here, not from the
     * fresh login check in onClick.
     */
    private DJUser loginBean;
    private ShareDialog shareDialog;

    private String TAG = AreaNewsActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);
        // The dialog is shown only while the activity is still alive, so no window is opened for
        // an activity that is going away.
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so login state and the item are re-read each
        // time. After the user comes back from LoginActivity, the favourite flag then reflects the
        // logged-in user.
        loginBean = BaseApplication.getLoginBean();
        if (getIntent().getExtras() != null) {
            newsID = getIntent().getExtras().getString("newsID", "");
            initData(newsID);
        }
    }

    /**
     * 加载数据
     */
    private void initData(String newsID) {
        // With no id no request is sent, so nothing dismisses the loading dialog that onCreate
        // showed.
        if (TextUtils.isEmpty(newsID)) {
            return;
        }

        final DJUser loginBean = BaseApplication.getLoginBean();
        // Anonymous users send "0" as the uid, so the server can still answer without an account.
        Call<BaseBean<AreaNewsInfo>> call = Service.getApiManager().areaNewsInfo(loginBean == null ? "0" : loginBean.getUid(), newsID);
        call.enqueue(new CBImpl<BaseBean<AreaNewsInfo>>() {
            @Override
            protected void success(BaseBean<AreaNewsInfo> bean) {
                Log.e("新闻详情：", bean.toString());
                loadingDialog.dismiss();
                // Both the success flag and non-null data are required; otherwise the server's
                // error text is toasted. If info is null the dialog closes but no content is
                // shown.
                if (bean.isSuccess() && bean.getData() != null) {
                    news = bean.getData();
                    if (news.getInfo() != null) {
                        title.setText(news.getInfo().getScenic_name());
                        webViewContent.loadUrl(news.getInfo().getLink());
                        // The initial icon comes from the server's is_favorite flag for this user.
                        if (news.getInfo().isIs_favorite()) {
                            GlideApp.with(AreaNewsActivity.this).load(R.mipmap.icon_white_yishoucang).diskCacheStrategy(DiskCacheStrategy.ALL).into(tvFavorites);
                        } else {
                            GlideApp.with(AreaNewsActivity.this).load(R.drawable.iv_favorites).into(tvFavorites);
                        }

                    }
                } else {
                    MyToast.show(bean.getError());
                }
            }

            @Override
            protected void error(AppError appError) {
                super.error(appError);
                MyToast.show(appError.getMessage());
                loadingDialog.dismiss();
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_favorites, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.tv_favorites: // 收藏
                // A guest is sent to the login screen and nothing is toggled; the detail is
                // refetched with their uid in onStart when they return.
                if (BaseApplication.getLoginBean() == null) {
                    ActivityUtil.startActivity(AreaNewsActivity.this, LoginActivity.class);
                    return;
                }
                if (news == null || news.getInfo() == null) {
                    return;
                }
                // The local flag flips before the request completes, so a second tap sends the
                // opposite action. The icon is only redrawn in the success callback.
                if (news.getInfo().isIs_favorite()) {
                    news.getInfo().setIs_favorite(false);
                    // The action string ("del" here, "add" below), the item id, the uid and "3"
                    // are passed to add2Collection as they stand.
                    Call<BaseBean<String>> call = Service.getApiManager().add2Collection("del", news.getInfo().getId(), loginBean.getUid(), "3");
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> stringBaseBean) {
                            if (!stringBaseBean.isSuccess()) {
                                news.getInfo().setIs_favorite(true);
                                MyToast.show(stringBaseBean.getError());
                                return;
                            }
                            GlideApp.with(AreaNewsActivity.this).load(R.drawable.iv_favorites).into(tvFavorites);
                            // Posted only after the server confirms, so other screens refresh
                            // with the applied state.
                            EventBus.getDefault().post(new FavouriteRefershEvent(2));
                        }

                        @Override
                        protected void error(AppError appError) {
                            super.error(appError);
                            news.getInfo().setIs_favorite(true);
                            MyToast.show(appError.getMessage());
                        }
                    });
                } else {
                    news.getInfo().setIs_favorite(true);
                    Call<BaseBean<String>> call = Service.getApiManager().add2Collection("add", news.getInfo().getId(), loginBean.getUid(), "3");
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> stringBaseBean) {
                            if (!stringBaseBean.isSuccess()) {
                                news.getInfo().setIs_favorite(false);
                                MyToast.show(stringBaseBean.getError());
                                return;
                            }
                            GlideApp.with(AreaNewsActivity.this).load(R.mipmap.icon_white_yishoucang).into(tvFavorites);
                            EventBus.getDefault().post(new FavouriteRefershEvent(2));
                        }

                        @Override
                        protected void error(AppError appError) {
                            super.error(appError);
                            news.getInfo().setIs_favorite(false);
                            MyToast.show(appError.getMessage());
                        }
                    });
                }
                break;
            case R.id.tv_share: // 分享

                // Sharing needs the loaded item, because shareWeb reads its picture, url and
                // titles; before that the user is asked to wait.
                if (news != null && news.getInfo() != null) {
                    shareDialog = new ShareDialog(this);
                    Window window = shareDialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    Display display = window.getWindowManager().getDefaultDisplay();

                    // Full display width, bottom gravity and a y offset of 0 place the dialog
                    // flush along the bottom edge.
                    lp.width = display.getWidth();
                    //gravity属性设置对齐方式
                    lp.gravity = Gravity.BOTTOM;
                    if (lp.gravity == Gravity.BOTTOM) {
                        lp.y = 0;
                    }
                    window.setAttributes(lp);
                    shareDialog.show();
                } else {
                    ActivityUtil.tip(this, "请等待数据加载完成");
                }
                break;
        }
    }


    /**
     * Delivered on the main thread, so shareWeb may touch Glide and the activity directly;
     * event.type selects the WeChat scene.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelShareTypeEvent event) {
        shareWeb(event.type);
    }

    /**
     * 分享景区新闻链接到微信
     *
     * @param type 1-微信好友 其他-朋友圈
     */
    private void shareWeb(final int type) {
        // The picture is loaded as a 100x100 bitmap to keep the message thumbnail small. The
        // request is only sent once the image is ready, so nothing is shared if it never loads.
        GlideApp.with(this)
                .asBitmap()
                .override(100, 100)
                .load(news.getInfo().getPicture())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        // The shared url comes from getUrl, while the WebView shows getLink, so
                        // these two fields can differ.
                        webpage.webpageUrl = news.getInfo().getUrl();
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = news.getInfo().getTitle();
                        msg.description = news.getInfo().getSecondtitle();

                        Bitmap bmp = resource;

                        msg.thumbData = Util.bmpsToByteArray(bmp, false);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();

                        req.transaction = buildTransaction("webpage");
                        req.message = msg;

                        // Only type 1 goes to a single chat; every other value posts to the
                        // timeline.
                        if (type == 1) { // 微信好友
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        } else {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 朋友圈
                        }

                        BaseApplication.api.sendReq(req);
                    }
                });
    }

    private String buildTransaction(final String type) {
        // Gives each request its own tag: "webpage" followed by the current millis, for example
        // "webpage1234"; a null type yields the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
