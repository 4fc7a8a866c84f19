/*
 * Wraps one existing Iterator as a Kotlin Sequence. Every iterator() call returns that same
 * iterator, so its elements can be walked only once.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence implements Sequence {
    public final Iterator source;

    public IteratorSequence(Iterator it) {
        this.source = it;
    }

    @Override
    public final Iterator iterator() {
        return source;
    }
}
