/*
 * Holds eight suspendable bodies in one class, chosen by caseIndex. They are a collector of
 * upstream into a shared target, a loop driven by a shared scale, a session startup sequence, a
 * handler for a change of target, a block run between a d call and a g(null) call on a t43, a
 * consent-signal refresh, the initial CLD step of SDK start, and a traced ad request. invoke
 * builds a fresh instance, through create or directly, and calls invokeSuspend, which dispatches
 * on caseIndex and then on resumeLabel. Before each suspending call a body saves the locals it
 * needs in the spill slots, so a resume can reload them and skip finished steps. The two traced
 * bodies open a span, map any failure to an SDK exception and pass the span to tv2.k on every
 * exit.
 */
package unnamed

import ads_mobile_sdk.AdRequestBase
import ads_mobile_sdk.AdRequestParams
import ads_mobile_sdk.AdRequestTask
import ads_mobile_sdk.AppTraceInfo
import ads_mobile_sdk.CachedCldTask
import ads_mobile_sdk.CancelledSdkException
import ads_mobile_sdk.CldFetchTask
import ads_mobile_sdk.ConfigRepository
import ads_mobile_sdk.ConsentCallback
import ads_mobile_sdk.ConsentSignalsUpdater
import ads_mobile_sdk.ConsentStringsProvider
import ads_mobile_sdk.CuiName
import ads_mobile_sdk.DeviceTraceInfo
import ads_mobile_sdk.FlagParsers
import ads_mobile_sdk.GuardedTask
import ads_mobile_sdk.NetworkTraceInfo
import ads_mobile_sdk.RequestTraceInfo
import ads_mobile_sdk.SdkBaseException
import ads_mobile_sdk.SdkConfig
import ads_mobile_sdk.SdkException
import ads_mobile_sdk.SdkInitializer
import ads_mobile_sdk.SdkLog
import ads_mobile_sdk.SignalsHandler
import ads_mobile_sdk.TimeoutSdkException
import ads_mobile_sdk.TraceAttributes
import ads_mobile_sdk.TraceManager
import ads_mobile_sdk.TraceScope
import ads_mobile_sdk.TraceSpan
import java.io.Closeable
import java.util.concurrent.CancellationException

/**
 * Several suspend lambdas sharing one class; [caseIndex] selects the body and
 * [resumeLabel] holds the state of its state machine.
 */
class SuspendTask : cr4, ap1 {
    /**
     * Fixed by the constructor for the life of the instance. create and invoke use it to rebuild
     * the same kind of instance, and invokeSuspend uses it to pick the body. Values 0 to 6 have
     * their own branches, and every other value runs the ad request body.
     */
    val caseIndex: Byte
    /**
     * 0 means the body has not started. Each body sets it just before a suspending call, so the
     * next invokeSuspend resumes after that call. On a value a body does not expect, it calls
     * z50.p and returns null.
     */
    var resumeLabel: Byte = 0
    /**
     * Four untyped slots whose meaning changes with the body and the label. For example, spillD
     * holds the scope in bodies 1 and 3, the initial value in body 0, the controller in body 2 and
     * the second captured value in bodies 4, 5 and 7. Every cast on resume relies on the matching
     * store made before suspending.
     */
    var spillA:Any? = null; var spillB:Any? = null; var spillC:Any? = null; var spillD:Any? = null;

    /**
     * Case 6, the initial CLD step, keeps the initializer in spillA.
     */
    constructor(initializer: SdkInitializer, completion: lo0?) : super(2, completion) {
        caseIndex = 6
        spillA = initializer
    }

    /**
     * Case 1 puts the receiver in spillA and the source in spillB; create later stores the scope
     * argument in spillD.
     */
    constructor(source: c43, receiver: u12, completion: lo0?) : super(2, completion) {
        caseIndex = 1
        spillB = source
        spillA = receiver
    }

    /**
     * Case 0 puts the start mode, upstream, shared target and initial value in spillC, spillB,
     * spillA and spillD, the slots body 0 reads.
     */
    constructor(started: cg4, upstream: cj1, shared: a43, initialValue: Any?, completion: lo0?) : super(2, completion) {
        caseIndex = 0
        spillC = started
        spillB = upstream
        spillA = shared
        spillD = initialValue
    }

    /**
     * Case 2 keeps the controller in spillD, and body 2 reads it at every entry.
     */
    constructor(controller: SessionController, completion: lo0?) : super(2, completion) {
        caseIndex = 2
        spillD = controller
    }

    /**
     * Serves the bodies that capture two values. create and invoke call it with index 4, 5 or 7,
     * and the argument types must match that body's casts.
     */
    constructor(first: Any?, second: Any?, completion: lo0?, index: Byte) : super(2, completion) {
        caseIndex = index
        spillA = first
        spillD = second
    }

    /**
     * Case 3 puts the owner, target and animation in spillC, spillB and spillA; create adds the
     * scope in spillD.
     */
    constructor(owner: v84, target: h53, animation: a25, completion: lo0?) : super(2, completion) {
        caseIndex = 3
        spillC = owner
        spillB = target
        spillA = animation
    }

    /**
     * Runs the initial CLD step under a trace span. It runs an SdkTask on the config repository's
     * dispatcher, then fetches the config. With a cached CLD it hands off two tasks; with none it
     * fetches a CLD and logs if that fetch returns false. The local stage counts the steps done,
     * from 0 to 3. base, 0 or 3, records which kind of span was opened, so resumeLabel is always
     * base plus the next stage.
     */
    private fun runInitialCldFetch(result: Any?): Any? {
        val context = ja1.a
        val done = k75.a
        val suspended = bq0.COROUTINE_SUSPENDED
        // Left unset on labels 3 and 6; only stage 3 runs then, and stage 3 never reads the
        // initializer.
        lateinit var initializer: SdkInitializer
        val span: TraceSpan
        val closeable: Closeable
        // Labels 1-3 follow a newly started trace, labels 4-6 a child span of the active trace.
        val base: Int
        var stage: Int
        var received: Any? = result
        val label = resumeLabel.toInt()
        when (label) {
            0 -> {
                vh6.u0(result)
                val traceManager = (spillA as SdkInitializer).traceManager
                val cuiName = CuiName.CUI_NAME_SDKINIT_INITIAL_CLD
                val noArgs = na1.a
                val attributes = TraceAttributes(RequestTraceInfo(), DeviceTraceInfo(), NetworkTraceInfo(), AppTraceInfo())
                initializer = spillA as SdkInitializer
                if (TraceScope.current().activeSpan == null) {
                    // Only the new trace gets the trace attributes built above; the child span
                    // gets the name and noArgs alone.
                    span = TraceManager.startTrace(traceManager, cuiName, noArgs, attributes)
                    base = 0
                } else {
                    span = TraceScope.startChildSpan(cuiName, noArgs, true)
                    base = 3
                }
                // The span is also held as a Closeable, so every exit path can pass it to tv2.k.
                closeable = span
                stage = 0
            }

            // Example: a resume at label 5 gives base 3 and stage 2, so only the config result
            // handling and the steps after it run.
            1, 2, 4, 5 -> {
                closeable = spillB as Closeable
                span = spillC as TraceSpan
                initializer = spillD as SdkInitializer
                base = if (label > 3) 3 else 0
                stage = label - base
            }

            // Labels 3 and 6 resume after the CLD fetch result: base comes out as 0 or 3, stage is
            // 3, and only the Boolean check runs.
            3, 6 -> {
                closeable = spillC as Closeable
                span = spillD as TraceSpan
                base = label - 3
                stage = 3
            }

            else -> {
                // Reached for labels above 6, which no step of this body sets.
                z50.p("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            if (stage == 0) {
                val repository = initializer.configRepository
                // spillC and spillB both get the closeable, which is the span itself, so a resume
                // at stage 1 can cast spillC to TraceSpan.
                spillD = initializer
                spillC = closeable
                spillB = closeable
                resumeLabel = (base + 1).toByte()
                // Only whether this call suspends matters here; its return value is dropped.
                if (nv2.V(repository.dispatcher, SdkTask(repository, null, 4), this) === suspended) {
                    return suspended
                }
                stage = 1
            } else {
                vh6.u0(result)
            }
            if (stage == 1) {
                val repository = initializer.configRepository
                spillD = initializer
                spillC = span
                spillB = closeable
                resumeLabel = (base + 2).toByte()
                // On a resume at base+2, received is the raw resumed result, and stage 2 casts it
                // to SdkConfig.
                received = ConfigRepository.fetchConfig(repository, this)
                if (received === suspended) {
                    return suspended
                }
                stage = 2
            }
            if (stage == 2) {
                val cachedCld = (received as SdkConfig).getCachedCld()
                // A non-empty cached CLD passes SdkTask case 5 and a CachedCldTask to nv2.D
                // without suspending. stage stays 2, so the false-result log below is skipped.
                if (cachedCld.length > 0) {
                    val scope = initializer.scope
                    val task = SdkTask(initializer, null, 5)
                    nv2.D(scope, context, null, zn3(task, null, 3), 2)
                    val refreshScope = initializer.scope
                    val refresh = CachedCldTask(initializer, null, 1)
                    nv2.D(refreshScope, context, null, zn3(refresh, null, 3), 2)
                } else {
                    val scope = initializer.scope
                    val fetch = CldFetchTask(initializer, null, 1)
                    // With no cached CLD, CldFetchTask is wrapped in a GuardedTask. The body then
                    // suspends on the u call of the value nv2.k returns, and stage 3 casts that
                    // result to Boolean.
                    val deferred = nv2.k(scope, context, GuardedTask(1, null, fetch), 2)
                    spillD = span
                    spillC = closeable
                    spillB = null
                    resumeLabel = (base + 3).toByte()
                    received = deferred.u(this)
                    if (received === suspended) {
                        return suspended
                    }
                    stage = 3
                }
            }
            // Only a result of false logs. A true result or the cached path ends quietly and
            // reaches tv2.k with null.
            if (stage == 3 && !(received as Boolean)) {
                SdkLog.log(6, "Failed to fetch CLD during initialization.", null)
            }
        } catch (error: Throwable) {
            try {
                span.recordError(error)
                if (error is h16) throw error
                if (error !is sz4 && error !is CancellationException) span.reportError(error)
                if (error is sz4) throw TimeoutSdkException(error)
                if (error is CancellationException) throw CancelledSdkException(error)
                if (error is SdkBaseException) throw error
                throw SdkException(error)
            } catch (thrown: Throwable) {
                try {
                    throw thrown
                } finally {
                    tv2.k(closeable, thrown)
                }
            }
        }
        // Normal completion passes null instead of an error. An early return of the suspension
        // marker skips this line, so the span stays open across the suspension.
        tv2.k(closeable, null)
        return done
    }

    /**
     * Builds a fresh instance of the same body from the captured slots, with completion as its
     * continuation. Only cases 1 and 3 keep value, storing it in spillD as the scope; the others
     * drop it. Any index other than 0 to 6 is rebuilt as index 7.
     */
    override fun create(value: Any?, completion: lo0?): lo0 {
        when (caseIndex.toInt()) {
            0 -> return SuspendTask(spillC as cg4, spillB as cj1, spillA as a43, spillD, completion)
            1 -> {
                val copy = SuspendTask(spillB as c43, spillA as u12, completion); copy.spillD = value;
                return copy
            }

            2 -> return SuspendTask(spillD as SessionController, completion)
            3 -> {
                val copy = SuspendTask(spillC as v84, spillB as h53, spillA as a25, completion); copy.spillD = value;
                return copy
            }

            4 -> return SuspendTask(spillA as t43, spillD as uv0, completion, 4)
            5 -> return SuspendTask(spillA as ConsentSignalsUpdater, spillD as ConsentCallback, completion, 5)
            6 -> return SuspendTask(spillA as SdkInitializer, completion)
            else -> return SuspendTask(spillA as AdRequestTask, spillD as AdRequestParams, completion, 7)
        }
    }

    /**
     * p2 must be the continuation. Cases 0 to 4 go through create with p1 as the scope, while
     * cases 5, 6 and 7 ignore p1 and construct the instance directly. The new instance starts at
     * label 0, so this instance's own resumeLabel is never changed here.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val index = caseIndex
        val done = k75.a
        when (index.toInt()) {
            0 -> return (create(p1 as aq0, p2 as lo0) as SuspendTask).invokeSuspend(done)
            // Case 1 returns the suspension marker even if the body returns, since that body
            // leaves its loop only by suspending.
            1 -> {
                (create(p1 as aq0, p2 as lo0) as SuspendTask).invokeSuspend(done)
                return bq0.COROUTINE_SUSPENDED
            }

            2 -> return (create(p1 as aq0, p2 as lo0) as SuspendTask).invokeSuspend(done)
            3 -> return (create(p1 as aq0, p2 as lo0) as SuspendTask).invokeSuspend(done)
            4 -> return (create(p1 as aq0, p2 as lo0) as SuspendTask).invokeSuspend(done)
            5 -> return SuspendTask(spillA as ConsentSignalsUpdater, spillD as ConsentCallback, p2 as lo0, 5)
                .invokeSuspend(done)

            6 -> return SuspendTask(spillA as SdkInitializer, p2 as lo0).invokeSuspend(done)
            else -> return SuspendTask(spillA as AdRequestTask, spillD as AdRequestParams, p2 as lo0, 7)
                .invokeSuspend(done)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex.toInt()) {
            // Collects upstream into shared in one of three ways, chosen by the start mode in
            // spillC. bg4.a collects at once. bg4.b first calls nv2.v with h() of shared and an
            // ek1 predicate, and collects only after that call returns. Any other mode builds
            // commands from started.b(h()) and passes them to r60.i with a u50 collector that
            // carries the initial value.
            0 -> {
                val upstream = spillB as cj1
                val shared = spillA as a43
                val suspended = bq0.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                // Labels 1, 3 and 4 resume after a final step and end the body. Label 2 resumes
                // after the nv2.v step and falls through to the collect under label 3.
                if (label != 0) {
                    if (label == 1) {
                        vh6.u0(result)
                        return k75.a
                    }
                    if (label != 2) {
                        if (label != 3 && label != 4) {
                            z50.p("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        vh6.u0(result)
                        return k75.a
                    }
                    vh6.u0(result)
                } else {
                    vh6.u0(result)
                    val started = spillC as cg4
                    if (started === bg4.a) {
                        resumeLabel = 1
                        if (upstream.collect(shared, this) === suspended) {
                            return suspended
                        }
                        return k75.a
                    }
                    if (started !== bg4.b) {
                        val commands = nv2.s(started.b((shared as b2).h()))
                        val collector = u50(upstream, shared, spillD, null, 1)
                        resumeLabel = 4
                        if (r60.i(commands, collector, this) === suspended) {
                            return suspended
                        }
                        return k75.a
                    }
                    val count = (shared as b2).h()
                    val predicate = ek1(2, null)
                    resumeLabel = 2
                    if (nv2.v(count, predicate, this) === suspended) {
                        return suspended
                    }
                }
                resumeLabel = 3
                if (upstream.collect(shared, this) === suspended) {
                    return suspended
                }
                return k75.a
            }

            // Calls yo5.R again and again, each time with a new tj built from the source,
            // receiver, a tv3 scale and the scope. The scale starts at 1.0f on label 0 and is kept
            // in spillC, so every tj gets the same object.
            1 -> {
                val suspended = bq0.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                val scale: tv3
                val scope: aq0
                if (label == 0) {
                    vh6.u0(result)
                    scope = spillD as aq0
                    scale = tv3()
                    scale.a = 1.0f
                } else {
                    if (label != 1 && label != 2) {
                        z50.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scale = spillC as tv3
                    scope = spillD as aq0
                    vh6.u0(result)
                }
                // Labels 0 and 2 make one frame call here, before the loop. Label 1 resumes after
                // a frame call and goes straight to the scale check. For example, a resume at 2,
                // after the zero-scale step, makes a frame call at once.
                if (label != 1) {
                    val frame = tj(spillB as c43, spillA as u12, scale, scope, 2)
                    spillD = scope
                    spillC = scale
                    resumeLabel = 1
                    if (yo5.R(frame, this) === suspended) {
                        return suspended
                    }
                }
                // Runs until suspended; waits for a non-zero scale before the next frame.
                do {
                    if (scale.a == 0.0f) {
                        val values = yo5.J(hh(scope, 5))
                        val check = t12(2, null)
                        spillD = scope
                        spillC = scale
                        resumeLabel = 2
                        // If this step suspends, break leads to returning the marker; otherwise a
                        // frame call follows in the same pass.
                        if (nv2.v(values, check, this) === suspended) {
                            break
                        }
                    }
                    val frame = tj(spillB as c43, spillA as u12, scale, scope, 2)
                    spillD = scope
                    spillC = scale
                    resumeLabel = 1
                } while (yo5.R(frame, this) !== suspended)
                return suspended
            }

            // Starts a session in a fixed order: load the status, prepare, process each pending
            // item, restore, then pass the host changes to r60.D and connect. Next it applies or
            // clears the restriction, hooks up the event, state, preference and setting streams,
            // and calls readySignal.await. Last come the connection events and complete. Each
            // block is guarded by label <= N, so a resume at label N skips every earlier step. For
            // example, a resume at 4 starts from the host-changes step.
            2 -> {
                val controller = spillD as SessionController
                val stateRepository = controller.stateRepository
                val settingsRepository = controller.settingsRepository
                val suspended = bq0.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                lateinit var items: Iterator<*>
                lateinit var owner: SessionController
                when (label) {
                    0 -> {
                        vh6.u0(result)
                        val loader = controller.statusLoader
                        spillC = controller
                        resumeLabel = 1
                        val loaded = loader.load(this)
                        if (loaded === suspended) {
                            return suspended
                        }
                        // Without suspension the loaded status is stored here. After a suspension,
                        // label 1 stores the resumed result instead, so both paths set status
                        // before prepare.
                        controller.status = loaded as SessionStatus
                    }

                    1 -> {
                        val target = spillC as SessionController
                        vh6.u0(result)
                        target.status = result as SessionStatus
                    }

                    // Label 3 resumes partway through the list. The iterator and owner saved
                    // before process suspended are reloaded, so items already handled are not
                    // processed again.
                    3 -> {
                        items = spillA as Iterator<*>
                        owner = spillB as SessionController
                        vh6.u0(result)
                    }

                    2, 4, 5, 6 -> vh6.u0(result)
                    7 -> {
                        vh6.u0(result)
                        return k75.a
                    }

                    else -> {
                        z50.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (label <= 1) {
                    // Clears the controller reference saved for the load step before the next
                    // suspension.
                    spillC = null
                    resumeLabel = 2
                    if (controller.prepare(this) === suspended) {
                        return suspended
                    }
                }
                if (label <= 3) {
                    // Label 2 arrives with no saved iterator and starts the pending items from the
                    // beginning.
                    if (label != 3) {
                        items = (controller.pendingItems as Iterable<*>).iterator()
                        owner = controller
                    }
                    // An empty pending list goes straight to restore.
                    while (items.hasNext()) {
                        val item = items.next() as PendingItem
                        val processor = owner.itemProcessor
                        spillC = null
                        spillB = owner
                        spillA = items
                        resumeLabel = 3
                        if (processor.process(item, this) === suspended) {
                            return suspended
                        }
                    }
                    spillC = null
                    spillB = null
                    spillA = null
                    resumeLabel = 4
                    if (controller.restore(this) === suspended) {
                        return suspended
                    }
                }
                if (label <= 4) {
                    val changes = controller.host.changes
                    val action = SessionFlowAction(controller, null, 4)
                    r60.D(ir0.x(tj1(changes, action, 1), ox0.c), r60.y(controller))
                    resumeLabel = 5
                    if (controller.connect(this) === suspended) {
                        return suspended
                    }
                }
                if (label <= 5) {
                    val status = controller.status
                    // A null status neither applies nor clears anything. A restricted status that
                    // is not overridden applies IS_FOR_CHILD, and every other status clears the
                    // restriction.
                    if (status != null) {
                        if (status.restricted && !status.overridden) {
                            SessionController.applyRestriction(controller, RestrictionReason.IS_FOR_CHILD, true, null, 28)
                        } else {
                            controller.clearRestriction()
                        }
                    }
                    // starting turns false before the stream hookups and the ready wait, not after
                    // complete.
                    controller.starting = false
                    val dispatcher = ox0.c
                    val events = controller.eventSource.observe()
                    r60.D(ir0.x(tj1(events, SessionEventAction(controller, null, 6), 1), dispatcher), r60.y(controller))
                    val states = stateRepository.observe()
                    r60.D(ir0.x(tj1(states, SessionFlowAction(controller, null, 3), 1), dispatcher), r60.y(controller))
                    // observe() is called a second time, and each result is paired with a
                    // different SessionFlowAction variant, 3 and 0.
                    val moreStates = stateRepository.observe()
                    r60.D(ir0.x(tj1(moreStates, SessionFlowAction(controller, null, 0), 1), dispatcher), r60.y(controller))
                    val preferences = controller.preferenceSource.observe()
                    val preferenceFlow = ir0.x(tj1(preferences, SessionFlowAction(controller, null, 5), 1), dispatcher)
                    // The preference stream is the only one that also goes through n00 with a
                    // FlowErrorAction before r60.D.
                    r60.D(n00(preferenceFlow, FlowErrorAction(3, null), 2), r60.y(controller))
                    val updates = settingsRepository.updates()
                    r60.D(ir0.x(tj1(updates, SessionSettingAction(controller, null, 10), 1), dispatcher), r60.y(controller))
                    val selections = settingsRepository.selections()
                    r60.D(ir0.x(tj1(selections, SessionFlowAction(controller, null, 7), 1), dispatcher), r60.y(controller))
                    val modes = settingsRepository.modes()
                    r60.D(ir0.x(tj1(modes, SessionFlowAction(controller, null, 6), 1), dispatcher), r60.y(controller))
                    val levels = settingsRepository.levels()
                    r60.D(ir0.x(tj1(levels, SessionFlowAction(controller, null, 1), 1), dispatcher), r60.y(controller))
                    val limits = settingsRepository.limits()
                    r60.D(ir0.x(tj1(limits, SessionFlowAction(controller, null, 2), 1), dispatcher), r60.y(controller))
                    val readySignal = controller.readySignal
                    resumeLabel = 6
                    // await is given 5000L. Its result is not inspected, so the body goes on to
                    // the connection step either way.
                    if (readySignal.await(5000L, this) === suspended) {
                        return suspended
                    }
                }
                val connectionEvents = controller.connection.events
                val action = ConnectionEventAction(controller, null, 1)
                r60.D(ir0.x(tj1(connectionEvents, action, 1), ox0.c), r60.y(controller))
                resumeLabel = 7
                // Label 7 is the last step; a resume at 7 only checks the result and ends.
                if (controller.complete(this) === suspended) {
                    return suspended
                }
                return k75.a
            }

            // Handles a change of target for the owner. If the owner's current value differs from
            // target and owner.h is set, it runs p84 through q43.a with owner.o. If owner.h is
            // null, the body ends without suspending, even though resumeLabel is already 1. If the
            // value already equals target, it calls sm5.d from the current fraction with 0.0f and
            // a spec built from the duration.
            3 -> {
                val done = k75.a
                val target = spillB as h53
                val owner = spillC as v84
                val suspended = bq0.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                if (label == 0) {
                    vh6.u0(result)
                    val scope = spillD as aq0
                    val current = owner.f
                    val fraction = owner.l
                    if (current.getValue() != target) {
                        resumeLabel = 1
                        val animation = owner.h
                        if (animation != null && q43.a(owner.o, p84(owner, target, animation, null), this) === suspended) {
                            return suspended
                        }
                    } else {
                        // Duration is held in nanoseconds.
                        val durationMillis = ((spillA as a25).m.getValue() as Number).toLong() / 1000000L
                        val start = fraction.g()
                        // The spec's first argument is the fraction times the duration in
                        // milliseconds, truncated. For example, 300,000,000 ns is 300 ms, and a
                        // fraction of 0.5 gives 150.
                        val spec = nv2.U((fraction.g() * durationMillis).toInt(), 6, null)
                        val block = ek0(scope, owner, target, 3)
                        resumeLabel = 2
                        if (sm5.d(start, 0.0f, 0.0f, spec, block, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (label != 1 && label != 2) {
                        z50.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    vh6.u0(result)
                }
                return done
            }

            // Runs block through zn3 and eg0.J between a d call and a g(null) call on the t43 from
            // spillA. Once d has completed normally, every exit reaches g(null) once, whether it
            // returns or throws. That includes a failure carried by the resumed result at label 2.
            4 -> {
                val suspended = bq0.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                val mutex: r43
                if (label == 2) {
                    mutex = spillC as r43
                    try {
                        vh6.u0(result)
                    } catch (error: Throwable) {
                        mutex.g(null)
                        throw error
                    }
                } else {
                    val block: uv0
                    if (label == 1) {
                        block = spillB as uv0
                        mutex = spillC as r43
                        vh6.u0(result)
                    } else if (label == 0) {
                        vh6.u0(result)
                        val lock = spillA as t43
                        block = spillD as uv0
                        // The t43 is saved in spillC before d, so a resume at label 1 can reload
                        // it.
                        spillC = lock
                        spillB = block
                        resumeLabel = 1
                        if (lock.d(this) === suspended) {
                            return suspended
                        }
                        mutex = lock
                    } else {
                        z50.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val outcome: Any?
                    try {
                        val action = zn3(block, null, 2)
                        spillC = mutex
                        spillB = null
                        resumeLabel = 2
                        outcome = eg0.J(action, this)
                    } catch (error: Throwable) {
                        mutex.g(null)
                        throw error
                    }
                    // Returning the marker here skips g(null); the resume at label 2 makes that
                    // call instead.
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                mutex.g(null)
                return k75.a
            }

            // Refreshes consent signals. It calls yo5.v with a delay read from a flag, then the
            // provider's ready.o, then reads the consent strings and passes them with the callback
            // to SignalsHandler.update. Labels 0 to 3 resume into the step after the one that
            // suspended, and label 4 ends the body.
            5 -> {
                val updater = spillA as ConsentSignalsUpdater
                val suspended = bq0.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                val handler: SignalsHandler
                val callback: ConsentCallback
                val strings: Any?
                if (label == 4) {
                    vh6.u0(result)
                    return k75.a
                }
                if (label < 0 || label > 4) {
                    z50.p("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 3) {
                    callback = spillB as ConsentCallback
                    handler = spillC as SignalsHandler
                    vh6.u0(result)
                    strings = result
                } else {
                    if (label == 0) {
                        vh6.u0(result)
                        val flags = updater.config.flags
                        // The flag value is parsed by FlagParsers.durationParser, and
                        // o71(fallback), built from 60 seconds, is passed to getFlag as its
                        // default.
                        val fallback = qw0.N(60, s71.SECONDS)
                        val delay = (flags.getFlag("gads:flag_update_delay_sec", o71(fallback),
                            FlagParsers.durationParser) as o71).a
                        resumeLabel = 1
                        if (yo5.v(delay, this) === suspended) {
                            return suspended
                        }
                    } else {
                        vh6.u0(result)
                    }
                    // Labels 0 and 1 both reach the ready step; label 2 skips it and goes straight
                    // to reading the strings.
                    if (label <= 1) {
                        val ready = updater.consentStringsProvider.ready
                        resumeLabel = 2
                        if (ready.o(this) === suspended) {
                            return suspended
                        }
                    }
                    handler = updater.signalsHandler
                    callback = spillD as ConsentCallback
                    val provider = updater.consentStringsProvider
                    spillC = handler
                    spillB = callback
                    resumeLabel = 3
                    strings = ConsentStringsProvider.getConsentStrings(provider, this)
                    if (strings === suspended) {
                        return suspended
                    }
                }
                // Both paths meet here with handler, callback and strings set, and the slots are
                // cleared before the last call.
                spillC = null
                spillB = null
                resumeLabel = 4
                if (SignalsHandler.update(handler, callback, strings as ConsentStrings, this) === suspended) {
                    return suspended
                }
                return k75.a
            }

            6 -> return runInitialCldFetch(result)

            else -> {
                // Runs an ad request under a trace span. It starts a new trace with the ad format
                // as its argument, or a child span with no arguments if a span is active, fills
                // the request trace info and calls AdRequestBase.execute. Labels 1 and 2 only
                // record which kind of span was opened, and both resume the same way. Failures are
                // mapped to SDK exceptions just as in the CLD step.
                val done = k75.a
                val suspended = bq0.COROUTINE_SUSPENDED
                val label = resumeLabel.toInt()
                val span: TraceSpan
                val closeable: Closeable
                if (label == 0) {
                    vh6.u0(result)
                    val request: AdRequestBase = spillA as AdRequestTask
                    val traceManager = request.traceManager
                    val cuiName = CuiName.CUI_NAME_ADREQUEST
                    val args = sm5.K(request.adFormat.toString())
                    val task = spillA as AdRequestTask
                    val attributes = task.traceAttributes
                    val params = spillD as AdRequestParams
                    val nextLabel: Int
                    if (TraceScope.current().activeSpan == null) {
                        span = TraceManager.startTrace(traceManager, cuiName, args, attributes)
                        nextLabel = 1
                    } else {
                        span = TraceScope.startChildSpan(cuiName, na1.a, true)
                        nextLabel = 2
                    }
                    closeable = span
                    try {
                        val info = task.traceAttributes.requestInfo
                        // The request info is reset for this request: a null agent becomes an
                        // empty string, fromCache is false and cacheKey is empty.
                        info.adUnitId = task.adUnitId
                        info.adFormat = task.adFormat
                        val agent = task.requestSource.getAgent()
                        info.requestAgent = agent ?: ""
                        info.fromCache = false
                        info.cacheKey = ""
                        // The span goes in spillC and again, as the closeable, in spillB, matching
                        // the casts made on resume.
                        spillC = span
                        spillB = closeable
                        resumeLabel = nextLabel.toByte()
                        if (AdRequestBase.execute(task, params, this) === suspended) {
                            return suspended
                        }
                    } catch (error: Throwable) {
                        try {
                            span.recordError(error)
                            if (error is h16) throw error
                            if (error !is sz4 && error !is CancellationException) span.reportError(error)
                            if (error is sz4) throw TimeoutSdkException(error)
                            if (error is CancellationException) throw CancelledSdkException(error)
                            if (error is SdkBaseException) throw error
                            throw SdkException(error)
                        } catch (thrown: Throwable) {
                            try {
                                throw thrown
                            } finally {
                                tv2.k(closeable, thrown)
                            }
                        }
                    }
                } else {
                    if (label != 1 && label != 2) {
                        z50.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Both slots hold the same span; spillB is read as the closeable that is
                    // passed to tv2.k.
                    closeable = spillB as TraceSpan
                    span = spillC as TraceSpan
                    try {
                        // A failure carried by the resumed result goes through the same mapping as
                        // one thrown by execute.
                        vh6.u0(result)
                    } catch (error: Throwable) {
                        try {
                            span.recordError(error)
                            if (error is h16) throw error
                            if (error !is sz4 && error !is CancellationException) span.reportError(error)
                            if (error is sz4) throw TimeoutSdkException(error)
                            if (error is CancellationException) throw CancelledSdkException(error)
                            if (error is SdkBaseException) throw error
                            throw SdkException(error)
                        } catch (thrown: Throwable) {
                            try {
                                throw thrown
                            } finally {
                                tv2.k(closeable, thrown)
                            }
                        }
                    }
                }
                // Reached only when execute did not leave this call suspended, or after a resume
                // whose result passed the check.
                tv2.k(closeable, null)
                return done
            }
        }
    }

}
