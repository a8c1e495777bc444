/*
 * Lets the user rename a travel whose name is stored wrapped in 『』 brackets. setName strips the
 * first and last characters into the edit field, and the enter button wraps the trimmed text
 * again, posts it as a TravelSyntheticDialogEnterEvent on the default EventBus, and dismisses.
 * setName uses edit_name, which initView only assigns during onCreate, so call it after the dialog
 * has been created (for example after show()).
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.TravelSyntheticDialogEnterEvent;
import jalretec.dajing.com.util.Util;

public class EditMoreTravelNameDialog extends Dialog {

    private Context mContext;
    private EditText edit_name;
    private SuperTextView back;
    private TextView enter;
    /**
     * Bracketed name last given to setName or confirmed by enter; it is posted unchanged when the
     * field is left empty.
     */
    private String name;


    public EditMoreTravelNameDialog(Context context) {
        super(context);
        mContext = context;
    }

    public EditMoreTravelNameDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    protected EditMoreTravelNameDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_travel_preview);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
        // The width is applied after super.show() so it overrides the window size set when
        // showing; for a 1080 px screen the dialog becomes (int)(1080 * 0.73) = 788 px wide.
        double width = Util.screenW(mContext);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (width * 0.73);
        getWindow().setAttributes(params);
    }

    private void initView() {
        back = (SuperTextView) findViewById(R.id.back);
        enter = (TextView) findViewById(R.id.enter);
        edit_name = (EditText) findViewById(R.id.edit_name);

        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                dismiss();
            }
        });

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = edit_name.getText().toString().trim();
                // Blank input keeps the previous name, which is still null if setName was never
                // called, and the event is posted either way.
                if (!"".equals(trim)) {
                    name = "『" + trim + "』";
                }
                EventBus.getDefault().post(new TravelSyntheticDialogEnterEvent(name));
                dismiss();
            }
        });
    }

    public void setName(String name){
        // Expects at least two characters, one bracket on each side: "『abc』" gives "abc", while a
        // string shorter than two characters makes substring throw.
        String name1 = name.substring(1, name.length() - 1);
        edit_name.setText(name1);
        // Puts the cursor after the last character so typing continues at the end.
        edit_name.setSelection(name1.length());
        this.name=name;
    }
}
