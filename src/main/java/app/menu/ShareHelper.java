/*
 * Collects static and instance helpers for a quote screen: capturing views into JPEG files in a
 * folder under the public Pictures directory, sharing or announcing those files, setting
 * wallpaper, copying text, opening other screens, showing popup menus, and building tint lists and
 * layered drawables. An instance is built in one of two shapes: the no-arg constructor fills the
 * Object fields with drawable id groups for createColorStateList, while the Context constructor
 * stores a Context and a SoundManager for the save, navigation and popup methods. Each save method
 * runs the same steps in order: relax the VM policy, make sure the folders exist, capture a
 * drawing cache into a bitmap, write it at JPEG quality 100, broadcast a media scan, then share or
 * show a toast. The static solidOrRandom flag is reloaded by every Context construction and read
 * when the share popup labels its colour button.
 */
package app.menu;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torrebex.banglaukti.AppFullScreen;
import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.torrebex.banglaukti.UserFavorite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

import android.graphics.PorterDuff;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ThemeUtils;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import util.ImagePaths;
import util.ToastUtil;

public final class ShareHelper
{
    /**
     * Static, so the last instance built with a Context sets it for all callers. It is read from
     * the SOLID_OR_RANDOM preference and is true when that preference was never written.
     */
    public static boolean solidOrRandom;

    // The view states of the tint lists below.
    static final int[] DISABLED_STATE_SET = { -android.R.attr.state_enabled };
    static final int[] PRESSED_STATE_SET = { android.R.attr.state_pressed };
    static final int[] FOCUSED_STATE_SET = { android.R.attr.state_focused };
    static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    /**
     * Has no states, so it matches any state. It must therefore be the last row of a list, or the
     * rows after it could never be chosen.
     */
    static final int[] EMPTY_STATE_SET = new int[0];
    
    /**
     * Linear scan that returns at the first equal entry. An empty array gives false, and a null
     * array throws NullPointerException.
     */
    public static boolean containsId(final int[] array, final int id) {
        for (int length = array.length, i = 0; i < length; ++i) {
            if (array[i] == id) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * ColorStateList takes the first row whose states match, so row order sets precedence, and color
     * applies only when none of the first three match. The two middle rows share one color derived
     * from baseColor and color.
     */
    public static ColorStateList createTint(final Context context, final int color) {
        // Theme highlight colour that is laid over the base colour for the pressed and focused
        // rows.
        final int baseColor = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight);
        // compositeColors draws baseColor over color. When color is 0 (fully transparent), as in
        // one createColorStateList case, the middle rows come out as the highlight alone and the
        // last row stays transparent.
        return new ColorStateList(new int[][] { DISABLED_STATE_SET, PRESSED_STATE_SET, FOCUSED_STATE_SET, EMPTY_STATE_SET }, new int[] { ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal), ColorUtils.compositeColors(baseColor, color), ColorUtils.compositeColors(baseColor, color), color });
    }
    
    public static void saveViewPagerImage(final Activity activity, final ViewPager2 viewPager2, final String name, final boolean share) {
        // An empty builder replaces the VM policy with one that has no checks. This includes the
        // check that rejects file URIs placed in intents, which the scan broadcast and the share
        // intent below both use.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        final File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
        // mkdir creates only the last level and its result is ignored. If the folder is still
        // missing, opening the stream below throws and the catch tells the user.
        if (!picturesDir.exists()) {
            picturesDir.mkdir();
        }
        // The bitmap is taken while the cache is on. Turning the cache off right after releases
        // it, so only the bitmap created here outlives the call.
        viewPager2.setDrawingCacheEnabled(true);
        final Bitmap bitmap = Bitmap.createBitmap(viewPager2.getDrawingCache());
        viewPager2.setDrawingCacheEnabled(false);
        // The folder name comes from a string resource. The doubled slash is accepted by File and
        // resolves to a single level below Pictures.
        final String folderPath = picturesDir + "//" + activity.getString(2131951652);
        final File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdir();
        }
        // For name "quote12" the file is quote12.jpeg inside that folder. An existing file with
        // the same name is replaced, because FileOutputStream truncates it.
        final String path = folderPath + "/" + name + ".jpeg";
        final File imageFile = new File(path);
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // Quality 100 is the top of JPEG's 0 to 100 scale, so the image is the largest but
            // least compressed version.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Tells the media scanner about the new file so that gallery apps can list it without
            // a rescan.
            final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(imageFile));
            activity.sendBroadcast(intent);
            // share chooses between sharing the saved file and only confirming with a toast.
            if (share) {
                shareOrReport(activity, false, "", imageFile);
            }
            else {
                ToastUtil.showToast(activity, 2131231119, 2131951704, Toast.LENGTH_LONG);
            }
        }
        catch (final Exception ex) {
            // Any exception from opening, writing or closing the file, from the broadcast, or from
            // starting the share ends up here. The user then sees the save-failed toast instead of
            // the success path.
            ex.printStackTrace();
            ToastUtil.showToast(activity, com.torrebex.banglaukti.R.drawable.ic_warning, com.torrebex.banglaukti.R.string.save_failed, Toast.LENGTH_LONG);
        }
    }
    
    public static void tintDrawable(final Drawable drawable, final int color) {
        // mutate gives this drawable its own state, so other drawables from the same resource keep
        // their colour. SRC_IN keeps the drawable's alpha and replaces its colour with color.
        drawable.mutate().setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }
    
    /**
     * Declared Serializable so it can hold either the int[] group from the no-arg constructor or
     * the String name that saveScreenshot casts it to.
     */
    public Serializable fileName;
    public Object hintView;
    public Object loadingView;
    
    /**
     * Each Object field holds a different type depending on the constructor. The no-arg one stores
     * int[] id groups, and the Context one stores a Context here and a SoundManager in soundManager.
     * Casts are unchecked, so createColorStateList needs the first kind of instance and the other
     * instance methods need the second.
     */
    public final Object context;
    public Object contentLayout;
    public final Object soundManager;
    
    // Holds the drawable id groups used by createColorStateList.
    public ShareHelper() {
        // createColorStateList checks the groups in contentLayout, fileName and context, in that
        // order, after its single-id cases. An id found in an earlier group wins.
        this.soundManager = new int[] { 2131230836, 2131230834, 2131230760 };
        this.contentLayout = new int[] { 2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789 };
        this.hintView = new int[] { 2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832 };
        this.loadingView = new int[] { 2131230809, 2131230775, 2131230808 };
        this.fileName = new int[] { 2131230827, 2131230837 };
        this.context = new int[] { 2131230763, 2131230769, 2131230764, 2131230770 };
    }
    
    public ShareHelper(final Context context) {
        // After this constructor, fileName, hintView, loadingView and contentLayout stay null
        // until a caller assigns them.
        super();
        this.context = context;
        this.soundManager = new SoundManager(context);
        // Read on every construction, so building a new instance, as the static toBanglaNumber
        // does, picks up a changed preference.
        solidOrRandom = context.getSharedPreferences("SOLID_OR_RANDOM", Context.MODE_PRIVATE).getBoolean("SOLID_OR_RANDOM", true);
    }
    
    /**
     * Builds three square layers of one size from two drawable resources. sizeDimen is a dimension
     * resource giving the side in pixels.
     */
    public static LayerDrawable buildLayerDrawable(final ResourceManagerInternal resourceManager, final Context context, final int sizeDimen) {
        // The one pixel size used for both sides of every layer. For a 16 px dimension, each
        // bitmap below is 16 by 16.
        final int dimensionPixelSize = context.getResources().getDimensionPixelSize(sizeDimen);
        // Source for both the background and progress layers. The second resource feeds only the
        // middle layer.
        final Drawable progressSource = resourceManager.getDrawable(context, 2131230823);
        final Drawable secondarySource = resourceManager.getDrawable(context, 2131230824);
        BitmapDrawable backgroundLayer;
        BitmapDrawable progressLayer;
        // A bitmap source that already has the exact square size is reused as is. Any other
        // drawable is rasterised at that size below.
        if (progressSource instanceof BitmapDrawable && progressSource.getIntrinsicWidth() == dimensionPixelSize && progressSource.getIntrinsicHeight() == dimensionPixelSize) {
            backgroundLayer = (BitmapDrawable)progressSource;
            // A separate BitmapDrawable over the same bitmap, so the horizontal repeat set below
            // affects the progress layer only and not the background.
            progressLayer = new BitmapDrawable(backgroundLayer.getBitmap());
        }
        else {
            // ARGB_8888 keeps the source's alpha, so transparent areas stay transparent once the
            // source is drawn into the bitmap.
            final Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            progressSource.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            progressSource.draw(canvas);
            backgroundLayer = new BitmapDrawable(bitmap);
            progressLayer = new BitmapDrawable(bitmap);
        }
        // With REPEAT on x, a bounds wider than the square tiles the bitmap across instead of
        // stretching it.
        progressLayer.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryLayer;
        // Same reuse-or-rasterise rule as the first source, applied to the second one.
        if (secondarySource instanceof BitmapDrawable && secondarySource.getIntrinsicWidth() == dimensionPixelSize && secondarySource.getIntrinsicHeight() == dimensionPixelSize) {
            secondaryLayer = (BitmapDrawable)secondarySource;
        }
        else {
            final Bitmap secondaryBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            final Canvas secondaryCanvas = new Canvas(secondaryBitmap);
            secondarySource.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            secondarySource.draw(secondaryCanvas);
            secondaryLayer = new BitmapDrawable(secondaryBitmap);
        }
        // Layers draw in array order, so the progress layer is painted over the secondary layer,
        // which is painted over the background.
        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { backgroundLayer, secondaryLayer, progressLayer });
        // Fixed ids on indexes 0, 1 and 2 let code that looks layers up by id find each one.
        layerDrawable.setId(0, 16908288);
        layerDrawable.setId(1, 16908303);
        layerDrawable.setId(2, 16908301);
        return layerDrawable;
    }
    
    public ColorStateList createColorStateList(final Context context, final int drawableId) {
        // Cases are tested top to bottom and the first match returns. An id found in no case gives
        // null. This needs an instance from the no-arg constructor, because the group lookups cast
        // the fields to int[].
        if (drawableId == 2131230780) {
            return ContextCompat.getColorStateList(context, 2131099669);
        }
        if (drawableId == 2131230826) {
            return ContextCompat.getColorStateList(context, 2131099672);
        }
        if (drawableId == 2131230825) {
            final ColorStateList themeColors = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            ColorStateList colorStateList;
            // A stateful theme list keeps its own disabled and default colours, and only the
            // checked row is taken from colorControlActivated. Otherwise all three rows are built
            // from theme attributes. getColorForState returns 0 when no row of the theme list
            // matches.
            if (themeColors != null && themeColors.isStateful()) {
                colorStateList = new ColorStateList(new int[][] { DISABLED_STATE_SET, CHECKED_STATE_SET, EMPTY_STATE_SET }, new int[] { themeColors.getColorForState(DISABLED_STATE_SET, 0), ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), themeColors.getDefaultColor() });
            }
            else {
                colorStateList = new ColorStateList(new int[][] { DISABLED_STATE_SET, CHECKED_STATE_SET, EMPTY_STATE_SET }, new int[] { ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal), ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal) });
            }
            return colorStateList;
        }
        if (drawableId == 2131230768) {
            return createTint(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal));
        }
        if (drawableId == 2131230762) {
            // A base colour of 0 gives a transparent default, with only the highlight showing on
            // press or focus.
            return createTint(context, 0);
        }
        if (drawableId == 2131230767) {
            return createTint(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent));
        }
        if (drawableId == 2131230821 || drawableId == 2131230822) {
            return ContextCompat.getColorStateList(context, 2131099671);
        }
        // Any id in this group gets the theme's colorControlNormal list, which may be null if the
        // theme lacks that attribute.
        if (containsId((int[])this.contentLayout, drawableId)) {
            return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
        }
        if (containsId((int[])this.fileName, drawableId)) {
            return ContextCompat.getColorStateList(context, 2131099668);
        }
        if (containsId((int[])this.context, drawableId)) {
            return ContextCompat.getColorStateList(context, 2131099667);
        }
        if (drawableId == 2131230818) {
            return ContextCompat.getColorStateList(context, 2131099670);
        }
        return null;
    }
    
    public void copyToClipboard(final String text) {
        final Context context = (Context)this.context;
        ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("key", text.replace("*", " — ")));
        ToastUtil.showToast(context, 2131231119, 2131951701, Toast.LENGTH_LONG);
    }
    
    public void openFavorites(final Activity activity, final String categoryText) {
        // Cleared before the new screen starts, so UserFavorite can see that it was not opened
        // from the drawer.
        MainActivity.favoritesFromDrawer = false;
        ((SoundManager)this.soundManager).playSound(2131886081);
        final Context context = (Context)this.context;
        final Intent intent = new Intent(context, UserFavorite.class);
        intent.putExtra("categoryText", categoryText);
        // The value 2 is fixed here, while openFullScreen passes its caller's value.
        // showSharePopup hides its favourites group when this value is 2.
        intent.putExtra("activity", 2);
        context.startActivity(intent);
        // Finishing the calling activity removes it from the back stack, so Back from the new
        // screen does not return to it.
        activity.finish();
    }
    
    public void openFullScreen(final Activity activity, final int activityType, final String categoryText) {
        ((SoundManager)this.soundManager).playSound(2131886081);
        final Context context = (Context)this.context;
        final Intent intent = new Intent(context, AppFullScreen.class);
        intent.putExtra("categoryText", categoryText);
        // The activity extra carries the caller's activityType unchanged, so the full-screen view
        // can tell which screen opened it.
        intent.putExtra("activity", activityType);
        context.startActivity(intent);
        activity.finish();
    }
    
    public void saveLayoutAsWallpaper(final RelativeLayout relativeLayout, final LinearLayout linearLayout, final String name, final boolean wallpaper) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        final File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
        if (!picturesDir.exists()) {
            picturesDir.mkdir();
        }
        final Context context = (Context)this.context;
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        // The linear layout is hidden so it stays out of the captured bitmap, and is shown again
        // after the file is written or its writing fails.
        linearLayout.setVisibility(View.INVISIBLE);
        relativeLayout.setDrawingCacheEnabled(true);
        final Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getDrawingCache());
        relativeLayout.setDrawingCacheEnabled(false);
        final String folderPath = picturesDir + "//" + context.getString(2131951652);
        final File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdir();
        }
        final String path = folderPath + "/" + name + ".jpeg";
        final File imageFile = new File(path);
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            try {
                // The toast is shown before setBitmap runs. An IOException from setBitmap is
                // caught in the inner block, so the file is still closed and scanned afterwards.
                if (wallpaper) {
                    ToastUtil.showToast(context, 2131231119, 2131951906, Toast.LENGTH_LONG);
                    wallpaperManager.setBitmap(bitmap);
                }
                else {
                    ToastUtil.showToast(context, 2131231119, 2131951704, Toast.LENGTH_LONG);
                }
            }
            catch (final IOException ex) {
                ex.printStackTrace();
            }
            // Flush and close happen after the wallpaper step. An exception from either skips the
            // scan broadcast and goes to the outer catch, which also restores the layout.
            fileOutputStream.flush();
            fileOutputStream.close();
            linearLayout.setVisibility(View.VISIBLE);
            final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(imageFile));
            context.sendBroadcast(intent);
        }
        catch (final Exception saveError) {
            saveError.printStackTrace();
            linearLayout.setVisibility(View.VISIBLE);
            ToastUtil.showToast(context, com.torrebex.banglaukti.R.drawable.ic_warning, com.torrebex.banglaukti.R.string.save_failed, Toast.LENGTH_LONG);
        }
    }
    
    /**
     * Before this is called, loadingView and hintView must hold TextViews, contentLayout a
     * RelativeLayout and fileName a String. With share true, context must also be an Activity.
     */
    public void saveScreenshot(final boolean share) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        final File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
        if (!picturesDir.exists()) {
            picturesDir.mkdir();
        }
        ((TextView)this.loadingView).setVisibility(View.VISIBLE);
        ((TextView)this.hintView).setVisibility(View.INVISIBLE);
        ((RelativeLayout)this.contentLayout).setDrawingCacheEnabled(true);
        final Bitmap bitmap = Bitmap.createBitmap(((RelativeLayout)this.contentLayout).getDrawingCache());
        ((RelativeLayout)this.contentLayout).setDrawingCacheEnabled(false);
        final String folderPath = picturesDir + "//" + ((Context)this.context).getString(2131951652);
        final File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdir();
        }
        // The folder path with a trailing slash, the fileName String and ".jpeg" are passed to
        // ImagePaths.buildPath to form the target path.
        final String path = ImagePaths.buildPath(new StringBuilder().append(folderPath).append("/"), (String)this.fileName, ".jpeg");
        final File imageFile = new File(path);
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            ((TextView)this.loadingView).setVisibility(View.INVISIBLE);
            // The hint comes back only when the quoteCount preference is true, and that preference
            // defaults to false. A failed write restores both views the same way.
            if (((SoundManager)this.soundManager).context.getSharedPreferences("quoteCount", Context.MODE_PRIVATE).getBoolean("quoteCount", false)) {
                ((TextView)this.hintView).setVisibility(View.VISIBLE);
            }
            // The scan request and the share or toast that follow run only after a successful
            // write and the restoring of the views.
            final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(imageFile));
            ((Context)this.context).sendBroadcast(intent);
            if (share) {
                // The share path casts the stored Context to Activity, so an instance built from a
                // non-Activity context throws ClassCastException here. The outer catch then turns
                // it into the save-failed toast.
                shareOrReport((Activity)this.context, false, "", imageFile);
            }
            else {
                ToastUtil.showToast((Context)this.context, 2131231119, 2131951704, Toast.LENGTH_LONG);
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            ((TextView)this.loadingView).setVisibility(View.INVISIBLE);
            if (((SoundManager)this.soundManager).context.getSharedPreferences("quoteCount", Context.MODE_PRIVATE).getBoolean("quoteCount", false)) {
                ((TextView)this.hintView).setVisibility(View.VISIBLE);
            }
            ToastUtil.showToast((Context)this.context, com.torrebex.banglaukti.R.drawable.ic_warning, com.torrebex.banglaukti.R.string.save_failed, Toast.LENGTH_LONG);
        }
    }
    
    public void showInfoPopup(final Activity activity, final Point point, final String text) {
        // The layout is inflated against the view found by id in the activity. The listeners below
        // look up their buttons in the returned view.
        final View inflate = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558469, activity.findViewById(2131362266));
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(inflate);
        // The size is fixed in pixels, so the popup covers a different share of the screen on
        // different screen densities.
        popupWindow.setWidth(450);
        popupWindow.setHeight(300);
        popupWindow.setFocusable(true);
        // An empty background together with focusable lets a touch outside the popup, or Back,
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is placed at the top right, 25 px in x and 10 px above point.y.
        popupWindow.showAtLocation(inflate, Gravity.TOP | Gravity.RIGHT, 25, point.y - 10);
        // Both listeners receive this helper and the popup window. The first one also receives the
        // text, and the second one receives the activity.
        inflate.findViewById(2131362327).setOnClickListener(new PopupMenuClickListener(this, text, popupWindow, 0));
        inflate.findViewById(2131362326).setOnClickListener(new PopupMenuClickListener(this, popupWindow, activity));
    }
    
    public void showSharePopup(final Activity activity, final Point point, final String count, final String categoryText, final int activityType, final RecyclerView recyclerView, final Object adapter) {
        // Same pattern as the info popup, with a different layout and root view id.
        final View inflate = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558547, activity.findViewById(2131362303));
        final TextView fullScreenButton = inflate.findViewById(2131362050);
        final TextView colorButton = inflate.findViewById(2131361895);
        final RelativeLayout favoritesGroup = inflate.findViewById(2131362032);
        final TextView favoritesButton = inflate.findViewById(2131362031);
        final TextView countText = inflate.findViewById(2131362030);
        // Only the colour button's label depends on the static solidOrRandom flag.
        colorButton.setText(ShareHelper.solidOrRandom ? 2131951896 : 2131951677);
        // With activityType 2 the favourites group is hidden.
        if (activityType == 2) {
            favoritesGroup.setVisibility(View.GONE);
        }
        countText.setText(count);
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(550);
        popupWindow.setHeight(480);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // NO_GRAVITY treats point.x and point.y as offsets from the window's top left corner, so
        // the popup opens where the caller measured the touch.
        popupWindow.showAtLocation(inflate, Gravity.NO_GRAVITY, point.x, point.y);
        // The full-screen button gets activityType and categoryText. The colour and favourites
        // buttons share one listener class, told apart by the last argument, 0 or 1.
        fullScreenButton.setOnClickListener(new AdThenActionClickListener(this, popupWindow, activity, activityType, categoryText));
        colorButton.setOnClickListener(new PopupItemClickListener(this, popupWindow, recyclerView, adapter, 0));
        // The favourites listener receives the activity and categoryText, while the colour
        // listener receives the RecyclerView and adapter passed in.
        favoritesButton.setOnClickListener(new PopupItemClickListener(this, popupWindow, activity, categoryText, 1));
    }
    
    /** The number in Bengali digits. */
    public static String toBanglaNumber(final Context context, final int number) {
        // Each call builds a full Context instance, which also creates a SoundManager and reloads
        // solidOrRandom, just to read the digit array.
        return new ShareHelper(context).toBanglaNumber(number);
    }

    /** With report, e-mails the quote text to the app's address; otherwise shares the saved image. */
    public static void shareOrReport(final Activity activity, final boolean report, final String text, final File file) {
        Intent intent;
        // Only one of text and file is used: text when report is true, file when it is false. The
        // save methods pass report false with an empty text.
        if (report) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@app.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Report: " + activity.getString(com.torrebex.banglaukti.R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, text.replace("*", " — "));
        } else {
            // A file URI is attached as the stream. This only works because the save methods
            // relaxed the VM policy earlier.
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        // Wrapping the intent in a chooser titled with the app name shows the list of target apps
        // each time, rather than using a default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(com.torrebex.banglaukti.R.string.app_name)));
    }

    // Maps each decimal digit to the numeral from the string array.
    public String toBanglaNumber(final int number) {
        // Index n of the string array is the numeral for digit n.
        final String[] bengaliDigits = ((Context)this.context).getResources().getStringArray(2130903049);
        // number must be non-negative: for -5 the '-' gives index -3 and the lookup throws.
        final String digits = String.valueOf(number);
        final int length = digits.length();
        String result;
        // The one, two and three digit branches give the same result as the general loop. For
        // example, 7 gives bengaliDigits[7].
        if (length == 1) {
            result = bengaliDigits[digits.charAt(0) - '0'];
        }
        else if (length == 2) {
            result = bengaliDigits[digits.charAt(0) - '0'] + bengaliDigits[digits.charAt(1) - '0'];
        }
        else {
            // Every number maps digit by digit, so 42 becomes bengaliDigits[4] + bengaliDigits[2], and
            // the array needs ten entries.
            if (length == 3) {
                result = bengaliDigits[digits.charAt(0) - '0'] + bengaliDigits[digits.charAt(1) - '0'] + bengaliDigits[digits.charAt(2) - '0'];
            }
            else {
                // Used from four digits up. For example, 1234 appends entries 1, 2, 3 and 4 in
                // turn.
                result = "";
                for (final char digit : digits.toCharArray()) {
                    result += bengaliDigits[digit - '0'];
                }
            }
        }
        return result;
    }
}
