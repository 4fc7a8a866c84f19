package story;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A popup that runs a pending action when it is pressed and held inside its bounds.
 */
public final class PopupTooltip {
    /**
     * All three are fixed when the tooltip is made and never replaced.
     */
    public final PopupWindow popup;
    public final Handler handler;
    public final Runnable pendingRunnable;

    public PopupTooltip(PopupWindow popup, Handler handler, Runnable pendingRunnable) {
        this.popup = popup;
        this.handler = handler;
        this.pendingRunnable = pendingRunnable;
    }
}
