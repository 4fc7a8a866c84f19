/*
 * Counts down a story page's display time, copying the remaining milliseconds into the screen's
 * field and progress bar on each tick. When time runs out it moves the pager to the next page and
 * starts over.
 */
package story;

import android.os.CountDownTimer;

import com.torrebex.banglaukti.Story.StoryFullScreen;

public final class StoryTimer extends CountDownTimer {
    public final StoryFullScreen screen;

    public StoryTimer(StoryFullScreen screen, long millis) {
        super(millis, 1);
        this.screen = screen;
    }

    @Override
    public final void onTick(long leftTimeInMilliseconds) {
        screen.remainingTime = leftTimeInMilliseconds;
        screen.progressBar.setProgress((int) leftTimeInMilliseconds);
    }

    @Override
    public final void onFinish() {
        screen.viewPager.setCurrentItem(screen.viewPager.getCurrentItem() + 1, true);
        screen.stopTimer();
        // Every following page restarts from 10000 ms, whatever length this timer was constructed
        // with.
        screen.remainingTime = 10000;
        screen.progressBar.setProgress((int) screen.remainingTime);
        screen.startTimer();
    }
}
