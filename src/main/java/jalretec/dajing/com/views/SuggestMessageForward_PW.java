/*
 * Shows a popup with a vertical list of CopyMessageBean rows that an adapter draws for a given
 * commId. The constructor builds the view and wires the adapter once, so setData only passes new
 * rows to that adapter and may be called before or after the popup is shown. The popup sizes
 * itself to its content and closes on an outside tap or on a touch that reaches its root view.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.MessageAddressForward_PW_Adapter;
import jalretec.dajing.com.bean.CopyMessageBean;

public class SuggestMessageForward_PW extends PopupWindow{
    private View  mView;
    private RecyclerView rc;
    private MessageAddressForward_PW_Adapter adapter;

    public SuggestMessageForward_PW(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.suggest_message_forward, null);
        rc = (RecyclerView)mView.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageAddressForward_PW_Adapter(context);
        rc.setAdapter(adapter);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus together with outside touches enabled lets a tap outside the popup close it.
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setOutsideTouchable(true);
        setTouchable(true);
        mView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that no child handles reaches this root view and closes the popup;
                // returning false leaves the event unconsumed.
                dismiss();
                return false;
            }
        });
    }
    public void setData(List<CopyMessageBean> peopleList,String commId){
        adapter.setData(peopleList,commId);
    }
}
