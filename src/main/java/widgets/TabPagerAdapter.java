package widgets;

import androidx.fragment.app.E_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public E_2 owner;

    @Override
    public int getItemCount() {
        // The pager always has exactly three pages, matching the three tabs.
        return 3;
    }

    public TabPagerAdapter(E_2 fragmentManager) {
        super(fragmentManager);
    }
}
