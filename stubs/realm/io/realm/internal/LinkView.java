/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The link list of one row: indexes of rows in the target table, in order. Links to rows removed
 * since are dropped before any read, as Realm drops them on removal.
 */
public class LinkView {

    private final Table targetTable;
    private final List<Long> targetRowIndexes = new ArrayList<Long>();

    LinkView(Table targetTable) {
        this.targetTable = targetTable;
    }

    public void add(long rowIndex) {
        targetRowIndexes.add(rowIndex);
    }

    public void clear() {
        targetRowIndexes.clear();
    }

    public long size() {
        dropRemovedTargets();
        return targetRowIndexes.size();
    }

    /**
     * The target row at that position of the list.
     */
    public Row getUncheckedRow(long position) {
        dropRemovedTargets();
        return targetTable.getUncheckedRow(targetRowIndexes.get((int) position));
    }

    private void dropRemovedTargets() {
        for (Iterator<Long> it = targetRowIndexes.iterator(); it.hasNext(); ) {
            if (!targetTable.getUncheckedRow(it.next()).isAttached()) {
                it.remove();
            }
        }
    }
}
