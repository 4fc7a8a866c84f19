/*
 * Click handler whose action is chosen by kind, with its three Object fields cast differently in
 * each branch. Kind 0 shares a text through a send chooser. Kind 1 checks the storage permission,
 * then either saves a screenshot or asks for the permission. Any other kind closes a dialog and
 * opens the app's store page. Every branch first plays the same click sound through a
 * SoundManager.
 */
package app.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

public final class PopupMenuClickListener implements View.OnClickListener {

    public final Object data;

    public final Object popup;

    public final Object activity;
    public final int kind;

    // Storage-permission entry of the popup menu
    public PopupMenuClickListener(ShareHelper shareHelper, PopupWindow popupWindow, Activity activity) {
        this.kind = 1;
        this.data = shareHelper;
        this.popup = popupWindow;
        this.activity = activity;
    }

    /**
     * Callers must pass objects whose types fit the casts in the branch that kind selects, or
     * onClick throws ClassCastException.
     */
    public PopupMenuClickListener(Object data, Object activity, Object popup, int kind) {
        this.kind = kind;
        this.data = data;
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final ShareHelper shareHelper = (ShareHelper) data;
                ((SoundManager) shareHelper.soundManager).playSound(2131886081);
                final String str = (String) activity;
                final PopupWindow popupWindow = (PopupWindow) popup;
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                // Each asterisk becomes a spaced dash before sharing, so "a*b" is sent as "a — b".
                sendIntent.putExtra("android.intent.extra.TEXT", str.replace("*", " — "));
                ((Context) shareHelper.context).startActivity(Intent.createChooser(sendIntent, ((Context) shareHelper.context).getString(2131951893)));
                popupWindow.dismiss();
                return;
            case 1:
                final ShareHelper helper = (ShareHelper) data;
                ((SoundManager) helper.soundManager).playSound(2131886081);
                final PopupWindow menuPopup = (PopupWindow) popup;
                final Activity hostActivity = (Activity) activity;

                menuPopup.dismiss();
                String perm = SoundManager.getStoragePermission();
                // A granted permission lets access proceed without asking.
                if (ContextCompat.checkSelfPermission(hostActivity, perm) == PackageManager.PERMISSION_GRANTED) {
                    helper.saveScreenshot(true);
                    return;
                } else {
                    // Without the permission nothing is saved here; the rationale dialog or the
                    // system request is shown instead.
                    SoundManager.requestStoragePermission(hostActivity);
                    return;
                }
            default:
                // In this branch the activity field holds the dialog and popup holds the activity,
                // the reverse of their names.
                final Dialog dialog = (Dialog) activity;
                Activity storeActivity = (Activity) popup;
                final SoundManager soundManager = (SoundManager) data;
                soundManager.playSound(2131886081);
                dialog.dismiss();
                // Any failure to start the viewing activity is swallowed, so the click then only
                // closes the dialog.
                try {
                    String appPackageName = storeActivity.getApplicationContext().getPackageName();
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                    storeActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception ignored) {
                }
        }
    }
}
