package app.sequence;

import java.util.Iterator;

/**
 * Single-pass sequence: every call returns the same iterator, so it can be walked only once.
 */
public final class IteratorSequence implements ItemSequence {
    public final Iterator source;

    public IteratorSequence(Iterator it) {
        this.source = it;
    }

    @Override
    public final Iterator iterator() {
        return source;
    }
}
