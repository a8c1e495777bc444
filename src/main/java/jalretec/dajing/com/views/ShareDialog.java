/*
 * A full-width share dialog, as tall as its content, with two SuperTextView choices and a close
 * text. Choosing one posts a TravelShareTypeEvent on the default EventBus, 1 for wechat_single and
 * 2 for wechat_more, then closes the dialog. Subscribers receive only that type number. The
 * sharing itself happens wherever the event is handled.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.TravelShareTypeEvent;

public class ShareDialog extends Dialog {
    private SuperTextView wechat_more;
    private SuperTextView wechat_single;
    private TextView closed_dailog;
    private String title;
    private String description;
    private String url;
    private String logo;


    public ShareDialog(@NonNull Context context) {
        super(context, R.style.MallPayDialog);
    }

    /**
     * Stores the share details and, like the one-argument constructor, uses the MallPayDialog
     * style.
     */
    public ShareDialog(@NonNull Context context, String url, String logo, String title, String description) {
        super(context, R.style.MallPayDialog);
        this.logo = logo;
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Runs after setContentView so that the window spans the full screen width while its
        // height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        wechat_more = (SuperTextView) this.findViewById(R.id.wechat_more);
        wechat_single = (SuperTextView) this.findViewById(R.id.wechat_single);
        closed_dailog = (TextView) this.findViewById(R.id.closed_dailog);

        closed_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wechat_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before dismiss, so a subscriber using EventBus's default
                // posting mode handles it while the dialog is still showing.
                EventBus.getDefault().post(new TravelShareTypeEvent(1));
                dismiss();
            }
        });
        wechat_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TravelShareTypeEvent(2));
                dismiss();
            }
        });


    }
}
