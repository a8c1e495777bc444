/*
 * Shows the maze home screen as a row of level buttons (primary, middle and high school,
 * university, job) plus prize and info buttons, and keeps the chosen level highlighted. A click on
 * one of the three school buttons records school_mode, recolours the row through textClick and
 * opens Maze_Gradle_Selected_Dialog filled with that school's grade names. The grade picked there
 * comes back as a MazeGradleClickEvent in Event, which writes the grade name onto the chosen
 * button and restores the default label, padding and arrow icon on the other two. University and
 * job clicks skip the dialog: textClick posts the event itself, and the activity then opens a
 * dialog or MazeAnswerActivity. school_mode is the shared state that ties a click to the event
 * that arrives later.
 */
package jalretec.dajing.com.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.MazeGradleClickEvent;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.MazeStartChannelSuccessDialog;
import jalretec.dajing.com.views.Maze_Gradle_Selected_Dialog;

/**
 * 寻路精灵的主界面
 */
public class MazeFirstPageActivity extends BaseInitActivity {
    /**
     * Title bar whose left image closes the screen; its listener is attached in onResume rather
     * than in onCreate.
     */
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.maze_primary_school)
    TextView mazePrimarySchool;
    @BindView(R.id.maze_middle_school)
    TextView mazeMiddleSchool;
    @BindView(R.id.maze_hight_school)
    TextView mazeHightSchool;
    @BindView(R.id.maze_university)
    TextView mazeUniversity;
    @BindView(R.id.maze_job_pep)
    TextView mazeJobPep;
    @BindView(R.id.maze_action_info)
    TextView mazeActionInfo;
    @BindView(R.id.maze_spoil)
    TextView mazeSpoil;
    @BindView(R.id.maze_senior)
    TextView mazeSenior;
    /**
     * Created once in onCreate and reused for every school click; dialogShow hands it a new list
     * each time.
     */
    private Maze_Gradle_Selected_Dialog mazeGradleSelectedDialog;
    /**
     * Order matters: position i here equals the index passed to textClick and the school_mode
     * value, so 0 is primary and 4 is job.
     */
    private TextView[] gradleClickList;
    /**
     * Only the three buttons that open the grade dialog; Event walks this array and compares each
     * position with school_mode.
     */
    private TextView[] gradleSelectedList;
    /**
     * Last level clicked, 0 to 4, written before textClick and read later in Event to find the
     * button that receives the grade name; it stays 0 until the first click.
     */
    private int school_mode;

    /**
     * Grade labels for the primary dialog; an event index is used directly as a position in this
     * list, so it must lie in 0 to 5.
     */
    private List<String> primaryNameList = new ArrayList<String>() {
        {
            add("一年级");
            add("二年级");
            add("三年级");
            add("四年级");
            add("五年级");
            add("六年级");
        }
    };
    /**
     * Middle-school grade labels; a picked index must lie in 0 to 2.
     */
    private List<String> middleNameList = new ArrayList<String>() {
        {
            add("初一年级");
            add("初二年级");
            add("初三年级");
        }
    };
    private List<String> hightNameList = new ArrayList<String>() {
        {
            add("高一年级");
            add("高二年级");
            add("高三年级");
        }
    };
    Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maze_firstpage);
        bind = ButterKnife.bind(this);
        // Built after ButterKnife.bind, because before that call the bound fields are still null
        // and the arrays would hold nulls.
        gradleClickList = new TextView[]{mazePrimarySchool, mazeMiddleSchool, mazeHightSchool,
                mazeUniversity, mazeJobPep};
        gradleSelectedList = new TextView[]{mazePrimarySchool, mazeMiddleSchool, mazeHightSchool};
        mazeGradleSelectedDialog = new Maze_Gradle_Selected_Dialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(MazeFirstPageActivity.this);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.maze_primary_school, R.id.maze_middle_school, R.id.maze_hight_school,
            R.id.maze_university, R.id.maze_job_pep, R.id.maze_action_info, R.id.maze_spoil,
            R.id.maze_senior
    })
    public void onViewClicked(View view) {
        // For the five levels, school_mode is written first so that a later MazeGradleClickEvent
        // is matched to the button just pressed; the action info and senior ids reach this switch
        // but trigger nothing.
        switch (view.getId()) {
            case R.id.maze_primary_school:
                school_mode = 0;
                textClick(0);
                dialogShow(0);
                break;
            case R.id.maze_middle_school:
                school_mode = 1;
                textClick(1);
                dialogShow(1);
                break;
            case R.id.maze_hight_school:
                school_mode = 2;
                textClick(2);
                dialogShow(2);
                break;
            case R.id.maze_university:
                school_mode = 3;
                textClick(3);
                // University shows a new MazeStartChannelSuccessDialog on every click instead of a
                // grade list.
                MazeStartChannelSuccessDialog mazeStartChannelSuccessDialog=new MazeStartChannelSuccessDialog(this);
                mazeStartChannelSuccessDialog.show();

                break;
            case R.id.maze_job_pep:
                school_mode = 4;
                textClick(4);

                ActivityUtil.startActivity(this,
                        MazeAnswerActivity.class);
                break;
            case R.id.maze_spoil:
                // The prize button gets the same colour and shape as a selected level, but it is
                // not in gradleClickList, so textClick never resets it.
                mazeSpoil.setTextColor(getResources().getColor(R.color.maze_selected_tv_bag));
                mazeSpoil.setBackground(getResources().getDrawable(R.drawable.maze_gradle_tv_slected_shape));

                ActivityUtil.startActivity(this,
                        MazeSpoilActivity.class);

                break;
            case R.id.maze_action_info:

                break;
            case R.id.maze_senior:
                break;
        }
    }


    /**
     * Highlights gradleClickList[index] and resets the other four to white text on the unselected
     * shape; for example, index 2 marks the high-school button and clears the other four.
     */
    private void textClick(int index) {
        for (int i = 0; i < gradleClickList.length; i++) {
            if (i == index) {
                gradleClickList[i].setTextColor(getResources().getColor(R.color.maze_selected_tv_bag));
                gradleClickList[i].setBackground(getResources().getDrawable(R.drawable.maze_gradle_tv_slected_shape));
            } else {
                gradleClickList[i].setTextColor(getResources().getColor(R.color.white));
                gradleClickList[i].setBackground(getResources().getDrawable(R.drawable.maze_gradle_tv_unslected_shape));

            }
        }

        // 大学和职场没有年级选择，直接发出点击事件
        if (index > 2) {
            EventBus.getDefault().post(new MazeGradleClickEvent(index));

        }
    }

    /**
     * Shows the dialog, then hands it a list: 0 gets primary grades, 1 middle grades, and any
     * other value the high-school grades; it is only called with 0 to 2.
     */
    private void dialogShow(int index) {
        mazeGradleSelectedDialog.show();
        if (index == 0) {
            mazeGradleSelectedDialog.setData(primaryNameList);
        } else if (index == 1) {
            mazeGradleSelectedDialog.setData(middleNameList);
        } else {
            mazeGradleSelectedDialog.setData(hightNameList);
        }
    }

    /**
     * Runs on the main thread; event.index is a position in the grade list of the school given by
     * school_mode. Example: with school_mode 1 and index 2, the middle button reads 初三年级 with no
     * padding or icon, while the primary and high buttons get back 小学 and 高中, 40dp side padding
     * converted by Util.dp2px, and the arrow drawable on the right.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void Event(MazeGradleClickEvent event) {

        for (int i = 0; i < gradleSelectedList.length; i++) {
            if (school_mode == i) {
                // The text set here always comes from primaryNameList; the block after the loop
                // overwrites it with the name from the matching school list, so that block has to
                // stay after the loop.
                gradleSelectedList[i].setText(primaryNameList.get(event.index));
                gradleSelectedList[i].setPadding(0, 0, 0, 0);
                gradleSelectedList[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);


            } else {
                if (i == 0) {
                    mazePrimarySchool.setText("小学");
                } else if (i == 1) {
                    mazeMiddleSchool.setText("中学");
                } else {
                    mazeHightSchool.setText("高中");
                }
                int dp2px = Util.dp2px(this, 40);
                gradleSelectedList[i].setPadding(dp2px,
                        0, dp2px, 0);
                gradleSelectedList[i].setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_maze_gradle_tmp, null), null);

            }
        }

        // school_mode 2 takes the high-school list; university and job set no grade name.
        if (school_mode == 0) {
            mazePrimarySchool.setText(primaryNameList.get(event.index));
            mazePrimarySchool.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (school_mode == 1) {
            mazeMiddleSchool.setText(middleNameList.get(event.index));
            mazeMiddleSchool.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (school_mode == 2) {
            mazeHightSchool.setText(hightNameList.get(event.index));
            mazeHightSchool.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
