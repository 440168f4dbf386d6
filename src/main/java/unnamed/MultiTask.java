/*
 * One ko1 callback that runs one of nine unrelated actions chosen by kind, using up to three
 * captured arguments. Most branches return the k75.a unit value; kind 1 returns the visible bounds
 * or null, kind 7 always returns TRUE and the default branch returns an EntryPage. The specialized
 * constructors fix kinds 3 and 4; every other kind comes from the general constructor.
 */
package unnamed;

import android.net.ConnectivityManager;

import java.util.Collection;
import java.util.List;

public final class MultiTask implements ko1 {
    public final byte kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public MultiTask(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    /**
     * The second holder goes to arg2 and the first to arg3; invoke reads them back so the TextPair
     * gets the first holder's String first.
     */
    public MultiTask(mo1 callback, c43 mutableStateHolder, c43 mutableStateHolder2) {
        this.kind = 3;
        this.arg1 = callback;
        this.arg3 = mutableStateHolder;
        this.arg2 = mutableStateHolder2;
    }

    /**
     * The r13 argument is not kept.
     */
    public MultiTask(yp1 composer, oa0 changes, ej4 reader, r13 unused) {
        this.kind = 4;
        this.arg1 = composer;
        this.arg2 = changes;
        this.arg3 = reader;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Object arg1 = this.arg1;
        Object arg2 = this.arg2;
        Object arg3 = this.arg3;
        k75 unit = k75.a;

        switch (kind) {
            case 0:
                CacheCleaner cacheCleaner = (CacheCleaner) arg1;
                aq0 coroutineScope = (aq0) arg2;
                c43 mutableStateHolder = (c43) arg3;
                // A SuspendTaskContinuation for the cleaner is handed to nv2.D and the flag set to
                // FALSE only when shouldClear() is true; otherwise nothing changes.
                if (cacheCleaner.shouldClear()) {
                    nv2.D(coroutineScope, null, null, new SuspendTaskContinuation(cacheCleaner, null, (byte) 0), 3);
                    mutableStateHolder.setValue(Boolean.FALSE);
                }
                return unit;

            case 1: {
                j50 requester = (j50) arg1;
                // When N0 gives null, the branch returns null without touching the parent.
                pv3 requestedBounds = j50.N0(requester, (d93) arg2, (cc) arg3);
                pv3 visibleBounds = null;
                if (requestedBounds != null) {
                    tn0 parent = requester.o;
                    // A parent whose v still equals -1 is reported through e22.c before its
                    // coordinates are used.
                    if (j42.a(parent.v, -1L)) {
                        e22.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // XOR with the sign bits negates both packed components of the offset.
                    visibleBounds = requestedBounds.i(parent.R0(requestedBounds, parent.O0(), 0L) ^ 0x8000000080000000L);
                }
                return visibleBounds;
            }

            case 2:
                tn0 node = (tn0) arg1;
                i95 result = (i95) arg2;
                m50 bounds = (m50) arg3;
                pv3 rect = null;
                // Drains pending requests from the end of the queue: the last request is removed
                // and resumed with the unit value while its rect is null or passes P0, and the
                // loop stops at an empty queue or at the first rect that fails P0, leaving that
                // request queued.
                while (true) {
                    c50 queue = node.t;
                    g43 requests = queue.a;
                    int i = requests.c;
                    if (i == 0) {
                        break;
                    }
                    if (i == 0) {
                        ErrorThrower.noSuchElement("MutableVector is empty.");
                        return null;
                    }
                    rect = (pv3) ((qn0) requests.a[i - 1]).a.invoke();
                    if (rect != null && !tn0.P0(node, rect, 0L, 0L, 3)) {
                        break;
                    }
                    g43 pending = queue.a;
                    qn0 request = (qn0) pending.l(pending.c - 1);
                    request.b.resumeWith(unit);
                }
                // The u flag is cleared only when s yields a non-null rect that passes P0;
                // result.e is then set from N0 regardless.
                if (node.u && (rect = (pv3) node.s.invoke()) != null && tn0.P0(node, rect, 0L, 0L, 3)) {
                    node.u = false;
                }
                result.e = node.N0(bounds, 0L);
                return unit;

            case 3:
                mo1 callback = (mo1) arg1;
                c43 mutableStateHolder2 = (c43) arg3;
                c43 mutableStateHolder3 = (c43) arg2;
                callback.invoke(new TextPair((String) mutableStateHolder2.getValue(), (String) mutableStateHolder3.getValue()));
                return unit;

            case 4:
                yp1 composer = (yp1) arg1;
                oa0 changes = (oa0) arg2;
                ej4 reader = (ej4) arg3;
                // Temporarily points the writer at changes and the composer at reader, clears o
                // and v and turns writer.e off, runs B(null, null), then restores every saved
                // field.
                mj0 writer = composer.M;
                oa0 previousChanges = writer.b;
                try {
                    writer.b = changes;
                    ej4 previousReader = composer.G;
                    int[] previousOffsets = composer.o;
                    r23 previousSlots = composer.v;
                    composer.o = null;
                    composer.v = null;
                    // The nested try blocks restore each saved field layer by layer even when B
                    // throws, so composer and writer end as they were before the call.
                    try {
                        composer.G = reader;
                        boolean previousFlag = writer.e;
                        try {
                            writer.e = false;
                            composer.B(null, null);
                            writer.e = previousFlag;
                            composer.G = previousReader;
                            composer.o = previousOffsets;
                            composer.v = previousSlots;
                        } catch (Throwable th) {
                            writer.e = previousFlag;
                            throw th;
                        }
                    } catch (Throwable th2) {
                        composer.G = previousReader;
                        composer.o = previousOffsets;
                        composer.v = previousSlots;
                        throw th2;
                    }
                    writer.b = previousChanges;
                    return unit;
                } catch (Throwable th3) {
                    writer.b = previousChanges;
                    throw th3;
                }

            case 5: {
                sv3 registered = (sv3) arg1;
                ConnectivityManager manager = (ConnectivityManager) arg2;
                p12 networkCallback = (p12) arg3;
                // Unregisters only when registered.a is true; when it is false the manager is not
                // touched.
                if (registered.a) {
                    m40.n();
                    manager.unregisterNetworkCallback(networkCallback);
                }
                return unit;
            }

            case 6: {
                ap1 block = (ap1) arg1;
                wv3 ownerRef = (wv3) arg2;
                yv1 key = (yv1) arg3;
                np2 owner = (np2) ownerRef.a;
                // The v33 cache on the owner is created on first use and each key keeps one lp2
                // entry across calls; entry.a is reset to false before block runs with that entry
                // and key.
                v33 cache = owner.m;
                if (cache == null) {
                    cache = new v33();
                    owner.m = cache;
                }
                Object cached = cache.g(key);
                if (cached == null) {
                    cached = new lp2(owner);
                    cache.n(key, cached);
                }
                lp2 entry = (lp2) cached;
                entry.a = false;
                block.invoke(entry, key);
                return unit;
            }

            case 7:
                jg4 sheet = (jg4) arg1;
                aq0 coroutineScope2 = (aq0) arg2;
                jg4 targetSheet = (jg4) arg3;
                // The SheetTask for targetSheet is launched only when sheet.d.d accepts
                // kg4.Expanded; the result is TRUE either way.
                if (((Boolean) sheet.d.d.invoke(kg4.Expanded)).booleanValue()) {
                    nv2.D(coroutineScope2, null, null, new SheetTask(targetSheet, null, (byte) 6), 3);
                }
                return Boolean.TRUE;

            default:
                ScrollAnchor anchor = (ScrollAnchor) arg1;
                ScrollModel model = (ScrollModel) arg2;
                EntrySource source = (EntrySource) arg3;
                // With an anchor, the model first scrolls to the anchor's position minus the
                // offset, and entries are then collected from model.offset as it stands after
                // scrolling.
                if (anchor != null) {
                    model.scrollTo(model.positionOf(anchor) - model.offset);
                }
                List entries = HashSpread.collectEntries(model, null, model.offset, null);
                ListEntry lastEntry = (ListEntry) pe0.y0(entries);
                // lastKey is null when no entry was collected, and entriesAfter then receives
                // null.
                Integer lastKey = lastEntry != null ? lastEntry.key : null;
                List following = source.entriesAfter(lastKey);
                // When both a last key and following entries exist, a new ListEntry with the first
                // following entry's position, a null middle value and lastKey is put in front of
                // pe0.m0(following) through pe0.A0.
                if (lastKey != null && !following.isEmpty()) {
                    ListEntry firstFollowing = (ListEntry) pe0.p0(following);
                    following = pe0.A0((Collection) sm5.K(new ListEntry(firstFollowing.position, null, lastKey)), (Iterable) pe0.m0((Iterable) following));
                }
                // The page joins the collected entries with the following ones through pe0.A0 and
                // carries source.cursor().
                return new EntryPage(pe0.A0((Collection) entries, (Iterable) following), source.cursor());
        }
    }
}
