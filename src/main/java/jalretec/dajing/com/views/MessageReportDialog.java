/*
 * Lists report units. setData gives one list to both the adapter and the confirm handler. The
 * confirm handler scans that list for the first unit marked selected, posts it on the default
 * EventBus and closes the dialog. Cancel closes the dialog without posting.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.MessageReportUnitAdapter;
import jalretec.dajing.com.bean.MessageReportUnitSelectedEvent;
import jalretec.dajing.com.bean.ReportUnitBean;

/**
 * Picks the unit a report goes to; confirm posts the chosen unit as a
 * MessageReportUnitSelectedEvent. setData must come after show().
 */
public class MessageReportDialog extends Dialog {
    private MessageReportUnitAdapter adapter;
    private List<ReportUnitBean> units;

    public MessageReportDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_report);
        setCanceledOnTouchOutside(true);
        RecyclerView rc = (RecyclerView) findViewById(R.id.report_unit_rc);
        rc.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter exists only from onCreate on, which is why setData depends on the dialog
        // having been shown.
        adapter = new MessageReportUnitAdapter(getContext());
        rc.setAdapter(adapter);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.enter).setOnClickListener(v -> {
            if (units != null) {
                // Only the first selected unit is posted. With none selected, or no data set, the
                // dialog just closes without an event.
                for (ReportUnitBean unit : units) {
                    if (unit.isSelected()) {
                        EventBus.getDefault().post(new MessageReportUnitSelectedEvent(unit));
                        break;
                    }
                }
            }
            dismiss();
        });
    }

    public void setData(List<ReportUnitBean> units) {
        this.units = units;
        adapter.setData(units);
        adapter.notifyDataSetChanged();
    }
}
