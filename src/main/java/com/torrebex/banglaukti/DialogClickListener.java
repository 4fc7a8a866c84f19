/*
 * Handles the two buttons of the download confirmation sheet that ActionClickListener's default
 * branch opens. With actionId 0, it saves the current page's layout through saveLayoutAsWallpaper
 * with true as the last argument, shows a success toast and closes the sheet. Any other actionId
 * only plays the sound and closes.
 */
package com.torrebex.banglaukti;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import util.ToastUtil;

public final class DialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final QuotePagerAdapter adapter;
    public final BottomSheetDialog dialog;

    public DialogClickListener(QuotePagerAdapter adapter, BottomSheetDialog dialog, int actionId) {
        this.actionId = actionId;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                final AppFullScreen screen = adapter.screen;
                screen.soundManager.playSound(R.raw.click);
                // The current item is read when the button is tapped, so a page change under the
                // sheet changes which unique id is saved.
                screen.shareHelper.saveLayoutAsWallpaper(screen.topLayout, screen.listLayout, (String) screen.uniqueIds.get(screen.viewPager.getCurrentItem()), true);
                ToastUtil.showToast(screen, R.drawable.download, R.string.download_success, Toast.LENGTH_SHORT);
                dialog.dismiss();
                break;
            }
            default: {
                AppFullScreen screen2 = adapter.screen;
                screen2.soundManager.playSound(R.raw.click);
                dialog.dismiss();
                break;
            }
        }
    }
}
