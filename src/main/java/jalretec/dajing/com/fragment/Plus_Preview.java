/*
 * Fills a preview screen with fixed sample text and the current date, and wires up its title and
 * voice rows. initView must run first because initData and initSet use the views it finds. The
 * title's left text goes back, its right text shows a toast, and the voice row's right icon
 * switches between a start image and a pause image.
 */
package jalretec.dajing.com.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MediaBean;
import jalretec.dajing.com.bean.SpeakBean;

public class Plus_Preview extends Fragment {
    private View mView;
    private SuperTextView PreviewTitle, TimeOrPlace, Voice;
    private TextView Details, headline;
    private RecyclerView playList;
    private SpeakBean jsObject;
    private ImageView audio_play;
    private boolean audioIsEnd = false;
    private AnimationDrawable animationDrawable;
    private int playIndex = 0;
    List<MediaBean> mediaBeanList = new ArrayList<>();
    private int vedioIndex = -1;
    private String soptID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.plus_preview, null);

        initView();
        initData();
        initSet();
        return mView;
    }

    private void initView() {
        PreviewTitle = mView.findViewById(R.id.stv_plus_preview);
        headline = mView.findViewById(R.id.tv_preview_headline);
        TimeOrPlace = mView.findViewById(R.id.stv_preview_timeAndplace);
        Voice = mView.findViewById(R.id.stv_preview_voice);
        Details = mView.findViewById(R.id.tv_Details);
    }

    private void initData() {
        headline.setText("长沙一日游");
        // The left string is the current date, formatted with a year, month and day pattern in the
        // default locale; the center and right strings hold two fixed place names.
        TimeOrPlace.setLeftString(
                new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()))
        ).setCenterString("爱晚亭").setRightString("平江起义纪念馆");

        Voice.setLeftString("集“山，水，洲，城”于一体");
        PreviewTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                getActivity().onBackPressed();
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                Toast.makeText(getContext(), "分享", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initSet(){
        Voice.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // Drawables loaded from the same resource share a ConstantState, so equality here
                // means the icon now shows plus_start. If it shows plus_start, a tap sets
                // plus_pause; the next tap finds a different state and sets plus_start again. Only
                // the icon changes; nothing is played here.
                if (imageView.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.plus_start).getConstantState())) {
                    Voice.setRightIcon(R.drawable.plus_pause);
                } else {
                    Voice.setRightIcon(R.drawable.plus_start);
                }
            }
        });
    }
}
