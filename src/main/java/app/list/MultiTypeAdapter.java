/*
 * RecyclerView adapter that serves one of three row kinds, fixed by the constructor into type: 0
 * binds ImageItem rows from a list, 1 binds quote rows for a CategoryQuota screen, and any other
 * value binds favourite rows whose texts, keys, categories and icons sit in parallel lists on a
 * UserFavorite. getItemCount, onCreateViewHolder and onBindViewHolder each switch on type, so the
 * holder class created always matches the cast done while binding. Binding re-reads display
 * settings from SharedPreferences on every call and wires click and scroll listeners that receive
 * the adapter or the holder.
 */
package app.list;

import widgets.ActionClickListener;
import widgets.QuoteItem;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrebex.banglaukti.CategoryQuota;
import com.torrebex.banglaukti.R;
import com.torrebex.banglaukti.UserFavorite;
import com.torrebex.banglaukti.QuoteItemClickListener;
import com.torrebex.banglaukti.ScrollToTopListener;
import com.torrebex.banglaukti.CategoryQuotaViewHolder;
import com.torrebex.banglaukti.FavoriteActionListener;
import com.torrebex.banglaukti.FavoriteItemClickListener;
import com.torrebex.banglaukti.FavoriteScrollListener;
import com.torrebex.banglaukti.FavoriteViewHolder;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.menu.ShareHelper;
import listeners.IconClickListener;
import util.ImagePaths;

public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final, so an adapter never switches row kind; getItemViewType is not overridden, so the
     * viewType handed to onCreateViewHolder is ignored and this field decides the layout.
     */
    public final int type;
    /**
     * Untyped store: an ArrayList<ImageItem> in mode 0, an ArrayList<QuoteItem> in mode 1, and the
     * UserFavorite itself in mode 2; each method casts it according to type.
     */
    public Object data;
    /**
     * Mode 0 casts this to Context and mode 1 to CategoryQuota; mode 2 keeps a TextView here.
     */
    public Object context;

    // For ImageItem adapter
    public MultiTypeAdapter() {
        super();
        this.type = 0;
    }

    // For CategoryQuota adapter
    public MultiTypeAdapter(CategoryQuota context) {
        super();
        this.type = 1;
        this.context = context;
        this.data = new ArrayList<QuoteItem>();
    }

    // For UserFavorite adapter
    public MultiTypeAdapter(UserFavorite context) {
        super();
        this.type = 2;
        this.data = context;
        this.context = new TextView(context.getApplicationContext());
    }

    @Override
    public int getItemCount() {
        switch (type) {
            case 0:
                return ((ArrayList<ImageItem>) data).size();
            case 1:
                return ((ArrayList<QuoteItem>) data).size();
            default:
                return ((UserFavorite) data).quoteTexts.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0:
                QuoteViewHolder qvh = (QuoteViewHolder) holder;
                ImageItem item = ((ArrayList<ImageItem>) data).get(position);
                // Load image
                Glide.with((Context) context).load(item.imageUrl).placeholder(R.drawable.quote_background).into(qvh.thumbnail);
                // Set title and subtitle
                qvh.titleView.setText(item.title);
                qvh.subtitleView.setText(item.subtitle);
                // Set action button click listener
                qvh.actionView.setOnClickListener(new ActionClickListener(this, item, 2));
                break;
            case 1:
                QuoteItem quoteItem = ((ArrayList<QuoteItem>) data).get(position);
                CategoryQuotaViewHolder viewHolder = (CategoryQuotaViewHolder) holder;
                // The saved image is expected in the public Pictures folder under a directory
                // named after the app; that prefix is given to ImagePaths.buildPath with the
                // item's uniqueKey and the .jpeg extension, and whether the file exists picks the
                // state icon.
                StringBuilder imageLocationBuilder = new StringBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()).append("//").append(viewHolder.quota.getString(R.string.app_name)).append("/");
                String getImageLocation = ImagePaths.buildPath(imageLocationBuilder, quoteItem.uniqueKey, ".jpeg");
                boolean fileExists = new File(getImageLocation).exists();
                if (fileExists) {
                    viewHolder.stateIcon.setImageResource(R.drawable.png_done);
                } else {
                    viewHolder.stateIcon.setImageResource(R.drawable.external);
                }
                // Hidden first so a recycled row does not keep an attribution from an earlier
                // item.
                viewHolder.durationView.setVisibility(View.GONE);
                // Text is split at its first asterisk: for "Be kind*Author" the subtitle gets "Be
                // kind" and, when the sound manager reports visible, the duration view shows "©
                // Author"; text without an asterisk is shown whole.
                if (quoteItem.text.contains("*")) {
                    viewHolder.subtitleView.setText(quoteItem.text.substring(0, quoteItem.text.indexOf("*")));
                    if (viewHolder.quota.soundManager.getVisibility()) {
                        viewHolder.durationView.setVisibility(View.VISIBLE);
                        viewHolder.durationView.setText("© " + quoteItem.text.substring(quoteItem.text.indexOf("*") + 1));
                    }
                } else {
                    viewHolder.subtitleView.setText(quoteItem.text);
                }
                // Each setting lives in its own preferences file named after its key and is
                // re-read on every bind, so a change shows as rows are rebound; the watermark
                // defaults to shown.
                SharedPreferences prefs = viewHolder.quota.soundManager.context.getSharedPreferences("watermark", Context.MODE_PRIVATE);
                boolean watermarkButton = prefs.getBoolean("watermark", true);

                if (watermarkButton) {
                    viewHolder.labelView.setText(viewHolder.quota.soundManager.getWatermarkText());
                } else {
                    viewHolder.labelView.setText("");
                }
                SharedPreferences preferences = viewHolder.quota.soundManager.context.getSharedPreferences("quoteCount", Context.MODE_PRIVATE);
                // Quote numbering defaults to off.
                boolean getCount = preferences.getBoolean("quoteCount", false);

                if (getCount) {
                    viewHolder.titleView.setVisibility(View.VISIBLE);
                    // Quote counter digits are converted by convertToBengali before display.
                    viewHolder.titleView.setText(String.valueOf(viewHolder.quota.convertToBengali(quoteItem.number)));
                } else {
                    // INVISIBLE rather than GONE keeps the title's space, so the row layout does
                    // not shift when numbering is toggled.
                    viewHolder.titleView.setVisibility(View.INVISIBLE);
                }

                SharedPreferences DeviceShare = viewHolder.quota.soundManager.context.getSharedPreferences("doubleComma", Context.MODE_PRIVATE);
                // Defaults to off, which hides both icons.
                boolean deviceShare = DeviceShare.getBoolean("doubleComma", false);
                // The share and more icons follow the setting on every bind, recycled rows too.
                if (deviceShare) {
                    viewHolder.shareIcon.setVisibility(View.VISIBLE);
                    viewHolder.moreIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.shareIcon.setVisibility(View.GONE);
                    viewHolder.moreIcon.setVisibility(View.GONE);
                }
                if (ShareHelper.solidOrRandom) {
                    // With colour enabled, the row gets the item's colour and image.
                    viewHolder.topLayout.setBackgroundColor(quoteItem.color);
                    viewHolder.thumbIcon.setImageResource(quoteItem.imageId);
                    viewHolder.thumbIcon.setOnClickListener(new IconClickListener(viewHolder, 8));
                } else {
                    // Without colour the thumbnail shows the default primary colour; the same
                    // click listener is attached in both branches.
                    viewHolder.thumbIcon.setImageResource(R.color.design_default_color_primary);
                    viewHolder.thumbIcon.setOnClickListener(new IconClickListener(viewHolder, 8));
                }

                SharedPreferences quotePrefs = viewHolder.quota.soundManager.context.getSharedPreferences("quotesAnimation", Context.MODE_PRIVATE);
                // Animation defaults to on; cancelling before hiding stops a running animation on
                // a view that is no longer shown.
                boolean quoteAnimation = quotePrefs.getBoolean("quotesAnimation", true);

                if (quoteAnimation) {
                    viewHolder.lottieView.playAnimation();
                    viewHolder.lottieView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lottieView.cancelAnimation();
                    viewHolder.lottieView.setVisibility(View.GONE);
                }

                // favorite holds a favourite flag string; any value other than "true" or "false"
                // leaves the previous icon on a recycled row.
                if (quoteItem.favorite.equals("true")) {
                    viewHolder.favoriteIcon.setImageResource(R.drawable.like);
                } else if (quoteItem.favorite.equals("false")) {
                    viewHolder.favoriteIcon.setImageResource(R.drawable.unlike);
                }

                // Set click listeners
                viewHolder.firstRow.setOnClickListener(new QuoteItemClickListener(viewHolder, quoteItem,0));

                viewHolder.secondRow.setOnClickListener(new QuoteItemClickListener(viewHolder, quoteItem, 1));

                viewHolder.thirdRow.setOnClickListener(new QuoteItemClickListener(viewHolder, quoteItem, 2));

                viewHolder.fourthRow.setOnClickListener(new QuoteItemClickListener(viewHolder, quoteItem, 3));

                // A view holds only one scroll-change listener, so each bind replaces it with one
                // tied to the most recently bound row.
                viewHolder.quota.recyclerView.setOnScrollChangeListener(new ScrollToTopListener(viewHolder));
                break;

            default:
                FavoriteViewHolder fvh = (FavoriteViewHolder) holder;
                // Same saved-image check as mode 1, keyed by keyList at this position, but the
                // result is shown on favoriteIcon.
                StringBuilder imgLocationBuilder = new StringBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()).append("//").append(((UserFavorite) data).getString(R.string.app_name)).append("/");
                String imgLocation = ImagePaths.buildPath(imgLocationBuilder, ((UserFavorite) data).keyList.get(position), ".jpeg");
                boolean isFileExist = new File(imgLocation).exists();
                if (isFileExist) {
                    fvh.favoriteIcon.setImageResource(R.drawable.png_done);
                } else {
                    fvh.favoriteIcon.setImageResource(R.drawable.external);
                }
                String itemText = ((UserFavorite) data).quoteTexts.get(position);
                // Same asterisk split as mode 1, except that the part after it goes to
                // subtitleText without the © prefix.
                fvh.subtitleText.setVisibility(View.GONE);
                if (itemText.contains("*")) {
                    fvh.titleText.setText(itemText.substring(0, itemText.indexOf("*")));
                    if (((UserFavorite) data).soundManager.getVisibility()) {
                        fvh.subtitleText.setVisibility(View.VISIBLE);
                        fvh.subtitleText.setText(itemText.substring(itemText.indexOf("*") + 1));
                    }
                } else {
                    fvh.titleText.setText(itemText);
                }
                // The same doubleComma setting drives playIcon and moreIcon here, defaulting to
                // hidden.
                SharedPreferences sharedPref = ((UserFavorite) data).soundManager.context.getSharedPreferences("doubleComma", Context.MODE_PRIVATE);
                boolean doubleCommaEnabled = sharedPref.getBoolean("doubleComma", false);
                if (doubleCommaEnabled) {
                    fvh.playIcon.setVisibility(View.VISIBLE);
                    fvh.moreIcon.setVisibility(View.VISIBLE);
                } else {
                    fvh.playIcon.setVisibility(View.GONE);
                    fvh.moreIcon.setVisibility(View.GONE);
                }
                SharedPreferences watermarkPref = ((UserFavorite) data).soundManager.context.getSharedPreferences("watermark", Context.MODE_PRIVATE);
                boolean watermark = watermarkPref.getBoolean("watermark", true);
                if (watermark) {
                    fvh.quoteText.setText(((UserFavorite) data).soundManager.getWatermarkText());
                } else {
                    fvh.quoteText.setText("");
                }
                fvh.categoryText.setText(((UserFavorite) data).categoryList.get(position));
                if (ShareHelper.solidOrRandom) {
                    // defaultCount is one counter on UserFavorite shared across binds, not tied to
                    // position: it wraps to 0 once it reaches the icon count, picks the icon,
                    // selects black for odd and primary colour for even values, then advances.
                    // With 3 icons, successive binds use 0, 1, 2, 0, so a row's look depends on
                    // bind order and can change when it is rebound.
                    if (((UserFavorite) data).defaultCount >= ((UserFavorite) data).quoteResources.iconIds.length) {
                        ((UserFavorite) data).defaultCount = 0;
                    }
                    int[] imgLayer = ((UserFavorite) data).quoteResources.iconIds;
                    if (((UserFavorite) data).defaultCount % 2 != 0) {
                        fvh.highlightRow.setBackgroundColor(((UserFavorite) data).getResources().getColor(R.color.black_color));
                    } else {
                        fvh.highlightRow.setBackgroundColor(((UserFavorite) data).getResources().getColor(R.color.colorPrimary));
                    }
                    fvh.backgroundImage.setImageResource(imgLayer[((UserFavorite) data).defaultCount]);
                    ((UserFavorite) data).defaultCount++;
                } else {
                    fvh.backgroundImage.setImageResource(R.color.design_default_color_primary);
                }
                // iconList stores resource ids as text; a non-numeric entry makes parseInt throw
                // NumberFormatException.
                int images = Integer.parseInt(((UserFavorite) data).iconList.get(position));
                fvh.shareIcon.setImageResource(images);
                fvh.deleteIcon.setImageResource(R.drawable.like);

                // Action listeners get the adapter and holder with codes 0 to 3; the two item
                // listeners also get the position captured at this bind.
                fvh.scrollToTopButton.setOnClickListener(new FavoriteActionListener(this, fvh, 0));
                fvh.backgroundImage.setOnClickListener(new FavoriteActionListener(this, fvh, 1));
                fvh.leftContainer.setOnClickListener(new FavoriteActionListener(this, fvh, 2));
                fvh.rightContainer.setOnClickListener(new FavoriteItemClickListener(this, fvh, position, 0));
                fvh.favoriteRow.setOnClickListener(new FavoriteActionListener(this, fvh, 3));
                fvh.shareRow.setOnClickListener(new FavoriteItemClickListener(this, fvh, position, 1));

                ((UserFavorite) data).recyclerView.setOnScrollChangeListener(new FavoriteScrollListener(this, fvh));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0:
                // attachToRoot is false because the RecyclerView attaches the row itself; the
                // views are looked up once here so binding only reads the holder fields.
                View view = LayoutInflater.from((Context) context).inflate(R.layout.item_image, parent, false);
                QuoteViewHolder qvh = new QuoteViewHolder(view);
                qvh.thumbnail = view.findViewById(R.id.item_thumbnail);
                qvh.titleView = view.findViewById(R.id.item_title);
                qvh.subtitleView = view.findViewById(R.id.item_subtitle);
                qvh.actionView = view.findViewById(R.id.item_action);
                return qvh;
            case 1:
                CategoryQuota quota = (CategoryQuota) this.context;
                // Inflated with the screen's application context rather than the parent's context.
                View quoteView = LayoutInflater.from(quota.getApplicationContext()).inflate(R.layout.quote_item, parent, false);
                return new CategoryQuotaViewHolder(quota, quoteView);
            default:
                // Each view is looked up once here, so binding and the listeners it creates only
                // read holder fields.
                View favoriteView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_template, parent, false);
                FavoriteViewHolder fvh = new FavoriteViewHolder(favoriteView);

                fvh.leftContainer = favoriteView.findViewById(R.id.leftContainer);
                fvh.rightContainer = favoriteView.findViewById(R.id.rightContainer);
                fvh.favoriteRow = favoriteView.findViewById(R.id.favoriteRow);
                fvh.shareRow = favoriteView.findViewById(R.id.shareRow);
                fvh.scrollToTopButton = favoriteView.findViewById(R.id.scrollToTopButton);
                fvh.highlightRow = favoriteView.findViewById(R.id.highlightRow);
                fvh.popupLayout = favoriteView.findViewById(R.id.popupLayout);
                fvh.titleText = favoriteView.findViewById(R.id.titleText);
                fvh.playIcon = favoriteView.findViewById(R.id.playIcon);
                fvh.moreIcon = favoriteView.findViewById(R.id.moreIcon);
                fvh.quoteText = favoriteView.findViewById(R.id.quoteText);
                fvh.subtitleText = favoriteView.findViewById(R.id.subtitleText);
                fvh.backgroundImage = favoriteView.findViewById(R.id.backgroundImage);
                fvh.anchorView = favoriteView.findViewById(R.id.anchorView);
                fvh.deleteIcon = favoriteView.findViewById(R.id.deleteIcon);
                fvh.favoriteIcon = favoriteView.findViewById(R.id.favoriteIcon);
                fvh.shareIcon = favoriteView.findViewById(R.id.shareIcon);
                fvh.categoryText = favoriteView.findViewById(R.id.categoryText);
                return fvh;
        }
    }

}
