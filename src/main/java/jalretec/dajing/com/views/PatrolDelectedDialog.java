/*
 * A confirm dialog shown before a patrol point or item is deleted; it lists the tasks that use it
 * in a RecyclerView. A type of "1" picks the point wording, and any other value picks the item
 * wording. The window height follows the root layout's height on each layout pass, with a cap.
 * Enter only calls the delete listener, while cancel dismisses.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.patrolDelectedAdapter;
import jalretec.dajing.com.bean.DeletedPatrolListener;
import jalretec.dajing.com.bean.PatrolPointDetailsBean;

public class PatrolDelectedDialog extends Dialog {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.enter)
    TextView enter;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.rool_view)
    ConstraintLayout roolView;
    @BindView(R.id.textView8)
    TextView textView8;
    private Context mContext;
    private patrolDelectedAdapter pDelectedAdapter;
    private DeletedPatrolListener deletedPatrolListener;
    private String type;

    /**
     * The only constructor that sets mContext and type, which initView and setDialogSize both
     * read.
     */
    public PatrolDelectedDialog(@NonNull Context context, String type) {
        super(context, R.style.dialog);
        mContext = context;
        this.type = type;

    }

    /**
     * Leaves mContext and type null.
     */
    public PatrolDelectedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PatrolDelectedDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_patro_delected);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        // The adapter and text are set up before the size listener is attached, all after binding.
        initView();
        setDialogSize(roolView);
    }

    private void initView() {
        pDelectedAdapter = new patrolDelectedAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(pDelectedAdapter);
        if ("1".equals(type)) {
            textView9.setText("当前巡查点正在被以下任务使用，一旦删除，这些任务也将不再巡查该点：");
        } else {
            textView9.setText("当前巡查项正在被以下任务使用，一旦删除，这些任务也将不再巡查该点：");
        }
    }

    public void setEnterCLick(DeletedPatrolListener deletedPatrolListener) {
        this.deletedPatrolListener = deletedPatrolListener;
    }


    private void setDialogSize(View mView) {
        // The listener is added once and stays attached for later shows.
        mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = v.getHeight();
                v.getWidth();

                WindowManager m = ((Activity) mContext).getWindowManager();
                int widthMax = (int) (m.getDefaultDisplay().getWidth() * (0.85));//固定宽度为屏幕宽度 的 0.x
                int heightMax = (int) (m.getDefaultDisplay().getHeight() * (0.70));

                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
                // Example on a 1080 x 1920 screen: heightMax is 1344. Content 1500 px tall exceeds
                // it, so the height becomes 1536 (80%); content 1000 px tall keeps 1000. The width
                // is always 918 (85%).
                if (height > heightMax) { //如果当前视图 大于 最大高度，则指定dialog的高度为屏幕高度的0.8
                    p.height = (int) (d.getHeight() * 0.8); //高度设置为屏幕的0.8
                } else {
                    p.height = height;
                }
                p.width = (int) (d.getWidth() * 0.85);
                getWindow().setAttributes(p);     //设置生效
            }
        });
    }

    @OnClick({R.id.cancel, R.id.enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.enter:
                //点击删除后的操作
                deletedPatrolListener.deletedPatrolListener();
                break;
        }
    }

    public void setData(List<PatrolPointDetailsBean.PatrolItemBean> dataList, String id) {
        // Data given before onCreate has built the adapter is dropped.
        if (pDelectedAdapter != null) {
            pDelectedAdapter.setData(dataList);
            roolView.invalidate();
        }
    }
}
