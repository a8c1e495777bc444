/*
 * Shows the channel selection screen: a title bar, a help entry, a subject name, four channel
 * choices and a timer spread over several text views. Views are bound in onCreate, the back action
 * is attached in onResume, and the bindings are released in onDestroy. Every bound click reaches
 * onViewClicked, which picks its case by view id.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.util.ActivityUtil;

/**
 * 选择频道的位置
 */
public class MazeSelectedChannelActivity extends BaseInitActivity {
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.maze_help_server)
    TextView mazeHelpServer;
    /**
     * The timer is spread over timerTmp, timerHours and two minute views; nothing in this class
     * writes to them.
     */
    @BindView(R.id.timer_tmp)
    TextView timerTmp;
    @BindView(R.id.timer_hours)
    TextView timerHours;
    @BindView(R.id.timer_mint_first)
    TextView timerMintFirst;
    @BindView(R.id.timer_mint_two)
    TextView timerMintTwo;
    @BindView(R.id.maze_subject_name)
    TextView mazeSubjectName;
    @BindView(R.id.maze_selected_channel_1)
    TextView mazeSelectedChannel1;
    @BindView(R.id.maze_selected_channel_2)
    TextView mazeSelectedChannel2;
    @BindView(R.id.maze_selected_channel_3)
    TextView mazeSelectedChannel3;
    @BindView(R.id.maze_selected_channel_4)
    TextView mazeSelectedChannel4;

    /**
     * Returned by ButterKnife.bind; unbind in onDestroy nulls every bound field, so no view may be
     * used after that.
     */
    Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maze_selected_channel);
        bind = ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tapping the left image of the title bar closes the activity through ActivityUtil; the
        // listener is set again on each resume.
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(MazeSelectedChannelActivity.this);

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * The binding class attaches a debounced listener to each of these six views and forwards the
     * tapped view here, so an id added to this list also needs a case below to do anything.
     */
    @OnClick({R.id.maze_help_server, R.id.maze_subject_name, R.id.maze_selected_channel_1,
            R.id.maze_selected_channel_2,
            R.id.maze_selected_channel_3,
            R.id.maze_selected_channel_4
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.maze_help_server:

                break;
            case R.id.maze_selected_channel_1:

                break;
            case R.id.maze_selected_channel_2:

                break;

            case R.id.maze_selected_channel_3:

                break;
            case R.id.maze_selected_channel_4:

                break;
            case R.id.maze_subject_name:

                break;
        }
    }
}
