/*
 * Routes touch events by type. Type 0 expects a RewardEarnedListener whose owner is the
 * StoryFullScreen, and pauses or resumes the story timer as the finger goes down or up. Other
 * types expect a PopupTooltip and schedule its pending action 250 ms after a press lands inside
 * the showing popup. Type 0 returns true to consume the gesture; the tooltip branch returns false,
 * so the view still handles the event.
 */
package story;

import handlers.RewardEarnedListener;

import android.view.MotionEvent;
import android.view.View;

import com.torrebex.banglaukti.Story.StoryFullScreen;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public ViewTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (type) {
            case 0:
                int actionStory = event.getAction();
                RewardEarnedListener storyListener = (RewardEarnedListener) target;

                // Hold to pause the story, release (or a cancelled gesture) to continue
                if (actionStory == MotionEvent.ACTION_DOWN) {
                    StoryFullScreen screen = (StoryFullScreen) storyListener.owner;
                    screen.stopTimer();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    StoryFullScreen screen = (StoryFullScreen) storyListener.owner;
                    screen.startTimer();
                }
                return true;
            default:
                int actionPopup = event.getAction();
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();
                PopupTooltip tooltip = (PopupTooltip) target;

                if (actionPopup == MotionEvent.ACTION_DOWN) {
                    // The touch point is in the view's own coordinates and the popup's size is
                    // used as the hit area; for example, a 200x100 popup accepts x from 0 to 199
                    // and y from 0 to 99.
                    if (tooltip.popup != null && tooltip.popup.isShowing() &&
                            (touchX >= 0 && touchX < tooltip.popup.getWidth()) &&
                            (touchY >= 0 && touchY < tooltip.popup.getHeight())) {
                        tooltip.handler.postDelayed(tooltip.pendingRunnable, 250);
                    }
                }
                if (actionPopup == MotionEvent.ACTION_UP) {
                    // Releasing within 250 ms of the press removes the pending action before it
                    // runs.
                    tooltip.handler.removeCallbacks(tooltip.pendingRunnable);
                }
                return false;
        }
    }
}
