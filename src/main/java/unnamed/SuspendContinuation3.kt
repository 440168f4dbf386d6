/*
 * Runs ten different coroutine bodies from one suspend-lambda class, and the immutable kind field
 * picks which body runs. create makes a new instance for each invocation from the constructor
 * slots, and invoke then starts that instance's invokeSuspend with the unit value. Each body is a
 * state machine that resumes at label. Before it suspends, a body spills its locals into the
 * shared value, captured and target slots, so what those slots hold depends on both kind and
 * label. The bodies run a channel-consuming loop, mutex-guarded sections, a single-latest-run slot
 * kept in an AtomicReference, table observer counting under a ReentrantLock, a foreground-info
 * step for a worker, ad response loading and a preload fetch.
 */
package unnamed

import android.content.Context
import android.view.textclassifier.TextClassifier
import androidx.work.impl.WorkDatabase_Impl
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * Several suspend lambda bodies sharing one class; [kind] selects the body that runs
 * and [label] is the resume point inside it.
 */
@Suppress("UNCHECKED_CAST")
class SuspendContinuation3 : cr4, ap1<Any?, Any?, Any?> {

    /**
     * Resume point inside the current body. Each body sets label just before a suspending call, so
     * the next invokeSuspend restores the matching locals. A label that a body doesn't handle
     * reaches the z50.p branch and returns null.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Set once by a constructor and never changed. Values 0 to 8 are matched explicitly in create,
     * invoke and invokeSuspend, and any other value runs the kind 9 body, which is the else branch
     * everywhere.
     */
    @JvmField
    val kind: Byte

    /**
     * Holds a constructor argument for kinds 2, 4, 5 and 8. It also holds a spilled local across a
     * suspension, such as the mutex or the wv3 holder, and it is set to null once the next label
     * no longer reads it.
     */
    @JvmField
    var value: Any? = null

    /**
     * Like value, this slot holds a constructor argument for kinds 2, 4, 5, 6 and 8, or a spilled
     * local, depending on kind and label.
     */
    @JvmField
    var captured: Any? = null

    /**
     * For kinds 0, 2, 3, 4 and 6, create puts the receiver here, and the body reads it as scope or
     * collector. Kinds 1, 5 and 8 keep a constructor argument here instead, and later labels reuse
     * the slot for spilled locals.
     */
    @JvmField
    var target: Any? = null

    /**
     * The only slot that every constructor sets and that stays fixed, and every body reads its
     * main object from it.
     */
    @JvmField
    val input: Any?

    constructor(
        request: ads_mobile_sdk.eo2?,
        adState: ads_mobile_sdk.s02?,
        loader: ads_mobile_sdk.g12?,
        json: y92?,
        completion: lo0<Any?>?
    ) : super(2, completion) {
        // create reads the kind 8 slots back in this same order (value loader, captured json,
        // target request, input adState), so the two places must stay in step.
        kind = 8
        value = loader
        captured = json
        target = request
        input = adState
    }

    /**
     * For kind 6, target stays null here; create fills it with the receiver, which the body reads
     * as its scope.
     */
    constructor(
        holder: ads_mobile_sdk.fa?,
        block: ap1<Any?, Any?, Any?>?,
        completion: lo0<Any?>?
    ) : super(2, completion) {
        kind = 6
        captured = holder
        input = block
    }

    /**
     * For kind 5, create passes target back as the updater and doesn't store the receiver, so a
     * kind 5 run never sees it.
     */
    constructor(
        worker: fn2?,
        spec: uk5?,
        updater: ik5?,
        context: Context?,
        completion: lo0<Any?>?
    ) : super(2, completion) {
        kind = 5
        value = worker
        captured = spec
        target = updater
        input = context
    }

    /**
     * For kind 1, the owner goes in target, and create also drops the receiver.
     */
    constructor(
        owner: gl3?,
        block: ap1<Any?, Any?, Any?>?,
        completion: lo0<Any?>?
    ) : super(2, completion) {
        kind = 1
        target = owner
        input = block
    }

    /**
     * Kinds 2 and 4 use this constructor, and create sets target to the receiver afterwards.
     * Because captured is typed Serializable here, kind 4 passes its IntArray through a
     * Serializable cast.
     */
    constructor(
        value: Any?,
        captured: Serializable?,
        input: Any?,
        completion: lo0<Any?>?,
        kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        this.value = value
        this.captured = captured
        this.input = input
    }

    /**
     * Kinds 0, 3, 7 and 9 use this input-only constructor. create stores the receiver in target
     * for kinds 0 and 3 only.
     */
    constructor(
        input: Any?,
        completion: lo0<Any?>?,
        kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        this.input = input
    }

    /**
     * Copies the constructor slots into a new instance, so label and the spill slots start at
     * their initial values for each run while this instance keeps its arguments. Kinds 0, 2, 3, 4
     * and 6 also get the receiver in target. Any kind above 8 comes back as kind 9.
     */
    override fun create(receiver: Any?, completion: lo0<*>): lo0<k75> {
        val kind = this.kind
        val input = this.input
        when (kind.toInt()) {
            0 -> {
                val copy = SuspendContinuation3(input as y51?, completion as lo0<Any?>, 0.toByte())
                copy.target = receiver
                return copy
            }
            1 -> return SuspendContinuation3(
                target as gl3?,
                input as ap1<Any?, Any?, Any?>?,
                completion as lo0<Any?>
            )
            2 -> {
                val copy = SuspendContinuation3(
                    value as mo1<Any?, Any?>?,
                    captured as AtomicReference<*>?,
                    input as ap1<Any?, Any?, Any?>?,
                    completion as lo0<Any?>,
                    2.toByte()
                )
                copy.target = receiver
                return copy
            }
            3 -> {
                val copy = SuspendContinuation3(input as k15?, completion as lo0<Any?>, 3.toByte())
                copy.target = receiver
                return copy
            }
            4 -> {
                val copy = SuspendContinuation3(
                    value as n35?,
                    captured as IntArray? as Serializable?,
                    input as Array<String>?,
                    completion as lo0<Any?>,
                    4.toByte()
                )
                copy.target = receiver
                return copy
            }
            5 -> return SuspendContinuation3(
                value as fn2?,
                captured as uk5?,
                target as ik5?,
                input as Context?,
                completion as lo0<Any?>
            )
            6 -> {
                val copy = SuspendContinuation3(
                    captured as ads_mobile_sdk.fa?,
                    input as ap1<Any?, Any?, Any?>?,
                    completion as lo0<Any?>
                )
                copy.target = receiver
                return copy
            }
            7 -> return SuspendContinuation3(
                input as ads_mobile_sdk.r14?,
                completion as lo0<Any?>,
                7.toByte()
            )
            8 -> {
                val loader = value as ads_mobile_sdk.g12?
                val json = captured as y92?
                return SuspendContinuation3(
                    target as ads_mobile_sdk.eo2?,
                    input as ads_mobile_sdk.s02?,
                    loader,
                    json,
                    completion as lo0<Any?>
                )
            }
            else -> return SuspendContinuation3(
                input as ads_mobile_sdk.pt2?,
                completion as lo0<Any?>,
                9.toByte()
            )
        }
    }

    /**
     * Builds the instance for this run and starts it with the unit value. It returns whatever
     * invokeSuspend returns, which is either COROUTINE_SUSPENDED or the body's result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val input = this.input
        val unit = k75.a
        when (kind.toInt()) {
            0, 1, 2, 3, 5, 6, 8 ->
                return (create(p1 as aq0, p2 as lo0<*>) as SuspendContinuation3).invokeSuspend(unit)
            // The kind 4 receiver is cast to dj1, not aq0. That body only ends by suspending or
            // throwing, so invoke reports COROUTINE_SUSPENDED whatever invokeSuspend returns.
            4 -> {
                (create(p1 as dj1, p2 as lo0<*>) as SuspendContinuation3).invokeSuspend(unit)
                return bq0.COROUTINE_SUSPENDED
            }
            // Kinds 7 and 9 skip create: the receiver is only cast to aq0 and then dropped, and a
            // new instance is built from input.
            7 -> {
                p1 as aq0
                return SuspendContinuation3(
                    input as ads_mobile_sdk.r14?,
                    p2 as lo0<Any?>,
                    7.toByte()
                ).invokeSuspend(unit)
            }
            else -> {
                p1 as aq0
                return SuspendContinuation3(
                    input as ads_mobile_sdk.pt2?,
                    p2 as lo0<Any?>,
                    9.toByte()
                ).invokeSuspend(unit)
            }
        }
    }

    /**
     * All bodies follow one pattern. They read label, restore their locals from the slots and pass
     * the resumed result to vh6.u0 before using it. Before each suspending call they write the
     * locals they will need into the slots and set label, and they return COROUTINE_SUSPENDED
     * whenever the callee returns it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val unit = k75.a
        val suspended = bq0.COROUTINE_SUSPENDED
        val input = this.input
        when (kind.toInt()) {
            // Kind 0 loops for as long as eg0.S(scope) holds. Each turn receives one g51 from
            // owner.u, runs an e51 through Z0 and then an lf task through R0, and follows up with
            // a1 for f51 or Y0 for c51. A CancellationException in the task part sends the loop
            // through a Y0 recovery call.
            0 -> {
                val owner = input as y51
                var scope: aq0
                lateinit var ref: wv3
                var received: Any? = null
                // 0: wait for the next element, 1: handle it, 2: run the started work,
                // 3: dispatch on the outcome, 5: recover from a cancellation
                var step: Int
                // Maps the resume label to a loop step. Label 1 resumes with the received element
                // and restores ref from captured, while labels 2 and 3 restore ref from value.
                // Labels 4 and 5 (after a1 or Y0) and 6 (after the recovery Y0) go back to
                // waiting.
                when (label.toInt()) {
                    0 -> {
                        vh6.u0(result)
                        scope = target as aq0
                        step = 0
                    }
                    1 -> {
                        ref = captured as wv3
                        scope = target as aq0
                        vh6.u0(result)
                        received = result
                        step = 1
                    }
                    2 -> {
                        ref = value as wv3
                        scope = target as aq0
                        vh6.u0(result)
                        step = 2
                    }
                    3 -> {
                        ref = value as wv3
                        scope = target as aq0
                        // A CancellationException raised while checking the R0 result moves to
                        // recovery step 5 instead of propagating out of the body.
                        step = try {
                            vh6.u0(result)
                            3
                        } catch (e: CancellationException) {
                            5
                        }
                    }
                    // Labels 4 and 5 resume after a1 or the c51 Y0 call. A CancellationException
                    // here also goes to recovery; otherwise the loop waits for the next element.
                    4, 5 -> {
                        scope = target as aq0
                        step = try {
                            vh6.u0(result)
                            0
                        } catch (e: CancellationException) {
                            5
                        }
                    }
                    6 -> {
                        scope = target as aq0
                        vh6.u0(result)
                        step = 0
                    }
                    else -> {
                        z50.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    when (step) {
                        0 -> {
                            // The only normal way out of kind 0: it returns unit once eg0.S(scope)
                            // is false at the start of a turn.
                            if (!eg0.S(scope)) {
                                return unit
                            }
                            // A new holder for each element, so ref.a from the previous element
                            // isn't seen in the next turn.
                            ref = wv3()
                            val channel = owner.u
                            // When owner.u is null, nothing is received. received becomes null, so
                            // step 1 finds no e51 and sends the loop straight back to step 0.
                            if (channel != null) {
                                target = scope
                                value = ref
                                // ref goes into both value and captured, and the label 1 branch
                                // restores it from captured.
                                captured = ref
                                label = 1
                                received = channel.k(this)
                                if (received === suspended) {
                                    return suspended
                                }
                            } else {
                                received = null
                            }
                            step = 1
                        }
                        1 -> {
                            ref.a = received as g51?
                            val element = ref.a
                            // Only e51 elements go on to Z0 and the task step. Null and any other
                            // g51 start a new wait without calling owner.
                            if (element is e51) {
                                target = scope
                                value = ref
                                captured = null
                                label = 2
                                if (owner.Z0(element, this) === suspended) {
                                    return suspended
                                }
                                step = 2
                            } else {
                                step = 0
                            }
                        }
                        2 -> {
                            step = try {
                                // The lf task gets ref, so R0 runs on the same holder. step 3 then
                                // reads ref.a again, which R0 may have replaced.
                                val task = lf(ref, owner, null, 5.toByte())
                                target = scope
                                value = ref
                                label = 3
                                if (owner.R0(task, this) === suspended) {
                                    return suspended
                                }
                                3
                            } catch (e: CancellationException) {
                                5
                            }
                        }
                        3 -> {
                            step = try {
                                val element = ref.a
                                // Dispatches on ref.a after R0. An f51 goes to a1, a c51 goes to
                                // Y0, and anything else makes no call. All three cases end at step
                                // 0.
                                if (element is f51) {
                                    target = scope
                                    value = null
                                    label = 4
                                    if (owner.a1(element, this) === suspended) {
                                        return suspended
                                    }
                                } else if (element is c51) {
                                    target = scope
                                    value = null
                                    label = 5
                                    if (owner.Y0(this) === suspended) {
                                        return suspended
                                    }
                                }
                                0
                            } catch (e: CancellationException) {
                                5
                            }
                        }
                        else -> {
                            // Recovery step after a CancellationException: it calls Y0 with label
                            // 6 and then goes back to waiting instead of rethrowing.
                            target = scope
                            value = null
                            label = 6
                            if (owner.Y0(this) === suspended) {
                                return suspended
                            }
                            step = 0
                        }
                    }
                }
            }

            // Kind 1 takes owner.e through d, keeps owner.f as the classifier or looks one up with
            // u10 through ev0.T, and then calls mutex.g(null). It then runs the input callback
            // with that classifier in an o93 task through ev0.T.
            1 -> {
                val state = label.toInt()
                val milliseconds = s71.MILLISECONDS
                // Label 3 resumes after the final ev0.T call, and its result is the body's result.
                if (state == 3) {
                    vh6.u0(result)
                    return result
                }
                val mutex: r43
                var classifier: TextClassifier? = null
                // Label 2 resumes with the lookup result. A null result is not rejected, and o93
                // receives it as it is.
                if (state == 2) {
                    mutex = value as r43
                    try {
                        vh6.u0(result)
                        classifier = result as TextClassifier?
                    } catch (e: Throwable) {
                        mutex.g(null)
                        throw e
                    }
                } else if (state == 0 || state == 1) {
                    val owner: gl3
                    if (state == 0) {
                        vh6.u0(result)
                        owner = target as gl3
                        // The mutex goes in value and owner in captured before d, so the label 1
                        // branch can restore both.
                        val lock = owner.e
                        mutex = lock
                        value = mutex
                        captured = owner
                        label = 1
                        if (lock.d(this) === suspended) {
                            return suspended
                        }
                    } else {
                        owner = captured as gl3
                        mutex = value as r43
                        vh6.u0(result)
                    }
                    // Any throwable between d and the final g(null) first calls mutex.g(null) and
                    // then rethrows. Every exit from the guarded section, normal or by exception,
                    // therefore passes through one g call.
                    try {
                        classifier = owner.f
                        // Look the classifier up again when none is cached or it was destroyed
                        if (classifier == null || classifier.isDestroyed) {
                            o71.b
                            // The duration given to the lookup's ev0.T call is built from 300 and
                            // MILLISECONDS.
                            val lookupTimeout = qw0.O(300L, milliseconds)
                            val lookup = u10(owner, null, 4.toByte())
                            value = mutex
                            // owner is no longer needed after the lookup, so only the mutex stays
                            // in value across label 2.
                            captured = null
                            label = 2
                            val found = ev0.T(yo5.O(lookupTimeout), lookup, this)
                            if (found === suspended) {
                                return suspended
                            }
                            classifier = found as TextClassifier?
                        }
                    } catch (e: Throwable) {
                        mutex.g(null)
                        throw e
                    }
                } else {
                    z50.p("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // mutex.g(null) is called before the callback task, so the o93 task runs after the
                // guarded section. Its ev0.T duration is built from 200 and MILLISECONDS.
                mutex.g(null)
                o71.b
                val runTimeout = qw0.O(200L, milliseconds)
                val callback = input as ap1<Any?, Any?, Any?>
                val task = o93(classifier, callback, null, 1.toByte())
                // All slots are cleared before label 3. ev0.T's return value is passed straight
                // back, which is either COROUTINE_SUSPENDED or the final result.
                value = null
                captured = null
                label = 3
                return ev0.T(yo5.O(runTimeout), task, this)
            }

            // Kind 2 keeps one vb4 entry for the latest run in the AtomicReference. A new run
            // installs its entry and calls f(null) and o(this) on the previous entry's job before
            // running the block. When the run ends, it clears the slot only if its own entry is
            // still there.
            2 -> {
                val reference = captured as AtomicReference<vb4?>
                val state = label.toInt()
                val entry: vb4
                val outcome: Any?
                if (state == 2) {
                    entry = target as vb4
                    try {
                        vh6.u0(result)
                    } catch (e: Throwable) {
                        // The spin ends when compareAndSet succeeds or the slot holds something
                        // else. Example: run A finishes after run B has replaced it, so
                        // compareAndSet(A, null) fails and get() returns B, not A. The loop exits
                        // and leaves B in place.
                        while (!reference.compareAndSet(entry, null) && reference.get() === entry) {
                        }
                        throw e
                    }
                    outcome = result
                } else {
                    if (state == 0) {
                        vh6.u0(result)
                        val scope = target as aq0
                        // The job comes from t83.w(scope.s()), and the block argument comes from
                        // invoking the mo1 in value with the scope. Both are stored in the new
                        // vb4.
                        val job = t83.w(scope.s())
                        val computed = (value as mo1<Any?, Any?>).invoke(scope)
                        entry = vb4(job, computed)
                        // getAndSet installs the new entry and returns in one step whatever an
                        // earlier run left. A null result means no earlier run is still
                        // registered, so the call on the previous job is skipped.
                        val previous = reference.getAndSet(entry)
                        // Cancel the previous run and wait for it before starting this one
                        if (previous != null) {
                            val previousJob = previous.a
                            target = entry
                            // The entry is spilled to target and label is set to 1 before the
                            // previous job's f(null) and o(this) calls, so a resume at label 1
                            // restores the entry.
                            label = 1
                            previousJob.f(null)
                            if (previousJob.o(this) === suspended) {
                                return suspended
                            }
                        }
                    } else if (state == 1) {
                        entry = target as vb4
                        vh6.u0(result)
                    } else {
                        z50.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    outcome = try {
                        // The block receives the entry's stored argument b. The entry stays in
                        // target so that label 2 can clear the slot afterwards.
                        val block = input as ap1<Any?, Any?, Any?>
                        val argument = entry.b
                        target = entry
                        label = 2
                        val returned = block.invoke(argument, this)
                        if (returned === suspended) {
                            return suspended
                        }
                        returned
                    } catch (e: Throwable) {
                        while (!reference.compareAndSet(entry, null) && reference.get() === entry) {
                        }
                        throw e
                    }
                }
                // Clear the slot only while it still holds this run's entry
                while (!reference.compareAndSet(entry, null) && reference.get() === entry) {
                }
                // Returns the block's result after the slot is released.
                return outcome
            }

            // Kind 3 loops while t83.C(scope.s()) holds. Each turn reads owner.a as the sink,
            // receives an item from owner.f through k, and passes both to owner.d. owner.g is set
            // to null on every exit.
            3 -> {
                val owner = input as k15
                var scope: aq0
                lateinit var handler: k15
                var sink: y74? = null
                var received: Any? = null
                var step: Int
                when (label.toInt()) {
                    0 -> {
                        vh6.u0(result)
                        scope = target as aq0
                        step = 0
                    }
                    1 -> {
                        // At label 1, the sink is restored from captured and the handler from
                        // value. If vh6.u0 fails, owner.g is still cleared before the rethrow.
                        sink = captured as y74?
                        handler = value as k15
                        scope = target as aq0
                        try {
                            vh6.u0(result)
                        } catch (e: Throwable) {
                            owner.g = null
                            throw e
                        }
                        received = result
                        step = 1
                    }
                    2 -> {
                        scope = target as aq0
                        try {
                            vh6.u0(result)
                        } catch (e: Throwable) {
                            owner.g = null
                            throw e
                        }
                        step = 0
                    }
                    else -> {
                        z50.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The try wraps the whole loop, so a failure in k or d also clears owner.g before
                // it propagates.
                try {
                    while (true) {
                        if (step != 0) {
                            // A step other than 0 means an item has arrived. It goes to handler.d
                            // with the sink read in the same turn, and the slots are cleared
                            // before label 2.
                            val item = received as i15?
                            target = scope
                            value = null
                            captured = null
                            label = 2
                            if (handler.d(sink, item, this) === suspended) {
                                return suspended
                            }
                            step = 0
                        } else {
                            // The loop's only normal exit: after it, owner.g is set to null and
                            // the body returns unit.
                            if (!t83.C(scope.s())) {
                                break
                            }
                            sink = owner.a
                            val channel = owner.f
                            target = scope
                            // owner is spilled to value and comes back as handler, so handler is
                            // always owner in this body.
                            value = owner
                            captured = sink
                            label = 1
                            received = channel.k(this)
                            if (received === suspended) {
                                return suspended
                            }
                            handler = owner
                            step = 1
                        }
                    }
                } catch (e: Throwable) {
                    owner.g = null
                    throw e
                }
                owner.g = null
                return unit
            }

            // Kind 4 raises the observer count of each table in tableIds under the tracker's
            // ReentrantLock. If any count started at zero, it runs a refresh block through ts5.v
            // and nv2.V. It then registers a dp0 observer with the notifier and suspends. Whenever
            // the body ends, the counts are lowered again and a throwable is rethrown.
            4 -> {
                val tableIds = captured as IntArray
                val tracker = value as n35
                val state = label.toInt()
                val failure: Throwable
                // Label 3 resumes after notifier.e. Whether vh6.u0 passes or throws, this path
                // ends holding a throwable: an id2 is thrown and caught into failure.
                if (state == 3) {
                    failure = try {
                        vh6.u0(result)
                        throw id2()
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    val collector: dj1
                    var connection: Any? = null
                    var refresh = false
                    when (state) {
                        0 -> {
                            vh6.u0(result)
                            collector = target as dj1
                            // states.b is the lock, states.c holds one count per table id, and
                            // states.a is the flag set when a count crosses zero.
                            val states = tracker.h as a30
                            val lock = states.b as ReentrantLock
                            lock.lock()
                            var changed = false
                            try {
                                // Count one more observer per table; a table seen for the first time needs a refresh
                                for (tableId in tableIds) {
                                    // Post-increment compares the old value. With tableIds [2, 5]
                                    // and counts 0 at 2 and 3 at 5, index 2 becomes 1 and sets the
                                    // flag, while index 5 just becomes 4.
                                    if ((states.c as LongArray)[tableId]++ == 0L) {
                                        states.a = true
                                        changed = true
                                    }
                                }
                            } finally {
                                lock.unlock()
                            }
                            // Only when a table gained its first observer does the body get a
                            // connection from ts5.v on the database and run the refresh. If no
                            // count started at zero, it goes straight to registration.
                            if (changed) {
                                val database = tracker.b as WorkDatabase_Impl
                                target = collector
                                label = 1
                                connection = ts5.v(database, this)
                                if (connection === suspended) {
                                    return suspended
                                }
                                // Both the direct path and label 1 set refresh, so the ca0 block
                                // runs once per run that needed it.
                                refresh = true
                            }
                        }
                        1 -> {
                            collector = target as dj1
                            vh6.u0(result)
                            connection = result
                            refresh = true
                        }
                        2 -> {
                            collector = target as dj1
                            vh6.u0(result)
                        }
                        else -> {
                            z50.p("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    if (refresh) {
                        val context = connection as rp0
                        // The refresh block is ca0 on the tracker with kind 21, run with the
                        // connection value from ts5.v as the nv2.V context.
                        val block = ca0(tracker, null, 21.toByte())
                        target = collector
                        label = 2
                        if (nv2.V(context, block, this) === suspended) {
                            return suspended
                        }
                    }
                    failure = try {
                        val holder = wv3()
                        val notifier = tracker.i as nb2
                        val tables = input as Array<String>
                        // The observer gets a new wv3 holder, the collector from target, and the
                        // table names and ids, so it can deliver to the collector.
                        val observer = dp0(holder, collector, tables, tableIds, 2.toByte())
                        target = null
                        label = 3
                        // The body returns COROUTINE_SUSPENDED whatever notifier.e returns, and
                        // any resume goes through label 3.
                        notifier.e(observer, this)
                        return suspended
                    } catch (e: Throwable) {
                        e
                    }
                }
                val states = tracker.h as a30
                val lock = states.b as ReentrantLock
                lock.lock()
                try {
                    // Drop this observer again; a table nobody observes any more needs a refresh
                    for (tableId in tableIds) {
                        // Post-decrement compares the old value. A count going from 1 to 0 means
                        // no observer is left for that table, and the flag is set again.
                        if ((states.c as LongArray)[tableId]-- == 1L) {
                            states.a = true
                        }
                    }
                } finally {
                    lock.unlock()
                }
                // Kind 4 never returns a value. Every path that doesn't suspend ends here.
                throw failure
            }

            // Kind 5 awaits the worker's future from a() through ll5.a. It rejects a null kn1 with
            // a z50.p message. Otherwise it runs an nz2 task with the updater on its hb4 executor
            // and awaits that through jt0.q.
            5 -> {
                val spec = captured as uk5
                val worker = value as fn2
                val foregroundResult: Any?
                when (label.toInt()) {
                    0 -> {
                        vh6.u0(result)
                        val future = worker.a()
                        label = 1
                        foregroundResult = ll5.a(future, worker, this)
                        if (foregroundResult === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        vh6.u0(result)
                        foregroundResult = result
                    }
                    // Label 2 resumes after jt0.q, and that value is the body's result.
                    2 -> {
                        vh6.u0(result)
                        return result
                    }
                    else -> {
                        z50.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val info = foregroundResult as kn1?
                if (info == null) {
                    z50.p(ym5.s("Worker was marked important (", spec.c, ") but did not provide ForegroundInfo"))
                    return null
                }
                hk5.a
                m40.n()
                val updater = target as ik5
                val context = input as Context
                // The nz2 task receives the updater, the id read from worker.b.a, the kn1 and the
                // context.
                val workId = worker.b.a
                val executor = updater.a.b as hb4
                val task = nz2(updater, workId, info, context, 2.toByte())
                // The task is wrapped by ye with kind 4 for the executor and by w26.w. jt0.q then
                // awaits the result with label 2.
                val future = w26.w(ye(executor, task, 4.toByte()))
                label = 2
                return jt0.q(future, this)
            }

            // Kind 6 calls t83.s on the scope, takes the t43 from holder.a through ev0.U, runs the
            // input block through eg0.J and calls mutex.g(null) on every exit after that.
            6 -> {
                val state = label.toInt()
                if (state == 0) {
                    vh6.u0(result)
                    t83.s((target as aq0).s())
                    val mutex = (captured as ads_mobile_sdk.fa).a as t43
                    val block = input as ap1<Any?, Any?, Any?>
                    target = mutex
                    value = block
                    label = 1
                    // Resume through the interceptor when the lock was taken without suspending
                    if (ev0.U(ads_mobile_sdk.g40.a, mutex, this) !== suspended) {
                        ev0.A(this).resumeWith(unit)
                    }
                    // Returns COROUTINE_SUSPENDED in both cases. Either ev0.U resumes this
                    // instance later, or the body resumes itself at label 1 through ev0.A.
                    return suspended
                }
                val mutex: r43
                val outcome: Any?
                if (state == 1) {
                    val block = value as ap1<Any?, Any?, Any?>
                    mutex = target as r43
                    vh6.u0(result)
                    outcome = try {
                        target = mutex
                        value = null
                        label = 2
                        eg0.J(block, this)
                    } catch (e: Throwable) {
                        mutex.g(null)
                        throw e
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                } else if (state == 2) {
                    // Label 2 resumes with the block's result. If vh6.u0 fails, mutex.g(null) is
                    // still called.
                    mutex = target as r43
                    try {
                        vh6.u0(result)
                    } catch (e: Throwable) {
                        mutex.g(null)
                        throw e
                    }
                    outcome = result
                } else {
                    z50.p("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // The normal path also calls g(null) before returning the block's result.
                mutex.g(null)
                return outcome
            }

            // Kind 7 takes owner.n through d, runs a b7 block for the fixed profile name through
            // nv2.V on owner.d, and calls mutex.g(null) on every exit after d. It returns unit.
            7 -> {
                val state = label.toInt()
                val mutex: r43
                if (state == 0 || state == 1) {
                    val owner: ads_mobile_sdk.r14
                    val profileName: String
                    if (state == 0) {
                        vh6.u0(result)
                        owner = input as ads_mobile_sdk.r14
                        val lock = owner.n
                        mutex = lock
                        value = mutex
                        captured = owner
                        // The profile name is spilled to target, so the label 1 branch reads the
                        // same string after a suspension.
                        profileName = "GMA_WEBVIEW_PROFILE"
                        target = "GMA_WEBVIEW_PROFILE"
                        label = 1
                        if (lock.d(this) === suspended) {
                            return suspended
                        }
                    } else {
                        profileName = target as String
                        owner = captured as ads_mobile_sdk.r14
                        mutex = value as r43
                        vh6.u0(result)
                    }
                    // The try covers the nv2.V call, so a failure there calls mutex.g(null) before
                    // the rethrow. Before label 2, only value keeps the mutex.
                    try {
                        val context = owner.d
                        val block = ads_mobile_sdk.b7(owner, profileName, null, 11.toByte())
                        value = mutex
                        captured = null
                        target = null
                        label = 2
                        if (nv2.V(context, block, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        mutex.g(null)
                        throw e
                    }
                } else if (state == 2) {
                    mutex = value as r43
                    try {
                        vh6.u0(result)
                    } catch (e: Throwable) {
                        mutex.g(null)
                        throw e
                    }
                } else {
                    z50.p("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                mutex.g(null)
                return unit
            }

            // Kind 8 resolves an r31 response from the json and request through loader.c. If there
            // is one, it stores the response in the ad state. Only when a flag allows it and the
            // json's video flags name player type 3 does it call g12.a on the loader, ad state and
            // response.
            8 -> {
                val json = captured as y92?
                val loader = value as ads_mobile_sdk.g12
                val loaded: Any?
                when (label.toInt()) {
                    0 -> {
                        vh6.u0(result)
                        val resolver = loader.c
                        val request = target as ads_mobile_sdk.eo2
                        label = 1
                        loaded = resolver.a(json, request, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        vh6.u0(result)
                        loaded = result
                    }
                    2 -> {
                        vh6.u0(result)
                        return unit
                    }
                    else -> {
                        z50.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null response ends the body with unit and leaves adState unchanged.
                val response = loaded as ads_mobile_sdk.r31?
                if (response != null) {
                    val adState = input as ads_mobile_sdk.s02
                    // j and k both get the response, and l and m both get response.d(), which is
                    // called once for each.
                    adState.j = response
                    adState.k = response
                    adState.l = response.d()
                    adState.m = response.d()
                    val flags = loader.f
                    // Flag check whose default is true.
                    if (flags.a("gads:immersive_video_ads:enabled", true, ads_mobile_sdk.ir.a) as Boolean) {
                        ads_mobile_sdk.ds1.a
                        var video: y92? = null
                        if (json != null) {
                            // A missing or unreadable "video" object leaves video null, and the
                            // body then ends with unit.
                            try {
                                video = json.E("video")
                            } catch (e: Exception) {
                                // no usable video object: nothing to prepare
                            }
                        }
                        if (video != null) {
                            val flagList = ads_mobile_sdk.ds1.e(video, "flags")
                            if (flagList != null) {
                                val size = flagList.a.size
                                var index = 0
                                // Looks for the first entry whose key is "afma_video_player_type".
                                // Example: for [{key:"x"}, {key:"afma_video_player_type",
                                // value:"3"}], index 0 is skipped and index 1 is parsed.
                                while (index < size) {
                                    val flag = ads_mobile_sdk.ds1.a(flagList, index)
                                    if (flag == null ||
                                        ads_mobile_sdk.ds1.a(flag, "key", "") != "afma_video_player_type"
                                    ) {
                                        index++
                                        continue
                                    }
                                    // Only player type 3 goes on to the immersive setup
                                    try {
                                        // Only the first matching entry is checked. A value of "3"
                                        // goes on, while "2", "" or "abc" end with unit.
                                        if (Integer.parseInt(ads_mobile_sdk.ds1.a(flag, "value", "")) != 3) {
                                            return unit
                                        }
                                    } catch (e: NumberFormatException) {
                                        return unit
                                    }
                                    // Label 2 is set before g12.a, and the resume at label 2 then
                                    // returns unit.
                                    label = 2
                                    if (ads_mobile_sdk.g12.a(loader, adState, response, this) === suspended) {
                                        return suspended
                                    }
                                    return unit
                                }
                                // Reached when no entry has the key: the body ends without calling
                                // g12.a.
                                return unit
                            }
                        }
                        return unit
                    }
                }
                return unit
            }

            else -> {
                // Kind 9 looks up an ft2 fetcher in owner.D under manager.q and awaits its w call.
                // From the yt2 result it takes the un1 stored in response.a.a. When a flag is on
                // and its timeout value is positive, it replaces the un1's poll job. It returns
                // the un1, which may be null.
                val manager = input as ads_mobile_sdk.pt2
                val flags = manager.g
                val state = label.toInt()
                val fetched: Any?
                if (state == 2) {
                    vh6.u0(result)
                    fetched = result
                } else {
                    val adUnitId: String
                    val owner: ads_mobile_sdk.pt2
                    val mutex: t43
                    if (state == 0) {
                        vh6.u0(result)
                        // The mutex is spilled to value, the manager to captured and the fixed key
                        // string to target before d, and the label 1 branch restores all three.
                        mutex = manager.q
                        value = mutex
                        captured = manager
                        adUnitId = "ca-app-pub-0000000000000000/0000000000"
                        target = "ca-app-pub-0000000000000000/0000000000"
                        label = 1
                        if (mutex.d(this) === suspended) {
                            return suspended
                        }
                        owner = manager
                    } else if (state == 1) {
                        adUnitId = target as String
                        owner = captured as ads_mobile_sdk.pt2
                        mutex = value as t43
                        vh6.u0(result)
                    } else {
                        z50.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The finally calls mutex.g(null) whether or not the map lookup throws.
                    // fetcher.w therefore runs after the guarded section.
                    val fetcher = try {
                        owner.D.get(adUnitId) as ads_mobile_sdk.ft2?
                    } finally {
                        mutex.g(null)
                    }
                    // A null fetcher skips the fetch, and the body returns null.
                    if (fetcher == null) {
                        fetched = null
                    } else {
                        value = null
                        captured = null
                        target = null
                        label = 2
                        // All slots are cleared before label 2, because only the fetched value is
                        // read after the resume.
                        fetched = fetcher.w(this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    }
                }
                // Both levels are null-checked. A null response or a null slot gives a null result
                // without reading any flags.
                val response = fetched as ads_mobile_sdk.yt2?
                val slot = response?.a
                val preloaded = if (slot != null) slot.a as ads_mobile_sdk.un1? else null
                ads_mobile_sdk.j53.b
                if (preloaded != null) {
                    // Flag check whose default is false, so this step is skipped unless the flag
                    // turns it on.
                    if (flags.a(
                            "gads:preload_validator_held_too_long_after_poll_check:enabled",
                            false,
                            ads_mobile_sdk.ir.a
                        ) as Boolean
                    ) {
                        o71.b
                        // The default built from 5 and SECONDS is wrapped in o71 for the lookup,
                        // and the long value is read back from the result's a field.
                        val defaultTimeout = qw0.N(5, s71.SECONDS)
                        val timeout = (flags.a(
                            "gads:preload_validator_poll_to_show_timeout:millis",
                            o71(defaultTimeout),
                            ads_mobile_sdk.ir.`a$14`
                        ) as o71).a
                        // Replace any running check with a new one bounded by the timeout
                        if (timeout > 0L) {
                            // A timeout of zero or less leaves any existing job in place.
                            // Otherwise the job from l() gets f(null) when there is one.
                            val pollJob = preloaded.l()
                            if (pollJob != null) {
                                pollJob.f(null)
                            }
                            // The new job comes from nv2.D on manager.c with a kj block that holds
                            // the timeout and the manager, and it is stored back through
                            // preloaded.a.
                            preloaded.a(nv2.D(manager.c, null, null, kj(timeout, manager, null), 3))
                        }
                    }
                }
                // Returns the un1 even when the flag is off, and returns null when the fetch gave
                // nothing.
                return preloaded
            }
        }
    }
}
