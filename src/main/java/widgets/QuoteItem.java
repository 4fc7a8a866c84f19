package widgets;

/**
 * Plain mutable holder with no behaviour of its own.
 */
public final class QuoteItem {
    public int level;
    public String author;
    public int count;
    public String title;
    public String subtitle;
    public int position;
}
