/*
 * Presents a live view of a UUID collection that hides
 * ContraptionForceLoadManager.FAKE_TRACKING_UUID from iteration, size and contains, while add
 * writes straight through to the backing collection. wrap builds the view without copying,
 * FilteredView consults the backing collection on every call, and FilteringIterator skips the fake
 * entry by reading one element ahead.
 */
package com.cytevia.create_aeronautics_ftb_chunks;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

public final class FakeTrackerFilter {

    private FakeTrackerFilter() {}

    public static Collection<UUID> wrap(Collection<UUID> backing) {
        return new FilteredView(backing);
    }

    private static final class FilteredView extends AbstractCollection<UUID> {
        private final Collection<UUID> backing;

        FilteredView(Collection<UUID> backing) {
            this.backing = backing;
        }

        @Override
        public Iterator<UUID> iterator() {
            return new FilteringIterator(backing.iterator());
        }

        @Override
        public int size() {
            // Subtracts at most one, so a backing set {A, fake, B} reports 2.
            int s = backing.size();
            if (backing.contains(ContraptionForceLoadManager.FAKE_TRACKING_UUID)) s--;
            return s;
        }

        @Override
        public boolean contains(Object o) {
            if (ContraptionForceLoadManager.FAKE_TRACKING_UUID.equals(o)) return false;
            return backing.contains(o);
        }

        @Override
        public boolean add(UUID uuid) {
            return backing.add(uuid);
        }

        @Override
        public boolean isEmpty() {
            // Routed through size() so a collection holding only the fake UUID counts as empty.
            return size() == 0;
        }
    }

    private static final class FilteringIterator implements Iterator<UUID> {
        private final Iterator<UUID> base;
        /**
         * pending holds the next real UUID read ahead from base, ready tells whether it is still
         * unconsumed, and peeked records that hasNext() ran since the last next().
         */
        private UUID pending;
        private boolean ready;
        private boolean peeked;

        FilteringIterator(Iterator<UUID> base) {
            this.base = base;
        }

        /**
         * Pulls from base until a non-fake UUID appears; if base runs out first, ready stays
         * false.
         */
        private void advance() {
            ready = false;
            while (base.hasNext()) {
                UUID candidate = base.next();
                if (!ContraptionForceLoadManager.FAKE_TRACKING_UUID.equals(candidate)) {
                    pending = candidate;
                    ready = true;
                    return;
                }
            }
        }

        @Override
        public boolean hasNext() {
            if (!ready) advance();
            peeked = true;
            return ready;
        }

        @Override
        public UUID next() {
            if (!ready) advance();
            ready = false;
            peeked = false;
            return pending;
        }

        @Override
        public void remove() {
            // After hasNext() the base iterator may already sit past the element next() returned,
            // so base.remove() could delete the wrong entry.
            if (peeked) throw new IllegalStateException("remove() after hasNext()");
            base.remove();
        }
    }
}
