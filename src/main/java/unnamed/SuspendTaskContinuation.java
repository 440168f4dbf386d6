/*
 * Runs one of 22 small coroutine bodies against a stored receiver, chosen by a byte index, as a
 * two-argument suspend lambda taking a scope and a continuation. create rebuilds the lambda with
 * the same receiver and index for a new continuation. invoke builds such a fresh instance and runs
 * invokeSuspend on it with Unit. invokeSuspend dispatches on the index. Every body first rethrows
 * a failed prior result and then completes without suspending. Cases 3, 4, 16 and 19 can return a
 * value other than Unit.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import ads_mobile_sdk.am;
import ads_mobile_sdk.e61;
import ads_mobile_sdk.ed3;
import ads_mobile_sdk.ex0;
import ads_mobile_sdk.ft2;
import ads_mobile_sdk.i04;
import ads_mobile_sdk.if1;
import ads_mobile_sdk.ir;
import ads_mobile_sdk.ix0;
import ads_mobile_sdk.l41;
import ads_mobile_sdk.oe1;
import ads_mobile_sdk.pg2;
import ads_mobile_sdk.q41;
import ads_mobile_sdk.r31;
import ads_mobile_sdk.wy2;
import ads_mobile_sdk.yy0;
import ads_mobile_sdk.zc0;

import com.priravio.volumelimiter.tile.VolumeLimiterTileService;

import java.util.Objects;

/**
 * Suspend lambda that runs one of several coroutine bodies, chosen by {@code caseIndex},
 * against {@code receiver}.
 */
public final class SuspendTaskContinuation extends SuspendLambda implements Function2 {

    /**
     * Selects the body in create, invoke and invokeSuspend. Values 0 to 20 have their own case.
     * Any other value falls to the default branch, which create and invoke rebuild with index 21.
     */
    public final byte caseIndex;
    /**
     * Each case casts this to its own type. An index paired with the wrong receiver type throws
     * ClassCastException in create, invoke or invokeSuspend.
     */
    public final Object receiver;

    public SuspendTaskContinuation(Object obj, Continuation continuation, byte caseIndex) {
        // The arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.receiver = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is never used. Only the continuation changes, so the copy runs the
        // same body on the same receiver. Casting the receiver here makes a type mismatch fail
        // when the lambda is created, not later when it runs.
        byte caseIndex = this.caseIndex;
        Object receiver = this.receiver;
        switch (caseIndex) {
            case 0:
                return new SuspendTaskContinuation((CacheCleaner) receiver, continuation, (byte) 0);
            case 1:
                return new SuspendTaskContinuation((DiagnosticSource) receiver, continuation, (byte) 1);
            case 2:
                return new SuspendTaskContinuation((MainViewModel) receiver, continuation, (byte) 2);
            case 3:
                return new SuspendTaskContinuation((NativeCounter) receiver, continuation, (byte) 3);
            case 4:
                return new SuspendTaskContinuation((DeferredValue) receiver, continuation, (byte) 4);
            case 5:
                return new SuspendTaskContinuation((Action) receiver, continuation, (byte) 5);
            case 6:
                return new SuspendTaskContinuation((ScopedJob) receiver, continuation, (byte) 6);
            case 7:
                return new SuspendTaskContinuation((Callback) receiver, continuation, (byte) 7);
            case 8:
                return new SuspendTaskContinuation((StateFlowHolder) receiver, continuation, (byte) 8);
            case 9:
                return new SuspendTaskContinuation((CallbackHolder) receiver, continuation, (byte) 9);
            case 10:
                return new SuspendTaskContinuation((VolumeLimiterTileService) receiver, continuation, (byte) 10);
            case 11:
                return new SuspendTaskContinuation((e61) receiver, continuation, (byte) 11);
            case 12:
                return new SuspendTaskContinuation((ed3) receiver, continuation, (byte) 12);
            case 13:
                return new SuspendTaskContinuation((HostActivity) receiver, continuation, (byte) 13);
            case 14:
                return new SuspendTaskContinuation((ix0) receiver, continuation, (byte) 14);
            case 15:
                return new SuspendTaskContinuation((yy0) receiver, continuation, (byte) 15);
            case 16:
                return new SuspendTaskContinuation((pg2) receiver, continuation, (byte) 16);
            case 17:
                return new SuspendTaskContinuation((am) receiver, continuation, (byte) 17);
            case 18:
                return new SuspendTaskContinuation((ft2) receiver, continuation, (byte) 18);
            case 19:
                return new SuspendTaskContinuation((wy2) receiver, continuation, (byte) 19);
            case 20:
                return new SuspendTaskContinuation((q41) receiver, continuation, (byte) 20);
            default:
                // Indexes 21 and above, and negative bytes, all land here and are normalized to
                // 21.
                return new SuspendTaskContinuation((zc0) receiver, continuation, (byte) 21);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // For most cases the returned value is discarded and Unit is returned. Cases 3, 4 and 16
        // pass the body's own result back to the caller.
        byte caseIndex = this.caseIndex;
        Object receiver = this.receiver;
        Unit unit = Unit.INSTANCE;
        switch (caseIndex) {
            case 0:
                ((SuspendTaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 1:
                ((SuspendTaskContinuation) create((LaunchScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 2:
                ((SuspendTaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 3:
                // Case 3 yields the boxed counter value. Case 4 yields the combined value stored
                // on the receiver.
                return ((SuspendTaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 4:
                return ((SuspendTaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 5:
                ((SuspendTaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 6:
                ((SuspendTaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 7:
                ((SuspendTaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 8:
                ((SuspendTaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 9:
                ((SuspendTaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 10:
                ((SuspendTaskContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 11: {
                // The scope is cast only to check the argument type. It is not passed on. Building
                // the instance directly here has the same effect as calling create.
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                new SuspendTaskContinuation((e61) receiver, continuation, (byte) 11).invokeSuspend(unit);
                return unit;
            }
            case 12: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                new SuspendTaskContinuation((ed3) receiver, continuation, (byte) 12).invokeSuspend(unit);
                return unit;
            }
            case 13: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                new SuspendTaskContinuation((HostActivity) receiver, continuation, (byte) 13).invokeSuspend(unit);
                return unit;
            }
            case 14: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                new SuspendTaskContinuation((ix0) receiver, continuation, (byte) 14).invokeSuspend(unit);
                return unit;
            }
            case 15: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                new SuspendTaskContinuation((yy0) receiver, continuation, (byte) 15).invokeSuspend(unit);
                return unit;
            }
            case 16: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                // This may return null, when the receiver has no placement to attach to.
                return new SuspendTaskContinuation((pg2) receiver, continuation, (byte) 16).invokeSuspend(unit);
            }
            case 17: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                new SuspendTaskContinuation((am) receiver, continuation, (byte) 17).invokeSuspend(unit);
                return unit;
            }
            case 18: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                new SuspendTaskContinuation((ft2) receiver, continuation, (byte) 18).invokeSuspend(unit);
                return unit;
            }
            case 19: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                new SuspendTaskContinuation((wy2) receiver, continuation, (byte) 19).invokeSuspend(unit);
                return unit;
            }
            case 20: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                new SuspendTaskContinuation((q41) receiver, continuation, (byte) 20).invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                new SuspendTaskContinuation((zc0) receiver, continuation, (byte) 21).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte caseIndex = this.caseIndex;
        // premiumRequired acts as a 0/1 flag, used only by case 10. unitResult starts as null, so
        // cases 16 and 19 return null unless their success path sets it.
        int premiumRequired = 0;
        Unit unitResult = null;
        switch (caseIndex) {
            case 0:
                ResultKt.throwOnFailure(obj);
                ((CacheCleaner) this.receiver).clean();
                return Unit.INSTANCE;
            case 1: {
                ResultKt.throwOnFailure(obj);
                int logLevel = LogSettings.level;
                DiagnosticSource diagnosticSource = (DiagnosticSource) this.receiver;
                DiagnosticLog logger = DiagnosticLog.getInstance();
                Objects.toString(diagnosticSource);
                logger.getClass();
                return Unit.INSTANCE;
            }
            case 2:
                ResultKt.throwOnFailure(obj);
                // Switches the PRO_UPGRADE_CELEBRATION feature to true through the static helper.
                // The null and 28 are passed through unchanged.
                MainViewModel.updateFeatureState((MainViewModel) this.receiver, Feature.PRO_UPGRADE_CELEBRATION, true, null, 28);
                return Unit.INSTANCE;
            case 3: {
                ResultKt.throwOnFailure(obj);
                // The lazy holder is resolved on first access. Later runs of this case reuse the
                // same handle, so each run advances one shared native counter.
                CounterHandle nativeCounterHandle = (CounterHandle) ((LazyHolder) ((NativeCounter) this.receiver).lazy.getValue());
                // The increment happens natively and returns the new value, which is boxed and
                // handed back to the caller through invoke.
                int nativeIncrementAndGetCounterValue = nativeCounterHandle.counter.nativeIncrementAndGetCounterValue(nativeCounterHandle.handle);
                return new Integer(nativeIncrementAndGetCounterValue);
            }
            case 4: {
                ResultKt.throwOnFailure(obj);
                DeferredValue deferredValue = (DeferredValue) this.receiver;
                // The assignment stores the combined value in result and also returns it. The
                // caller and any later reader of result therefore see the same object.
                return deferredValue.result = Combiner.combine(deferredValue.source, deferredValue.key);
            }
            case 5:
                ResultKt.throwOnFailure(obj);
                ((Action) this.receiver).invoke();
                return Unit.INSTANCE;
            case 6:
                // Case 6 only rethrows a failed prior result and otherwise does nothing.
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            case 7:
                ResultKt.throwOnFailure(obj);
                ((Callback) this.receiver).invoke();
                return Unit.INSTANCE;
            case 8: {
                ResultKt.throwOnFailure(obj);
                StateFlowHolder stateFlowHolder = (StateFlowHolder) this.receiver;
                EmptyValue emptyValue = EmptyValue.INSTANCE;
                // The empty value is emitted before the state changes, so a collector of emitter
                // sees it while the old state is still current.
                stateFlowHolder.emitter.emit(emptyValue);
                ConnectionStateFlow stateFlow = stateFlowHolder.stateFlow;
                Object current;
                // Lock-free update loop. It reads the current state, builds a copy with false and
                // mask 6, and retries if another writer replaced the value in between. For
                // example, if a concurrent update lands after getValue, compareAndSet fails, the
                // loop rereads, and the copy is rebuilt from the newer state rather than
                // overwriting it.
                do {
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current,
                        ConnectionState.copy((ConnectionState) current, false, 6)));
                return Unit.INSTANCE;
            }
            case 9: {
                ResultKt.throwOnFailure(obj);
                Callback callback = ((CallbackHolder) this.receiver).callback;
                // A null callback is skipped, and the body still returns Unit.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                ResultKt.throwOnFailure(obj);
                VolumeLimiterTileService volumeLimiterTileService = (VolumeLimiterTileService) this.receiver;
                int defaultValue = VolumeLimiterTileService.DEFAULT_VALUE;
                // Opens the app from the tile, adding the upsell extra when premium is required.
                try {
                    // Only a BlockedState whose reason is PREMIUM_REQUIRED sets the flag. Every
                    // other state or reason opens the plain intent.
                    LimiterState limiterState = (LimiterState) ((LimiterHolder) volumeLimiterTileService.tileViewModel.getValue()).limiter.stateFlow.getValue();
                    if (limiterState instanceof BlockedState
                            && ((BlockedState) limiterState).reason == BlockReason.PREMIUM_REQUIRED) {
                        premiumRequired = 1;
                    }
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 34, startActivityAndCollapse must be given a PendingIntent. Older
                    // releases take the plain Intent overload in the else branch.
                    if (sdkInt >= 34) {
                        ProviderKey intentFactoryLazy = volumeLimiterTileService.intentFactoryLazy;
                        PendingIntent pendingIntent;
                        if (premiumRequired != 0) {
                            IntentFactory intentFactory = (IntentFactory) intentFactoryLazy.getValue();
                            intentFactory.getClass();
                            intentFactory.tileIntents.getClass();
                            Intent intent = TileIntents.create(volumeLimiterTileService);
                            // The extra tells the opened activity to show the tile upsell. It is
                            // the only difference from the non-premium intent.
                            intent.putExtra("show_widget_tile_upsell", true);
                            // 201326592 is FLAG_UPDATE_CURRENT together with FLAG_IMMUTABLE. An
                            // existing PendingIntent with request code 709 and an equal intent
                            // keeps its identity but gets these extras.
                            pendingIntent = PendingIntent.getActivity(volumeLimiterTileService, 709, intent, 201326592);
                            pendingIntent.getClass();
                        } else {
                            // The non-premium path lets IntentFactory build the PendingIntent
                            // itself.
                            pendingIntent = ((IntentFactory) intentFactoryLazy.getValue()).create(volumeLimiterTileService);
                        }
                        volumeLimiterTileService.startActivityAndCollapse(pendingIntent);
                    } else {
                        ProviderKey tileIntentsLazy = volumeLimiterTileService.tileIntentsLazy;
                        Intent intent2;
                        // Both branches build the same intent through TileIntents.create. The
                        // premium branch only adds the upsell extra.
                        if (premiumRequired != 0) {
                            ((TileIntents) tileIntentsLazy.getValue()).getClass();
                            intent2 = TileIntents.create(volumeLimiterTileService);
                            intent2.putExtra("show_widget_tile_upsell", true);
                        } else {
                            ((TileIntents) tileIntentsLazy.getValue()).getClass();
                            intent2 = TileIntents.create(volumeLimiterTileService);
                        }
                        volumeLimiterTileService.startActivityAndCollapse(intent2);
                    }
                } catch (Throwable th) {
                    // Any throwable from reading state, building the intent or starting the
                    // activity is caught here, so the body still returns Unit and nothing
                    // propagates to the coroutine.
                    th.getMessage();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ResultKt.throwOnFailure(obj);
                e61 overlayController = (e61) this.receiver;
                // b.d.get() may return null. In that case the visibility step is skipped.
                View view = (r31) overlayController.b.d.get();
                if (view != null) {
                    // 8 is View.GONE: the view is hidden and takes no layout space.
                    view.setVisibility(8);
                }
                // The flag is cleared whether or not a view was found.
                overlayController.c.h.getAndSet(false);
                return Unit.INSTANCE;
            }
            case 12: {
                ResultKt.throwOnFailure(obj);
                ed3 shakeDetector = (ed3) this.receiver;
                // With no i value the body does nothing.
                if1 session = shakeDetector.i;
                // Opens the ad inspector once the configured shake count is reached.
                if (session != null) {
                    // The check uses equality, so it fires exactly once as h passes the configured
                    // count. For example, with the fallback 3 passed to FlagDefaults.resolve
                    // taking effect, h equal to 3 launches the handler and 4 does not.
                    int shakeCount = shakeDetector.h;
                    ex0 flags = session.i;
                    if (shakeCount == ((Number) flags.a("gads:inspector:shake_count",
                            FlagDefaults.resolve(flags, "gads:inspector:shake_count", 3), ir.a$8)).intValue()) {
                        CoroutineScope scope = session.d;
                        oe1 handler = new oe1(session, null, (byte) 1);
                        BackgroundContext context = BackgroundContext.INSTANCE;
                        scope.getClass();
                        // The handler (oe1 with variant 1) is wrapped in a DelegatingTask and
                        // launched on d with BackgroundContext. The body returns without waiting
                        // for it.
                        BuildersKt.launch(scope, context, null, new DelegatingTask(handler, null, (byte) 3), 2);
                    }
                }
                return Unit.INSTANCE;
            }
            case 13:
                ResultKt.throwOnFailure(obj);
                ((HostActivity) this.receiver).finish();
                return Unit.INSTANCE;
            case 14: {
                ResultKt.throwOnFailure(obj);
                ix0 flickDetector = (ix0) this.receiver;
                if1 session = flickDetector.m;
                // Opens the ad inspector once the configured flick count is reached.
                if (session != null) {
                    int flickCount = flickDetector.j;
                    ex0 flags = session.i;
                    // Same pattern as case 12, but it reads j against the flick_count flag with
                    // fallback 2 and launches oe1 with variant 0.
                    if (flickCount == ((Number) flags.a("gads:inspector:flick_count",
                            FlagDefaults.resolve(flags, "gads:inspector:flick_count", 2), ir.a$8)).intValue()) {
                        CoroutineScope scope = session.d;
                        oe1 handler = new oe1(session, null, (byte) 0);
                        BackgroundContext context = BackgroundContext.INSTANCE;
                        scope.getClass();
                        BuildersKt.launch(scope, context, null, new DelegatingTask(handler, null, (byte) 3), 2);
                    }
                }
                return Unit.INSTANCE;
            }
            case 15:
                ResultKt.throwOnFailure(obj);
                ((yy0) this.receiver).a$1(3);
                return Unit.INSTANCE;
            case 16: {
                ResultKt.throwOnFailure(obj);
                pg2 adContainer = (pg2) this.receiver;
                // Without a U placement nothing is attached, and the body returns null instead of
                // Unit.
                i04 adPlacement = adContainer.U;
                if (adPlacement != null) {
                    ViewGroup attachedView = adPlacement.c;
                    ((r31) adContainer.J.getValue()).o.set(false);
                    // indexOfChild returns -1 when the view is not yet a child. Re-running this
                    // case therefore attaches g() once instead of adding it twice.
                    if (attachedView.indexOfChild(adContainer.g()) == -1) {
                        // Uses the ViewGroup overload addView(child, index, params): b is the
                        // insert position and a the layout parameters.
                        attachedView.addView(adContainer.g(), adPlacement.b, adPlacement.a);
                    }
                    unitResult = Unit.INSTANCE;
                }
                return unitResult;
            }
            case 17:
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            case 18: {
                ResultKt.throwOnFailure(obj);
                // A null d makes this case a no-op.
                FeedbackHolder holder = ((ft2) this.receiver).d;
                if (holder != null) {
                    ((ConfigObserver) holder.observer).feedbackState.setValue(null, Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                ResultKt.throwOnFailure(obj);
                wy2 adViewModel = (wy2) this.receiver;
                // v is read as a delegated property using descriptor C[0]. A null value yields
                // Unit. Otherwise NetworkErrors.throwUnexpected is called, and if that returns,
                // the body yields null.
                if (adViewModel.v.getValue(adViewModel, wy2.C[0]) == null) {
                    unitResult = Unit.INSTANCE;
                } else {
                    NetworkErrors.throwUnexpected();
                }
                return unitResult;
            }
            case 20: {
                ResultKt.throwOnFailure(obj);
                q41 sessionController = (q41) this.receiver;
                Unit unit2;
                // Holding f makes the read of i and the write of 4 one step relative to other code
                // locking f. The inner lock on the same monitor is reentrant and does not block.
                synchronized (sessionController.f) {
                    boolean channelClosed;
                    synchronized (sessionController.f) {
                        channelClosed = sessionController.m;
                    }
                    // The previous state is saved before it is overwritten. The launched l41 gets
                    // both the old state and the new state 4, along with the closed flag m passed
                    // twice.
                    int forwardingState = sessionController.i;
                    sessionController.i = 4;
                    // The coroutine is launched on scope a while the lock is still held. This body
                    // returns without waiting for it.
                    BuildersKt.launch(sessionController.a, null, null, new l41(sessionController, forwardingState, 4, channelClosed, channelClosed, null), 3);
                    unit2 = Unit.INSTANCE;
                }
                return unit2;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                zc0 packageVerifier = (zc0) this.receiver;
                Context context2 = packageVerifier.a;
                // Verification runs only while f is still null. The body skips it once f has been
                // set.
                if (packageVerifier.f == null) {
                    String verifierPackage = PackageUtils.getVerifierPackage(context2);
                    // The verifier is notified only when a verifier package is found and it
                    // differs from this app's own package. A null result or the app itself results
                    // in no call.
                    if (verifierPackage != null && !verifierPackage.equals(context2.getPackageName())) {
                        PackageUtils.notifyVerifier(context2, verifierPackage, packageVerifier);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
