/*
 * Mutable data holder with public fields and no behaviour.
 */
package widgets;

public final class QuoteItem {
    public int imageId;
    public String text;
    public int color;
    public String favorite;
    public String uniqueKey;
    public int number;
}
