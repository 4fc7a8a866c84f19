/*
 * Robolectric tests for the AppSetting screen and two helpers it uses: the five preference
 * switches, the watermark name field with its validation and save button, the click sound, and the
 * back paths to the main screen. Each switch writes a boolean into its own SharedPreferences file
 * under a key equal to the file name, which stored() reads back. The last test calls SoundManager
 * and ToastUtil directly, without the screen.
 */
package com.torrebex.banglaukti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import app.menu.SoundManager;

import com.torrebex.banglaukti.MainActivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import util.ToastUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    /**
     * Builds the settings screen through setup() and idles once, so each call gives a new, resumed
     * instance.
     */
    private static AppSetting open() {
        AppSetting screen = Robolectric.buildActivity(AppSetting.class).setup().get();
        idle();
        return screen;
    }

    /**
     * Reads the boolean kept under the same name as its preference file, returning fallback when
     * nothing is saved.
     */
    private static boolean stored(String name, boolean fallback) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(name, fallback);
    }

    @Test
    public void theFiveSwitchesShowTheirDefaultsAndStoreEachChangeInItsOwnFile() {
        AppSetting screen = open();
        // The three arrays run in parallel: index i pairs a switch id with its preference file and
        // its expected default.
        int[] ids = {R.id.switch_key_click_sound, R.id.switch_quote_number_and_id, R.id.switch_double_comma,
                R.id.switch_night_mode, R.id.switch_watermark};
        String[] files = {"tabSound", "quoteCount", "doubleComma", "visibility", "watermark"};
        boolean[] defaults = {true, false, false, true, true};
        for (int i = 0; i < ids.length; i++) {
            Switch toggle = screen.findViewById(ids[i]);
            assertEquals(files[i], defaults[i], toggle.isChecked());
            // Each change is read back with the opposite fallback, so the assertion can only pass
            // if the value really reached the file.
            toggle.setChecked(!defaults[i]);
            assertEquals(files[i], !defaults[i], stored(files[i], defaults[i]));
            toggle.setChecked(defaults[i]);
            assertEquals(files[i], defaults[i], stored(files[i], !defaults[i]));
        }
        // A fresh screen shows what an earlier one saved: checking the quote number switch on one
        // instance is seen as checked on the next.
        AppSetting again = open();
        ((Switch) again.findViewById(R.id.switch_quote_number_and_id)).setChecked(true);
        assertTrue(((Switch) open().findViewById(R.id.switch_quote_number_and_id)).isChecked());
    }

    @Test
    public void theWatermarkNameIsCheckedThenSaved() {
        AppSetting screen = open();
        // Forty-six characters trigger the length error on the input layout, and the save button
        // is then not clickable.
        screen.nameInput.setText("a".repeat(46));
        assertEquals("৪৫ অক্ষরের কম হতে হবে", screen.nameLayout.getError().toString());
        assertFalse(screen.findViewById(R.id.button_watermark_save).isClickable());

        // Text of only spaces gives a different error, read from a string resource by numeric id.
        screen.nameInput.setText("   ");
        assertEquals(screen.getString(2131951653), screen.nameLayout.getError().toString());

        // A valid name clears the error; saving stores it in the sound manager and shows a toast
        // with the save string.
        screen.nameInput.setText("Rina");
        assertNull(screen.nameLayout.getError());
        screen.findViewById(R.id.button_watermark_save).performClick();
        assertEquals("Rina", screen.soundManager.getWatermarkText());
        assertEquals(screen.getString(R.string.save), toastText());

        // An empty name saves the default name resource instead.
        screen.nameInput.setText("");
        screen.findViewById(R.id.button_watermark_save).performClick();
        assertEquals(screen.getString(R.string.defult_name), screen.soundManager.getWatermarkText());

        // A valid name followed by only spaces shows that saving uses the field's current text,
        // which again falls back to the default name.
        screen.nameInput.setText("Rina");
        screen.nameInput.setText("   ");
        screen.findViewById(R.id.button_watermark_save).performClick();
        assertEquals(screen.getString(R.string.defult_name), screen.soundManager.getWatermarkText());
    }

    @Test
    public void theClickSoundSwitchSilencesTheClicks() {
        AppSetting screen = open();
        Switch sound = screen.findViewById(R.id.switch_key_click_sound);
        sound.setChecked(false);
        screen.findViewById(R.id.button_watermark_save).performClick();
        assertNull(screen.soundManager.player);
        sound.setChecked(true);
        screen.findViewById(R.id.button_watermark_save).performClick();
        assertTrue(screen.soundManager.player.isPlaying());
    }

    @Test
    public void theBackIconReturnsToTheMainScreenAndBackCloses() {
        // The back icon starts MainActivity and finishes the settings screen, while system back
        // only finishes it and starts nothing.
        AppSetting screen = open();
        screen.findViewById(R.id.image_view_button_back_from_setting).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        AppSetting other = open();
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void oneClickSoundPlaysAtATimeAndTheToastShowsIconAndText() {
        // SoundManager keeps one player: starting a second sound leaves the first player in the
        // END state that follows release, and the new one playing.
        SoundManager sounds = new SoundManager(RuntimeEnvironment.getApplication());
        sounds.playSound(R.raw.tick);
        MediaPlayer first = sounds.player;
        assertTrue(first.isPlaying());
        sounds.playSound(R.raw.click);
        assertTrue(sounds.player.isPlaying());
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // ToastUtil builds a toast with a custom view; Robolectric records which drawable resource
        // the icon came from, and the toast text must read Saved.
        ToastUtil.showToast(RuntimeEnvironment.getApplication(), R.drawable.ic_check, R.string.save, Toast.LENGTH_SHORT);
        ImageView icon = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_icon);
        assertEquals(R.drawable.ic_check, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Saved", toastText());
    }
}
