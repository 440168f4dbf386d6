/*
 * Implements a single-argument callback type whose behaviour is picked by a byte code fixed at
 * construction, and dispatches on it in invoke. Most codes fill a k03 module with dependency
 * bindings: each one pairs a class token from zv3.a with a factory object and a qc2 kind, and
 * every call here wraps a qc2.Singleton binding in jh4 and a qc2.Factory binding in me1. The other
 * codes are small conversions and actions: canonicalising a file path, walking Android context
 * wrappers to an Activity, pruning date-keyed preference sets, notifying an observer list under a
 * lock, updating tree-node state and formatting map entries. All of them run inside one try block,
 * so any Throwable, checked or not, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.PowerManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.sessions.FirebaseSessionsComponent;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The same class serves as many distinct callbacks; which one an instance is depends only on type,
 * so two instances with different codes share no behaviour.
 */
public final class ComponentModule implements mo1 {
    /**
     * Selects the branch of invoke. Codes 0 to 28 each have their own case; 29 and any other byte,
     * negative ones included, fall to the default branch.
     */
    public final byte type;

    public ComponentModule(byte type) {
        this.type = type;
    }

    /**
     * The obj argument is not stored; this constructor yields the same instance as the
     * single-argument one with the same code.
     */
    public ComponentModule(Object obj, byte type) {
        this.type = type;
    }

    /**
     * Used for code 22. It casts the argument to k03, so a wrong argument type fails with
     * ClassCastException, and registers thirteen root-scope bindings with no qualifier. Most are
     * singletons, while me5, te5, ab2 and vq are factory bindings. It returns k75.a, as every
     * registration branch does.
     */
    private Object registerCoreComponents(Object obj) {
        k03 module = (k03) obj;
        qo4 rootScope = o64.f;
        qc2 singleton = qc2.Singleton;
        qc2 factory = qc2.Factory;
        module.a(new jh4(new o20(rootScope, zv3.a(Intent.class), null, new DependencyFactory((byte) 26), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(cf5.class), null, new ComponentFactory((byte) 0), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(zb0.class), null, new ComponentFactory((byte) 1), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(vb0.class), null, new ComponentFactory((byte) 2), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(xb0.class), null, new ComponentFactory((byte) 3), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(bc0.class), null, new ComponentFactory((byte) 4), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(oq.class), null, new ComponentFactory((byte) 5), singleton)));
        // Unlike the jh4 lines around it, this binding uses the Factory kind and the me1 wrapper,
        // as does the next line.
        module.a(new me1(new o20(rootScope, zv3.a(me5.class), null, new ComponentFactory((byte) 6), factory)));
        module.a(new me1(new o20(rootScope, zv3.a(te5.class), null, new ComponentFactory((byte) 7), factory)));
        module.a(new jh4(new o20(rootScope, zv3.a(wq.class), null, new ComponentFactory((byte) 8), singleton)));
        module.a(new me1(new o20(rootScope, zv3.a(ab2.class), null, new DependencyFactory((byte) 27), factory)));
        module.a(new me1(new o20(rootScope, zv3.a(vq.class), null, new DependencyFactory((byte) 28), factory)));
        module.a(new jh4(new o20(rootScope, zv3.a(uq.class), null, new DependencyFactory((byte) 29), singleton)));
        return k75.a;
    }

    /**
     * Used for code 23. It registers six root-scope singletons, among them the FirebaseAnalytics
     * class, each built by a DependencyFactory with codes 20 through 25 in order.
     */
    private Object registerAnalyticsComponents(Object obj) {
        k03 module = (k03) obj;
        qo4 rootScope = o64.f;
        qc2 singleton = qc2.Singleton;
        module.a(new jh4(new o20(rootScope, zv3.a(z60.class), null, new DependencyFactory((byte) 20), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(ro4.class), null, new DependencyFactory((byte) 21), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(FirebaseAnalytics.class), null, new DependencyFactory((byte) 22), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(uc1.class), null, new DependencyFactory((byte) 23), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(mz4.class), null, new DependencyFactory((byte) 24), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(vc1.class), null, new DependencyFactory((byte) 25), singleton)));
        return k75.a;
    }

    /**
     * Used for code 24. It registers four root-scope singletons built by ComponentFactory codes 22
     * through 25.
     */
    private Object registerSessionComponents(Object obj) {
        k03 module = (k03) obj;
        qo4 rootScope = o64.f;
        qc2 singleton = qc2.Singleton;
        module.a(new jh4(new o20(rootScope, zv3.a(tg1.class), null, new ComponentFactory((byte) 22), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(yq0.class), null, new ComponentFactory((byte) 23), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(s30.class), null, new ComponentFactory((byte) 24), singleton)));
        module.a(new jh4(new o20(rootScope, zv3.a(pc1.class), null, new ComponentFactory((byte) 25), singleton)));
        return k75.a;
    }

    /**
     * Used for code 25. The or3 binding is the only singleton here; the eight bindings after it
     * are factory bindings built by ProviderComponentFactory.
     */
    private Object registerNetworkComponents(Object obj) {
        k03 module = (k03) obj;
        qo4 rootScope = o64.f;
        qc2 singleton = qc2.Singleton;
        module.a(new jh4(new o20(rootScope, zv3.a(or3.class), null, new LambdaComponentFactory((byte) 26), singleton)));
        // The factory kind is read only after the singleton registration, but both are plain enum
        // constants, so the order has no effect on the result.
        qc2 factory = qc2.Factory;
        module.a(new me1(new o20(rootScope, zv3.a(ha.class), null, new ProviderComponentFactory((byte) 7), factory)));
        module.a(new me1(new o20(rootScope, zv3.a(cy4.class), null, new ProviderComponentFactory((byte) 18), factory)));
        module.a(new me1(new o20(rootScope, zv3.a(gk3.class), null, new ProviderComponentFactory((byte) 24), factory)));
        module.a(new me1(new o20(rootScope, zv3.a(va4.class), null, new ProviderComponentFactory((byte) 25), factory)));
        module.a(new me1(new o20(rootScope, zv3.a(up2.class), null, new ProviderComponentFactory((byte) 26), factory)));
        module.a(new me1(new o20(rootScope, zv3.a(ug5.class), null, new ProviderComponentFactory((byte) 27), factory)));
        module.a(new me1(new o20(rootScope, zv3.a(it4.class), null, new ProviderComponentFactory((byte) 28), factory)));
        module.a(new me1(new o20(rootScope, zv3.a(ht4.class), null, new ProviderComponentFactory((byte) 29), factory)));
        return k75.a;
    }

    /**
     * Used for code 27. It unwraps exactly one level: a ContextWrapper gives its base context,
     * which may itself be a wrapper, and any other Context gives null. A non-Context argument
     * throws ClassCastException.
     */
    private Object baseContextOf(Object obj) {
        Context context = (Context) obj;
        if (context instanceof ContextWrapper) {
            return ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Used for code 28. It returns the holder's a63 entry only when that entry exists and its f.b
     * matches the holder's b.a; otherwise it returns null.
     */
    private Object matchingEntry(Object obj) {
        x53 holder = (x53) obj;
        a63 entry = holder.c;
        // The null test comes first, so an absent entry never reaches the field reads and gives
        // null rather than a NullPointerException.
        if (entry != null && entry.f.b == holder.b.a) {
            return entry;
        }
        return null;
    }

    /**
     * The result type depends on the code. Registration codes return k75.a, the conversion codes
     * return a new object, and codes 6, 27, 28 and the default branch may return null.
     */
    @Override
    public final Object invoke(Object obj) {
        // The try covers every branch, so the IOException that case 0 can raise and any runtime
        // failure inside a branch both reach the catch below.
        try {
            // Loop index reused only by case 5; declaring it here keeps it out of each case block.
            int i = 0;
            switch (this.type) {
                case 0: {
                    File file = (File) obj;
                    // getCanonicalFile resolves path elements such as "." and ".." and may touch
                    // the file system, so it can throw IOException. For example,
                    // /data/app/../files/x becomes /data/files/x before being wrapped in nh4.
                    String absolutePath = file.getCanonicalFile().getAbsolutePath();
                    return new nh4(absolutePath);
                }
                case 1:
                    // Delegates directly; the argument must be an hq0 or the cast throws.
                    return FirebaseSessionsComponent.MainModule.Companion.c((hq0) obj);
                case 2:
                    // Identity mapping: the argument is returned as is.
                    return obj;
                case 3: {
                    // The cast exists only to reject a wrong argument type with
                    // ClassCastException; the value itself is not used. Cases 4 and 8 do the same.
                    ik3 ignored = (ik3) obj;
                    return k75.a;
                }
                case 4: {
                    ik3 ignored = (ik3) obj;
                    return k75.a;
                }
                case 5:
                    // All of ok4.i is walked while holding the ok4.c monitor, so no other code
                    // synchronized on ok4.c can run during the loop. Each observer is called in
                    // list order with the same argument.
                    synchronized (ok4.c) {
                        List observers = ok4.i;
                        int size = observers.size();
                        // The size is read once before the loop, so the loop covers exactly the
                        // entries present when it began.
                        for (; i < size; i++) {
                            ((mo1) observers.get(i)).invoke(obj);
                        }
                    }
                    return k75.a;
                case 6: {
                    // Keeps only today's value in each day set and stores how many sets still had it
                    r33 prefs = (r33) obj;
                    // The TOTAL entry holds a count rather than a Set, so the instanceof test
                    // below skips it during the scan, and it is written only after the loop.
                    do3 totalKey = DateKeys.TOTAL;
                    Map mutableMap = prefs.a();
                    Map mutableMap2 = prefs.a;
                    long count = 0L;
                    for (Map.Entry entry : (Set<Map.Entry>) mutableMap.entrySet()) {
                        // Entries whose value is not a Set are left untouched.
                        if (entry.getValue() instanceof Set) {
                            do3 key = (do3) entry.getKey();
                            Set set = (Set) entry.getValue();
                            // The day string is recomputed for every Set entry from the current
                            // clock rather than once before the loop.
                            String str = DateKeys.formatDay(System.currentTimeMillis());
                            // Example: with sets {d1, today} and {d1} and a third set {today}, the
                            // first and third are replaced by oy5.i(today) and counted, and the
                            // second is removed, so TOTAL ends as 2.
                            if (set.contains(str)) {
                                prefs.d(key, oy5.i(str));
                                count += 1L;
                                continue;
                            }
                            // prefs.b() is called before each direct removal from prefs.a, here
                            // and for the TOTAL key below.
                            prefs.b();
                            mutableMap2.remove(key);
                        }
                    }
                    // With no surviving set, TOTAL is deleted rather than stored as zero, so a
                    // reader sees it absent instead of 0.
                    if (count == 0L) {
                        prefs.b();
                        mutableMap2.remove(totalKey);
                    } else {
                        prefs.d(totalKey, count);
                    }
                    return null;
                }
                case 7: {
                    hq0 module = (hq0) obj;
                    // Both calls run only for their side effects, since their results are
                    // discarded; the branch then returns a new r33 built with true, just as case
                    // 16 does without these calls.
                    zv3.a(f72.class).c();
                    android.os.Process.myPid();
                    return new r33(true);
                }
                case 8: {
                    ik3 ignored = (ik3) obj;
                    return k75.a;
                }
                case 9: {
                    List it = (List) obj;
                    // The list must hold at least two Number elements, or get throws
                    // IndexOutOfBoundsException. Any elements after the second are ignored, and
                    // each value is truncated by intValue: [3, 7.9] gives lh2(3, 7).
                    return new lh2(((Number) it.get(0)).intValue(), ((Number) it.get(1)).intValue());
                }
                case 10: {
                    mi3 node = (mi3) obj;
                    t71 localContext = id.b;
                    // The start context is read from the node through f55.B with id.b; the loop
                    // then walks getBaseContext links.
                    Context context = (Context) f55.B(node, localContext);
                    while (true) {
                        if (context instanceof ContextWrapper) {
                            // Activity is itself a ContextWrapper, so this check must sit inside
                            // the wrapper branch to stop at the first Activity instead of
                            // unwrapping past it. For example, a theme wrapper around an Activity
                            // yields that Activity after one step.
                            if (!(context instanceof Activity)) {
                                context = ((ContextWrapper) context).getBaseContext();
                                continue;
                            }
                        } else {
                            // Reaching a context that is not a wrapper means no Activity was
                            // found, so the result is null.
                            context = null;
                        }
                        return (Activity) context;
                    }
                }
                case 11: {
                    lk3 state = (lk3) obj;
                    // Nothing changes unless state.q() is true and the node's o flag is clear; the
                    // branch returns k75.a in every case.
                    if (state.q()) {
                        np2 node = state.b;
                        if (!node.o) {
                            mo1 callback = state.a.g();
                            // When f() is non-null, only J0 runs, and the h, i and g fields keep
                            // their values.
                            if (state.a.f() != null) {
                                node.J0();
                            } else if (callback == null) {
                                node.h = null;
                                node.i = null;
                                node.g = null;
                                node.J0();
                            } else {
                                node.h = null;
                                node.i = null;
                                // The long constant is passed unchanged to q0 together with zero.
                                // The callback is assigned to g only after q0 returns, whereas h
                                // and i are cleared before the call.
                                node.q0(state, 9223372034707292159L, 0L);
                                node.g = callback;
                            }
                        }
                    }
                    return k75.a;
                }
                case 12: {
                    lk3 state = (lk3) obj;
                    // The branch does nothing unless state.q() is true, c holds a key and node.r
                    // finds an entry for that key.
                    if (state.q()) {
                        yv1 key = state.c;
                        if (key != null) {
                            np2 node = state.b;
                            v33 entries = node.r;
                            w33 entry;
                            if (entries != null) {
                                entry = (w33) entries.g(key);
                            } else {
                                entry = null;
                            }
                            if (entry != null) {
                                z53 tracker = node.q;
                                // The tracker in node.q is told about the key before H0 and
                                // entry.b() run; a null tracker is simply skipped.
                                if (tracker != null) {
                                    tracker.d(key);
                                }
                                node.H0(entry);
                                entry.b();
                            }
                        }
                    }
                    return k75.a;
                }
                case 13: {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    e6 error = ((ads_mobile_sdk.ke) entry.getValue()).a;
                    // Joins the key and the value's a field with "=", for example key "slot" and
                    // error E give "slot=E". A null key or a null error prints as "null", but a
                    // null map value makes the .a read throw.
                    return key + "=" + error;
                }
                case 14: {
                    k03 module = (k03) obj;
                    qo4 rootScope = o64.f;
                    qc2 singleton = qc2.Singleton;
                    // Nine root-scope singletons, three of them Android system classes
                    // (AudioManager, PowerManager, ActivityManager) plus Handler, built by
                    // DependencyFactory codes 11 through 19.
                    module.a(new jh4(new o20(rootScope, zv3.a(ex0.class), null, new DependencyFactory((byte) 11), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(sy0.class), null, new DependencyFactory((byte) 12), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(wx0.class), null, new DependencyFactory((byte) 13), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(AudioManager.class), null, new DependencyFactory((byte) 14), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(PowerManager.class), null, new DependencyFactory((byte) 15), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(ActivityManager.class), null, new DependencyFactory((byte) 16), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(Handler.class), null, new DependencyFactory((byte) 17), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(l42.class), null, new DependencyFactory((byte) 18), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(fi3.class), null, new DependencyFactory((byte) 19), singleton)));
                    return k75.a;
                }
                case 15: {
                    k03 module = (k03) obj;
                    qo4 rootScope = o64.f;
                    qc2 factory = qc2.Factory;
                    // Every binding in this case uses the Factory kind, built by ComponentFactory
                    // codes 13 through 21.
                    module.a(new me1(new o20(rootScope, zv3.a(uq2.class), null, new ComponentFactory((byte) 13), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(eu2.class), null, new ComponentFactory((byte) 14), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(ve4.class), null, new ComponentFactory((byte) 15), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(o11.class), null, new ComponentFactory((byte) 16), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(cc1.class), null, new ComponentFactory((byte) 17), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(i85.class), null, new ComponentFactory((byte) 18), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(hf1.class), null, new ComponentFactory((byte) 19), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(ue1.class), null, new ComponentFactory((byte) 20), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(wa0.class), null, new ComponentFactory((byte) 21), factory)));
                    return k75.a;
                }
                case 16: {
                    hq0 module = (hq0) obj;
                    // Same result as case 7, without the two side-effect calls.
                    return new r33(true);
                }
                case 17: {
                    k03 module = (k03) obj;
                    qo4 rootScope = o64.f;
                    qc2 singleton = qc2.Singleton;
                    // Four root-scope singletons, including AppWidgetManager, built by
                    // ComponentFactory codes 9 through 12.
                    module.a(new jh4(new o20(rootScope, zv3.a(AppWidgetManager.class), null, new ComponentFactory((byte) 9), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(xx0.class), null, new ComponentFactory((byte) 10), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(ah5.class), null, new ComponentFactory((byte) 11), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(bh5.class), null, new ComponentFactory((byte) 12), singleton)));
                    return k75.a;
                }
                case 18: {
                    k03 module = (k03) obj;
                    qo4 rootScope = o64.f;
                    qc2 singleton = qc2.Singleton;
                    module.a(new jh4(new o20(rootScope, zv3.a(v34.class), null, new ProviderComponentFactory((byte) 15), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(o4.class), null, new ProviderComponentFactory((byte) 16), singleton)));
                    // The raw List class is bound as a singleton, so a lookup by List resolves to
                    // whatever ProviderComponentFactory code 17 builds.
                    module.a(new jh4(new o20(rootScope, zv3.a(List.class), null, new ProviderComponentFactory((byte) 17), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(tt0.class), null, new ProviderComponentFactory((byte) 19), singleton)));
                    qc2 factory = qc2.Factory;
                    // br1 is the only factory binding in this case; the bindings before and after
                    // it are singletons.
                    module.a(new me1(new o20(rootScope, zv3.a(br1.class), null, new ProviderComponentFactory((byte) 20), factory)));
                    module.a(new jh4(new o20(rootScope, zv3.a(ez2.class), null, new ProviderComponentFactory((byte) 21), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(a04.class), null, new ProviderComponentFactory((byte) 22), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(my1.class), null, new ProviderComponentFactory((byte) 23), singleton)));
                    return k75.a;
                }
                case 19: {
                    k03 module = (k03) obj;
                    zx0 dispatcher = i31.a;
                    ox0 context = ox0.c;
                    aq4 job = f55.f();
                    // The scope is built once per call from ox0.c combined with a new job from
                    // f55.f(), and is passed to all three ScopedComponentFactory bindings below,
                    // so they share it.
                    jo0 scope = eg0.d(vh6.p0(context, job));
                    qo4 rootScope = o64.f;
                    qc2 singleton = qc2.Singleton;
                    module.a(new jh4(new o20(rootScope, zv3.a(kv0.class), null, new ScopedComponentFactory(scope, (byte) 0), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(l84.class), null, new DependencyFactory((byte) 4), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(oy1.class), null, new DependencyFactory((byte) 5), singleton)));
                    // kv0 is bound three times: without a qualifier, with "backup_preferences" and
                    // with "device_protected_preferences". Only the qualifier and the
                    // ScopedComponentFactory code (0, 1, 2) tell these bindings apart.
                    qo4 backupQualifier = new qo4("backup_preferences");
                    module.a(new jh4(new o20(rootScope, zv3.a(kv0.class), backupQualifier, new ScopedComponentFactory(scope, (byte) 1), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(ox.class), null, new DependencyFactory((byte) 6), singleton)));
                    qo4 deviceQualifier = new qo4("device_protected_preferences");
                    module.a(new jh4(new o20(rootScope, zv3.a(kv0.class), deviceQualifier, new ScopedComponentFactory(scope, (byte) 2), singleton)));
                    qo4 deviceQualifier2 = new qo4("device_protected_preferences");
                    // A second oy1 binding beside the unqualified one from DependencyFactory code
                    // 5, told apart by its "device_protected_preferences" qualifier and built by
                    // code 7.
                    module.a(new jh4(new o20(rootScope, zv3.a(oy1.class), deviceQualifier2, new DependencyFactory((byte) 7), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(SharedPreferences.class), null, new DependencyFactory((byte) 8), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(ue3.class), null, new DependencyFactory((byte) 9), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(c84.class), null, new DependencyFactory((byte) 10), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(g7.class), null, new DependencyFactory((byte) 0), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(dy.class), null, new DependencyFactory((byte) 1), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(vs0.class), null, new DependencyFactory((byte) 2), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(v30.class), null, new DependencyFactory((byte) 3), singleton)));
                    return k75.a;
                }
                case 20: {
                    k03 module = (k03) obj;
                    qo4 rootScope = o64.f;
                    qc2 singleton = qc2.Singleton;
                    // The first sixteen registrations here are singletons; from the Factory
                    // constant onward, the forty-one that follow are all factory bindings.
                    module.a(new jh4(new o20(rootScope, zv3.a(hq3.class), null, new ComponentFactory((byte) 26), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(oq3.class), null, new SingletonComponentFactory((byte) 7), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(wq3.class), null, new NodeKey((byte) 27), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(ug4.class), null, new LambdaComponentFactory((byte) 8), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(mn3.class), null, new LambdaComponentFactory((byte) 20), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(ym4.class), null, new LambdaComponentFactory((byte) 29), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(zn4.class), null, new ProviderComponentFactory((byte) 0), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(dz3.class), null, new ProviderComponentFactory((byte) 1), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(kg1.class), null, new ProviderComponentFactory((byte) 2), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(t01.class), null, new ProviderComponentFactory((byte) 3), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(nr1.class), null, new ComponentFactory((byte) 27), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(l62.class), null, new ComponentFactory((byte) 28), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(k20.class), null, new ComponentFactory((byte) 29), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(or1.class), null, new SingletonComponentFactory((byte) 0), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(k62.class), null, new SingletonComponentFactory((byte) 1), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(wx3.class), null, new SingletonComponentFactory((byte) 2), singleton)));
                    qc2 factory = qc2.Factory;
                    // From here on, each binding uses the Factory kind wrapped in me1.
                    module.a(new me1(new o20(rootScope, zv3.a(s80.class), null, new SingletonComponentFactory((byte) 3), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(lr1.class), null, new SingletonComponentFactory((byte) 4), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(cs3.class), null, new SingletonComponentFactory((byte) 5), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(er1.class), null, new SingletonComponentFactory((byte) 6), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(vr1.class), null, new SingletonComponentFactory((byte) 8), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(l02.class), null, new SingletonComponentFactory((byte) 9), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(ec4.class), null, new SingletonComponentFactory((byte) 10), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(dc0.class), null, new SingletonComponentFactory((byte) 11), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(rg4.class), null, new SingletonComponentFactory((byte) 12), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(zh1.class), null, new SingletonComponentFactory((byte) 13), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(jr1.class), null, new SingletonComponentFactory((byte) 14), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(ir1.class), null, new SingletonComponentFactory((byte) 15), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(s62.class), null, new NodeKey((byte) 25), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(r95.class), null, new NodeKey((byte) 26), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(v62.class), null, new NodeKey((byte) 28), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(cy3.class), null, new NodeKey((byte) 29), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(dh5.class), null, new LambdaComponentFactory((byte) 0), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(qs0.class), null, new LambdaComponentFactory((byte) 1), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(gr1.class), null, new LambdaComponentFactory((byte) 2), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(cr1.class), null, new LambdaComponentFactory((byte) 3), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(kr1.class), null, new LambdaComponentFactory((byte) 4), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(as1.class), null, new LambdaComponentFactory((byte) 5), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(fr1.class), null, new LambdaComponentFactory((byte) 6), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(pg4.class), null, new LambdaComponentFactory((byte) 7), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(g62.class), null, new LambdaComponentFactory((byte) 9), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(h62.class), null, new LambdaComponentFactory((byte) 10), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(vg4.class), null, new LambdaComponentFactory((byte) 11), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(wm4.class), null, new LambdaComponentFactory((byte) 12), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(ur1.class), null, new LambdaComponentFactory((byte) 13), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(cb3.class), null, new LambdaComponentFactory((byte) 14), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(ll0.class), null, new LambdaComponentFactory((byte) 16), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(qr1.class), null, new LambdaComponentFactory((byte) 17), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(p95.class), null, new LambdaComponentFactory((byte) 18), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(an4.class), null, new LambdaComponentFactory((byte) 19), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(ds4.class), null, new LambdaComponentFactory((byte) 21), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(gp3.class), null, new LambdaComponentFactory((byte) 22), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(bz2.class), null, new LambdaComponentFactory((byte) 23), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(j44.class), null, new LambdaComponentFactory((byte) 24), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(ez3.class), null, new LambdaComponentFactory((byte) 25), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(ul3.class), null, new LambdaComponentFactory((byte) 27), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(w80.class), null, new LambdaComponentFactory((byte) 28), factory)));
                    return k75.a;
                }
                case 21: {
                    k03 module = (k03) obj;
                    qo4 rootScope = o64.f;
                    qc2 singleton = qc2.Singleton;
                    // v93, ga3 and hp are singletons; the other five bindings in this case are
                    // factory bindings.
                    module.a(new jh4(new o20(rootScope, zv3.a(v93.class), null, new ProviderComponentFactory((byte) 6), singleton)));
                    module.a(new jh4(new o20(rootScope, zv3.a(ga3.class), null, new ProviderComponentFactory((byte) 8), singleton)));
                    qc2 factory = qc2.Factory;
                    module.a(new me1(new o20(rootScope, zv3.a(y93.class), null, new ProviderComponentFactory((byte) 9), factory)));
                    module.a(new jh4(new o20(rootScope, zv3.a(hp.class), null, new ProviderComponentFactory((byte) 10), singleton)));
                    module.a(new me1(new o20(rootScope, zv3.a(aa3.class), null, new ProviderComponentFactory((byte) 11), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(w93.class), null, new ProviderComponentFactory((byte) 12), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(v60.class), null, new ProviderComponentFactory((byte) 13), factory)));
                    module.a(new me1(new o20(rootScope, zv3.a(s95.class), null, new ProviderComponentFactory((byte) 14), factory)));
                    return k75.a;
                }
                case 22:
                    // Codes 22 through 25 delegate to the private registration helpers defined
                    // above.
                    return registerCoreComponents(obj);
                case 23:
                    return registerAnalyticsComponents(obj);
                case 24:
                    return registerSessionComponents(obj);
                case 25:
                    return registerNetworkComponents(obj);
                case 26: {
                    us0 it = (us0) obj;
                    // The us0 argument is passed through vh6.Z, and the result is wrapped in a new
                    // gx.
                    return new gx(vh6.Z(it));
                }
                case 27:
                    // Codes 27 and 28 delegate to the helpers defined above.
                    return baseContextOf(obj);
                case 28:
                    return matchingEntry(obj);
                // This branch applies the same test as matchingEntry, so code 28, code 29 and any
                // unlisted code all give the same result for the same holder.
                default: {
                    x53 holder = (x53) obj;
                    a63 entry = holder.c;
                    return entry != null && entry.f.b == holder.b.a ? entry : null;
                }
            }
        } catch (Throwable thrown) {
            // A checked exception such as the IOException from case 0 leaves invoke as is, though
            // invoke declares none. The throw keyword tells the compiler that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens and the original Throwable,
        // checked or not, leaves this method unchanged.
        throw (T) thrown;
    }
}
