package promote;

import android.view.View;

import com.torrebex.banglaukti.MainActivity.Quotes.BottomPromoteModel;

import widgets.DialogClickListener;

/**
 * Hands the bottom promotion's button to DialogClickListener, which opens the model's click action
 * from the host fragment.
 */
public final class BottomPromoteAdapter {
    public final Object host;

    public BottomPromoteAdapter(Object host) {
        this.host = host;
    }

    public void bind(View button, BottomPromoteModel model) {
        // Replaces any listener the button had. Mode 1 picks the bottom promotion action.
        button.setOnClickListener(new DialogClickListener(this, model, 1));
    }
}
