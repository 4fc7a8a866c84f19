package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Walks a LazySequence: the first element from its state, each next one from its scope applied to
 * the one before, until a null.
 */
public final class LazySequenceIterator implements Iterator, KMappedMarker {
    public final LazySequence sequence;
    public Object nextItem;
    /** -2 not started, -1 to compute, 0 done, 1 nextItem ready. */
    public int nextState = -2;

    public LazySequenceIterator(LazySequence sequence) {
        this.sequence = sequence;
    }

    private void calcNext() {
        // The first call (state -2) uses state; every later call feeds the previous item to scope.
        // A null result ends the walk.
        nextItem = nextState == -2 ? ((Function0) sequence.state).invoke() : ((Function1) sequence.scope).invoke(nextItem);
        // Once 0, the state never drops below zero again, so neither state nor scope is called
        // after the end.
        nextState = nextItem == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState < 0) calcNext();
        return nextState == 1;
    }

    @Override
    public Object next() {
        // Consumes the item computed by an earlier hasNext(); if hasNext() was never called, it
        // computes here instead.
        if (nextState < 0) calcNext();
        if (nextState == 0) throw new NoSuchElementException();
        Object result = nextItem;
        // Marks the item as taken but keeps nextItem, because scope is applied to it to make the
        // next one.
        nextState = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
