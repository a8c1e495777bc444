/*
 * Edits the settings of one greening area. Six text views hold times picked with a 24-hour time
 * picker, and six numeric fields are each capped at two characters as the user types. onCreate
 * binds the views, creates a WisdomGreeningAreaSet and then calls initSet, which installs the back
 * action and one text watcher per field. Clicks on the time views all reach onClick, which picks
 * the matching view by id and passes it to getTimeSelected. The dialog that opens writes the
 * chosen time back into that view as HH:mm.
 */
package jalretec.dajing.com.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;

import java.util.Calendar;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.WisdomGreeningAreaSet;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.LastInputEditText;

public class WisdomGreeningAreaSetActivity extends BaseInitActivity {


    @BindView(R.id.back)
    SuperTextView back;
    Unbinder bind;

    @BindView(R.id.watertime2left_tv)
    TextView watertime2left_tv;

    @BindView(R.id.watertime2right_tv)
    TextView watertime2right_tv;

    @BindView(R.id.fertilization2right_tv)
    TextView fertilization2right_tv;

    @BindView(R.id.fertilization2left_tv)
    TextView fertilization2left_tv;

    @BindView(R.id.pesticide2right_tv)
    TextView pesticide2right_tv;

    @BindView(R.id.pesticide2left_tv)
    TextView pesticide2left_tv;






    @BindView(R.id.accept_allset_cb)
    CheckBox accept_allset_cb;

    @BindView(R.id.startwater_temperature_cb)
    CheckBox startwater_temperature_cb;

    @BindView(R.id.startwater_humidity_cb)
    CheckBox startwater_humidity_cb;

    @BindView(R.id.stopwater_temperature_cb)
    CheckBox stopwater_temperature_cb;

    @BindView(R.id.stopwater_humidity_cb)
    CheckBox stopwater_humidity_cb;

    @BindView(R.id.right_start_fertilization_cb)
    CheckBox right_start_fertilization_cb;


    @BindView(R.id.fertilization_time_cb)
    CheckBox fertilization_time_cb;

    @BindView(R.id.stop_fertilization_hours_cb)
    CheckBox stop_fertilization_hours_cb;

    @BindView(R.id.startwater_temperature_et)
    LastInputEditText startwater_temperature_et;

    @BindView(R.id.startwater_humidity_et)
    LastInputEditText startwater_humidity_et;

    @BindView(R.id.stopwater_min_temperature_et)
    LastInputEditText stopwater_min_temperature_et;

    @BindView(R.id.stopwater_min_humidity_et)
    LastInputEditText stopwater_min_humidity_et;

    @BindView(R.id.stop_fertilization_hours_et)
    LastInputEditText stop_fertilization_hours_et;

    @BindView(R.id.stop_pesticide_hours_et)
    LastInputEditText stop_pesticide_hours_et;


    private WisdomGreeningAreaSet wisdomGreeningAreaSet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdomgreening_areaset);
        // Must follow setContentView, because ButterKnife looks the ids up in the inflated layout;
        // the Unbinder is released in onDestroy.
        bind = ButterKnife.bind(this);
        wisdomGreeningAreaSet = new WisdomGreeningAreaSet();
        initSet();
    }


    private void initSet() {
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(WisdomGreeningAreaSetActivity.this);
            }
        });


        // Once the text grows past two characters, only its last two are kept. For example, typing
        // 3 after "12" gives "123", which is cut to "23". The setText call re-enters this same
        // watcher with length 2, so the recursion stops after one step. The five watchers below
        // apply the same rule to their own fields.
        startwater_temperature_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // This length test is what ends the recursion that setText starts; without it
                // every setText would fire the watcher again.
                if (charSequence.length() > 2) {
                    charSequence = charSequence.subSequence(charSequence.length() - 2, charSequence.length());
                    startwater_temperature_et.setText(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // Same two-character cap, keeping the newest characters, for the start-humidity field.
        startwater_humidity_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 2) {
                    charSequence = charSequence.subSequence(charSequence.length() - 2, charSequence.length());
                    startwater_humidity_et.setText(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // Same cap for the stop minimum-temperature field; note that it keeps the last two
        // characters typed, not the first two.
        stopwater_min_temperature_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 2) {
                    charSequence = charSequence.subSequence(charSequence.length() - 2, charSequence.length());
                    stopwater_min_temperature_et.setText(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        stopwater_min_humidity_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 2) {
                    charSequence = charSequence.subSequence(charSequence.length() - 2, charSequence.length());
                    stopwater_min_humidity_et.setText(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });






        // Same cap for the fertilization hours field, so at most two digits are ever shown, for
        // example "99".
        stop_fertilization_hours_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 2) {
                    charSequence = charSequence.subSequence(charSequence.length() - 2, charSequence.length());
                    stop_fertilization_hours_et.setText(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // Same cap for the pesticide hours field; a pasted "1234" ends up as "34".
        stop_pesticide_hours_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 2) {
                    charSequence = charSequence.subSequence(charSequence.length() - 2, charSequence.length());
                    stop_pesticide_hours_et.setText(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });




    }


    /**
     * ButterKnife routes clicks on these six ids here. An id added to this list also needs a
     * matching case below, or its click falls through the switch and does nothing.
     */
    @OnClick({R.id.watertime2left_tv, R.id.watertime2right_tv, R.id.fertilization2right_tv, R.id.fertilization2left_tv, R.id.pesticide2right_tv, R.id.pesticide2left_tv})
    public void onClick(View view) {
        // Each case passes its own bound TextView, so the chosen time is always written back into
        // the view that was tapped.
        switch (view.getId()) {
            case R.id.watertime2left_tv:
                getTimeSelected(watertime2left_tv);
                break;
            case R.id.watertime2right_tv:
                getTimeSelected(watertime2right_tv);
                break;
            case R.id.fertilization2right_tv:
                getTimeSelected(fertilization2right_tv);
                break;
            case R.id.fertilization2left_tv:
                getTimeSelected(fertilization2left_tv);
                break;
            case R.id.pesticide2right_tv:
                getTimeSelected(pesticide2right_tv);
                break;
            case R.id.pesticide2left_tv:
                getTimeSelected(pesticide2left_tv);
                break;
        }
    }

    /**
     * Created once when the activity object is constructed, so every dialog opens at that moment's
     * hour and minute, not the current time and not the text already in the view.
     */
    final Calendar calender2 = Calendar.getInstance();

    /**
     * The parameter is final because the anonymous OnTimeSetListener captures it and writes into
     * it after the dialog closes.
     */
    private void getTimeSelected(final TextView textView) {
        new TimePickerDialog(WisdomGreeningAreaSetActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String min = "";
                // Pads single digits to two places: 7 hours and 5 minutes become "07:05", while
                // 14:30 stays "14:30".
                if (minute < 10) {
                    min = "0" + minute;
                } else {
                    min = minute + "";
                }
                String hours = "";
                if (hourOfDay < 10) {
                    hours = "0" + hourOfDay;
                } else {
                    hours = hourOfDay + "";
                }
                textView.setText(hours + ":" + min);
            }
        }, calender2.get(Calendar.HOUR_OF_DAY), calender2.get(Calendar.MINUTE), true).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields after the base class has finished its own teardown.
        bind.unbind();
    }


}
