/*
 * Displays an inspection-record web page and lets the user share it to WeChat. onCreate reads the
 * description, logo, url and title extras and uses defaults when the url or title is missing or
 * too short. It then loads the page and registers on EventBus. Every link tapped in the page is
 * intercepted: video links open VideoActivity, and all others are parsed into an image list for
 * BigImageAc. The share icon opens a bottom dialog, and a TravelShareTypeEvent carries the chosen
 * share type into shareWeb.
 */
package jalretec.dajing.com.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.TravelShareTypeEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.ShareDialog;

/**
 * 巡查记录
 */
public class LookRecordAc extends BaseInitActivity {

    /**
     * Share description. onCreate overwrites it with the description extra, which is null when
     * that extra is absent.
     */
    String description = "巡查";
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.iv_back)
    ImageView back;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share_image)
    ImageView shareImage;
    private ShareDialog shareDialog;
    /**
     * Page address, also used as the shared link. It is never null after onCreate because of the
     * fallback below.
     */
    private String url = "";
    private String titleName = "巡查记录";
    private String logo = "";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userlookrecord);
        ButterKnife.bind(this);
        description = getIntent().getStringExtra("description");
        logo = getIntent().getStringExtra("logo");
        url = getIntent().getStringExtra("url");
        // Any url shorter than ten characters, including an empty or missing extra, is replaced by
        // the default site.
        if (url == null || url.length() < 10)
            url = "http://www.scenic-guide.example/";
        titleName = getIntent().getStringExtra("title");
        // A missing or one-character title likewise falls back to the default record title.
        if (titleName == null || titleName.length() < 2)
            titleName = "巡查记录";
        initData();
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 处理各种请求
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initData() {
        title.setText(titleName);
        // The settings are applied after loadUrl is issued. They enable JavaScript and DOM
        // storage, block mixed HTTP content on HTTPS pages, and hide the on-screen zoom buttons.
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setLoadsImagesAutomatically(true);
        settings.setNeedInitialFocus(false);
        settings.setGeolocationEnabled(false);
        settings.setSupportZoom(false);
        //扩大比例的缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches work from this split on the str= marker. Returning true for every
                // url stops the WebView from navigating, even when neither branch starts a new
                // screen.
                String[] urlParts = url.split("str=");
                if (url.contains("video?")) {
                    if (urlParts != null && urlParts.length > 0) {
                        String videStr = urlParts[urlParts.length - 1];
                        // A video opens only when the text after the last str= contains a dot and
                        // the API host. Otherwise the tap does nothing.
                        if (videStr != null && videStr.contains(".") && videStr.contains("http://api.scenic-guide.example")) {
                            // 开始播放视频
                            Intent videoIntent = new Intent(LookRecordAc.this, VideoActivity.class);
                            videoIntent.putExtra("videoUrl", videStr);
                            videoIntent.putExtra("title", titleName);
                            startActivity(videoIntent);
                        }
                    }
                } else {
                    // Position of the image to show first. It stays 0 when there is no &dw= part
                    // or the text after it is not an integer.
                    int index = 0;
                    if (urlParts != null && urlParts.length > 0) {
                        String str = urlParts[urlParts.length - 1];
                        String[] findIndex = str.split("&dw=");
                        if (findIndex != null && findIndex.length > 1) {
                            String indexText = findIndex[findIndex.length - 1];
                            try {
                                index = Integer.valueOf(indexText);
                            } catch (Exception e) {
                                e.printStackTrace();
                                index = 0;
                            }
                        }
                    }
                    // Example: for ...?str=a.jpg,b.jpg,&dw=1 the split gives ["...?",
                    // "a.jpg,b.jpg,&dw=1"] and the index becomes 1. No piece contains the API
                    // host. The comma split of the second piece gives [a.jpg, b.jpg, &dw=1], so
                    // two news-prefixed jpg paths are sent with index 1.
                    List<String> pathList = new ArrayList<>();
                    // 将图片地址加载进来
                    if (urlParts != null && urlParts.length > 0) {
                        for (int i = 0; i < urlParts.length; i++) {
                            // Pieces that are already full API addresses are added whole, ahead of
                            // any names taken from the second piece.
                            if (urlParts[i].contains("http://api.scenic-guide.example/")) {
                                pathList.add(urlParts[i]);
                            }
                        }
                    }
                    if (urlParts != null && urlParts.length >= 2) {
                        String[] imageNames = urlParts[1].split(",");
                        String leadStr2 = "http://api.scenic-guide.example/news/";
                        if (imageNames != null && imageNames.length > 1)
                            for (int j = 0; j < imageNames.length - 1; j++) {
                                if (imageNames[j].contains(".jpg")) {
                                    pathList.add(leadStr2 + imageNames[j]);
                                }
                            }
                    }
                    Intent intent = new Intent(LookRecordAc.this, BigImageAc.class);
                    intent.putStringArrayListExtra("path", (ArrayList<String>) pathList);
                    intent.putExtra("index", index);
                    startActivity(intent);
                }
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On API 24 and later, redirects return false so the WebView follows them itself.
                // All other requests go through the string-based handler above.
                return !request.isRedirect() && shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.share_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.share_image:
                if (url != null) {
                    shareDialog = new ShareDialog(this);
                    Window window = shareDialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // The dialog window is stretched to the full display width and pinned to the
                    // bottom edge with no vertical offset before it is shown.
                    Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                    lp.width = d.getWidth();//设置宽度
                    lp.gravity = Gravity.BOTTOM;
                    if (lp.gravity == Gravity.BOTTOM)
                        lp.y = 0;
                    window.setAttributes(lp);
                    shareDialog.show();
                } else
                    MyToast.show("请等待数据加载完成");
                break;
        }
    }

    /**
     * Receives the chosen share type on the main thread, using the registration made in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelShareTypeEvent travelShareTypeEvent) {
        // 根据内容获取类型
        shareWeb(travelShareTypeEvent.type);
    }

    /**
     * 发送消息到微信
     *
     * @param type
     */
    private void shareWeb(final int type) {
        // Checks for the WeChat package before any image work. If the package is absent, a toast
        // is shown and nothing is sent.
        if (!isWeixinAvilible(LookRecordAc.this)) {
            MyToast.show("请检查微信状态是否正确");
            return;
        }
        try {
            // The bundled share icon is decoded at 200x200 asynchronously, and the message is
            // built and sent only once the bitmap is ready. The catch covers only exceptions
            // thrown while starting the load, not failures inside the callback.
            GlideApp.with(this).asBitmap().override(200, 200).load(R.mipmap.app_share).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    //初始化WXWebpageObject和WXMediaMessage对象
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);

                    msg.title = titleName;
                    msg.description = description;
                    Log.e("description", "onResourceReady: " + description);
                    //设置缩略图
                    msg.thumbData = Util.bmpsToByteArray(resource, false);
                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
                    // The target depends on the event type: 1 sends to a single chat, and any
                    // other value posts to the timeline.
                    req.message = msg;
                    //表示发送给朋友圈  WXSceneTimeline  表示发送给朋友  WXSceneSession
                    if (type == 1)
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    else
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    //调用api接口发送数据到微信
                    BaseApplication.api.sendReq(req);
                }
            });
        } catch (Exception e) {
            MyToast.show("请检查微信状态是否正确");
        }
    }


    /**
     * Appends the current millisecond time to the type, so "web" becomes web followed by the
     * millis. A null type yields the millis alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Scans the installed packages and returns true at the first one named com.tencent.mm. A null
     * package list counts as not installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
/**
 * 释放资源
 */
@Override
protected void onDestroy() {
    super.onDestroy();
    webView.stopLoading();
    webView.destroy();
    webView.clearCache(true);

    webView.clearHistory();

}

    @Override
    protected void onResume() {
        webView.onResume();

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Every pause reloads the page before the WebView's own processing is paused.
        webView.reload();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            webView.onPause();
        super.onPause();
    }
}
