package jalretec.dajing.com.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.function.IntSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.FeedBackProblemActivity;
import jalretec.dajing.com.activity.ProblemListActivity;
import jalretec.dajing.com.activity.TransactionProcessingActivity;

/** List the problems to handle, follow a reporter, reply to a problem; report a problem with both pickers. */
@RunWith(RobolectricTestRunner.class)
public class ProblemTest {

    @BeforeClass
    public static void backend() throws Exception {
        Msg.backend();
    }

    @Test
    public void listFollowAndReply() throws Exception {
        // User 201 handles problems; the follow row awaited below is keyed "201/202", so the first
        // pending problem's reporter is 202.
        Msg.login("201");
        TransactionProcessingActivity list = Robolectric.buildActivity(TransactionProcessingActivity.class).setup().get();
        list.findViewById(R.id.tv_dai).performClick();
        RecyclerView rv = list.findViewById(R.id.order_all_fragment_rv1);
        IntSupplier rows = () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
        // At least two rows are needed so that one stays after the replied problem leaves the
        // list, for the voice part's tap on row 0.
        Msg.await(() -> rows.getAsInt() >= 2 && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_attention).performClick();
        // The holder is looked up again on each check, since the row may be rebound when the
        // follow answer arrives; both the stored follow and the button text must show.
        Msg.await(() -> BackendStub.one("follow", "key", "201/202") != null && rv.findViewHolderForAdapterPosition(0) != null
                && "已关注".equals(((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_attention)).getText().toString()));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric only records the started intent; building the screen from it passes its
        // extras on.
        Intent it = shadowOf(list).getNextStartedActivity();
        ProblemListActivity problem = Robolectric.buildActivity(ProblemListActivity.class, it).setup().get();
        RecyclerView answers = problem.findViewById(R.id.rv_rv);
        // getChildCount counts only attached rows: one before any reply, three once two replies
        // are posted.
        Msg.await(() -> answers.getChildCount() == 1);
        ((EditText) problem.findViewById(R.id.message_content)).setText("已安排电工维修");
        problem.findViewById(R.id.travel_save_iv).performClick();
        Msg.await(problem::isFinishing);
        assertEquals("已安排电工维修", BackendStub.one("reply", "tid", "601").get("content").getAsString());
        // The count is read after the reply is saved but before the result is handed back, so the
        // drop by one comes from that result.
        int pending = rows.getAsInt();
        // Robolectric returns no results by itself; the problem screen's code and data reach the
        // list as onActivityResult would get them.
        shadowOf(list).receiveResult(it, shadowOf(problem).getResultCode(), shadowOf(problem).getResultIntent());
        Msg.await(() -> rows.getAsInt() == pending - 1);

        // Two voice replies: the second tapped while the first still loads plays on its own row.
        String voice = System.getProperty("patrol.backend") + "/files/reply_";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice + "1.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice + "2.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Msg.call("AddReply", "uid", "203", "tid", "602", "content", "语音一", "audio", "/files/reply_1.mp3");
        Msg.call("AddReply", "uid", "203", "tid", "602", "content", "语音二", "audio", "/files/reply_2.mp3");
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ProblemListActivity voices = Robolectric.buildActivity(ProblemListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView replies = voices.findViewById(R.id.rv_rv);
        Msg.await(() -> replies.getChildCount() == 3);
        replies.getChildAt(1).findViewById(R.id.audio_play_status).performClick();
        replies.getChildAt(2).findViewById(R.id.audio_play_status).performClick();
        TextView secondEnd = replies.getChildAt(2).findViewById(R.id.audio_end_time);
        // "00:05" is the second file's 5000 ms rather than the first's 3000 ms, so the row shows
        // its own recording's length.
        Msg.await(() -> !"00:00".equals(secondEnd.getText().toString()));
        assertEquals("00:05", secondEnd.getText().toString());
        replies.getChildAt(2).findViewById(R.id.audio_play_status).performClick();
    }

    @Test
    public void reportWithPickers() throws Exception {
        Msg.login("202");
        FeedBackProblemActivity a = Robolectric.buildActivity(FeedBackProblemActivity.class).setup().get();
        // A non-zero tick clicks that view inside the first row; 0, as for the reply person,
        // clicks the whole row.
        pick(a, R.id.my_problem_st, R.id.order_all_fragment_rv, R.id.item_cb);
        pick(a, R.id.reply_people_st, R.id.recycler_view, 0);
        ((EditText) a.findViewById(R.id.feedback_content_et)).setText("路灯还是不亮");
        a.findViewById(R.id.commit_sb).performClick();
        Msg.await(a::isFinishing);
        JsonObject r = BackendStub.one("reply", "content", "路灯还是不亮");
        assertEquals("601", r.get("tid").getAsString());
        assertEquals("201", r.get("pid").getAsString());
    }

    /** Opens a picker from the button and picks its first row. */
    static void pick(Activity from, int button, int list, int tick) throws Exception {
        from.findViewById(button).performClick();
        Intent it = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component, so one helper serves both pickers.
        Activity picker = Robolectric.buildActivity(Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class), it).setup().get();
        Msg.tapFirst(picker, list, tick);
        // Waiting for the picker to finish keeps the next button press from starting before the
        // pick is confirmed.
        Msg.await(picker::isFinishing);
    }
}
