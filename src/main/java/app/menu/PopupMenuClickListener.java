package app.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.torrebex.banglaukti.MainActivity.MainActivity;

/**
 * kind 0 shares text, kind 1 handles storage access, any other value opens the store page; the
 * field meanings change with kind.
 */
public final class PopupMenuClickListener implements View.OnClickListener {

    public final Object data;

    public final Object popup;

    public final Object activity;
    public final int kind;

    // Storage-permission entry of the popup menu
    public PopupMenuClickListener(ShareHelper quotaTable, PopupWindow popupWindow, Activity activity) {
        this.kind = 1;
        this.data = quotaTable;
        this.popup = popupWindow;
        this.activity = activity;
    }

    /**
     * The second and third arguments go to activity then popup, the reverse of their field order,
     * so callers pass them per kind.
     */
    public PopupMenuClickListener(Object first, Object second, Object third, int i) {
        this.kind = i;
        this.data = first;
        this.activity = second;
        this.popup = third;
    }

    @Override
    public final void onClick(View view) {
        Object activityArg = this.activity;
        Object dataArg = this.data;
        Object popupArg = this.popup;
        switch (this.kind) {
            case 0:
                final ShareHelper quotaTable = (ShareHelper) dataArg;
                ((SoundManager) quotaTable.messenger).playSound(2131886081);
                final String str = (String) activityArg;
                final PopupWindow popupWindow = (PopupWindow) popupArg;
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                // Each asterisk becomes a spaced dash in the shared text.
                sendIntent.putExtra("android.intent.extra.TEXT", str.replace("*", " — "));
                ((Context) quotaTable.context).startActivity(Intent.createChooser(sendIntent, ((Context) quotaTable.context).getString(2131951893)));
                popupWindow.dismiss();
                return;
            case 1:
                final ShareHelper table = (ShareHelper) dataArg;
                ((SoundManager) table.messenger).playSound(2131886081);
                final PopupWindow menuPopup = (PopupWindow) popupArg;
                final Activity activity = (Activity) activityArg;

                menuPopup.dismiss();
                String perm = SoundManager.getStoragePermission();
                // Zero means the permission is granted, so access proceeds without asking.
                if (ContextCompat.checkSelfPermission(activity, perm) == 0) {
                    table.saveScreenshot(true);
                    return;
                } else {
                    SoundManager.requestStoragePermission(activity);
                    return;
                }
            default:
                // Here activity holds the dialog to close and popup holds the host Activity.
                final Dialog dialog = (Dialog) activityArg;
                Activity hostActivity = (Activity) popupArg;
                // Read but not used in this branch.
                int i = MainActivity.gridMode;
                final SoundManager soundManager = (SoundManager) dataArg;
                soundManager.playSound(2131886081);
                dialog.dismiss();
                try {
                    String appPackageName = hostActivity.getApplicationContext().getPackageName();
                    // Builds the store listing link from this app's own package name.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                    hostActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception ignored) {
                }
        }
    }
}
