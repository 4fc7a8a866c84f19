package app.sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceConverter extends SequenceBase {
    /**
     * Drains the sequence into a list; an empty result becomes I1.e_2.k and one element becomes an
     * immutable singleton list.
     */
    public static List toList(ItemSequence sequence) {
        ArrayList list = new ArrayList();
        List result = list;
        for (Iterator it = sequence.iterator(); it.hasNext();) {
            list.add(it.next());
        }
        int size = result.size();
        if (size == 0) {
            result = I1.e_2.k;
        } else if (size == 1) {
            result = Collections.singletonList(result.get(0));
        }
        return result;
    }
}
