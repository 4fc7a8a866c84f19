package state;

/**
 * The one state that holds nothing: SavedState.EMPTY.
 */
public final class EmptyState extends SavedState {
}
