package app.sequence;

import Q1.l_2;

import androidx.activity.E_2;

import java.util.Iterator;

/**
 * Sequence whose iterator is created fresh on each call from this object's state and scope.
 */
public final class LazySequence implements ItemSequence {
    public final Q1.a_2 state;
    public final l_2 scope;

    public LazySequence(E_2 e) {
        this.state = d.g_2.k;
        this.scope = e;
    }

    @Override
    public final Iterator iterator() {
        return new LazySequenceIterator(this);
    }
}
