/*
 * As user 202, opens the home screen on its third page, the notices tab. It waits for the list
 * adapter and its three notices, then toggles to the two notices sent to the user's village. It
 * plays notice 230's recording from the second row, lets it run to the end, taps to play it again,
 * and taps once more to pause. Playback state is read from the StarrySky MusicManager and
 * BaseApplication.playAudioID.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzx.starrysky.manager.MusicManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.WelfareActivity;
import jalretec.dajing.com.bean.MessageListItemBean;

/** The notices tab lists all notices or only mine, and plays a notice's recording. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void listsFiltersAndPlays() {
        Backend.login("202");
        WelfareActivity home = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The tab's views are created only after the page is selected, so the list can be missing
        // or have no adapter at first.
        Backend.until(() -> home.findViewById(R.id.message_rc) != null && ((RecyclerView) home.findViewById(R.id.message_rc)).getAdapter() != null);
        RecyclerView list = home.findViewById(R.id.message_rc);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Three rows means every notice is listed; the newest, the meeting, comes first.
        Backend.until(() -> rows.getData().size() == 3);
        assertEquals("六月村民代表会议", ((MessageListItemBean.DataBean) rows.getData().get(0)).getTitle());

        // Only the notices sent to the user's village.
        home.findViewById(R.id.show_notification_mode).performClick();
        // After the toggle only two notices remain, and the button's text offers a switch back to
        // all notices.
        Backend.until(() -> rows.getData().size() == 2);
        assertEquals("所有\n公告", ((TextView) home.findViewById(R.id.show_notification_mode)).getText().toString());

        // The recording URL is built from the patrol.backend property, and its duration is
        // registered with the media shadow so it can play and end.
        String audio = System.getProperty("patrol.backend") + "/files/notice_230.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The row at position 1 must be laid out before its play button can be found.
        Backend.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.play_audio).performClick();
        // Playback is tracked under the audio URL as the id while it runs.
        Backend.until(() -> MusicManager.getInstance().isCurrMusicIsPlaying(audio));

        // Played to its end, it plays again (under the id the replay takes), and a tap while it plays pauses it.
        Backend.until(() -> audio.equals(BaseApplication.playAudioID));
        // Once the recording has ended, a new tap plays it again under the URL with the notice id
        // appended, e.g. ".../files/notice_230.wav230".
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.play_audio).performClick();
        Backend.until(() -> MusicManager.getInstance().isCurrMusicIsPlaying(audio + "230"));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.play_audio).performClick();
        // A tap on the same row while that id is playing leaves it paused rather than stopped.
        assertTrue(MusicManager.getInstance().isCurrMusicIsPaused(audio + "230"));
    }
}
