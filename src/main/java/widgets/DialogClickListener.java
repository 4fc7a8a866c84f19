/*
 * Click listener whose action code chooses between two things: dismissing a dialog and playing a
 * sound, or opening a promote item's click action with a VIEW intent from the hosting fragment.
 */
package widgets;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.menu.SoundManager;

import com.torrebex.banglaukti.MainActivity.Quotes.BottomPromoteModel;
import com.torrebex.banglaukti.MainActivity.Quotes.QuotesFragment;

import promote.BottomPromoteAdapter;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object model;
    public final Object target;
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ((Dialog) target).dismiss();
                ((SoundManager) model).playSound(2131886081);
                return;
            }

            default: {
                BottomPromoteAdapter adapter = (BottomPromoteAdapter) target;
                BottomPromoteModel item = (BottomPromoteModel) model;
                // The promote model's click action string becomes the intent URI. The adapter's
                // host must be a QuotesFragment or the cast fails.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getClickAction()));
                QuotesFragment fragment = (QuotesFragment) adapter.host;
                fragment.startActivity(intent);
            }
        }
    }

    public DialogClickListener(Object target, Object model, int action) {
        this.action = action;
        this.target = target;
        this.model = model;
    }
}
