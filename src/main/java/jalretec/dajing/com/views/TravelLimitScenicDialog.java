/*
 * Lets the user pick one scenic spot from all TravelScenicBean rows stored through LitePal and
 * reports it over EventBus. The adapter announces each tap as a TravelLimitAdapterClickEvent.
 * While registered, this dialog receives it and keeps the name in scenicName. The enter button
 * then posts that name as a TravelLimitDialogClickEvent. Registration happens in onCreate and is
 * undone in dismiss, so this instance receives events only from its first show until it closes.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.TravelLimitScenicAdapter;
import jalretec.dajing.com.bean.TravelLimitAdapterClickEvent;
import jalretec.dajing.com.bean.TravelLimitDialogClickEvent;
import jalretec.dajing.com.bean.TravelScenicBean;

/*
* 景点选择
* */
public class TravelLimitScenicDialog extends Dialog {
    private Context mContext;
    private TextView cancel, enter;
    private RecyclerView scenic_rc;
    private TravelLimitScenicAdapter travelLimitScenicAdapter;
    /**
     * Holds the last name picked in the list and stays null until an item is tapped.
     */
    String scenicName;

    public TravelLimitScenicDialog(Context context) {
        super(context);
        mContext = context;
    }

    public TravelLimitScenicDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected TravelLimitScenicDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_travel_scenic_limit);
        setCanceledOnTouchOutside(true);
        // Registering before the list is built means item taps from the adapter reach Event.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        //数据
        List<TravelScenicBean> scenicBeans = DataSupport.findAll(TravelScenicBean.class);
        scenic_rc = findViewById(R.id.scenic_rc);
        scenic_rc.setLayoutManager(new LinearLayoutManager(mContext));
        travelLimitScenicAdapter = new TravelLimitScenicAdapter(mContext);
        scenic_rc.setAdapter(travelLimitScenicAdapter);
        travelLimitScenicAdapter.setData(scenicBeans);
        cancel = findViewById(R.id.cancel);
        enter = findViewById(R.id.enter);

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定，发送选中的景点名称
                if (scenicName != null)
                    EventBus.getDefault().post(new TravelLimitDialogClickEvent(scenicName));
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //接受点击的选项
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelLimitAdapterClickEvent event) {
        scenicName = event.scenicName;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        //关闭时取消EventBus的注册
        EventBus.getDefault().unregister(this);
    }
}
