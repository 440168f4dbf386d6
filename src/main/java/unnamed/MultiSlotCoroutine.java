/*
 * Holds nine unrelated bodies in one class, selected by switchIndex. They cover purchase toasts,
 * replacing stored preferences, a version comparison, a blocking call into
 * FirebaseSessionsDependencies, running a settings converter, forwarding an activity event,
 * updating a view model's state, a key-migration check and attaching a banner ad. invoke gets a
 * fresh instance from create, which pairs the captured object with the new receiver, and then runs
 * invokeSuspend on that instance with k75.a. invokeSuspend casts receiver and captured to the
 * types its case expects, so the switchIndex given to a constructor must match the objects passed
 * with it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.priravio.volumelimiter.R;
import com.google.firebase.sessions.api.FirebaseSessionsDependencies;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;

public final class MultiSlotCoroutine extends cr4 implements ap1 {
    /**
     * Any value other than 0 to 7 falls to the banner-ad default branch in create, invoke and
     * invokeSuspend.
     */
    public final byte switchIndex;

    /**
     * Per-run input: create stores its first argument here, except in cases 5 and 8, where the
     * four-argument constructor sets it from the caller's value.
     */
    public Object receiver;
    /**
     * The object bound when the instance was first made; create carries it unchanged into every
     * new instance.
     */
    public final Object captured;

    public MultiSlotCoroutine(KeyEvent.Callback view, Object avpSurface, lo0 completion, byte switchIndex) {
        super(2, completion);
        this.switchIndex = switchIndex;
        this.receiver = view;
        this.captured = avpSurface;
    }

    /**
     * Leaves receiver null; create assigns it right after calling this constructor.
     */
    public MultiSlotCoroutine(Object str, lo0 completion, byte switchIndex) {
        super(2, completion);
        this.switchIndex = switchIndex;
        this.captured = str;
    }

    /**
     * Returns a new object with the same switchIndex and captured value and with thisRef as its
     * receiver, so each run gets its own receiver and this instance is left unchanged.
     */
    @Override
    public final lo0 create(Object thisRef, lo0 completion) {
        byte switchIndex = this.switchIndex;
        Object nodeObj = this.captured;

        MultiSlotCoroutine coroutine;
        switch (switchIndex) {
            case 0:
                coroutine = new MultiSlotCoroutine((PurchaseNotifier) nodeObj, completion, (byte) 0);
                coroutine.receiver = thisRef;
                return coroutine;
            case 1:
                coroutine = new MultiSlotCoroutine((ArrayList) nodeObj, completion, (byte) 1);
                coroutine.receiver = thisRef;
                return coroutine;
            case 2:
                coroutine = new MultiSlotCoroutine((Result2) nodeObj, completion, (byte) 2);
                coroutine.receiver = thisRef;
                return coroutine;
            case 3:
                coroutine = new MultiSlotCoroutine((com.google.firebase.sessions.api.a) nodeObj, completion, (byte) 3);
                coroutine.receiver = thisRef;
                return coroutine;
            case 4:
                coroutine = new MultiSlotCoroutine((Converter) nodeObj, completion, (byte) 4);
                coroutine.receiver = thisRef;
                return coroutine;
            case 5:
                // Case 5 ignores thisRef and reuses this instance's receiver as the activity.
                return new MultiSlotCoroutine((Activity) this.receiver, (MainViewModel) nodeObj, completion, (byte) 5);
            case 6:
                coroutine = new MultiSlotCoroutine((MainViewModel) nodeObj, completion, (byte) 6);
                coroutine.receiver = thisRef;
                return coroutine;
            case 7:
                coroutine = new MultiSlotCoroutine((Set) nodeObj, completion, (byte) 7);
                coroutine.receiver = thisRef;
                return coroutine;
            default:
                // The banner case also ignores thisRef and reuses this instance's receiver as the
                // container.
                return new MultiSlotCoroutine((BannerContainer) this.receiver, (BannerAd) nodeObj, completion, (byte) 8);
        }
    }

    /**
     * Cases 2, 3 and 7 return what invokeSuspend returns: a Boolean for 2 and 7, and the Firebase
     * call's result for 3. The other cases discard it and return k75.a.
     */
    @Override
    public final Object invoke(Object event, Object state) {
        byte switchIndex = this.switchIndex;
        k75 unit = k75.a;

        switch (switchIndex) {
            case 0:
                ((MultiSlotCoroutine) create((PurchaseUpdate) event, (lo0) state)).invokeSuspend(unit);
                return unit;
            case 1:
                ((MultiSlotCoroutine) create((Transform) event, (lo0) state)).invokeSuspend(unit);
                return unit;
            case 2:
                return ((MultiSlotCoroutine) create((Result2) event, (lo0) state)).invokeSuspend(unit);
            case 3:
                return ((MultiSlotCoroutine) create((aq0) event, (lo0) state)).invokeSuspend(unit);
            case 4:
                ((MultiSlotCoroutine) create((Transform) event, (lo0) state)).invokeSuspend(unit);
                return unit;
            case 5:
                ((MultiSlotCoroutine) create((aq0) event, (lo0) state)).invokeSuspend(unit);
                return unit;
            case 6:
                ((MultiSlotCoroutine) create((ProFeaturesAllowed) event, (lo0) state)).invokeSuspend(unit);
                return unit;
            case 7:
                return ((MultiSlotCoroutine) create((Transform) event, (lo0) state)).invokeSuspend(unit);
            default:
                // Builds the banner instance directly, matching what create returns for this case,
                // with state as its completion.
                new MultiSlotCoroutine((BannerContainer) receiver, (BannerAd) captured, (lo0) state, (byte) 8).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            byte switchIndex = this.switchIndex;
            // flag stays null unless the purchase branch gets past its null check.
            k75 flag = null;
            boolean cond = true;
            int index = 0;
            k75 unit = k75.a;
            Object nodeObj = this.captured;

            switch (switchIndex) {
                case 0: {
                    PurchaseUpdate purchase = (PurchaseUpdate) this.receiver;
                    vh6.u0(result);
                    // Shows one short toast for each granted product and then one for each revoked
                    // product, naming each through its label resource; a Toast duration of 0 is
                    // Toast.LENGTH_SHORT.
                    if (purchase != null) {
                        Context context = ((PurchaseNotifier) nodeObj).context;
                        AcknowledgeOutcome acknowledgeOutcome = purchase.getOutcome();
                        LazyLoader loader = ProductResources.loader;

                        Iterator iterator = ((Iterable) acknowledgeOutcome.granted).iterator();
                        while (iterator.hasNext()) {
                            ProductId product = (ProductId) iterator.next();
                            String productName = context.getString(
                                    ((ProductLabels) ProductResources.labels.getValue()).labelFor(product).getNameRes());
                            String message = context.getString(R.string.purchase_successful, productName);
                            Toast.makeText(context, message, 0).show();
                        }

                        Iterator iterator1 = ((Iterable) acknowledgeOutcome.revoked).iterator();
                        while (iterator1.hasNext()) {
                            ProductId product1 = (ProductId) iterator1.next();
                            String productName = context.getString(
                                    ((ProductLabels) ProductResources.labels.getValue()).labelFor(product1).getNameRes());
                            String message = context.getString(R.string.purchase_revoked, productName);
                            Toast.makeText(context, message, 0).show();
                        }
                        flag = unit;
                    } else {
                        KotlinErrors.throwNpe();
                    }

                    return flag;
                }
                case 1: {
                    Transform prefs = (Transform) this.receiver;
                    vh6.u0(result);
                    // The captured entries are copied into an array before prefs is cleared, and
                    // prefs then receives each key and value in list order.
                    PreferenceEntry[] entries = (PreferenceEntry[]) ((ArrayList) nodeObj).toArray(new PreferenceEntry[0]);
                    PreferenceEntry[] copies = Arrays.copyOf(entries, entries.length);
                    prefs.clear();
                    int length = copies.length;
                    for (; index < length; index++) {
                        PreferenceEntry setting = copies[index];
                        prefs.put(setting.key, setting.value);
                    }

                    return unit;
                }
                case 2: {
                    vh6.u0(result);
                    Result2 current = (Result2) this.receiver;
                    // True only when both objects are VersionedResult and the receiver's version
                    // is not greater than the captured one. Receiver 3 against captured 5 gives
                    // true, 7 against 5 gives false, and a receiver without a version gives false.
                    return !(current instanceof VersionedResult)
                            || ((VersionedResult) current).version > ((VersionedResult) (Result2) nodeObj).version
                            ? false : cond;
                }
                case 3: {
                    vh6.u0(result);
                    ScopeContext scopeContext = ((aq0) this.receiver).s();
                    com.google.firebase.sessions.api.a subscriber = (com.google.firebase.sessions.api.a) nodeObj;
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // The waiter is registered through CoroutineHelpers.invokeOnCompletion on
                        // the job taken from the receiver's context, and the returned handle is
                        // kept in completionHandle.
                        BlockingWaiter waiter = new BlockingWaiter();
                        waiter.completionHandle = CoroutineHelpers.invokeOnCompletion(
                                CoroutineHelpers.jobOf(scopeContext), true, waiter);
                        while (true) {
                            Unsafe unsafe = UnsafeAccess.UNSAFE;
                            long offset = BlockingWaiter.STATE_OFFSET;
                            // The state is read with getIntVolatile on each pass. A state of 0
                            // goes on once compareAndSwapInt succeeds and otherwise re-reads; 2
                            // and 3 go on at once; any other value is passed to
                            // BlockingWaiter.failForState.
                            int state = unsafe.getIntVolatile(waiter, offset);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    BlockingWaiter.failForState(state);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(waiter, offset, state, 0)) {
                                continue;
                            }
                            try {
                                // The finally block releases the waiter whether the Firebase call
                                // returns or throws.
                                return FirebaseSessionsDependencies.a(subscriber.a);
                            } finally {
                                waiter.release();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupted wait is reported as a CancellationException whose cause
                        // is the InterruptedException.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 4: {
                    vh6.u0(result);
                    Transform settings = (Transform) this.receiver;
                    ((Converter) nodeObj).invoke(settings);
                    return unit;
                }
                case 5: {
                    vh6.u0(result);
                    Activity activity = (Activity) this.receiver;
                    // A null activity sends nothing to the view model.
                    if (activity != null) {
                        ((MainViewModel) nodeObj).handleEvent(new ActivityEvent(activity));
                    }

                    return unit;
                }
                case 6: {
                    ProFeaturesAllowed allowed = (ProFeaturesAllowed) this.receiver;
                    vh6.u0(result);
                    MainViewModel viewModel = (MainViewModel) nodeObj;
                    ConnectionStateFlow flow = viewModel.uiState;
                    // index becomes 1 when the separateLimitsEnabled flag in the current UI state
                    // differs from the incoming one; this is decided once, from the value read
                    // before the loop.
                    if (((PlaylistState) flow.getValue()).separateLimitsEnabled != allowed.separateLimitsEnabled) {
                        index = 1;
                    }

                    Object expected;
                    PlaylistState current;
                    boolean separateLimitsAllowed;
                    boolean separateLimitsEnabled;
                    boolean lowerLimitsAllowed;
                    // Builds the next state from a freshly read one and the four flags in allowed,
                    // and retries while compareAndSet returns false. Stream states are rebuilt
                    // from buildStreamStates only when index is 1, for example when separate
                    // limits switch from off to on; otherwise the current ones are reused.
                    do {
                        expected = flow.getValue();
                        current = (PlaylistState) expected;
                        separateLimitsAllowed = allowed.separateLimitsAllowed;
                        separateLimitsEnabled = allowed.separateLimitsEnabled;
                        lowerLimitsAllowed = allowed.lowerLimitsAllowed;
                    } while (!flow.compareAndSet(expected,
                            PlaylistState.copyDefault(current, false, false, null, allowed.lowerLimitsEnabled,
                                    lowerLimitsAllowed, separateLimitsAllowed, separateLimitsEnabled, 0,
                                    index != 0 ? yo5.P(MainViewModel.buildStreamStates(separateLimitsEnabled)) : current.streamStates,
                                    null, false, false, false, false, false, false, null, 523911)));

                    // dispatchAction$default runs only when pendingSync was false; the flag is set
                    // first, so later runs skip the call for as long as it stays true.
                    if (!viewModel.pendingSync) {
                        viewModel.pendingSync = true;
                        MainViewModel.dispatchAction$default(viewModel, null, 3);
                    }
                    return unit;
                }
                case 7: {
                    vh6.u0(result);
                    // Collects the name of every stored preference key, so the requested keys can
                    // be checked as strings.
                    Iterable keys = (Iterable) ((Transform) this.receiver).asMap().keySet();
                    ArrayList names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(keys, 10));
                    for (PreferenceKey prefKey : (Iterable<PreferenceKey>) keys) {
                        names.add(prefKey.name);
                    }

                    // MigrationKeys.ALL is matched by identity and always yields true, without
                    // checking stored names.
                    Set keysToMigrate = (Set) nodeObj;
                    // True when some requested key is not stored yet.
                    if (keysToMigrate != MigrationKeys.ALL) {
                        Iterable pending = (Iterable) keysToMigrate;
                        check: {
                            // An empty collection of requested keys yields false.
                            if (!(pending instanceof Collection) || !((Collection) pending).isEmpty()) {
                                Iterator iterator = pending.iterator();
                                // Stops at the first requested key missing from names and returns
                                // true; running out of keys breaks out of check and yields false.
                                do {
                                    if (!iterator.hasNext()) {
                                        break check;
                                    }
                                } while (names.contains((String) iterator.next()));
                                return cond;
                            }
                        }
                        cond = false;
                    }
                    return cond;
                }
                default: {
                    vh6.u0(result);
                    BannerContainer view = (BannerContainer) this.receiver;
                    BannerAd wrapper = (BannerAd) nodeObj;
                    int layoutMode = BannerContainer.layoutMode;
                    Context context = view.getContext();

                    Activity activity1;
                    if (context instanceof Activity) {
                        activity1 = (Activity) context;
                    } else {
                        activity1 = null;
                    }

                    // The container is emptied and the ad recorded before the ad's configuration
                    // is read and applied.
                    view.removeAllViews();
                    view.bannerAd = wrapper;
                    ads_mobile_sdk.k33 wrapper1 = (ads_mobile_sdk.k33) wrapper;
                    View adView = wrapper1.c;
                    view.adConfig = ((ads_mobile_sdk.ck1) wrapper1.e.u.a("The backing field has not yet been initialized.")).m();
                    view.applyAdConfig();
                    // Only a context that is an Activity is passed to this call; any other context
                    // skips it.
                    if (activity1 != null) {
                        ((ads_mobile_sdk.f0) ((ads_mobile_sdk.vf0) ads_mobile_sdk.zz0.a()).E.get()).a$1(activity1, 4);
                    }

                    // Android's addView rejects a child that already has a parent, so the ad view
                    // is first detached from any ViewGroup parent, with a log line naming the ad's
                    // source.
                    ViewParent parent = adView.getParent();
                    if (parent instanceof ViewGroup) {
                        String source = ((AdActivityStorage) wrapper).getAd().getResponseInfo().b();
                        AdLogger logger = ads_mobile_sdk.f01.a;
                        ads_mobile_sdk.f01.c("Banner view provided from " + source
                                + " already has a parent view. Removing its old parent.", null);
                        ((ViewGroup) parent).removeView(adView);
                    }

                    view.addView(adView);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
