/*
 * Frees the SoundManager's player when a sound finishes and nulls the field, so playSound later
 * builds a fresh player instead of touching a released one.
 */
package app.menu;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final SoundManager soundManager;

    public PlayerCompletionListener(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        SoundManager soundManager = this.soundManager;
        soundManager.player.release();
        soundManager.player = null;
    }
}
