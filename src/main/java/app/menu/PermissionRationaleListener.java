/*
 * Positive-button handler for the storage rationale dialog. It asks again for the one permission
 * it was built with, under request code 1, the code requestStoragePermission also uses.
 */
package app.menu;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionRationaleListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public final String permission;

    public PermissionRationaleListener(Activity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(this.activity, new String[]{this.permission}, 1);
    }
}
