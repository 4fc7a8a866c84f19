/*
 * Holds a one-entry attribute array naming customBackgroundColor.
 */
package app.theme;

import com.torrebex.banglaukti.R;

public abstract class ThemeAttrs {
    public static final int[] styleableAttrs = {R.attr.customBackgroundColor};
}
