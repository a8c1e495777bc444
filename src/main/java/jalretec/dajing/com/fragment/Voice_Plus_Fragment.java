/*
 * An audio screen whose list is filled by MoreAudioAdapter in a vertical LinearLayoutManager,
 * while both title-bar actions simply navigate back. initView finds the seek bar, time labels and
 * name fields, but initData uses only the list and the title bar. equalsIcon flips a
 * SuperTextView's left or right icon depending on which drawable an ImageView currently shows.
 */
package jalretec.dajing.com.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.MoreAudioAdapter;

public class Voice_Plus_Fragment extends Fragment {

    private View mView;
    private SeekBar main_sb;
    private TextView tv_start,tv_end;
    private RecyclerView audio_rc_list;
    private TextView audio_tv_name;
    private EditText audio_edit_name;
    private SuperTextView STV_Title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        mView = inflater.inflate(R.layout.activity_more_audio, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        STV_Title = (SuperTextView) mView.findViewById(R.id.stv_plus_voice);
        tv_start = (TextView) mView.findViewById(R.id.tv_start);
        tv_end = (TextView) mView.findViewById(R.id.tv_end);
        audio_tv_name = (TextView) mView.findViewById(R.id.audio_tv_name);
        main_sb = (SeekBar) mView.findViewById(R.id.main_sb);
        audio_edit_name = (EditText) mView.findViewById(R.id.audio_edit_name);
        audio_rc_list = (RecyclerView) mView.findViewById(R.id.audio_rc_list);
    }

    private void initData() {

        // The adapter receives only a context, so any rows it shows come from the adapter itself.
        MoreAudioAdapter moreAudioAdapter = new MoreAudioAdapter(getContext());
        audio_rc_list.setLayoutManager(new LinearLayoutManager(getContext()));
        audio_rc_list.setAdapter(moreAudioAdapter);


        // Both actions only call onBackPressed; nothing is saved or stopped first.
        STV_Title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView OnLeftImageView) {
                getActivity().onBackPressed();

            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                getActivity().onBackPressed();
            }
        });


    }


    /**
     * Toggles icons by comparing drawables. With SwitchInt 1, if iv currently shows plus_waiting,
     * the left icon becomes plus_pitch_on, otherwise plus_waiting. With 2, the right icon toggles
     * between plus_pause and plus_start in the same way. Any other value changes nothing.
     */
    private void equalsIcon(SuperTextView stv, ImageView iv, int SwitchInt) {

        switch (SwitchInt) {
            case 1:
                // getCurrent() resolves a state-based drawable to the one showing now. Equal
                // constant states mean both drawables come from the same resource. iv must already
                // have a drawable, because getDrawable() returns null otherwise.
                if (iv.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.plus_waiting).getConstantState())) {
                    stv.setLeftIcon(R.drawable.plus_pitch_on);
                } else {
                    stv.setLeftIcon(R.drawable.plus_waiting);
                }
                break;
            case 2:
                if (iv.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.plus_start).getConstantState())) {
                    stv.setRightIcon(R.drawable.plus_pause);
                } else {
                    stv.setRightIcon(R.drawable.plus_start);
                }
                break;
        }
    }

    /**
     * Helper that shows a long toast using the fragment's context.
     */
    private void Toast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_LONG).show();
    }


}
