/*
 * Handles buttons on dialogs shown over the main activity. Every action plays the same sound
 * resource and dismisses the dialog, and actions 1 and 2 also start further work.
 */
package widgets;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torrebex.banglaukti.MainActivity.MainActivity;

public final class MainDialogClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final Dialog dialog;
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.soundManager.playSound(2131886081);
                dialog.dismiss();
                break;

            case 1: {
                activity.soundManager.playSound(2131886081);
                dialog.dismiss();
                // Builds a store listing URL from the app's own package name and opens it with a
                // VIEW intent.
                String packageName = "https://play.google.com/store/apps/details?id=" +
                        activity.getApplicationContext().getPackageName();
                Uri uri = Uri.parse(packageName);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            }

            case 2:
                dialog.dismiss();
                activity.soundManager.playSound(2131886081);
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, so the exit button leaves the app's stack.
                activity.finishAffinity();
                break;

            // Any other code, such as the 3 used by the exit dialog's cancel button, only plays
            // the sound and dismisses the dialog.
            default:
                activity.soundManager.playSound(2131886081);
                dialog.dismiss();
        }
    }

    public MainDialogClickListener(MainActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }
}
