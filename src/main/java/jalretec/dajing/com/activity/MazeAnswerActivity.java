/*
 * Lays out a maze answer page through ButterKnife: timer digits, a page counter, a question, four
 * answer options, previous/next controls and a submit control. The only behavior attached is the
 * back icon's listener. The click handler receives every bound id but takes no action for any of
 * them.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.util.ActivityUtil;

public class MazeAnswerActivity extends BaseInitActivity {

    @BindView(R.id.timer_hours)
    TextView timerHours;
    @BindView(R.id.timer_mint_first)
    TextView timerMintFirst;
    @BindView(R.id.timer_mint_two)
    TextView timerMintTwo;
    @BindView(R.id.circle_1)
    TextView circle1;
    @BindView(R.id.timer_tmp)
    TextView timerTmp;
    @BindView(R.id.now_answer_page)
    TextView nowAnswerPage;
    @BindView(R.id.front_answer)
    TextView frontAnswer;
    @BindView(R.id.next_answer)
    TextView nextAnswer;
    @BindView(R.id.answer_commit)
    TextView answerCommit;
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.maze_subject_name)
    TextView mazeSubjectName;
    @BindView(R.id.maze_result_1)
    TextView mazeResult1;
    @BindView(R.id.maze_result_2)
    TextView mazeResult2;
    @BindView(R.id.maze_result_3)
    TextView mazeResult3;
    @BindView(R.id.maze_result_4)
    TextView mazeResult4;
    @BindView(R.id.maze_help_server)
    TextView mazeHelpServer;
    @BindView(R.id.maze_answer_page_rl)
    RelativeLayout mazeAnswerPageRl;

    /**
     * Handle returned by ButterKnife.bind, kept so onDestroy can release the bound view
     * references.
     */
    Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maze_answer);
        // Binding happens right after setContentView, so the fields are filled before onResume
        // reads back.
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The back listener is set on each resume and closes this screen through ActivityUtil.
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(MazeAnswerActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields, so nothing may use them
        // afterwards.
        bind.unbind();
    }

    @OnClick({R.id.back, R.id.maze_answer_page_rl, R.id.maze_subject_name, R.id.maze_result_1, R.id.maze_result_2, R.id.maze_result_3,
            R.id.maze_result_4, R.id.front_answer, R.id.maze_help_server, R.id.now_answer_page,
            R.id.timer_hours, R.id.timer_mint_first, R.id.timer_mint_two, R.id.timer_tmp, R.id.next_answer, R.id.answer_commit})
    public void onViewClicked(View view) {
        // Each case ends in break, so a tap on any of these views, back included, does nothing
        // here. Closing on back comes only from the image listener set in onResume.
        switch (view.getId()) {
            case R.id.back:
                break;
            case R.id.maze_answer_page_rl:
                break;
            case R.id.maze_subject_name:
                break;
            case R.id.maze_result_1:
                break;
            case R.id.maze_result_2:
                break;
            case R.id.maze_result_3:
                break;
            case R.id.maze_result_4:
                break;
            case R.id.front_answer:
                break;
            case R.id.maze_help_server:
                break;
            case R.id.now_answer_page:
                break;
            case R.id.timer_hours:
                break;
            case R.id.timer_mint_first:
                break;
            case R.id.timer_mint_two:
                break;
            case R.id.timer_tmp:
                break;
            case R.id.next_answer:
                break;
            case R.id.answer_commit:
                break;
        }
    }
}
