/*
 * Information dialog that shows a block of text in edit_name under a title in the SuperTextView
 * bar. The setData overloads fill both: one from an archive entry, the others from plain text with
 * a fixed title. Enter dismisses and, when eventEnable is true, posts IsStartLiveEvent; the back
 * icon only dismisses. The setData methods use views assigned in onCreate, so call them after the
 * dialog has been created.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.raizlabs.android.dbflow.StringUtils;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetArchivesBean;
import jalretec.dajing.com.bean.IsStartLiveEvent;

public class ImageClickDialog extends Dialog {

    private Context mContext;
    private TextView edit_name;
    private SuperButton enter;
    private SuperTextView back;
    /**
     * True from every constructor except the three-argument one, which lets callers show the
     * dialog without triggering IsStartLiveEvent.
     */
    private boolean eventEnable;

    public ImageClickDialog(Context context) {
        super(context);
        mContext = context;
        eventEnable=true;
    }

    public ImageClickDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        eventEnable=true;
    }
    public ImageClickDialog(Context context, int theme,boolean eventEnable) {
        super(context, theme);
        mContext = context;
        this.eventEnable=eventEnable;
    }

    protected ImageClickDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        eventEnable=true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_click);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        edit_name = (TextView) findViewById(R.id.edit_name);
        enter = (SuperButton) findViewById(R.id.enter);
        back = (SuperTextView) findViewById(R.id.back);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the event is posted, so subscribers run after
                // dismissal has started.
                dismiss();
                if(eventEnable){
                    EventBus.getDefault().post(new IsStartLiveEvent());
                }

            }
        });
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // mContext is cast to Activity here, so this dialog must be built with an Activity
        // context.
        WindowManager m = ((Activity) mContext).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.73);    //宽度设置为屏幕的0.73
        // 0.3 gives a light dim behind the dialog; 0 would be none and 1 fully dark.
        p.dimAmount = 0.3f;      //设置背景变暗程度
        getWindow().setAttributes(p);
    }

    /**
     * Text is built as an intro header, the content, a rules header and the rule; the upper and
     * lower limit lines are added only when those strings are non-empty. For example, toplimit
     * "10" with an empty lowerlimit adds only "\n单次评分上限:  10".
     */
    public void setData(GetArchivesBean.DataBean.TuBean tuBean) {
       StringBuilder sb =new StringBuilder();
        sb.append("简介:");
        sb.append("\n");
        // StringBuilder appends the literal text "null" when content or rule is null.
        sb.append(tuBean.getContent());
        sb.append("\n");
        sb.append("规则:");
        sb.append("\n");
        sb.append(tuBean.getRule());
        if (StringUtils.isNotNullOrEmpty(tuBean.getToplimit())){
            sb.append("\n单次评分上限:  "+tuBean.getToplimit());
        }   //单次评分上限
        if (StringUtils.isNotNullOrEmpty(tuBean.getLowerlimit())){
            sb.append("\n单次评分下限:  "+tuBean.getLowerlimit());
        }   //单次评分下限
        edit_name.setText(sb.toString());
        back.setCenterString(tuBean.getTitle());
    }

    /**
     * Replaces the whole text with the given string and uses the fixed 简介 title; setData2 does the
     * same with the 注意 title.
     */
    public void setData(String content){
        edit_name.setText(content);
        back.setCenterString("简介");
    }

    public void setData2(String content){
        edit_name.setText(content);
        back.setCenterString("注意");
    }

}
