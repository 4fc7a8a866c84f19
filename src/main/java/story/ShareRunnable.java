/*
 * Exports the story page currently shown. It looks up that page's StoryItem in the shared
 * StoryListFragment.stories list by pager position, derives a file name from the item's URL, and
 * passes the pager to ShareHelper.saveViewPagerImage with a boolean flag chosen by type.
 */
package story;

import app.menu.ShareHelper;

import app.story.StoryListFragment;

import com.torrebex.banglaukti.Story.StoryFullScreen;

public final class ShareRunnable implements Runnable{

    public final StoryFullScreen screen;
    public final int type;

    public ShareRunnable(StoryFullScreen screen, int type){
        this.type = type;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (type){
            case 0:
                String url = ((StoryItem) StoryListFragment.stories.get(screen.viewPager.getCurrentItem())).url;
                // Takes the text between the last slash and the last dot; for example,
                // a/b/story12.jpg gives story12.
                String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                ShareHelper.saveViewPagerImage(screen, screen.viewPager, fileName, false);
                break;
            default:
                String shareUrl = ((StoryItem) StoryListFragment.stories.get(screen.viewPager.getCurrentItem())).url;
                String shareName = shareUrl.substring(shareUrl.lastIndexOf("/") + 1, shareUrl.lastIndexOf("."));
                // Identical to type 0 except that true is passed where type 0 passes false.
                ShareHelper.saveViewPagerImage(screen, screen.viewPager, shareName, true);
        }
    }
}
