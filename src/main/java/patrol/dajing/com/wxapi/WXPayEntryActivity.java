/*
 * Receives the payment result that the WeChat SDK delivers to this activity, shows it in a toast,
 * broadcasts it on the default EventBus and then closes. onCreate and onNewIntent both pass the
 * current intent to api.handleIntent, which calls back onResp on this handler, while onReq ignores
 * incoming requests. Other screens learn the outcome only by subscribing to WxPayEvent and
 * ShopPayEvent, so the activity holds no state beyond the api handle.
 */
package patrol.dajing.com.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import patrol.dajing.com.R;

import jalretec.dajing.com.bean.ShopPayEvent;
import jalretec.dajing.com.bean.WxPayEvent;
import jalretec.dajing.com.fragment.Home_Fragment;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    /**
     * Created in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);      
    	setContentView(R.layout.pay_result);
    	
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the newest callback when the running activity
		// is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@SuppressLint("LongLogTag")
	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付结果
		if (resp.getType() == 5) {
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					// 支付成功
					Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
					// On success both events fire, WxPayEvent(true) and ShopPayEvent(1,true).
					// Cancel and ERR_COMM post only ShopPayEvent(1,false), so WxPayEvent
					// subscribers hear only of success.
					EventBus.getDefault().post(new WxPayEvent(true));
					EventBus.getDefault().post(new ShopPayEvent(1,true));
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					// 取消支付
					Toast.makeText(getApplicationContext(), "用户取消了支付", Toast.LENGTH_SHORT).show();
					EventBus.getDefault().post(new ShopPayEvent(1,false));
					Intent intent = new Intent(WXPayEntryActivity.this, Home_Fragment.class);
					// Result code -2 marks a cancelled payment for whoever started this activity
					// for a result.
					setResult(-2, intent);
					break;
				case BaseResp.ErrCode.ERR_COMM:
					Toast.makeText(getApplicationContext(), "可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。", Toast.LENGTH_SHORT).show();
					EventBus.getDefault().post(new ShopPayEvent(1,false));
					break;
				// Any other error code shows nothing and posts no event, yet the activity still
				// finishes below.
				default:
					break;
			}
			// Reached only for pay responses; a response of any other type leaves the activity
			// open.
			finish();
		}
	}
}
