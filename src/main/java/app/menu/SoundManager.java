/*
 * Holds a Context and uses it to play short click sounds through one reusable MediaPlayer, to read
 * and write small settings, and to pick and request the storage permission. Each setting lives in
 * its own SharedPreferences file that shares its key's name, and a default comes back when the key
 * was never written. The player field is shared with PlayerCompletionListener, which releases it
 * when a sound ends.
 */
package app.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public final class SoundManager {
    public static final int[] imageIds = new int[]{
            2131231000, 2131230847, 2131231142,
            2131230842, 2131231002, 2131230897,
            2131231011, 2131230915, 2131231039,
            2131231134, 2131231124, 2131230969,
            2131231009, 2131230874, 2131231135,
            2131231151, 2131231128, 2131230944,
            2131231012, 2131231123, 2131231141,
            2131230917, 2131230860, 2131231111,
            2131231150, 2131230869, 2131230912,
            2131231117, 2131230900, 2131230948,
            2131230902, 2131231106, 2131231111,
            2131230920, 2131231137, 2131230849,
            2131231109, 2131230913, 2131230947,
            2131231110, 2131230853, 2131230911,
            2131230921, 2131231080, 2131230841,
            2131230848, 2131230859, 2131230850,
            2131231132, 2131230914, 2131230949,
            2131231133, 2131231152, 2131231082,
            2131231005, 2131230846, 2131231149,
            2131230858, 2131231130, 2131231138,
            2131231008, 2131231115, 2131231147,
            2131231107, 2131231102, 2131231003,
            2131231038, 2131231099, 2131231079,
            2131231077, 2131230852, 2131230870,
            2131230901, 2131231114, 2131230922, 2131231118,
            2131230945, 2131231003, 2131231006,
            2131231025, 2131231026, 2131231024,
            2131231007, 2131231116, 2131231100
    };
    public static final int[] colorIds = new int[]{
            2131099705, 2131099707, 2131099708,
            2131099709, 2131099710, 2131099711,
            2131099712, 2131099713, 2131099714,
            2131099706
    };

    /**
     * Null when no sound is held; it is cleared here before a new sound and by the completion
     * listener after one ends.
     */
    public MediaPlayer player;

    public final Context context;

    public SoundManager(Context context) {
        this.context = context;
    }

    public static String getStoragePermission() {
        // API 33 brought Android's separate media permissions, so a device on 32 asks for
        // WRITE_EXTERNAL_STORAGE and one on 33 asks for READ_MEDIA_IMAGES.
        return Build.VERSION.SDK_INT < 33 ? "android.permission.WRITE_EXTERNAL_STORAGE" : "android.permission.READ_MEDIA_IMAGES";
    }

    public static void requestStoragePermission(Activity activity) {
        String perm = SoundManager.getStoragePermission();
        // After an earlier refusal, a dialog explains first; only its positive button issues the
        // request, and the negative button just closes it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
            new AlertDialog.Builder(activity).setTitle(2131951863).setMessage(2131951862).setPositiveButton(2131951852, new PermissionRationaleListener(activity, perm)).setNegativeButton(2131951670, new DismissDialogListener()).create().show();
            return;
        }
        // Request code 1 matches the rationale path, so the result arrives with the same code
        // either way.
        ActivityCompat.requestPermissions(activity, new String[]{perm}, 1);
    }

    public final void playSound(int i) {
        // Nothing plays while the settings' click-sound switch ("tabSound", on when never stored) is off.
        if (!this.context.getSharedPreferences("tabSound", Context.MODE_PRIVATE).getBoolean("tabSound", true)) {
            return;
        }
        // An earlier player is stopped if still sounding and released before a new one is made, so
        // rapid taps cut off the previous sound and only one player is held.
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                this.player.stop();
            }
            this.player.release();
            this.player = null;
        }
        this.player = MediaPlayer.create(this.context, i);
        // Set before start so the player is released as soon as the sound completes.
        this.player.setOnCompletionListener(new PlayerCompletionListener(this));
        this.player.start();
    }

    public final boolean getVisibility() {
        return this.context.getSharedPreferences("visibility", Context.MODE_PRIVATE).getBoolean("visibility", true);
    }

    /**
     * Returns 1 when no rating was stored; setRatingValue writes the same file and key, and apply
     * saves it in the background.
     */
    public final int getRatingValue() {
        return this.context.getSharedPreferences("ratingValue", Context.MODE_PRIVATE).getInt("ratingValue", 1);
    }

    public final void setRatingValue(int value) {
        this.context.getSharedPreferences("ratingValue", Context.MODE_PRIVATE).edit().putInt("ratingValue", value).apply();
    }

    /** The stored solid-or-random colour choice; true (random colours) when never stored. */
    public final boolean getSolidOrRandom() {
        return this.context.getSharedPreferences("SOLID_OR_RANDOM", Context.MODE_PRIVATE).getBoolean("SOLID_OR_RANDOM", true);
    }

    /** Whether quote animations are switched on; false when never stored. */
    public final boolean getQuotesAnimation() {
        return this.context.getSharedPreferences("quotesAnimation", Context.MODE_PRIVATE).getBoolean("quotesAnimation", false);
    }

    /**
     * The default text comes from a string resource on each call, so an unset watermark follows
     * the current resources.
     */
    public final String getWatermarkText() {
        Context context = this.context;
        return context.getSharedPreferences("watermarkText", Context.MODE_PRIVATE).getString("watermarkText", context.getResources().getString(2131951653));
    }
}
