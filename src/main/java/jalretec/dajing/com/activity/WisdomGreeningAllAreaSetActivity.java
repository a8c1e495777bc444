package jalretec.dajing.com.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;

import java.util.Calendar;
import java.util.Locale;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.LastInputEditText;

/**
 * Greening settings applied to all areas at once: watering, fertilization and pesticide time
 * ranges picked with a 24-hour time picker, and the temperature, humidity and hour fields. Opened
 * from the right icon of the area list.
 */
public class WisdomGreeningAllAreaSetActivity extends BaseInitActivity {

    SuperTextView back;
    TextView watertime2left_tv;
    TextView watertime2right_tv;
    TextView fertilization2right_tv;
    TextView fertilization2left_tv;
    TextView pesticide2right_tv;
    TextView pesticide2left_tv;
    LastInputEditText startwater_temperature_et;
    LastInputEditText startwater_humidity_et;
    LastInputEditText stopwater_min_temperature_et;
    LastInputEditText stopwater_min_humidity_et;
    LastInputEditText stop_fertilization_hours_et;
    LastInputEditText stop_pesticide_hours_et;
    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdomgreening_areaset);
        bind = ButterKnife.bind(this);
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(WisdomGreeningAllAreaSetActivity.this);
            }
        });
    }

    /** Each of the six time views opens the picker, which writes the chosen time back as HH:mm. */
    public void onClick(View view) {
        final TextView textView = (TextView) view;
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                textView.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
