package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import jalretec.dajing.com.R;

/**
 * Picks one option (the sex of the profile: 男 / 女) from a spinner. Confirm hands the chosen
 * text to the listener (which closes the dialog); cancel closes it. Theme 0 means the app's
 * plain dialog style.
 */
public class SpinnerDialog extends Dialog {
    private static final String[] OPTIONS = {"男", "女"};
    private final OnCloseListener listener;
    private String title;
    private TextView titleTv;

    public SpinnerDialog(Context context, int theme, String content, OnCloseListener listener) {
        super(context, theme == 0 ? R.style.dialog : theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spinner);
        titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText(title);
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, OPTIONS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.submit).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, (String) spinner.getSelectedItem());
            }
        });
    }

    /** Title; may be called before or after show(). */
    public void setStr(String title) {
        this.title = title;
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, String str);
    }
}
