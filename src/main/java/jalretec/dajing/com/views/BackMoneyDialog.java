/*
 * Bottom-styled dialog listing refund reasons from BackMoneyReasonAdapter. Tapping a reason
 * records its position in selectedIndex. The enter button passes that index to
 * BackMoneyEnterListener and then closes the dialog, while the close button only closes it. The
 * window is full width with wrap-content height and ignores touches outside it.
 */
package jalretec.dajing.com.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.BackMoneyReasonAdapter;
import jalretec.dajing.com.bean.BackMoneyBean;
import jalretec.dajing.com.bean.BackMoneyEnterListener;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;

public class BackMoneyDialog extends Dialog implements View.OnClickListener, RecyclerViewItemClickListener {
    private TextView closed_dailog;
    private TextView enter_dialog;
    private Context mContext;
    private BackMoneyReasonAdapter adapter;
    private RecyclerView reason_rc;
    /**
     * Starts at 0, so pressing enter without tapping a reason reports index 0.
     */
    private int selectedIndex;
    private BackMoneyEnterListener backMoneyEnterListener;

    List<BackMoneyBean.Reason>reasonList;

    /**
     * The only constructor that fills reasonList.
     */
    public BackMoneyDialog( Context context,  List<BackMoneyBean.Reason>reasonList) {
        super(context, R.style.MallPayDialog);
        this.reasonList=reasonList;
        mContext = context;
    }

    public void setEnterListener(BackMoneyEnterListener backMoneyEnterListener) {
        this.backMoneyEnterListener = backMoneyEnterListener;
    }

    /**
     * This constructor leaves reasonList null, and that null is what initView passes to the
     * adapter.
     */
    public BackMoneyDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_back_money);
        // Window size is set after setContentView so it applies to the inflated content: full
        // width, height fitting the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        closed_dailog = (TextView) findViewById(R.id.closed_dailog);
        reason_rc = (RecyclerView) findViewById(R.id.reason_rc);
        adapter = new BackMoneyReasonAdapter(mContext);
        reason_rc.setLayoutManager(new LinearLayoutManager(mContext));
        reason_rc.setAdapter(adapter);
        adapter.setData(reasonList);
        // The dialog itself is the item listener, so taps go to onItemCLick below.
        adapter.setItemClickListener(this);
        enter_dialog = (TextView) findViewById(R.id.enter_dialog);
        closed_dailog.setOnClickListener(this);
        enter_dialog.setOnClickListener(this);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_dialog:
                // The listener has no null check, so setEnterListener must be called before enter
                // is pressed.
                backMoneyEnterListener.enterClick(view, selectedIndex);
                dismiss();
                break;
            case R.id.closed_dailog:
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemCLick(View view, int position) {
        // Each tap overwrites the previous choice, so the last tapped reason is the one reported.
        selectedIndex = position;
    }
}
