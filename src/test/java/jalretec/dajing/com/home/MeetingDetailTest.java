package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MeetingDetailActivity;

/** Job 18: a meeting record shows its people and plays its recording. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void recordShowsAndPlays() {
        Backend.login("202");
        MeetingDetailActivity meeting = Robolectric.buildActivity(MeetingDetailActivity.class, new Intent().putExtra("messageID", "232")).setup().get();
        TextView title = meeting.findViewById(R.id.meeting_title);
        Backend.until(() -> title.getText().length() > 0);
        assertEquals("六月村民代表会议", title.getText().toString());
        assertEquals("周桂英，吴志强", ((TextView) meeting.findViewById(R.id.meeting_attendee_people)).getText().toString());

        String recording = System.getProperty("patrol.backend") + "/files/meeting_232.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ImageView play = meeting.findViewById(R.id.audio_play_status);
        play.performClick();
        Backend.until(() -> play.getDrawable() instanceof AnimationDrawable);
        assertTrue(((AnimationDrawable) play.getDrawable()).isRunning());
    }
}
