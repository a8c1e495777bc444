/*
 * Receives WeChat Pay results. onCreate builds its own IWXAPI and lets handleIntent call onResp.
 * For a pay response it shows a toast, posts ShopPayEvent on EventBus (plus WxPayEvent on
 * success), then closes.
 */
package jalretec.dajing.com.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.ShopPayEvent;
import jalretec.dajing.com.bean.WxPayEvent;
import jalretec.dajing.com.fragment.Home_Fragment;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		// The api field is set only here, so onNewIntent depends on onCreate having run on this
		// instance first.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}
 
	@SuppressLint("LongLogTag")
	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are handled; for those, every errCode, including unlisted ones,
		// reaches finish() below.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode){
				// -1 is the SDK's general failure and -2 a user cancel; both post ShopPayEvent(1,
				// false), while 0 posts WxPayEvent(true) and ShopPayEvent(1, true).
				case -1:
					Toast.makeText(getApplicationContext(),"可能的原因："+
							"签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。", Toast.LENGTH_SHORT).show();
					EventBus.getDefault().post(new ShopPayEvent(1,false));
					break;
				case -2:
					Toast.makeText(getApplicationContext(),"用户取消了支付", Toast.LENGTH_SHORT).show();
					EventBus.getDefault().post(new ShopPayEvent(1,false));

					// The result code -2 mirrors the cancel errCode.
					setResult(-2, new Intent(this, Home_Fragment.class));
					break;
				case 0:
					Toast.makeText(getApplicationContext(),"支付成功", Toast.LENGTH_SHORT).show();
					// 发送支付成功事件
					EventBus.getDefault().post(new WxPayEvent(true));
					EventBus.getDefault().post(new ShopPayEvent(1,true));
					break;
				default:
					break;
			}
			finish();
		}
	}
}
