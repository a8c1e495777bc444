/*
 * Shows a web page in a WebView under a title bar with a back button, configured by the intent
 * extras "url", "title", "description" and "logo". A missing url or one under 10 characters falls
 * back to a fixed home address, and the title is shown exactly as passed. initData sets the title,
 * loads the page and configures the WebView, and the WebViewClient consumes every link navigation,
 * so the view stays on the first page it loaded.
 */
package jalretec.dajing.com.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.views.ShareDialog;

public class webViewActivity extends BaseInitActivity {


    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_view)
    WebView webView;


    private ShareDialog shareDialog;

   String description="巡查";

    /**
     * These defaults are overwritten from intent extras in onCreate and become null when an extra
     * is missing.
     */
    private String url = "";
    private String titleName = "巡查记录";
    private String logo = "";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It uses the same layout as the image screen, so the bound view ids must exist there.
        setContentView(R.layout.activity_web_image);
        ButterKnife.bind(this);
        description = getIntent().getStringExtra("description");
        logo = getIntent().getStringExtra("logo");
        url = getIntent().getStringExtra("url");
        // An empty extra or a short value such as "abc" loads the fallback address.
        if (url == null || url.length() < 10) {
            url = "http://www.webhome.example/";

        }
        // No trimming is applied here, and a missing extra leaves the title null, which the
        // TextView shows as empty text.
        titleName = getIntent().getStringExtra("title");

        initData();
        // The check prevents a second registration of the same instance, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }



    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        title.setText(titleName);
        webView.loadUrl(url);

        WebSettings webSettings = webView.getSettings();
        // 开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        // 禁止混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // 设置是否支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 不需要初始焦点
        webSettings.setNeedInitialFocus(false);
        // 关闭地理位置
        webSettings.setGeolocationEnabled(false);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);

        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {


            // Returning true marks every link other than a server redirect as handled, and nothing
            // else loads it, so clicked links do not navigate.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return !request.isRedirect();
            }
        });

    }

    /**
     * The back icon finishes the activity rather than moving back through the page history.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
