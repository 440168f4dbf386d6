// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Coroutine body of arity two whose kind byte picks one of three jobs on a SettingsRepository:
 * kind 0 reads the SelectedSpeakerName setting with value as its default, kind 1 writes value
 * under AnalyticsOptedIn, and any other kind writes value under SelectedSpeakerName. Each job goes
 * through store.mapPreference or store.applyEnabled when the matching flag is in
 * store.enabledFlags, and otherwise uses store.dataStore directly on Dispatchers.IO.
 */
internal class PreferenceWriteContinuation(
    private val store: SettingsRepository,
    private val value: Any?,
    result: Continuation<Any?>?,
    private val kind: Byte,
) : SuspendLambda(2, result), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Makes the fresh instance that actually runs, copying store and value and ignoring the value
     * argument; kinds other than 0 and 1 collapse to 2, which invokeSuspend handles the same way
     * through its else branch.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<kotlin.Unit> = when (kind) {
        0.toByte() -> PreferenceWriteContinuation(store, this@PreferenceWriteContinuation.value, completion as Continuation<Any?>, 0)
        1.toByte() -> PreferenceWriteContinuation(store, this@PreferenceWriteContinuation.value, completion as Continuation<Any?>, 1)
        else -> PreferenceWriteContinuation(store, this@PreferenceWriteContinuation.value, completion as Continuation<Any?>, 2)
    }

    /**
     * Starts a new run: the copy from create begins with state 0, and its first invokeSuspend call
     * either returns the job's result directly or COROUTINE_SUSPENDED, after which the awaited
     * call resumes that copy.
     */
    override fun invoke(
        arg: CoroutineScope,
        value: Continuation<Unit>
    ): Any? = when (kind) {
        0.toByte() -> (create(arg, value) as PreferenceWriteContinuation)
            .invokeSuspend(Result.success(Unit))

        1.toByte() -> (create(arg, value) as PreferenceWriteContinuation)
            .invokeSuspend(Result.success(Unit))

        else -> (create(arg, value) as PreferenceWriteContinuation)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * Resume point of the state machine: 0 before the first step, 1 while waiting on the store
     * helper, 2 while waiting on the direct IO block.
     */
    private var state: Byte = 0
    override fun invokeSuspend(result: Result<Any?>): Any? = when (kind) {

        0.toByte() -> {
            // Guards against being resumed from any state other than 0, 1 or 2.
            if (state != 0.toByte() && state != 1.toByte() && state != 2.toByte()) {
                error("call to 'resume' before 'invoke' with coroutine")
            }
            // Only the initial step checks the start result here, outside the try, so a failed
            // start propagates instead of falling back to value.
            if (state == 0.toByte()) {
                result.getOrThrow()
            }
            try {
                when (state) {
                    0.toByte() -> {
                        // The key name comes from buildVolumeKey with an empty prefix and the
                        // flag, and both branches wrap it as a string key.
                        val key = SettingsRepository.buildVolumeKey("", FeatureFlag.SelectedSpeakerName)
                        when (FeatureFlag.SelectedSpeakerName in store.enabledFlags) {
                            true -> {
                                state = 1
                                // The helper's return, possibly COROUTINE_SUSPENDED, becomes this
                                // call's return; on resumption state 1 lands in the else branch,
                                // which returns the resumed result.
                                store.mapPreference(stringPreferencesKey(key), value, ByteKindConverter(store, 11), this)
                            }

                            else -> {
                                // With clazz fixed to String, the when below selects
                                // stringPreferencesKey.
                                val clazz = String::class.javaObjectType
                                val preferenceKey = when (clazz) {
                                    Boolean::class.javaObjectType -> booleanPreferencesKey(key)
                                    java.lang.Integer::class.javaObjectType -> intPreferencesKey(key)
                                    java.lang.Long::class.javaObjectType -> longPreferencesKey(key)
                                    java.lang.Float::class.javaObjectType -> floatPreferencesKey(key)
                                    String::class.javaObjectType -> stringPreferencesKey(key)
                                    else -> throw IllegalArgumentException("Unsupported type: ${String::class}")
                                }
                                state = 2
                                // Runs the IO-dispatched block with this state machine as its continuation.
                                suspend {
                                    withContext(Dispatchers.IO) {
                                        // Reads the first Preferences snapshot and returns the
                                        // stored entry, or value when the key has no entry.
                                        store.dataStore.data.first()[preferenceKey as Preferences.Key<Any?>] ?: value
                                    }
                                }.startCoroutineUninterceptedOrReturn(this)
                            }
                        }
                    }

                    else -> result.getOrThrow()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops rather than returning a
                // fallback.
                throw e
            } catch (e: Exception) {
                // Any other exception thrown inside the try, including a failed result delivered
                // on resume in state 1 or 2, turns into value as the read result.
                value
            }
        }

        // Unlike kind 0, this branch has no try, so failures from the helper or the edit reach the
        // caller.
        1.toByte() -> {
            when (state) {
                0.toByte() -> {
                    result.getOrThrow()
                    val key = SettingsRepository.buildVolumeKey("", FeatureFlag.AnalyticsOptedIn)
                    when (FeatureFlag.AnalyticsOptedIn in store.enabledFlags) {
                        true -> {
                            state = 1
                            // Passes COROUTINE_SUSPENDED through so the caller waits; an immediate
                            // return is replaced by Unit.
                            when (store.applyEnabled(booleanPreferencesKey(key), value, this)) {
                                COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
                                else -> Unit
                            }
                        }

                        else -> {
                            // With clazz fixed to Boolean, booleanPreferencesKey is the key used
                            // for the direct edit.
                            val clazz = Boolean::class.javaObjectType
                            val preferenceKey = when (clazz) {
                                Boolean::class.javaObjectType -> booleanPreferencesKey(key)
                                java.lang.Integer::class.javaObjectType -> intPreferencesKey(key)
                                java.lang.Long::class.javaObjectType -> longPreferencesKey(key)
                                java.lang.Float::class.javaObjectType -> floatPreferencesKey(key)
                                String::class.javaObjectType -> stringPreferencesKey(key)

                                else -> {
                                    throw IllegalArgumentException("Unsupported type: ${Boolean::class}")
                                }
                            }
                            // Set before starting the block so that its completion resumes this
                            // object in the branch for state 2.
                            state = 2
                            // Runs the IO-dispatched block with this state machine as its continuation.
                            when (suspend {
                                withContext(Dispatchers.IO) {
                                    // Stores value under the key inside one DataStore edit
                                    // transaction.
                                    store.dataStore.edit { prefs ->
                                        prefs[preferenceKey as Preferences.Key<Any?>] = value
                                    }
                                }
                            }.startCoroutineUninterceptedOrReturn(this)) {
                                COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
                                else -> Unit
                            }
                        }
                    }
                }

                // Resumption after applyEnabled or after the edit: rethrows a failure, otherwise
                // completes with Unit.
                1.toByte() -> {
                    result.getOrThrow()
                    Unit
                }

                2.toByte() -> {
                    result.getOrThrow()
                    Unit
                }

                else -> {
                    // Reached only when resumed in a state other than 0, 1 or 2.
                    error("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }

        else -> {
            // Same write sequence as kind 1, but for SelectedSpeakerName with string keys.
            when (state) {
                0.toByte() -> {
                    result.getOrThrow()
                    val flagKey = SettingsRepository.buildVolumeKey("", FeatureFlag.SelectedSpeakerName)
                    when (FeatureFlag.SelectedSpeakerName in store.enabledFlags) {
                        true -> {
                            state = 1
                            when (store.applyEnabled(stringPreferencesKey(flagKey), value, this)) {
                                COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
                                else -> Unit
                            }
                        }

                        else -> {
                            // String is fixed here, so stringPreferencesKey is chosen.
                            val clazz = String::class.javaObjectType
                            val preferenceKey = when (clazz) {
                                Boolean::class.javaObjectType -> booleanPreferencesKey(flagKey)
                                java.lang.Integer::class.javaObjectType -> intPreferencesKey(flagKey)
                                java.lang.Long::class.javaObjectType -> longPreferencesKey(flagKey)
                                java.lang.Float::class.javaObjectType -> floatPreferencesKey(flagKey)
                                String::class.javaObjectType -> stringPreferencesKey(flagKey)
                                else -> {
                                    throw IllegalArgumentException("Unsupported type: ${String::class}")
                                }
                            }
                            state = 2
                            // Runs the IO-dispatched block with this state machine as its continuation.
                            when (suspend {
                                withContext(Dispatchers.IO) {
                                    // Writes value under the SelectedSpeakerName key in one edit
                                    // transaction.
                                    store.dataStore.edit { prefs ->
                                        prefs[preferenceKey as Preferences.Key<Any?>] = value
                                    }
                                }
                            }.startCoroutineUninterceptedOrReturn(this)) {
                                COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
                                else -> Unit
                            }
                        }
                    }
                }

                // Both resume states only rethrow a failure and otherwise end with Unit.
                1.toByte() -> {
                    result.getOrThrow()
                    Unit
                }

                2.toByte() -> {
                    result.getOrThrow()
                    Unit
                }

                else -> {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
