/*
 * A text editor screen for a draft that persists through FileUtils. The saved "FileEd" text is
 * loaded into the EditText, and a TextWatcher keeps a character counter in step and trims input
 * beyond 200 characters. The right title action stores non-empty text under "accomplish", deletes
 * the draft and navigates back. For non-empty text, the left action asks through CommomDialog
 * whether to keep the draft, then posts a FragmentToPlus(2) event. initView must run before
 * initData, which reads the views it finds.
 */
package jalretec.dajing.com.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperTextView;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.FragmentToPlus;
import jalretec.dajing.com.util.FileUtils;
import jalretec.dajing.com.views.CommomDialog;

public class Text_Plus_Fragment extends Fragment {

    private View mView;
    private TextView TV_Number;
    private EditText ED_Content;
    private SuperTextView STV_Title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        // mView is kept for the findViewById calls that follow.
        mView = inflater.inflate(R.layout.activity_travel_more_content, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {

        TV_Number = (TextView) mView.findViewById(R.id.tv_input_writing_number);
        ED_Content = (EditText) mView.findViewById(R.id.ed_input_writing_number);
        STV_Title = (SuperTextView) mView.findViewById(R.id.stv_plus_text);
    }

    private void initData() {

        String FileEd = FileUtils.getFile("FileEd"); //保存文字
        ED_Content.setText(FileEd);

        // The draft was set before this watcher is attached, so loading it neither updates the
        // counter nor hits the limit. That is why the counter is set by hand just below.
        showCharNumber(200);

        // An empty draft shows 0. Otherwise the count is the raw length including spaces, so " hi
        // " shows 4.
        if (TextUtils.isEmpty(ED_Content.getText().toString())){
            TV_Number.setText("0");
        }else {
            int ed_lenght = ED_Content.getText().length();
            TV_Number.setText(String.valueOf(ed_lenght));
        }

        STV_Title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView OnLeftImageView) {

                // Trimmed, so text made only of whitespace counts as empty and skips the dialog.
                String ed = ED_Content.getText().toString().trim();
                if (!ed.isEmpty()){
                    Dialog(ed);
                }
                // Posted whether or not the dialog was shown, and right after show() returns
                // rather than after the user makes a choice.
                EventBus.getDefault().post(new FragmentToPlus(2));

            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                String ed = ED_Content.getText().toString().trim();
                if (!ed.isEmpty()){
                    // The trimmed text is saved under "accomplish". A failure to delete the old
                    // draft is only printed, so navigation back still happens.
                    FileUtils.saveFile(ed,"accomplish");
                    try {
                        FileUtils.deletefile("FileEd");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getActivity().onBackPressed();
                }else {
                    Toast("您还未说出此刻的心情！");
                }
            }
        });

    }

    /**
     * Asks whether to keep the unsaved text. Confirm stores it under "FileEd" for the next visit,
     * and cancel deletes any stored draft. Both then dismiss the dialog and navigate back.
     */
    private void Dialog(String ed) {
        CommomDialog commomDialog = new CommomDialog(getContext(), R.style.dialog, "",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            FileUtils.saveFile(ed, "FileEd");
                            dialog.dismiss();
                            getActivity().onBackPressed();
                        } else {
                            try {
                                FileUtils.deletefile("FileEd");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                            getActivity().onBackPressed();
                        }
                    }
                });
        commomDialog.show();
        // The message and both button labels are applied to the dialog after show() has been
        // called.
        commomDialog.setStr("还未保存，是否保留？", "不保留", "保留");
    }

    //功能实现：在写文字的时候可以通过判断输入文字的多少，来限制输入的内容
    private void showCharNumber(final int MaxNumber) {
        ED_Content.addTextChangedListener(new TextWatcher() {   //加文字变化监听事件
            private CharSequence textBeforeChange; //监听前的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textBeforeChange = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the new length after every edit, before any trimming below.
                int number = s.length();
                TV_Number.setText(String.valueOf(number));
                selectionStart = ED_Content.getSelectionStart();
                selectionEnd = ED_Content.getSelectionEnd();
                // This checks textBeforeChange, the CharSequence captured before the change, against
                // MaxNumber. With MaxNumber 200, text that reaches 201 characters is trimmed.
                if (textBeforeChange.length() > MaxNumber) {
                    // Removes the character just before the cursor, up to the end of any
                    // selection. For example, with the cursor at 201 and no selection, the range
                    // 200 to 201 is deleted, which is the last character typed.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    ED_Content.setText(s);
                    ED_Content.setSelection(tempSelection);
                    Toast("最多两百字");
                }
            }
        });
    }

    /**
     * Helper that shows a long toast using the fragment's context.
     */
    private void Toast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_LONG).show();
    }

}
