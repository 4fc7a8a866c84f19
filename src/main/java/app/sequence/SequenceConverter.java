package app.sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public abstract class SequenceConverter extends SequenceBase {
    /**
     * Drains the sequence into a list; an empty result becomes the shared empty list and one element becomes an
     * immutable singleton list.
     */
    public static List toList(Sequence sequence) {
        ArrayList list = new ArrayList();
        List result = list;
        for (Iterator it = sequence.iterator(); it.hasNext();) {
            list.add(it.next());
        }
        int size = result.size();
        if (size == 0) {
            result = CollectionsKt.emptyList();
        } else if (size == 1) {
            result = Collections.singletonList(result.get(0));
        }
        return result;
    }
}
