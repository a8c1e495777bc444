/*
 * Robolectric tests open the audio and mood-text picker screens for spot 711 and confirm a pick on
 * each, then open TourismNoteActivity on each page its numInt extra selects. pickAndConfirm holds
 * the shared steps: tap a row, check its text appears, tap the title bar's right text, expect the
 * screen to finish. Texts are checked against what BackendStub serves for the spot.
 */
package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.TourismNoteActivity;
import jalretec.dajing.com.activity.TravelMoreAudioActivity;
import jalretec.dajing.com.activity.TravelMoreContentActivity;

/** Pick a spot's audio, pick the mood text, the older note editor's pages. */
@RunWith(RobolectricTestRunner.class)
public class TravelMaterialTest {
    @Before
    public void setUp() throws Exception {
        Svc.up();
    }

    @After
    public void tearDown() {
        Svc.stop();
    }

    /** Taps row pos of the list once it shows, then the title bar's confirm text. */
    static void pickAndConfirm(Activity a, int list, int pos, int title) {
        // Taps the row's first child rather than the row itself.
        Svc.tap(((ViewGroup) Svc.row(a.findViewById(list), pos)).getChildAt(0));
        // Row 1 in the audio list shows 起义故事; row 0 in the text list shows the mood text.
        assertTrue(Svc.texts(a.getWindow().getDecorView()).contains(pos == 1 ? "起义故事" : "红色圣地，缅怀先烈。"));
        Svc.tapRight(a.findViewById(title));
        // Checked right after the tap, so confirming must finish the screen at once.
        assertTrue(a.isFinishing());
    }

    @Test
    public void audioAndMoodTextArePicked() {
        // Both picker screens read the same spotID extra.
        Intent spot = new Intent().putExtra("spotID", "711");
        Activity audio = Robolectric.buildActivity(TravelMoreAudioActivity.class, spot).setup().get();
        pickAndConfirm(audio, R.id.audio_rc_list, 1, R.id.stv_plus_voice);
        Activity text = Robolectric.buildActivity(TravelMoreContentActivity.class, spot).setup().get();
        pickAndConfirm(text, R.id.travel_more_content_list, 0, R.id.stv_plus_text);
        // 10 is the character count of 红色圣地，缅怀先烈。, punctuation included.
        assertEquals("10", Svc.text(text, R.id.tv_input_writing_number));
    }

    @Test
    public void olderEditorShowsTheChosenPage() {
        // numInt 1 opens the page with the visible text input, 2 a preview showing 长沙一日游, and 3 a
        // page listing 浏览点记录.
        Activity text = Robolectric.buildActivity(TourismNoteActivity.class, new Intent().putExtra("numInt", 1)).setup().get();
        assertEquals(View.VISIBLE, text.findViewById(R.id.ed_input_writing_number).getVisibility());
        Activity preview = Robolectric.buildActivity(TourismNoteActivity.class, new Intent().putExtra("numInt", 2)).setup().get();
        assertTrue(Svc.texts(preview.findViewById(R.id.FrameContent)).contains("长沙一日游"));
        Activity compile = Robolectric.buildActivity(TourismNoteActivity.class, new Intent().putExtra("numInt", 3)).setup().get();
        assertTrue(Svc.texts(compile.findViewById(R.id.FrameContent)).contains("浏览点记录"));
    }
}
