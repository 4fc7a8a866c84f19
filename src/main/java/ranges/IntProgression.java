/*
 * Holds an arithmetic sequence of ints running from first toward last by a fixed step, and hands
 * out iterators over it. The constructor checks the step and moves the requested end onto the grid
 * of values reachable from start, so last is the final element actually produced. Because of that,
 * the iterator only has to stop when it reaches last exactly.
 */
package ranges;

import java.util.Iterator;

public abstract class IntProgression implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final int first;
    /**
     * The last value actually reached is endInclusive moved toward start onto the step grid. For
     * an empty sequence it is endInclusive unchanged.
     */
    public final int last;
    public final int step;
    public IntProgression(int start, int endInclusive, int step) {
        this.step = step;
        if (step != 0) {
            // Integer.MIN_VALUE is rejected because the negative branch negates the step, and that
            // negation would overflow.
            if (step != Integer.MIN_VALUE) {
                this.first = start;
                // Move the end back so that it lies on the step grid starting at start
                if (step > 0) {
                    // Only a non-empty ascending sequence is adjusted, so an empty one keeps its
                    // end and first > last still holds.
                    if (start < endInclusive) {
                        // Both ends become non-negative residues mod step, with the += step
                        // undoing Java's negative %, and the end drops by their difference mod
                        // step. Example: start 1, end 9, step 3 gives residues 0 and 1, diff
                        // (0-1)%3 = -1, corrected to 2, so last = 7 (1, 4, 7).
                        int last = endInclusive % step;
                        if (last < 0) {
                            last += step;
                        }
                        int first = start % step;
                        if (first < 0) {
                            first += step;
                        }
                        int diff = (last - first) % step;
                        if (diff < 0) {
                            diff += step;
                        }
                        endInclusive -= diff;
                    }
                } else if (step < 0) {
                    if (start > endInclusive) {
                        // This is the same snapping with |step|, except that the end rises by
                        // (start residue - end residue) mod |step|. Example: start 10, end 2, step
                        // -3 gives residues 1 and 2, diff -1, corrected to 2, so last = 4 (10, 7,
                        // 4).
                        int last = -step;
                        int first = start % last;
                        if (first < 0) {
                            first += last;
                        }
                        int last2 = endInclusive % last;
                        if (last2 < 0) {
                            last2 += last;
                        }
                        int diff = (first - last2) % last;
                        if (diff < 0) {
                            diff += last;
                        }
                        endInclusive = endInclusive + diff;
                    }
                } else {
                    throw new IllegalArgumentException("Step is zero.");
                }
                this.last = endInclusive;
                return;
            }
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        throw new IllegalArgumentException("Step must be non-zero.");
    }

    /**
     * Each call builds a new iterator starting at first, so the progression can be walked many
     * times.
     */
    public final Iterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
