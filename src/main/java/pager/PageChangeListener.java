/*
 * Page-change callback for the full-screen quote pager. On each selected page it sets the
 * favourite icon from that page's flag in the screen's favoriteFlags list. When the screen's
 * activityType is 2, it also copies the page's category name and icon into the header.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.torrebex.banglaukti.AppFullScreen;
import com.torrebex.banglaukti.QuotePagerAdapter;
import com.torrebex.banglaukti.R;

/**
 * Follows the full-screen pager: the favourite icon of the page shown and, for favourites, the
 * page's category name and icon.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final QuotePagerAdapter adapter;
    public final int mode;

    public PageChangeListener(QuotePagerAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onPageSelected(int position) {
        AppFullScreen screen = adapter.screen;
        // A position past the end of the flag list leaves the icon unchanged instead of throwing.
        if (position >= screen.favoriteFlags.size()) return;
        screen.shareIcon.setImageResource("true".equals(screen.favoriteFlags.get(position)) ? R.drawable.wishlist : R.drawable.non_wishlist);
        if (screen.activityType == 2 && position < screen.categoryList.size()) {
            screen.categoryText = (String) screen.categoryList.get(position);
            screen.categoryTitle.setText(screen.categoryText);
            // iconList holds drawable ids as strings, and parseInt throws on any entry that is not
            // a number.
            screen.categoryIcon.setImageResource(Integer.parseInt((String) screen.iconList.get(position)));
        }
    }
}
