/*
 * Plain data holder for one image row: an image URL and three texts.
 */
package app.list;

public final class ImageItem {
    public String imageUrl;
    public String title;
    public String subtitle;
    public String extra;
}
