/*
 * Non-cancelable dialog that lists dataList in a horizontal grid from AutoViewAdapter. type 1 uses
 * one row and any larger type uses two rows. Tapping an item posts that ListBean on the default
 * EventBus and closes the dialog. The adapter gets the icon URL once, in onCreate, so setIcon must
 * be called before the dialog is first shown. onDismiss is a plain method that callers must invoke
 * themselves, and only after onCreate has created the adapter.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.AutoViewAdapter;
import jalretec.dajing.com.bean.LaytObj;

public class AutoViewDialog extends Dialog {
    private RecyclerView rv;
    private List<LaytObj.ListBean> dataList;
    private AutoViewAdapter mAdapter;
    private int type;
    private TextView des_tv;
    private String inconDefult = "";

    protected Context mContext;

    public AutoViewDialog(@NonNull Context context, List<LaytObj.ListBean> dataList, int type) {
        super(context, R.style.dialog_center);
        this.mContext = context;
        this.dataList = dataList;
        this.type = type;
        // 设置点击dialog其他区域是否消失
        setCancelable(false);
    }
    private GridLayoutManager gridLayoutManager;
    /**
     * Takes effect only if called before onCreate, because the adapter copies inconDefult when it
     * is built.
     */
    public void setIcon(String url){
        inconDefult = url;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autoview_dialog_layout);
        rv = (RecyclerView) findViewById(R.id.dialog_rv);
        des_tv = (TextView)findViewById(R.id.des_tv);
        // Adds 18 pixels of extra space between lines and keeps a line-height multiplier of 1.
        des_tv.setLineSpacing(18, 1);
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            des_tv.setLetterSpacing(0.08f);
        }
        initView();

        initEvent();
    }

    private void initEvent() {
        mAdapter.setOnItemClickLitener(new AutoViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes dataList directly, so the adapter must show that same list
                // in the same order.
                EventBus.getDefault().post(dataList.get(position));
                dismiss();
            }
        });
    }

    private void initView() {
        // A type of 0 or below matches neither branch and leaves gridLayoutManager null.
        if(type == 1){
            gridLayoutManager = new GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false);
        }
        if(type > 1){
            gridLayoutManager = new GridLayoutManager(mContext, 2, LinearLayoutManager.HORIZONTAL, false);
        }
        mAdapter = new AutoViewAdapter(mContext, dataList, inconDefult, type);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(mAdapter);
        // The list is nudged 100 pixels sideways when it holds more items than the first columns
        // show. For example, type 2 scrolls with 5 items but not with 4, and type 1 scrolls with 3
        // items.
        if (type == 1 && dataList.size() > 2){
            rv.smoothScrollBy(100, 0);

        }
        if (type > 1 && dataList.size() > 4){
            rv.smoothScrollBy(100, 0);

        }
    }



    /**
     * Does not override Dialog's dismiss callbacks. It throws NullPointerException if called
     * before onCreate has built mAdapter.
     */
    public void onDismiss(){
        mAdapter.refresh();


    }

}
