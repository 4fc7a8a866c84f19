/*
 * Immutable pair of an icon resource id and a title, one per category cell.
 */
package com.torrebex.banglaukti.MainActivity.Quotes;

public final class CategoryItem {
    public final int iconRes;
    public final String title;

    public CategoryItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
