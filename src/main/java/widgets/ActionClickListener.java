/*
 * One click listener class serves several kinds of view, and the action code picks both the
 * behaviour and how target and data are cast. Action 0 passes a quote row's title to a quote click
 * listener. Action 1 opens a story, either directly or after an interstitial ad. Action 2 opens an
 * image item's extra string with a VIEW intent. Any other code moves the quote image shown by a
 * pager through a resource array. Each code must be paired with the matching target and data
 * types, or the casts fail when the view is clicked.
 */
package widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ImageItem;
import app.list.MultiTypeAdapter;
import app.story.StoryAdCallback;
import app.story.StoryFetchCallback;
import app.story.StoryListFragment;
import app.story.StoryViewHolder;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.torrebex.banglaukti.AppFullScreen;
import com.torrebex.banglaukti.QuotePagerAdapter;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import listeners.QuoteClickListener;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and so fixes which types target and data must have.
     */
    public final int action;
    public final Object data;
    public final Object target;
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                QuoteViewHolder holder = (QuoteViewHolder) target;
                holder.adapter.soundManager.playSound(2131886081);
                QuoteClickListener clickListener = (QuoteClickListener) data;
                // NO_POSITION means the holder is no longer tied to an adapter item, so the click
                // is dropped. A null listener is also skipped.
                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                    String text = holder.title.getText().toString();
                    clickListener.onQuoteClick(text);
                }
                return;
            }

            case 1: {
                StoryFetchCallback callback = (StoryFetchCallback) data;
                if (callback != null) {
                    StoryViewHolder vh = (StoryViewHolder) target;
                    int position = vh.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // When an interstitial is loaded it is shown, and a StoryAdCallback
                        // holding the fragment and position is attached. Otherwise the story opens
                        // at once.
                        InterstitialAd mInterstitialAd = InterstitialAdShow.mInterstitialAd;
                        StoryListFragment frag = callback.fragment;
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(frag.getActivity());
                            InterstitialAdShow.mInterstitialAd.setFullScreenContentCallback(new StoryAdCallback(frag, position));

                        } else {
                            frag.openStory(position);
                        }
                    }
                }
                return;
            }

            case 2: {
                ImageItem item = (ImageItem) data;
                // The image item's extra string becomes the URI to view, and the activity is
                // started from the adapter's stored context.
                Uri uri = Uri.parse(item.extra);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                Context context = (Context) ((MultiTypeAdapter) target).context;
                context.startActivity(intent);
                return;
            }

            default: {
                QuotePagerAdapter pager = (QuotePagerAdapter) target;
                pager.screen.soundManager.playSound(2131886081);
                AppFullScreen screen = pager.screen;
                int[] collection = screen.quoteResources.iconIds;
                // quotaOffset is a counter shared on the screen and wraps to 0 once it reaches the
                // array length. With 3 icons, clicks show indexes 0, 1, 2, 0. The increment after
                // display leaves it pointing at the next icon.
                if (screen.quotaOffset >= collection.length) {
                    screen.quotaOffset = 0;
                }
                ((com.torrebex.banglaukti.QuoteViewHolder) data).quoteImage.setImageResource(collection[screen.quotaOffset]);
                pager.screen.quotaOffset++;
                return;
            }
        }
    }

    public ActionClickListener(Object target, Object data, int action) {
        this.action = action;
        this.target = target;
        this.data = data;
    }
}
