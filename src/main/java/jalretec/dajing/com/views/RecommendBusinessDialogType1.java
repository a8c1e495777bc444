/*
 * Shows the first goods item of a GoodsPopup (logo, name, price and short description) in a
 * full-width dialog. Tapping the pay view dismisses the dialog and opens BusinessDetailActivity
 * with that item's id. The views are looked up in onCreate, so setData must come after the dialog
 * has been created or shown, and before the pay view is tapped.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.BusinessDetailActivity;
import jalretec.dajing.com.bean.ShopRecementItemBean;
import jalretec.dajing.com.bean.SpeakBean;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;

public class RecommendBusinessDialogType1 extends Dialog {

    private ImageView business_image;
    private TextView business_name;
    private TextView business_price;
    private TextView business_des;
    private TextView now_pay_tv;
    private Context context;
    /**
     * Kept so that the pay click opens the same item that setData displayed.
     */
    private SpeakBean.Spot.GoodsPopup data;

    public RecommendBusinessDialogType1(Context context) {
        super(context, R.style.MallPayDialog);
        this.context = context;
    }

    /**
     * This constructor uses the given theme instead of the default dialog style.
     */
    public RecommendBusinessDialogType1(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommentbusiness_1);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        getWindow().setLayout(-1, -2);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        business_image = (ImageView) findViewById(R.id.business_image);
        business_name = (TextView) findViewById(R.id.business_name);
        business_price = (TextView) findViewById(R.id.business_price);
        business_des = (TextView) findViewById(R.id.business_des);
        now_pay_tv = (TextView) findViewById(R.id.now_pay_tv);
        now_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(context, BusinessDetailActivity.class);
                // Reads index 0, the same entry that setData shows.
                intent.putExtra("ShopItemID", data.getGoods().get(0).getId());
                ActivityUtil.startActivity(context,intent);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the screen behind the dialog by 40%. It is set after super.show so the window
        // attributes already exist.
        params.dimAmount = 0.4f;
        getWindow().setAttributes(params);
    }

    public void setData(SpeakBean.Spot.GoodsPopup data) {
        this.data = data;
        // Only the first goods entry is shown; get(0) on an empty goods list throws.
        ShopRecementItemBean.DataBean dataBean = data.getGoods().get(0);
        // When photos or the logo is missing, null is passed to load instead of dereferencing it.
        GlideApp.with(context)
                .load(dataBean.getPhotos() == null || dataBean.getPhotos().getLogo() == null
                        ? null : dataBean.getPhotos().getLogo().getFilename())
                .into(business_image);
        business_name.setText(dataBean.getName());
        // The price is shown followed by " ¥".
        business_price.setText(dataBean.getPrice() + " ¥");
        business_des.setText(dataBean.getDec_short());
    }
}
