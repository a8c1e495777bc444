/*
 * Shows an editable list of time slots, each with a start and an end split into hour and minute
 * fields and numbered by row. When editing is enabled, tapping a row's time area opens a
 * start-time picker, and its choice is passed to an end-time picker. Only after the end is
 * accepted are both strings stored into that row's bean and the whole list redrawn. Times travel
 * as HH:mm strings throughout.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.TimeSlotBean;
import jalretec.dajing.com.common.MyToast;

public class TimeSlotAdapter extends BaseQuickAdapter<TimeSlotBean, BaseViewHolder> {

    Context mcontext;

    /**
     * Gates the time pickers. When false, taps on a row's time area do nothing, but rows still
     * display their times.
     */
    private boolean editEnable = true;

    public TimeSlotAdapter(int layoutResId, @Nullable List<TimeSlotBean> data,Context mcontext) {
        super(layoutResId, data);
        this.mcontext=mcontext;
    }

    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, TimeSlotBean data) {

        // The listener is replaced on every bind. The row index is read inside onClick, so it
        // reflects the holder's position at tap time rather than at bind time.
        helper.getView(R.id.ll_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(editEnable){
                    createDateDialog(helper.getPosition());
                }
            }
        });

        // A start such as "08:30" splits into "08" for the hour view and "30" for the minute view.
        // Null or empty clears both fields, so a recycled row does not keep another slot's time.
        String start_time = data.getStart_time();
        if (start_time != null && !start_time.equals("")){
            helper.setText(R.id.timey,data.getStart_time().split(":")[0]);
            helper.setText(R.id.timer,data.getStart_time().split(":")[1]);
        }else {
            helper.setText(R.id.timey,"");
            helper.setText(R.id.timer,"");
        }

        String end_time = data.getEnd_time();
        if (end_time != null && !end_time.equals("")){
            helper.setText(R.id.timey2,data.getEnd_time().split(":")[0]);
            helper.setText(R.id.timer2,data.getEnd_time().split(":")[1]);
        }else {
            helper.setText(R.id.timey2,"");
            helper.setText(R.id.timer2,"");
        }
        // Slot labels are one-based, so the first row reads 第1次.
        helper.setText(R.id.tv_name,"第"+(helper.getPosition()+1)+"次");
    }

    /**
     * The picked start is handed to the end picker and written into the bean only with a valid
     * end; cancelling the end picker leaves the slot as it was.
     */
    public void createDateDialog(final int position){
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mcontext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // HH:mm gives zero-padded 24-hour text, which the end picker relies on when it
                // compares times as strings.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

                String time = formatter.format(date);

                createDateDialog_end(position, time);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleText("请选择巡查开始时间")
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();
        pvTime.show();
    }


    public void createDateDialog_end(final int position, final String start_time){
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mcontext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

                String time = formatter.format(date);

                try {
                    formatter.parse(start_time);
                    // Plain string comparison orders zero-padded HH:mm correctly. A start of
                    // "09:30" against an end of "10:00" is negative and accepted, while an equal
                    // or earlier end shows the toast and keeps the slot unchanged.
                    if(start_time.compareTo(time)==0){
                        MyToast.show("结束时间不能小于或等于开始时间");
                        return;
                    }else if(start_time.compareTo(time)>0){
                        MyToast.show("结束时间不能小于或等于开始时间");
                        return;
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Both fields are set together here, so this path never stores a new start with an
                // old end.
                getData().get(position).setStart_time(start_time);
                getData().get(position).setEnd_time(time);
                // Refreshes all rows, which shows the new start and end.
                notifyDataSetChanged();
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleText("请选择巡查结束时间")
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();
        pvTime.show();
    }


}
