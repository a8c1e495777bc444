/*
 * Shows a web page in a WebView under a title bar with a back button, configured by the intent
 * extras "url", "title", "description" and "logo". A missing or short url falls back to a fixed
 * home address, and long titles are cut to a short label before initData sets the title, loads the
 * page and configures the WebView. The WebViewClient consumes every link navigation, so the view
 * stays on the first page it loaded.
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

public class webImageActivity extends BaseInitActivity {


    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_view)
    WebView webView;


    private ShareDialog shareDialog;

   /**
    * These defaults are overwritten from intent extras in onCreate and become null when an extra
    * is missing.
    */
   String description="巡查";

    private String url = "";
    private String titleName = "巡查记录";
    private String logo = "";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_image);
        ButterKnife.bind(this);
        description = getIntent().getStringExtra("description");
        logo = getIntent().getStringExtra("logo");
        url = getIntent().getStringExtra("url");
        // A url under 10 characters is treated as unusable; for example, an empty extra or "abc"
        // loads the fallback address.
        if (url == null || url.length() < 10) {
            url = "http://www.webhome.example/";

        }
        titleName = getIntent().getStringExtra("title");
        // 长标题截取逗号之后、"任务"之前的部分，最多10个字符
        if (titleName != null && titleName.length()>10){
            int titleStart = 0;
            if (titleName.indexOf("，")!=-1){
                titleStart = titleName.indexOf("，");
            }
            if (titleName.indexOf("，")!=-1 && titleStart<titleName.length())
                titleStart++;

            int titleEnd = 10;
            if (titleName.indexOf("任务")!=-1){
                titleEnd = titleName.indexOf("任务");

            }
            if (titleStart >= titleEnd){
                titleEnd = titleName.length();

            }else{
                if(titleEnd-titleStart>10){
                    titleEnd = titleStart+10;
                }
            }
            titleName = titleName.substring(titleStart,titleEnd);
        }else if (titleName==null||titleName.length()<2){
        titleName = "巡查记录";}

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
     * The back icon closes the screen instead of stepping back through WebView history.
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
