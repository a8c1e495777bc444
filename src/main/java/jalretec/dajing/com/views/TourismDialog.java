/*
 * Shows a pay prompt dialog. onCreate inflates a fixed layout, styles the headline and button
 * text, and wires the button. setStr fills the price line with the name in bold and the amount
 * larger. Tapping the button reports true to the OnCloseListener, if one was given, and then
 * closes the dialog, while taps outside are ignored. setStr uses price_spot, which initView sets,
 * so it works only after the dialog is created by its first show().
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import jalretec.dajing.com.R;

public class TourismDialog extends  Dialog implements  View.OnClickListener{

    private  Context mContext;
    private OnCloseListener listener;
    private TextView contentTxt;
    private TextView title_pay;
    private TextView btn_ok;
    private TextView price_spot;

    public TourismDialog(Context context, OnCloseListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popwindow_tourism);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView)findViewById(R.id.tv_area);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        title_pay = (TextView) findViewById(R.id.title_pay);
        price_spot = (TextView)findViewById(R.id.price_spot);
        String clickStr = "一次付费 全区讲解\n(点击付费)";
        SpannableString spannableString2 = new SpannableString(clickStr);
        // The first line plus its newline is ten chars, so offsets 10 to 16 cover the six
        // bracketed chars of the second line and draw them at 12dp.
        spannableString2.setSpan(new AbsoluteSizeSpan(12, true), 10,clickStr.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btn_ok.setText(spannableString2);
        title_pay.setText("智能导游, 全程陪同\n识别景点, 自动讲解");
        title_pay.setLineSpacing(18, 1f);
        // Letter spacing exists only from Lollipop on, so older devices keep the default spacing.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
            title_pay.setLetterSpacing(0.08f);
        btn_ok.setOnClickListener(this);
    }

    public void setStr(String content,String prices){
        String tel =   content+" (  ¥"+prices+" )";
        SpannableString spannableString3 = new SpannableString(tel);
        // For content "Museum" and prices "30" the text is "Museum (  ¥30 )": chars 0 to 6 turn
        // bold and chars 6 to the end are drawn at 14dp.
        spannableString3.setSpan(new AbsoluteSizeSpan(14, true), content.length(), tel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price_spot.setText(spannableString3);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                dismiss();
                break;
        }
    }
    public interface OnCloseListener{
        public void onClick(Dialog dialog, boolean confirm);
    }
}
