/*
 * Collects a random spot-check request (how many towns, villages and check points, plus a set of
 * inspection projects) and passes it to a RandomCheckDialogListener on confirm. onCreate binds the
 * views, registers with EventBus and fills the three counts with the user's permitted maximums.
 * The area buttons open CheckDialogSelectedAddress, and the add button opens
 * AddInspectProjectActivity. Results arrive as SelectedAddressDialogEvent, which overwrites the
 * counts, and InspectEvent, which replaces the project list and pairs it into adapter rows. The
 * window height follows the number of rows on every layout change, and dismiss unregisters from
 * EventBus.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.raizlabs.android.dbflow.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddInspectProjectActivity;
import jalretec.dajing.com.activity.CheckDialogSelectedAddress;
import jalretec.dajing.com.adapter.InspectonItemAdapter;
import jalretec.dajing.com.bean.InspectBean;
import jalretec.dajing.com.bean.InspectEvent;
import jalretec.dajing.com.bean.RandomCheckDialogListener;
import jalretec.dajing.com.bean.SelectedAddressBean;
import jalretec.dajing.com.bean.SelectedAddressDialogEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.Util;

public class RandomCheckDialog extends Dialog {


    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.enter)
    TextView enter;
    @BindView(R.id.area_sb)
    SuperButton area_sb;
    @BindView(R.id.humit_sb)
    TextView humit_sb;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rool_view)
    ConstraintLayout roolView;
    /**
     * Set through setEnterCLick; when it is null, a valid confirm still dismisses the dialog but
     * reports nothing.
     */
    private RandomCheckDialogListener randomCheckDialogListener;
    private Context mContext;
    @BindView(R.id.et_count_1)
    EditText etCount1;
    @BindView(R.id.et_count_2)
    EditText etCount2;
    @BindView(R.id.et_count_3)
    EditText etCount3;
    @BindView(R.id.et_count_4)
    TextView etCount4;

    private String type;

    /**
     * Keeps the context because the size callback casts it to Activity, so this dialog must be
     * built with an Activity context.
     */
    public RandomCheckDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public RandomCheckDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected RandomCheckDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    /**
     * Adapter rows, each holding up to two projects; null until the first InspectEvent arrives.
     * Its size drives both the dialog height and the confirm check.
     */
    private List<InspectonItemAdapter.Data> all_data_xcx;
    InspectonItemAdapter adapter_xcx;
    /**
     * The flat project list with duplicates removed; its ids are sent on confirm and handed back
     * to the project picker.
     */
    List<InspectBean.Data> cur_dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_random_check);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        // Pairs with the unregister in dismiss; the two @Subscribe handlers below receive events
        // only between these calls.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // The adapter starts with no rows; InspectLis supplies them through setNewData.
        adapter_xcx = new InspectonItemAdapter(R.layout.item_inspectonitemview, new ArrayList<>(),mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter_xcx);
        // These are the same limits that the confirm handler clamps the entered values to.
        etCount1.setText(BaseApplication.getLoginBean().getTown_number());
        etCount2.setText(BaseApplication.getLoginBean().getVillage_number());
        etCount3.setText(BaseApplication.getLoginBean().getSpot_number());



    }

    /**
     * The listener receives the three trimmed counts and the comma-joined project ids.
     */
    public void setEnterCLick(RandomCheckDialogListener randomCheckDialogListener) {
        this.randomCheckDialogListener = randomCheckDialogListener;
    }


    @Override
    public void show() {
        super.show();
        // Sizing is attached to roolView's layout changes, so it runs again whenever the content
        // relayouts, for example after new project rows arrive.
        setDialogSize(roolView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After this, neither event handler is called again for this instance.
        EventBus.getDefault().unregister(this);
    }

    // Grows the dialog with the project list, between a minimum height and 85% of the screen
    private void setDialogSize(View mView) {
        mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // This cast is why mContext must be an Activity.
                WindowManager windowManager = ((Activity) mContext).getWindowManager();
                // Base height 285dp with a floor of 365dp. With 4 rows it is 285 + 4×38 = 437dp.
                // With 8 rows the list is capped at 228dp and the height is 513dp. With no rows,
                // 285 is raised to 365.
                int heightNow = Util.dp2px(mContext, 285);
                int widthNow = v.getWidth();
                int heightmin = Util.dp2px(mContext, 365);
                if (all_data_xcx != null && all_data_xcx.size() > 0) {
                    ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                    // 228dp is six 38dp rows, so from the seventh row on the list keeps a fixed
                    // height and scrolls.
                    if (all_data_xcx.size() > 6) {
                        layoutParams.height = Util.dp2px(mContext, 228);
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        recyclerView.setLayoutParams(layoutParams);
                        heightNow += Util.dp2px(mContext, 228);
                    }  else {
                        heightNow += Util.dp2px(mContext, all_data_xcx.size() * 38);
                    }


                }
                heightNow = heightNow > heightmin ? heightNow : heightmin;

                int widthMax = (int) (windowManager.getDefaultDisplay().getWidth() * 0.85);
                int heightMax = (int) (windowManager.getDefaultDisplay().getHeight() * 0.85);
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // The result is capped at 85% of the display height; the width is always 85% of
                // the display width.
                if (heightNow > heightMax) {
                    params.height = (int) (display.getHeight() * 0.85);
                } else {
                    params.height = heightNow;
                    Log.e("dialogTest", "params.height = " + params.height);
                }
                params.width = (int) (display.getWidth() * 0.85);
                getWindow().setAttributes(params);
            }
        });
    }

    // Reads an entered count; text that does not fit in an int counts as over any limit
    private static int parseCount(String text) {
        try {
            // Non-numeric text such as "12a" also lands in the catch and returns MAX_VALUE, so it
            // passes the "at least 1" check and is then replaced by the limit.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Sent to CheckDialogSelectedAddress so that the picker gets the previous selection, and
     * replaced by each SelectedAddressDialogEvent.
     */
    SelectedAddressBean selectedAddressBean = new SelectedAddressBean();
    /**
     * Comma-joined codes of the selected towns, sent as the "towns" extra when villages are
     * picked.
     */
    String townStr = "";
    String humitStr = "";

    @OnClick({R.id.cancel, R.id.enter, R.id.area_sb,R.id.humit_sb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                RandomCheckDialog.this.dismiss();
                break;
            // Checks run in order: towns, villages, spots, then projects. An empty value or one
            // below 1 shows a toast and stops. A value above the limit is overwritten with the
            // limit and does not stop. For example, a limit of 5 and an entry of 9 leaves "5" in
            // the field, and the listener receives "5".
            case R.id.enter:
                // parseCount takes text that does not fit in an int as over the limit, so it is
                // reset to the limit below.
                if (!StringUtils.isNotNullOrEmpty(etCount1.getText().toString().trim())
                        ||
                        parseCount(etCount1.getText().toString())<1) {
                    MyToast.show("请输入镇数量或限定镇范围");
                    return;
                }
                if (parseCount(etCount1.getText().toString())>Integer.parseInt(BaseApplication.getLoginBean().getTown_number())) {
                    MyToast.show("权限范围内只有"+BaseApplication.getLoginBean().getTown_number()+"个镇");
                    etCount1.setText(BaseApplication.getLoginBean().getTown_number());
                }
                if (!StringUtils.isNotNullOrEmpty(etCount2.getText().toString().trim())
                        ||
                        parseCount(etCount2.getText().toString())<1) {
                    MyToast.show("请输入村数量或限定村范围");
                    return;
                }
                if (parseCount(etCount2.getText().toString())>Integer.parseInt(BaseApplication.getLoginBean().getVillage_number())) {
                    MyToast.show("权限范围内只有"+BaseApplication.getLoginBean().getVillage_number()+"个村");
                    etCount2.setText(BaseApplication.getLoginBean().getVillage_number());
                }
                if (!StringUtils.isNotNullOrEmpty(etCount3.getText().toString().trim())
                        ||
                        parseCount(etCount3.getText().toString())<1) {
                    MyToast.show("请输入抽查点数量");
                    return;
                }
                if (parseCount(etCount3.getText().toString())>Integer.parseInt(BaseApplication.getLoginBean().getSpot_number())) {
                    etCount3.setText(BaseApplication.getLoginBean().getSpot_number());
                    MyToast.show("权限范围内只有"+BaseApplication.getLoginBean().getSpot_number()+"个巡查点");
                }


                if (all_data_xcx==null||all_data_xcx.size()==0){
                    MyToast.show("请选择项目范围");
                    return;
                }

                // Joins the deduplicated ids with a trailing comma, e.g. "3,7,"; the add button's
                // extra strips that comma.
                StringBuilder stringBuilder = new StringBuilder("");
                for (int i = 0; i < cur_dataList.size(); i++) {
                    stringBuilder.append(cur_dataList.get(i).getId());
                    stringBuilder.append(",");
                }
                if (randomCheckDialogListener != null) {
                    randomCheckDialogListener.randomCheckDialogListener(etCount1.getText().toString().trim(), etCount2.getText().toString().trim(), etCount3.getText().toString().trim(), stringBuilder.toString());
                }
                RandomCheckDialog.this.dismiss();
                break;
            case R.id.area_sb:
                // Type "1" picks towns. Type "2" picks villages and also carries the current town
                // codes.
                Intent intent2 = new Intent(mContext,CheckDialogSelectedAddress.class);
                intent2.putExtra("type","1");
                intent2.putExtra("selectedAddressBean",selectedAddressBean);
                ActivityUtil.startActivity(mContext,intent2);
                break;
            case R.id.humit_sb:
                Intent intent = new Intent(mContext,CheckDialogSelectedAddress.class);
                intent.putExtra("towns",townStr);
                intent.putExtra("type","2");
                intent.putExtra("selectedAddressBean",selectedAddressBean);
                ActivityUtil.startActivity(mContext,intent);
                break;

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectedAddressDialogEvent event) {

        // Type "1" is a town selection: count the selected towns, rebuild townStr and take the
        // village count from event.humitNum. Any other type is a village selection.
        if ("1".equals(event.type)){

            StringBuffer sb = new StringBuffer();
            selectedAddressBean = event.data;
            int count = 0;
            for (int i = 0; i <selectedAddressBean.getTown_array().size() ; i++) {
                SelectedAddressBean.SelectedAddressItemBean selectedAddressItemBean = selectedAddressBean.getTown_array().get(i);
                if (selectedAddressItemBean.isSelected()){
                    count++;
                    sb.append(selectedAddressBean.getTown_array().get(i).getCode()+",");
                }
            }
            townStr = sb.toString();
            // Strips the trailing comma, so towns 101 and 102 give "101,102". With nothing
            // selected the string stays "".
            if (townStr.length() > 0) {
                townStr = townStr.substring(0, townStr.length() - 1);
            }
            // A count of 0 shows "0", which confirm then rejects as below 1.
            etCount1.setText(String.valueOf(count));
            etCount2.setText(String.valueOf(event.humitNum));

        }else{

            StringBuffer sb = new StringBuffer();
            selectedAddressBean = event.data;
            int count = 0;
            for (int i = 0; i <selectedAddressBean.getVillage_array().size() ; i++) {
                SelectedAddressBean.SelectedAddressItemBean selectedAddressItemBean = selectedAddressBean.getVillage_array().get(i);
                if (selectedAddressItemBean.isSelected()){
                    count++;
                    sb.append(selectedAddressBean.getVillage_array().get(i).getCode()+",");
                }
            }
            humitStr = sb.toString();
            if (humitStr.length()>0){
                humitStr = humitStr.substring(0,humitStr.length()-1);
            }
            // Only the village count changes here; the town field keeps its value.
            etCount2.setText(String.valueOf(count));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InspectLis(InspectEvent messageEvent) {
        List<InspectBean.Data> cur_dataListBack = new ArrayList<>();
        List<String> idStrs = new ArrayList<>();
        // The event's list replaces the previous selection entirely rather than adding to it.
        cur_dataList = messageEvent.getDataList();

        // drop duplicate ids, then group the items two per row
        for (int i = 0; i < cur_dataList.size(); i++) {
            // Keeps the first item with each id and preserves the incoming order.
            if(!idStrs.contains(cur_dataList.get(i).getId())){
                cur_dataListBack.add(cur_dataList.get(i));
                idStrs.add(cur_dataList.get(i).getId());
            }
        }
        cur_dataList = cur_dataListBack;
        all_data_xcx = new ArrayList<>();
        List<InspectBean.Data> cur_list_xcx = new ArrayList<>();
        // Five items give the rows [1,2], [3,4], [5]; an empty list gives no rows, and confirm
        // then asks for a project range.
        for (int i = 0; i < cur_dataList.size(); i++) {
            cur_list_xcx.add(cur_dataList.get(i));
            if (cur_list_xcx.size() == 2) {
                all_data_xcx.add(new InspectonItemAdapter.Data(cur_list_xcx));
                cur_list_xcx = new ArrayList<>();
            }
            // Flushes the odd leftover item once the last index is reached.
            if (i == cur_dataList.size() - 1) {
                if (cur_list_xcx.size() > 0) {
                    all_data_xcx.add(new InspectonItemAdapter.Data(cur_list_xcx));
                    cur_list_xcx = new ArrayList<>();
                }
            }
        }
        // New rows change the layout, which reruns the size callback.
        adapter_xcx.setNewData(all_data_xcx);
    }
    @OnClick(R.id.tv_add)
    public void onViewClicked() {


            StringBuffer sb = new StringBuffer();
            if (cur_dataList != null && cur_dataList.size() > 0) {
                for (InspectBean.Data bean : cur_dataList) {
                    sb.append(bean.getId());
                    sb.append(",");
                }
            }

            Intent intent = new Intent(mContext, AddInspectProjectActivity.class);
            // Ids 3 and 7 give "3,7"; an empty list gives "".
            intent.putExtra("checkids", (sb.toString().length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : ""));
            intent.putExtra("lx", "3");
            intent.putExtra("isAddNew", false);
            intent.putExtra("isModifyEnable", true);
            mContext.startActivity(intent);
    }

}
