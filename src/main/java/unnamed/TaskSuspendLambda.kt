/*
 * Runs one of eight coroutine bodies on payload, with taskType choosing both the body and the type
 * payload is cast to. invoke makes a fresh instance, through create or directly for type 6, and
 * starts invokeSuspend with a success result. Each body is a resumable state machine keyed on
 * label: 0 means a fresh start, 1 and 2 record which suspending call was pending, and any other
 * label fails. Bodies pass this object as the continuation, so a resume re-enters invokeSuspend
 * and continues after the step that label records.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import ads_mobile_sdk.g00
import ads_mobile_sdk.if1
import ads_mobile_sdk.ir
import ads_mobile_sdk.jm
import ads_mobile_sdk.o00
import ads_mobile_sdk.og1
import ads_mobile_sdk.pn
import ads_mobile_sdk.r14
import ads_mobile_sdk.ub3
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow

// Suspend lambda shared by several coroutine tasks; taskType selects the body that runs.
class TaskSuspendLambda(
    @JvmField val payload: Any,
    completion: Continuation<*>?,
    @JvmField val taskType: Byte
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Each body sets this before every suspending call so the next invokeSuspend knows where to
     * resume; it starts at 0 on every new instance.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Every taskType above 6 maps to 7, so unknown types run the last body; value is not stored
     * because each body reads only payload.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (taskType.toInt()) {
            0 -> TaskSuspendLambda(payload, completion, 0)
            1 -> TaskSuspendLambda(payload, completion, 1)
            2 -> TaskSuspendLambda(payload, completion, 2)
            3 -> TaskSuspendLambda(payload, completion, 3)
            4 -> TaskSuspendLambda(payload, completion, 4)
            5 -> TaskSuspendLambda(payload, completion, 5)
            6 -> TaskSuspendLambda(payload, completion, 6)
            else -> TaskSuspendLambda(payload, completion, 7)
        } as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = when (taskType.toInt()) {
        6 -> {
            // The queue loop never completes normally.
            TaskSuspendLambda(payload, completion, 6).invokeSuspend(Result.success(Unit))
            COROUTINE_SUSPENDED
        }
        else -> (create(scope, completion) as TaskSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (taskType.toInt()) {
            0 -> {
                val binder = payload as ViewModelBinder
                val state = label.toInt()
                // binder.prepare runs first and binder.start second. A resume with label 1 falls
                // through to start, and a resume with label 2 means start has finished.
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            result.getOrThrow()
                            return Unit
                        }
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    if (binder.prepare(this) == suspended) return suspended
                }
                label = 2
                if (binder.start(this) != suspended) return Unit
                suspended
            }
            1 -> {
                val source = payload as TaskSuspendLambdaSource
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val handler = source.pointerInputHandler
                    // label jumps straight to 2, so a resume lands in the branch that accepts 1 or
                    // 2 and then returns Unit.
                    label = 2
                    if (handler.invoke(source, this) == suspended) return suspended
                }
                Unit
            }
            2 -> {
                val holder = payload as StateFlowHolder
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            result.getOrThrow()
                            return Unit
                        }
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    if (holder.load(this) == suspended) return suspended
                }
                // After the load, a PlaylistState already marked isLoaded ends the task. Otherwise
                // the repository flow is collected through FlowHolder into a GuardFlow for holder,
                // and with label 2 the end of collection ends the task.
                if ((holder.state.value as PlaylistState).isLoaded) return Unit
                label = 2
                val flow = holder.repository.source.observe()
                val transform = TransformLambda(2, null, 1)
                val latest = AdSignalSource(transform, null, 0)
                val overflow = BufferOverflow.SUSPEND
                val outcome = FlowHolder(latest, flow, EmptyCoroutineContext, -2, overflow).collect(GuardFlow(holder, 1), this)
                // The nested check reduces to whether collect suspended: any other outcome returns
                // Unit, and a suspended one is passed up.
                if ((if (outcome != suspended) Unit else outcome) != suspended) return Unit
                suspended
            }
            3 -> {
                val prefetcher = payload as r14
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            result.getOrThrow()
                            return Unit
                        }
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // r14.c must finish before the URL list is read; a resume with label 1
                    // continues to the flag lookup below.
                    if (r14.c(prefetcher, this) == suspended) return suspended
                }
                label = 2
                val flags = prefetcher.c
                val urls = listOf("https://pagead2.googlesyndication.com/omsdk/releases/live/omsdk-v1.js", "https://pagead2.googlesyndication.com/omsdk/releases/live/omid_session_bin.js", "https://www.googletagservices.com/activeview/js/current/lidar.js?cache=r20110914")
                // The three entries are passed as the default argument to readFlag. The returned
                // value is cast to List, so a non-list value throws before r14.a runs.
                val outcome = r14.a(prefetcher, flags.readFlag("gads:webview_prefetch_resources_url_list", urls, ir.`a$11`) as List<*>, this)
                if ((if (outcome != suspended) Unit else outcome) != suspended) return Unit
                suspended
            }
            4 -> {
                val settingsLoader = payload as pn
                val state = label.toInt()
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            result.getOrThrow()
                            return Unit
                        }
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // After a suspension, the loaded settings arrive as the resumed result value
                    // rather than from the nv2.w call.
                    value = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val data = (settingsLoader.b.a.get() as AdFlowHolder).data
                    label = 1
                    value = nv2.w(data, this)
                    if (value == suspended) return suspended
                }
                val settings = value as jm?
                if (settings == null) return Unit
                val json = settings.B()
                // A null result, empty text from B, or C() below 2 ends the task without parsing;
                // for example, C() of 1 stops here.
                if (json.length == 0 || settings.C() < 2) return Unit
                val flags = settingsLoader.d
                // With the expiry-check flag on, settingsLoader.a(settings) must return true to
                // continue; with the flag off the check is skipped.
                if ((flags.readFlag("gads:app_settings_expiry_check_on_init:enabled", false, ir.a) as Boolean) && !settingsLoader.a(settings)) {
                    return Unit
                }
                var appSettings: AppSettings? = null
                // A parse failure adds the exception message, or its class name when the message
                // is null, to the ErrorCollector messages. It leaves appSettings null, so the task
                // ends without the final call.
                try {
                    val parsed = JsonConverter().parse(AppSettings::class.java, settings.B())
                    appSettings = parsed as AppSettings
                } catch (e: Exception) {
                    val messages = ErrorCollector.from(e, e).messages
                    val message = e.message
                    messages.add(message ?: e.javaClass.name)
                }
                if (appSettings == null) return Unit
                label = 2
                if (settingsLoader.a(settings, appSettings, this) != suspended) return Unit
                suspended
            }
            5 -> {
                val fetcher = payload as o00
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            result.getOrThrow()
                            return Unit
                        }
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flags = fetcher.m
                    // The wait length comes from the gads:cld_fetch_delay_on_cache_hit flag, with
                    // 60 seconds as its default argument. After the wait, nv2.V gets a new g00
                    // built from fetcher and true.
                    val defaultDelay = 60.toDuration(DurationUnit.SECONDS)
                    val delay = flags.readFlag("gads:cld_fetch_delay_on_cache_hit", defaultDelay, ir.`a$16`) as Duration
                    label = 1
                    if (yo5.v(delay, this) == suspended) return suspended
                }
                label = 2
                if (nv2.V(fetcher.c, g00(fetcher, true, null, null), this) != suspended) return Unit
                suspended
            }
            6 -> {
                // step drives the loop below: 0 logs the pending error, 1 receives the next item
                // from queue.b, and 2 runs the received Callback.
                var step: Int
                val queue = payload as ub3
                val state = label.toInt()
                var error: Throwable? = null
                var received: Any? = null
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            Errors.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // A task that suspended and then resumed with a failure is caught here
                        // just like a synchronous throw, so it is logged and the loop continues.
                        try {
                            result.getOrThrow()
                            step = 1
                        } catch (t: Throwable) {
                            error = t
                            step = 0
                        }
                    } else {
                        received = result.getOrThrow()
                        step = 2
                    }
                } else {
                    result.getOrThrow()
                    step = 1
                }
                // The loop leaves only by suspending or by an uncaught throw. A failure from
                // receive is not caught and ends the coroutine, while task failures only reach
                // step 0.
                while (true) {
                    when (step) {
                        0 -> {
                            queue.a.a("Exception caught executing serial event queue task", error)
                            step = 1
                        }
                        1 -> {
                            val channel = queue.b
                            label = 1
                            received = channel.receive(this)
                            if (received == suspended) return suspended
                            step = 2
                        }
                        else -> {
                            val task = received as Callback
                            try {
                                // label 2 is set before the call so that a later resume knows the
                                // task, not the receive, was pending.
                                label = 2
                                if (task.invoke(this) == suspended) return suspended
                                step = 1
                            } catch (t: Throwable) {
                                error = t
                                step = 0
                            }
                        }
                    }
                }
            }
            else -> {
                val handler = payload as if1
                val state = label.toInt()
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            result.getOrThrow()
                            return Unit
                        }
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    value = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // The if1.b result is used directly, or after a suspension it comes from the
                    // resumed result with label 1.
                    value = if1.b(handler, this)
                    if (value == suspended) return suspended
                }
                val response = value as og1
                // When response.A() is false the task ends. Otherwise response.v() and a null
                // AppSettings go to if1.a as the last step.
                if (!response.A()) return Unit
                val text = response.v()
                label = 2
                if (if1.a(handler, text, null as AppSettings?, this) != suspended) return Unit
                suspended
            }
        }
    }
}
