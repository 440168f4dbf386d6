/*
 * Turns Boolean values delivered to a two-argument suspend function into MainViewModel updates,
 * with taskType choosing which update runs. Callers go through invoke, which builds a fresh
 * instance through create and runs invokeSuspend on it. Types 0 to 7 copy the incoming Boolean
 * into flag and finish in one step. Any other type becomes type 8, which uses flag as its resume
 * marker and may suspend once while awaiting the view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class FlagSuspendLambda(
    @JvmField val owner: MainViewModel,
    completion: Continuation<*>?,
    @JvmField val taskType: Byte
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Continuation<Unit>, Any?> {
    /**
     * For types 0 to 7 this holds the incoming Boolean. For type 8 it starts false on each new
     * instance and is set true just before the await.
     */
    @JvmField
    var flag = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Types 0 to 7 need value to be a Boolean or the cast throws; every other taskType yields
        // a type-8 instance that ignores value.
        return when (taskType.toInt()) {
            0, 1, 2, 3, 4, 5, 6, 7 -> FlagSuspendLambda(owner, completion, taskType).apply { flag = value as Boolean }
            else -> FlagSuspendLambda(owner, completion, 8)
        } as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Continuation<Unit>): Any? = when (taskType.toInt()) {
        0, 1, 2, 3, 4, 5, 6, 7 -> {
            (create(value as Boolean, completion) as FlagSuspendLambda).invokeSuspend(Result.success(Unit))
            // These bodies never return COROUTINE_SUSPENDED, so Unit is returned in place of the
            // invokeSuspend result.
            Unit
        }
        else -> (create(value as CoroutineScope, completion) as FlagSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = Unit
        val viewModel = owner
        when (taskType.toInt()) {
            0 -> {
                val value = flag
                result.getOrThrow()
                // The card shows only when the flag is false and the banner is not dismissed; a
                // true flag or a dismissed banner hides it.
                viewModel.uiState.update { it.copy(showPermissionCard = !value && !it.isBannerDismissed) }
                return unit
            }
            1 -> {
                val value = flag
                result.getOrThrow()
                viewModel.uiState.update { it.copy(showEngagementHint = value) }
                return unit
            }
            2 -> {
                val value = flag
                result.getOrThrow()
                viewModel.flagEnabled = value
                return unit
            }
            3 -> {
                val value = flag
                result.getOrThrow()
                viewModel.uiState.update { it.copy(trialStatusState = it.trialStatusState.copy(isEnabled = value)) }
                return unit
            }
            4 -> {
                val value = flag
                result.getOrThrow()
                viewModel.uiState.update { it.copy(isTalkbackEnabled = value) }
                return unit
            }
            5 -> {
                val value = flag
                result.getOrThrow()
                // largeBannerAd is read inside the update lambda, so it is fetched again if update
                // retries after a concurrent change.
                viewModel.uiState.update { it.copy(showRateDialog = value, showLargeBannerAd = viewModel.settingsSource.getBoolean("largeBannerAd")) }
                return unit
            }
            6 -> {
                val value = flag
                result.getOrThrow()
                viewModel.uiState.update { it.copy(trialPromoAvailable = value) }
                return unit
            }
            7 -> {
                val value = flag
                result.getOrThrow()
                viewModel.notificationDenied = value
                MainViewModel.dispatchAction(viewModel, null, 3)
                return unit
            }
            else -> {
                // For this task the flag doubles as the resume state.
                val started = flag
                val outcome: Any? = if (started) {
                    if (started) {
                        result.getOrThrow()
                    } else {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.getOrThrow()
                    flag = true
                    // This lambda is passed as the continuation, so after a suspension the resume
                    // re-enters invokeSuspend with flag already true and reads the awaited value
                    // from result.
                    val obj = viewModel.awaitUpdateState(this)
                    if (obj == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    obj
                }
                // A true result calls handleFeature for Feature.ANALYTICS_OPT_IN; false calls
                // maybeShowChangelog instead.
                if (outcome as Boolean) {
                    MainViewModel.handleFeature(viewModel, Feature.ANALYTICS_OPT_IN, true, null, 28)
                } else {
                    viewModel.maybeShowChangelog()
                }
                return unit
            }
        }
    }
}
