/*
 * Dialog button handler that only closes its dialog, whatever button index arrives.
 */
package app.menu;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
