/*
 * Kotlin Sequence that stores two functions, state and scope. Each iterator() call hands back a
 * new LazySequenceIterator built over this object.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class LazySequence implements Sequence {
    public final Function0 state;
    public final Function1 scope;

    public LazySequence(Function0 state, Function1 e) {
        this.state = state;
        this.scope = e;
    }

    @Override
    public final Iterator iterator() {
        return new LazySequenceIterator(this);
    }
}
