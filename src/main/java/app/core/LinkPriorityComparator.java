/*
 * Orders Link objects by their priority value.
 */
package app.core;

import com.sylerel.medical.app.data.models.Link;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LinkPriorityComparator implements Comparator {

    // descending by priority
    @Override
    public final int compare(Object x, Object y) {
        // The arguments are swapped, so priorities 3 and 1 sort with 3 first. Arguments that are
        // not Links throw ClassCastException.
        return ComparisonsKt.compareValues(((Link) y).getPriority().getValue(), ((Link) x).getPriority().getValue());
    }
}
