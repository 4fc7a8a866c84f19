package listeners;

/**
 * Told the title of the category row that was tapped.
 */
public interface QuoteClickListener {
    /**
     * Gets the tapped row's title. ItemClickCallback opens that category.
     */
    void onQuoteClick(String category);
}
