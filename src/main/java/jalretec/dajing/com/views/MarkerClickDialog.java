/*
 * Shows a pop-up listing the patrol records behind one map marker, with audio playback handled by
 * a list adapter. onCreate binds the views and attaches the adapter; setData or setData2 then fill
 * the title, patrol time and rows, and show sizes the window to the content within screen limits.
 * The share button asks the server for a combined record of the task keyed by tid, xc_id and date
 * and opens a player screen for it after stopping any playing audio. Dismissing the dialog always
 * stops the shared music player.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzx.starrysky.manager.MusicManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.LookRecordAc;
import jalretec.dajing.com.adapter.MarkerCLickListAdapter;
import jalretec.dajing.com.bean.PatrolSynthesisBean;
import jalretec.dajing.com.bean.PatrolTaskBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;

public class MarkerClickDialog extends Dialog {
    /**
     * Created in onCreate, so it stays null until the dialog is first shown; audioStop checks for
     * that before delegating.
     */
    public MarkerCLickListAdapter markerCLickListAdapter;
    @BindView(R.id.sorce_info_list)
    RecyclerView sorceInfoList;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.image_share)
    TextView imageShare;
    @BindView(R.id.rool_view)
    ConstraintLayout roolView;
    @BindView(R.id.patrol_time)
    TextView patrolTime;
    PatrolTaskBean.List1 infoBean;
    private Context mContext;
    /**
     * Request keys for the share lookup; the one-argument constructor leaves them at their initial
     * values.
     */
    private String tid = "", date = "", xc_id = "";
    /**
     * Flattened rows built by setData; cleared before every fill so repeated calls do not pile up
     * rows.
     */
    private List<PatrolTaskBean.Info> plList = new ArrayList<>();

    public MarkerClickDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public MarkerClickDialog(@NonNull Context context, String tid, String xc_id, String date) {
        super(context, R.style.dialog);
        mContext = context;
        this.date = date;
        this.tid = tid;
        this.xc_id = xc_id;
    }

    public void audioStop() {
        if (markerCLickListAdapter != null){
            markerCLickListAdapter.audioStop();
        }
    }

    @Override
    public void dismiss() {
        // Music stops after the normal dismissal, so closing by back key, outside tap or code
        // silences playback in every case.
        super.dismiss();
        MusicManager.getInstance().stopMusic();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_marker_click);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);

        initView();
        // Added once, here: the listener resizes the window on each layout change of the root view.
        setDialogSize(roolView);
    }

    private void initView() {
        markerCLickListAdapter = new MarkerCLickListAdapter(mContext);
        sorceInfoList.setLayoutManager(new LinearLayoutManager(mContext));
        sorceInfoList.setAdapter(markerCLickListAdapter);
    }


    /**
     * 设置Dialog大小
     */
    private void setDialogSize(View mView) {
        mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                int mHeight = v.getHeight();
                int mWidth = v.getWidth();

                // Requires the dialog's context to be an Activity, otherwise this cast throws when
                // the root view is laid out.
                WindowManager manager = ((Activity) mContext).getWindowManager();
                // On a 1080x1920 screen the caps are 918 px wide and 1536 px high: content 2000 px
                // tall yields a 1536 px window, content 900 px tall keeps 900, and the width is
                // 918 either way.
                int mWidthMax = (int) (manager.getDefaultDisplay().getWidth() * 0.85);
                int mHeightMax = (int) (manager.getDefaultDisplay().getHeight() * 0.8);

                Display d = manager.getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
                if (mHeight > mHeightMax) {
                    p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
                } else {
                    p.height = mHeight;
                }
                p.width = (int) (d.getWidth() * 0.85);
                getWindow().setAttributes(p);
            }
        });
    }

    /**
     * Must be called after the dialog has been shown at least once, because the views and adapter
     * only exist after onCreate. Gathers every Info from every List2 of the marker, in order, into
     * one list for the adapter.
     */
    public void setData(PatrolTaskBean.List1 infoBean, String patrolTime) {
        this.infoBean = infoBean;
        plList.clear();
        textView5.setText(infoBean.getTitle());
        this.patrolTime.setText("巡查时间：" + patrolTime);

        List<PatrolTaskBean.List2> list = infoBean.getList();
        for (int i = 0; i < list.size(); i++) {
            List<PatrolTaskBean.Info> info_list = list.get(i).getInfo_list();
            plList.addAll(info_list);
        }

        markerCLickListAdapter.setData(plList);

    }

    /**
     * Fills from a ready-made list that goes to the adapter directly; plList is only emptied here,
     * not refilled.
     */
    public void setData2(List<PatrolTaskBean.Info> list, String patrolTime, String title) {
        plList.clear();
        this.patrolTime.setText("巡查时间：" + patrolTime);
        textView5.setText(title);

        markerCLickListAdapter.setData(list);
    }

    @OnClick(R.id.image_share)
    public void onViewClicked() {
        Call<BaseBean<PatrolSynthesisBean>> call = Service.getApiManager().GetTaskSynthesis(tid, xc_id, date);
        call.enqueue(new CBImpl<BaseBean<PatrolSynthesisBean>>() {
            @Override
            protected void success(BaseBean<PatrolSynthesisBean> bPatrolSynthesisBean) {
                if (bPatrolSynthesisBean.isSuccess() && bPatrolSynthesisBean.getData() != null) {
                    String url = bPatrolSynthesisBean.getData().getUrl();
                    // Only a non-null url longer than ten characters opens the player; any other
                    // response is ignored without feedback.
                    if (url != null && url.length() > 10) {
                        // 跳转 播放地址
                        MusicManager.getInstance().stopMusic();
                        MarkerClickDialog.this.audioStop();
                        String title = bPatrolSynthesisBean.getData().getTitle();
                        Intent intent = new Intent(mContext, LookRecordAc.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", title);
                        intent.putExtra("description", bPatrolSynthesisBean.getData().getDescription());
                        intent.putExtra("logo",bPatrolSynthesisBean.getData().getLogo());
                        mContext.startActivity(intent);
                    }
                }
            }

            @Override
            protected void error(AppError error) {
                // Error handling is left entirely to CBImpl's default behaviour.
                super.error(error);
            }
        });
    }
}
