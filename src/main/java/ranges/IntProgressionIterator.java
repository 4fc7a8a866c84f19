/*
 * Walks a progression one value at a time and relies on the end already lying on the step grid, so
 * equality with finalValue marks the last element.
 */
package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final int finalValue;
    public boolean hasMore;
    public final int step;
    public int nextValue;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.finalValue = end;
        // The iterator starts exhausted when the bounds run against the step direction, for
        // example start 5, end 1, step 1. In that case nextValue is parked at end.
        boolean z = true;
        if (step > 0) {
            if (start > end) {
                z = false;
            }
        } else if (start < end) {
            z = false;
        }
        this.hasMore = z;
        this.nextValue = !z ? end : start;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        int value = this.nextValue;
        // Reaching finalValue returns it once and clears hasMore, and a further call throws. No
        // step is added at the end, so a last of Integer.MAX_VALUE does not wrap around.
        if (value == this.finalValue) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + value;
        }
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
