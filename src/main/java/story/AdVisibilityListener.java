/*
 * Switches a native ad container's visibility from ad load results: it is hidden (GONE, so it
 * takes no layout space) when loading fails and made visible once an ad arrives.
 */
package story;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdVisibilityListener extends AdListener {

    public final int type;
    public final RelativeLayout layout;

    public AdVisibilityListener(RelativeLayout nativeAdContainer, int type) {
        this.type = type;
        layout = nativeAdContainer;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Both branches do the same thing, so type has no effect on behaviour in either callback.
        switch (type) {
            case 0:
                layout.setVisibility(View.GONE);
                break;
            default:
                layout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (type) {
            case 0:
                layout.setVisibility(View.VISIBLE);
                break;
            default:
                layout.setVisibility(View.VISIBLE);
        }
    }
}
