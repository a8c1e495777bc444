/*
 * Dialog that shows comment replies in a full-width recycler view; onCreate creates the adapter,
 * and setData passes items on to it.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.DialogBigRoomPLAdapter;
import jalretec.dajing.com.bean.MessagePLBean;

/**
 * Lists the replies to one comment (text, image and voice rows). setData must come after show().
 */
public class OpenPLDialog_1 extends Dialog {
    @BindView(R.id.message_address_second_rc)
    SetHeightRecyclerView messageAddressSecondRc;

    private DialogBigRoomPLAdapter adapter;

    public OpenPLDialog_1(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_pl);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // Set after setContentView so the window spans the screen width and takes its height from
        // the list.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageAddressSecondRc.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DialogBigRoomPLAdapter(getContext());
        messageAddressSecondRc.setAdapter(adapter);
    }

    public void setData(List<MessagePLBean> items) {
        // adapter stays null until onCreate, which runs on the first show(), so calling this
        // earlier throws a NullPointerException.
        adapter.setData(items);
    }
}
