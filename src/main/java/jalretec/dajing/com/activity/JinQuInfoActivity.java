/*
 * Shows one scenic area's details fetched from the server and lets a logged-in user add the area
 * to favorites or remove it. Each time the activity starts, it reads the area id and a distance
 * string from the intent extras and requests the area info. The success callback stores the result
 * in jQinfo and fills in the name, titles, logo, region, rich-text description and distance. The
 * favorite button later reads and flips the flag on that stored result. It also posts a
 * FavouriteRefershEvent so other screens can refresh.
 */
package jalretec.dajing.com.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.FavouriteRefershEvent;
import jalretec.dajing.com.bean.ScenicAreaBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.RichText;

/**
 * 景区信息
 */
public class JinQuInfoActivity extends BaseInitActivity {


    @BindView(R.id.iq_name)
    TextView iq_name;
    @BindView(R.id.jqPicture)
    ImageView jqPicture;
    @BindView(R.id.jqArea)
    TextView jqArea;
    @BindView(R.id.jqDescribe)
    RichText jqDescribe;
    @BindView(R.id.tv_favorites)
    ImageView tv_favorites;
    @BindView(R.id.jq_title)
    TextView jq_title;
    @BindView(R.id.tv_secondtitle)
    TextView tv_secondtitle;
    @BindView(R.id.tv_ditance)
    TextView tv_ditance;

    /**
     * Scenic area id taken from the "jqid" extra; when it is empty, no request is made.
     */
    private String JQID = "";
    /**
     * Latest area info from the server; it stays null until the first successful response, and
     * onClick reads it.
     */
    private ScenicAreaBean jQinfo = null;
    /**
     * Distance text passed in by the caller and shown as is; it is never computed here.
     */
    private String distance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jin_qu_info);
        // Binding must come after setContentView because the bindings look up ids in the window's
        // content.
        ButterKnife.bind(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reading extras in onStart rather than onCreate means the info is fetched again each time
        // the activity becomes visible, for example on return from LoginActivity.
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            JQID = getIntent().getExtras().getString("jqid", "");
            distance =getIntent().getExtras().getString("distance","");
            initData(JQID);
        }
    }

    /************************************************************************
     * 景区请求
     ***********************************************************************/
    private void initData(final String JQID) {
        if (TextUtils.isEmpty(JQID)) {
            return;
        }

        DJUser user = BaseApplication.getLoginBean();
        // A logged-out user is sent as uid "0" so the request can still be made.
        Call<BaseBean<ScenicAreaBean>> call = Service.getApiManager().getJQInfo(user == null ? "0" : user.getUid(), JQID);
        call.enqueue(new CBImpl<BaseBean<ScenicAreaBean>>() {
            @Override
            protected void success(BaseBean<ScenicAreaBean> baseBean) {
                Log.e("景区概述：",baseBean.toString());
                // Glide refuses to start a load for a destroyed activity, so a reply that comes
                // after the user has left is dropped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // A failed or empty response leaves jQinfo and all views unchanged and shows no
                // message; only the error callback shows the network toast.
                if (baseBean.isSuccess()) {
                    if (baseBean.getData() != null) {
                        jQinfo = baseBean.getData();
                        ScenicAreaBean.InfoDetailBean infoBean = jQinfo.getInfo();
                        iq_name.setText(infoBean.getName());
                        jq_title.setText(infoBean.getTitle());
                        //是否收藏
                        if (jQinfo.getInfo().isIs_favorite()) {
                            //已收藏
                            GlideApp.with(JinQuInfoActivity.this).load(R.mipmap.icon_white_yishoucang)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(tv_favorites);
                        } else {
                            //未收藏
                            GlideApp.with(JinQuInfoActivity.this).load(R.drawable.iv_favorites).into(tv_favorites);
                        }

                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.item_bg);
                        Glide.with(JinQuInfoActivity.this).load(infoBean.getLogo()).apply(options).into(jqPicture); //logo
                        // Region is shown as province, city and area joined by hyphens; for
                        // example, province P, city C and area A give "P-C-A".
                        jqArea.setText(infoBean.getAtprovince() + "-" + infoBean.getAtcity() + "-" + infoBean.getAtarea());

                        jqDescribe.setRichText(infoBean.getDescription());//富文本设置
                        // Adds 22 extra pixels between lines with a multiplier of 1, so lines keep
                        // their normal height plus that gap.
                        jqDescribe.setLineSpacing(22, 1f);
                        // setLetterSpacing exists only from API 21 (Lollipop), so older devices
                        // skip it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            jqDescribe.setLetterSpacing(0.08f);
                        }
                        // setTextSize with a plain number uses sp units, the TextView default.
                        jqDescribe.setTextSize(18);

                        tv_secondtitle.setText(infoBean.getShortdec());//简短描述
                        tv_ditance.setText(distance); //距离


                    }
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);

                MyToast.show("请检查网络是否连接");


            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_favorites})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_favorites:
                // A favorite needs a uid, so a logged-out user is sent to the login screen and
                // nothing changes.
                if (BaseApplication.getLoginBean() == null) {
                    ActivityUtil.startActivity(this, LoginActivity.class);
                    return;
                }
                if (jQinfo == null) {
                    return;
                }
                // The local flag, the icon and the refresh of other screens change only when the
                // server reports success, so a failed request leaves them as they were.
                if (jQinfo.getInfo().isIs_favorite()) {
                    // Arguments are the action ("del" here, "add" below), the area id, the user's
                    // uid and type "2"; the two branches differ only in the action string and the
                    // icon shown.
                    Call<BaseBean<String>> call = Service.getApiManager().add2Collection("del", jQinfo.getInfo().getId(), BaseApplication.getLoginBean().getUid(), "2");
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> stringBaseBean) {
                            if (!stringBaseBean.isSuccess()) return;
                            jQinfo.getInfo().setIs_favorite(false);
                            if (!isFinishing() && !isDestroyed()) GlideApp.with(JinQuInfoActivity.this).load(R.drawable.iv_favorites).into(tv_favorites);
                            EventBus.getDefault().post(new FavouriteRefershEvent(3));
                        }
                    });

                } else {
                    Call<BaseBean<String>> call = Service.getApiManager().add2Collection("add", jQinfo.getInfo().getId(), BaseApplication.getLoginBean().getUid(), "2");
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> stringBaseBean) {
                            if (!stringBaseBean.isSuccess()) return;
                            jQinfo.getInfo().setIs_favorite(true);
                            if (!isFinishing() && !isDestroyed()) GlideApp.with(JinQuInfoActivity.this).load(R.mipmap.icon_white_yishoucang).into(tv_favorites);
                            EventBus.getDefault().post(new FavouriteRefershEvent(3));
                        }
                    });
                }
                break;
        }

    }
}
