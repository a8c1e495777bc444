package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import jalretec.dajing.com.R;

/**
 * Asks for one line of text. Confirm hands the trimmed text to the listener (which closes the
 * dialog); cancel closes it. Theme 0 means the app's plain dialog style.
 */
public class EditTextDialog extends Dialog {
    private final OnCloseListener listener;
    private String content;
    private String title;
    private String hint;
    private TextView titleTv;
    private EditText editText;

    public EditTextDialog(Context context, int theme, String content, OnCloseListener listener) {
        super(context, theme == 0 ? R.style.dialog : theme);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_text);
        titleTv = (TextView) findViewById(R.id.title);
        editText = (EditText) findViewById(R.id.edit_text);
        editText.setText(content);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.submit).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, editText.getText().toString().trim());
            }
        });
        refresh();
    }

    /** Title and input hint; may be called before or after show(). */
    public void setStr(String title, String hint) {
        this.title = title;
        this.hint = hint;
        refresh();
    }

    private void refresh() {
        if (titleTv != null) {
            titleTv.setText(title);
            editText.setHint(hint);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, String str);
    }
}
