package listeners;

import android.view.View;

import com.torrebex.banglaukti.CategoryQuota;
import com.torrebex.banglaukti.CategoryQuotaViewHolder;
import com.torrebex.banglaukti.R;

/**
 * The thumb icon of a quote row: each tap shows the next image of the category screen's cycle.
 */
public final class IconClickListener implements View.OnClickListener {
    public final CategoryQuotaViewHolder holder;
    public final int mode;

    public IconClickListener(CategoryQuotaViewHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        CategoryQuota quota = holder.quota;
        quota.soundManager.playSound(R.raw.click);
        int[] images = quota.quoteResources.iconIds;
        // Wraps to the first image after the last. With 3 images, taps show 0, 1, 2, 0. The offset
        // is shared by every row of the screen.
        if (quota.quotaOffset >= images.length) {
            quota.quotaOffset = 0;
        }
        holder.thumbIcon.setImageResource(images[quota.quotaOffset++]);
    }
}
