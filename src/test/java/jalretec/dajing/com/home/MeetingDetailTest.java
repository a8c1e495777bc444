/*
 * Opens meeting record 232 as user 202 and checks what it shows and how it plays. One test waits
 * for the title, checks the joined attendee names, registers the recording with Robolectric's
 * media player shadow, and expects the play icon to become a running animation. The other marks
 * the record as a video in the stub, then finds the play control by its text and expects it to
 * switch to the pause sign. Each test starts the backend first and stops it afterwards.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MeetingDetailActivity;

/** A meeting record shows its people and plays its recording. */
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
        // The attendee names are joined with a full-width comma, in stub order.
        assertEquals("周桂英，吴志强", ((TextView) meeting.findViewById(R.id.meeting_attendee_people)).getText().toString());

        // The recording URL is built from the patrol.backend system property plus the stub's file
        // path for meeting 232.
        String recording = System.getProperty("patrol.backend") + "/files/meeting_232.wav";
        // The media player shadow only plays a source registered beforehand; MediaInfo(2000, 0)
        // gives a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ImageView play = meeting.findViewById(R.id.audio_play_status);
        play.performClick();
        // The icon becomes an AnimationDrawable only once playback has started.
        Backend.until(() -> play.getDrawable() instanceof AnimationDrawable);
        assertTrue(((AnimationDrawable) play.getDrawable()).isRunning());
    }

    @Test
    public void videoRecordPlaysItsOwnVideo() {
        Backend.login("202");
        // Setting file_lx to "2" on the stub's notice row before the activity loads turns record
        // 232 into a video record.
        BackendStub.one("notice", "id", "232").addProperty("file_lx", "2");
        // The video is served from the same file path, so it is registered with the media shadow
        // just as the recording is.
        String video = System.getProperty("patrol.backend") + "/files/meeting_232.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MeetingDetailActivity meeting = Robolectric.buildActivity(MeetingDetailActivity.class, new Intent().putExtra("messageID", "232")).setup().get();
        ArrayList<View> play = new ArrayList<>();
        Backend.until(() -> {
            // findViewsWithText appends every view whose text contains the play triangle; the wait
            // ends as soon as one is found.
            meeting.getWindow().getDecorView().findViewsWithText(play, "\u25B6", View.FIND_VIEWS_WITH_TEXT);
            return !play.isEmpty();
        });
        play.get(0).performClick();
        // The control's text turning to "||" shows playback has begun.
        Backend.until(() -> "||".equals(((TextView) play.get(0)).getText().toString()));
    }
}
