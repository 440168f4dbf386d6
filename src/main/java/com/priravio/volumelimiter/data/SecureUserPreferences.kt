/*
 * Stores each setting under a DataStore key named by its PreferenceKeyType plus an optional id, so
 * per-stream and per-speaker values share one type. readValue returns the current value once on
 * the IO dispatcher, and readFlow returns a Flow moved to that dispatcher. Both first ask
 * shouldProtect whether to read through protectedValueFlow (string key, then parse) or through a
 * key typed by the default's class. Every setting, not only limits, is written through
 * writeVolumeLimitValue with a lambda that receives a scope and a key. writeProtectedValue
 * encrypts before handing off to writeToDataStore, the one place here that calls storage.edit.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.data.SecureUserPreferences.PreferenceKeyType.*
import com.priravio.volumelimiter.domain.ProtectValueUseCase
import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.model.DEFAULT_BATTERY_SAVER_LEVEL
import com.priravio.volumelimiter.model.DEFAULT_THEME_OVERRIDE
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.SpeakerName
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.model.ThemeOverride
import com.priravio.volumelimiter.model.VolumeLimit
import com.priravio.volumelimiter.model.supportedStreams
import com.priravio.volumelimiter.notification.action.content.ContentActionId
import com.priravio.volumelimiter.notification.action.content.DEFAULT_CONTENT_ACTION
import com.priravio.volumelimiter.util.getId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * The app's preferences in a [DataStore]. Values of the types in [shouldProtect] are encrypted
 * with [protectValue] and kept as Base64 text under a string key; the others are kept as they are
 * under a key of their own type.
 */
@Suppress("UNCHECKED_CAST")
class SecureUserPreferences internal constructor(
    val storage: DataStore<Preferences>,
    val dispatchers: DispatcherProvider,
    internal val protectValue: ProtectValueUseCase,
) : IUserPreferences {

    /**
     * Each entry's name is the prefix of its stored key, so renaming an entry makes values already
     * stored under the old name unreachable. Reordering entries changes no key.
     */
    internal enum class PreferenceKeyType {
        SERVICE_ACTIVE, VOLUME_LIMIT_MIN, VOLUME_LIMIT_MAX, VOLUME_LIMIT_ENABLED, SYSTEM_MAX_VOLUME,
        BATTERY_SAVER_LEVEL, SEPARATE_LIMITS_ENABLED, LOWER_LIMITS_ENABLED, LOWER_LIMITS_ALLOWED,
        TEST_PRODUCT_ALLOWED, TEST_2_PRODUCT_ALLOWED, SEPARATE_LIMITS_ALLOWED, PIN_ALLOWED, PIN,
        SINGLE_VOLUME_CONTROL_ENABLED, THEME_OVERRIDE, THEME_OVERRIDE_ALLOWED, NUM_APP_LAUNCHES,
        LAST_UPDATE_TIME, LAST_FEEDBACK_REQUEST_TIME, FIRST_INSTALL_TIME, APP_VERSION, FIRST_APP_VERSION,
        WAS_REVIEW_REQUESTED, WAS_LAST_FEEDBACK_POSITIVE, LAST_FEEDBACK_REQUEST_VERSION,
        SELECTED_SPEAKER_NAME, NOTIFICATION_CLICK_ACTION,
    }

    // The PIN and the pro features' settings: whether each is allowed (bought) and what it is set to.
    private val protectedTypes = setOf(
        THEME_OVERRIDE_ALLOWED, THEME_OVERRIDE, PIN_ALLOWED, PIN, SEPARATE_LIMITS_ALLOWED, SEPARATE_LIMITS_ENABLED,
        LOWER_LIMITS_ALLOWED, LOWER_LIMITS_ENABLED, TEST_PRODUCT_ALLOWED, TEST_2_PRODUCT_ALLOWED,
    )

    /**
     * readValue and readFlow both branch on this, so adding a type to protectedTypes or removing
     * one switches it between an encrypted string key and a plain typed key of the same name.
     */
    internal fun shouldProtect(type: PreferenceKeyType) = type in protectedTypes

    // id is "" for a single value, else the stream or speaker + stream (util.getId) it is kept for.
    internal fun buildKeyName(id: String, type: PreferenceKeyType) = type.name + id

    /**
     * The key is cast to Key<Any?> so one edit helper serves every value type. storage.edit runs
     * the helper as one atomic read-modify-write and suspends until the new data is saved.
     */
    internal suspend fun <T> writeToDataStore(key: Preferences.Key<T>, value: T) {
        storage.edit(SecureUserPreferencesWriteToDataStoreEdit(key as Preferences.Key<Any?>, value)::invoke)
    }

    // A value that fails to encrypt is not written (ProtectValueUseCase logs it).
    internal suspend fun writeProtectedValue(key: Preferences.Key<Any>, value: Any) {
        // The value is turned into text before encryption, so true is stored as encrypted "true"
        // and 5 as encrypted "5"; the parse function given to a read turns that text back.
        // Encryption runs inside withContext on the IO dispatcher rather than on the caller's
        // context.
        val encrypted = withContext(dispatchers.io) { protectValue.encryptAndEncode(value.toString()) }
        // When the result is null the write is skipped, so any previously stored value stays.
        if (encrypted != null) writeToDataStore(key, encrypted)
    }

    /**
     * The reified type of the default picks the key: Boolean, Int and Long get their own key
     * types, and anything else, such as String, gets a string key. For example, getNumAppLaunches
     * passes 0, so T is Int and the key is intPreferencesKey("NUM_APP_LAUNCHES").
     */
    private inline fun <reified T : Any> typedKey(name: String) = when (T::class) {
        Boolean::class -> booleanPreferencesKey(name)
        Int::class -> intPreferencesKey(name)
        Long::class -> longPreferencesKey(name)
        else -> stringPreferencesKey(name)
    } as Preferences.Key<T>

    /**
     * The stored text is always read from a string key, whatever the setting's type, and is passed
     * on to ProtectedValueTransformFlow together with the default, parse and this instance. Any
     * exception upstream ends in catch, which hands the collector, the error and the default to
     * logProtectedValueError.
     */
    private fun protectedValueFlow(keyName: String, defaultValue: Any, parse: (String?) -> Any?): Flow<Any?> =
        ProtectedValueTransformFlow(
            ProtectedValueFlow(storage.data, stringPreferencesKey(keyName) as Preferences.Key<Any?>),
            defaultValue, parse, this,
        ).catch { logProtectedValueError(this, it, defaultValue) }

    /** [parse] turns a protected type's decrypted text into T; the other types are read by [reader]. */
    private suspend inline fun <reified T : Any> readValue(
        type: PreferenceKeyType,
        defaultValue: T,
        noinline parse: (String?) -> Any?,
        crossinline reader: (SecureUserPreferences, Preferences.Key<T>, T) -> suspend (CoroutineScope) -> Any?,
        id: String = "",
    ): T = withContext(dispatchers.io) {
        // A global setting uses id "", so PIN maps to the key "PIN". For a limit, the id from
        // getId is appended directly, with no separator.
        val keyName = buildKeyName(id, type)
        // first() takes the value current at the call and stops collecting. The protected path
        // ignores reader and the plain path ignores parse. reader returns a suspend function that
        // is run here with the withContext scope, so it also runs on IO. The closing as T is a
        // checked cast because T is reified, so a parse or reader that yields null or another type
        // throws.
        if (shouldProtect(type)) protectedValueFlow(keyName, defaultValue, parse).first()
        else reader(this@SecureUserPreferences, typedKey(keyName), defaultValue)(this)
    } as T

    /**
     * Builds a cold Flow without suspending; nothing is read from storage until it is collected.
     */
    private inline fun <reified T : Any> readFlow(
        type: PreferenceKeyType,
        defaultValue: T,
        noinline parse: (String?) -> Any?,
        id: String = "",
    ): Flow<T> {
        val keyName = buildKeyName(id, type)
        // parse is used only on the protected branch. The plain branch reads the typed key and
        // passes defaultValue to withDefault and catchUnprotectedValue.
        val values = if (shouldProtect(type)) {
            // This cast is unchecked: the elements are whatever parse returned, so a wrong type
            // fails only where a collector uses it.
            protectedValueFlow(keyName, defaultValue, parse) as Flow<T>
        } else {
            storage.data.readUnprotectedValue(typedKey<T>(keyName)).withDefault(defaultValue)
                .catchUnprotectedValue(defaultValue)
        }
        // flowOn moves everything upstream of this point, including the DataStore read and the
        // protected-value steps, onto IO; collectors keep their own context.
        return values.flowOn(dispatchers.io)
    }

    /**
     * Default false: with nothing stored, this returns false.
     */
    override suspend fun isServiceActive() =
        readValue(SERVICE_ACTIVE, false, ServiceActiveConverter(this), ::ServiceActiveReader)

    /**
     * With id "" the key name is just "SERVICE_ACTIVE". The read also uses the empty id, so both
     * meet on one key.
     */
    override suspend fun writeServiceActive(active: Boolean) =
        writeVolumeLimitValue("", SERVICE_ACTIVE, active) { scope, key ->
            SecureUserPreferencesWriteServiceActive(this, key as Preferences.Key<Any?>, active)(scope)
        }

    override fun readVolumeLimits(speaker: SpeakerName, volumeStreamType: StreamType): Flow<VolumeLimit?> {
        // The id joins speaker and stream, so each pair gets its own min and max keys:
        // VOLUME_LIMIT_MIN and VOLUME_LIMIT_MAX, each followed by the same id.
        val id = getId(speaker, volumeStreamType)
        // combine waits until both halves have emitted once, then emits a new result whenever
        // either one changes. -1 is each half's default when nothing is stored, and volumeLimitOf
        // decides what the pair becomes.
        return combine(
            readFlow(VOLUME_LIMIT_MIN, -1, { parseStoredValue<Int>(it) }, id),
            readFlow(VOLUME_LIMIT_MAX, -1, { parseStoredValue<Int>(it) }, id),
            ::volumeLimitOf,
        )
    }

    override suspend fun writeVolumeLimits(
        speaker: SpeakerName,
        volumeStreamType: StreamType,
        volumeLimit: VolumeLimit,
    ) {
        // Uses the same getId as readVolumeLimits, so a limit written here is read back for the
        // same speaker and stream.
        val id = getId(speaker, volumeStreamType)
        // Destructures VolumeLimit into min and max, so the two bounds are written by two separate
        // calls, min first.
        val (min, max) = volumeLimit
        writeVolumeLimitValue(id, VOLUME_LIMIT_MIN, min) { scope, key ->
            SecureUserPreferencesWriteVolumeLimits(this, key as Preferences.Key<Any?>, min)(scope)
        }
        writeVolumeLimitValue(id, VOLUME_LIMIT_MAX, max) { scope, key ->
            SecureUserPreferencesWriteVolumeLimits(this, key as Preferences.Key<Any?>, max)(scope)
        }
    }

    // -1 stands for "not stored".
    override suspend fun readSystemMaxVolume(streamType: StreamType): Int? =
        readValue(SYSTEM_MAX_VOLUME, -1, SystemMaxVolumeConverter(this), { p, key, default ->
            { p.readStoredValue(key, default) }
        }, streamType.name).takeIf { it != -1 }

    /**
     * The stream name is the id, matching readSystemMaxVolume. Because that read maps -1 to null,
     * storing -1 here reads back as null, while storing 15 reads back as 15.
     */
    override suspend fun writeSystemMaxVolume(volumeStreamType: StreamType, systemMaxVolume: Int) =
        writeVolumeLimitValue(volumeStreamType.name, SYSTEM_MAX_VOLUME, systemMaxVolume) { scope, key ->
            SecureUserPreferencesWriteSystemMaxVolume(this, key as Preferences.Key<Any?>, systemMaxVolume)(scope)
        }

    /**
     * ReadBatterySaverLevelFlow turns the stored Int into BatterySaverLevel values;
     * DEFAULT_BATTERY_SAVER_LEVEL.value is the Int used when nothing is stored.
     */
    override fun readBatterySaverLevelFlow(): Flow<BatterySaverLevel> = ReadBatterySaverLevelFlow(
        readFlow(BATTERY_SAVER_LEVEL, DEFAULT_BATTERY_SAVER_LEVEL.value, { parseStoredValue<Int>(it) })
    )

    /**
     * Stores level.value, the same Int that the read flow starts from.
     */
    override suspend fun writeBatterySaverLevel(level: BatterySaverLevel) =
        writeVolumeLimitValue("", BATTERY_SAVER_LEVEL, level.value) { _, key ->
            BatterySaverLevelWriter(this, key as Preferences.Key<Any?>, level.value).write()
        }

    /**
     * Uses the same getId key as writeVolumeLimitEnabled; a pair that was never written reads as
     * false.
     */
    override fun readVolumeLimitEnabled(speakerName: SpeakerName, streamType: StreamType): Flow<Boolean> =
        readFlow(VOLUME_LIMIT_ENABLED, false, ::parseBooleanOrNull, getId(speakerName, streamType))

    override suspend fun writeVolumeLimitEnabled(speakerName: SpeakerName, streamType: StreamType, enabled: Boolean) =
        writeVolumeLimitValue(getId(speakerName, streamType), VOLUME_LIMIT_ENABLED, enabled) { scope, key ->
            SecureUserPreferencesWriteVolumeLimitEnabled(this, key as Preferences.Key<Any?>, enabled)(scope)
        }

    /**
     * A protected type: the flag is read from an encrypted string and parsed with
     * parseBooleanOrNull, with false as the default.
     */
    override fun readSeparateLimitsEnabled(): Flow<Boolean> =
        readFlow(SEPARATE_LIMITS_ENABLED, false, ::parseBooleanOrNull)

    override suspend fun writeSeparateLimitsEnabled(enabled: Boolean) =
        writeVolumeLimitValue("", SEPARATE_LIMITS_ENABLED, enabled) { _, key ->
            writeSeparateLimitsEnabled(key, enabled)
        }

    override fun readLowerLimitsEnabled(): Flow<Boolean> = readFlow(LOWER_LIMITS_ENABLED, false, ::parseBooleanOrNull)

    override suspend fun writeLowerLimitsEnabled(enabled: Boolean) =
        writeVolumeLimitValue("", LOWER_LIMITS_ENABLED, enabled) { _, key -> writeLowerLimitsEnabled(key, enabled) }

    /**
     * The Flow and one-shot reads share LowerLimitsAllowedConverter, so both decode the stored
     * text the same way.
     */
    override fun readLowerLimitsAllowed(): Flow<Boolean> =
        readFlow(LOWER_LIMITS_ALLOWED, false, LowerLimitsAllowedConverter(this))

    override suspend fun isLowerLimitsAllowed() =
        readValue(LOWER_LIMITS_ALLOWED, false, LowerLimitsAllowedConverter(this), ::LowerLimitsAllowedReader)

    override suspend fun writeLowerLimitsAllowed(allowed: Boolean) =
        writeVolumeLimitValue("", LOWER_LIMITS_ALLOWED, allowed) { _, key -> writeLowerLimitsAllowed(key, allowed) }

    /**
     * The two test product flags follow the same pattern as the other allowed flags: one converter
     * is shared by the Flow and the one-shot read.
     */
    override fun readTestProductAllowed(): Flow<Boolean> =
        readFlow(TEST_PRODUCT_ALLOWED, false, TestProductAllowedStringConverter(this))

    override suspend fun isTestProductAllowed() =
        readValue(TEST_PRODUCT_ALLOWED, false, TestProductAllowedStringConverter(this), { p, key, default ->
            TestProductAllowedReader(p, key as Preferences.Key<Any>, default)::invoke
        })

    override suspend fun writeTestProductAllowed(allowed: Boolean) =
        writeVolumeLimitValue("", TEST_PRODUCT_ALLOWED, allowed) { scope, key ->
            SecureUserPreferencesWriteTestProductAllowed(this, key as Preferences.Key<Any?>, allowed)(scope)
        }

    override fun readTest2ProductAllowed(): Flow<Boolean> =
        readFlow(TEST_2_PRODUCT_ALLOWED, false, Test2ProductAllowedStringConverter(this))

    override suspend fun isTest2ProductAllowed() =
        readValue(TEST_2_PRODUCT_ALLOWED, false, Test2ProductAllowedStringConverter(this), { p, key, default ->
            Test2ProductAllowedReader(p, key as Preferences.Key<Any>, default)::invoke
        })

    override suspend fun writeTest2ProductAllowed(allowed: Boolean) =
        writeVolumeLimitValue("", TEST_2_PRODUCT_ALLOWED, allowed) { scope, key ->
            SecureUserPreferencesWriteTest2ProductAllowed(this, key as Preferences.Key<Any?>, allowed)(scope)
        }

    override fun readSeparateLimitsAllowed(): Flow<Boolean> =
        readFlow(SEPARATE_LIMITS_ALLOWED, false, SeparateLimitsAllowedConverter(this))

    override suspend fun isSeparateLimitsAllowed() =
        readValue(SEPARATE_LIMITS_ALLOWED, false, SeparateLimitsAllowedConverter(this), ::SeparateLimitsAllowedReader)

    override suspend fun writeSeparateLimitsAllowed(allowed: Boolean) =
        writeVolumeLimitValue("", SEPARATE_LIMITS_ALLOWED, allowed) { _, key ->
            writeSeparateLimitsAllowed(key, allowed)
        }

    override suspend fun writePinAllowed(allowed: Boolean) =
        writeVolumeLimitValue("", PIN_ALLOWED, allowed) { _, key -> writePinAllowed(key, allowed) }

    /**
     * PIN_ALLOWED is protected, so this read takes the encrypted path in readValue.
     */
    override suspend fun isPinAllowed() = readValue(PIN_ALLOWED, false, PinAllowedConverter(this), ::PinAllowedReader)

    override fun readPinAllowed(): Flow<Boolean> = readFlow(PIN_ALLOWED, false, PinAllowedConverter(this))

    override suspend fun writePin(pin: String) = writeVolumeLimitValue("", PIN, pin) { _, key -> writePin(key, pin) }

    /**
     * PIN is protected, so readPin and readPinFlow both read the string key "PIN" and parse it
     * with ReadPinConverter.
     */
    override suspend fun readPin() =
        readValue(PIN, "", ReadPinConverter(this), { p, key, default -> { p.readStoredValue(key, default) } })

    override fun readPinFlow(): Flow<String> = readFlow(PIN, "", ReadPinConverter(this))

    // Counts the limits the limiter applies: every speaker's with separate limits allowed and enabled, else all speakers'.
    override suspend fun getEnabledLimitsCount(): Int =
        (if (isSeparateLimitsAllowed() && readSeparateLimitsEnabled().first()) DefaultSpeakers.types
        else listOf(DefaultSpeakers.allSpeakersOption)).sumOf { speaker ->
            supportedStreams.count { readVolumeLimitEnabled(speaker, it).first() }
        }

    override fun readSingleVolumeControlEnabled(): Flow<Boolean> =
        readFlow(SINGLE_VOLUME_CONTROL_ENABLED, false, SingleVolumeControlEnabledConverter(this))

    override suspend fun writeSingleVolumeControlEnabled(enabled: Boolean) =
        writeVolumeLimitValue("", SINGLE_VOLUME_CONTROL_ENABLED, enabled) { scope, key ->
            SecureUserPreferencesWriteSingleVolumeControlEnabled(this, key as Preferences.Key<Any?>, enabled)(scope)
        }

    /**
     * readThemeOverride maps the stored value back to ThemeOverride; the one-shot read below uses
     * themeOverrideOf with the same default.
     */
    override fun readThemeOverrideFlow(): Flow<ThemeOverride> =
        readFlow(THEME_OVERRIDE, DEFAULT_THEME_OVERRIDE.value, ThemeOverrideConverter(this)).readThemeOverride()

    override suspend fun getThemeOverride(): ThemeOverride = themeOverrideOf(
        readValue(THEME_OVERRIDE, DEFAULT_THEME_OVERRIDE.value, ThemeOverrideConverter(this), ::ThemeOverrideReader)
    )

    override suspend fun writeThemeOverride(themeOverride: ThemeOverride) =
        writeVolumeLimitValue("", THEME_OVERRIDE, themeOverride.value) { scope, key ->
            SecureUserPreferencesWriteThemeOverride(this, key as Preferences.Key<Any?>, themeOverride.value)(scope)
        }

    override fun readThemeOverrideAllowed(): Flow<Boolean> =
        readFlow(THEME_OVERRIDE_ALLOWED, false, ThemeOverrideAllowedStringConverter(this))

    override suspend fun isThemeOverrideAllowed() =
        readValue(THEME_OVERRIDE_ALLOWED, false, ThemeOverrideAllowedStringConverter(this), { p, key, default ->
            ThemeOverrideAllowedReader(p, key as Preferences.Key<Any>, default)::invoke
        })

    override suspend fun writeThemeOverrideAllowed(allowed: Boolean) =
        writeVolumeLimitValue("", THEME_OVERRIDE_ALLOWED, allowed) { scope, key ->
            SecureUserPreferencesWriteThemeOverrideAllowed(this, key as Preferences.Key<Any?>, allowed)(scope)
        }

    /**
     * A default of 0 makes T Int, so this unprotected setting is read from an Int key.
     */
    override suspend fun getNumAppLaunches() =
        readValue(NUM_APP_LAUNCHES, 0, NumAppLaunchesConverter(this), ::NumAppLaunchesReader)

    override suspend fun writeNumAppLaunches(times: Int) =
        writeVolumeLimitValue("", NUM_APP_LAUNCHES, times) { _, key -> writeNumAppLaunches(key, times) }

    /**
     * A default of 0L makes T Long, so the time settings use Long keys and read 0 when never
     * written.
     */
    override suspend fun getLastUpdateTime() =
        readValue(LAST_UPDATE_TIME, 0L, LastUpdateTimeConverter(this), ::LastUpdateTimeReader)

    override suspend fun getLastFeedbackRequestTime() = readValue(
        LAST_FEEDBACK_REQUEST_TIME, 0L, LastFeedbackRequestTimeConverter(this), ::LastFeedbackRequestTimeReader,
    )

    override suspend fun writeLastUpdateTime(newTime: Long) =
        writeVolumeLimitValue("", LAST_UPDATE_TIME, newTime) { _, key ->
            LastUpdateTimeWriter(this, key as Preferences.Key<Any?>, newTime).write()
        }

    override suspend fun writeLastFeedbackRequestTime(newTime: Long) =
        writeVolumeLimitValue("", LAST_FEEDBACK_REQUEST_TIME, newTime) { _, key ->
            LastFeedbackRequestTimeWriter(this, key as Preferences.Key<Any?>, newTime).write()
        }

    override suspend fun getFirstInstallTime() =
        readValue(FIRST_INSTALL_TIME, 0L, FirstInstallTimeConverter(this), ::FirstInstallTimeReader)

    override suspend fun writeFirstInstallTime(newTime: Long) =
        writeVolumeLimitValue("", FIRST_INSTALL_TIME, newTime) { _, key ->
            FirstInstallTimeWriter(this, key as Preferences.Key<Any?>, newTime).write()
        }

    /**
     * Versions read as 0 when never written.
     */
    override suspend fun getAppVersion() = readValue(APP_VERSION, 0, AppVersionConverter(this), ::AppVersionReader)

    override suspend fun getFirstAppVersion() =
        readValue(FIRST_APP_VERSION, 0, FirstAppVersionConverter(this), ::FirstAppVersionReader)

    override suspend fun writeAppVersion(version: Int) =
        writeVolumeLimitValue("", APP_VERSION, version) { _, key ->
            AppVersionWriter(this, key as Preferences.Key<Any?>, version).write()
        }

    override suspend fun writeFirstAppVersion(version: Int) =
        writeVolumeLimitValue("", FIRST_APP_VERSION, version) { _, key ->
            FirstAppVersionWriter(this, key as Preferences.Key<Any?>, version).write()
        }

    /**
     * The reader is wrapped in a lambda that calls WasReviewRequestedReader.read(), which matches
     * the suspend (CoroutineScope) shape that readValue expects.
     */
    override suspend fun wasReviewRequested() =
        readValue(WAS_REVIEW_REQUESTED, false, WasReviewRequestedConverter(this), { p, key, default ->
            { WasReviewRequestedReader(p, key as Preferences.Key<Any?>, default).read() }
        })

    override suspend fun writeWasReviewRequested(reviewRequested: Boolean) =
        writeVolumeLimitValue("", WAS_REVIEW_REQUESTED, reviewRequested) { _, key ->
            writeReviewRequestedValue(key as Preferences.Key<Any>, reviewRequested)
        }

    // Never written means no feedback yet: null.
    override suspend fun wasLastFeedbackPositive(): Boolean? = withContext(dispatchers.io) {
        // This read skips readValue and readFlow. No default and no catch step are added here, so
        // the nullable result reaches the caller as read, and errors are not caught at this level.
        storage.data.readUnprotectedValue(booleanPreferencesKey(buildKeyName("", WAS_LAST_FEEDBACK_POSITIVE))).first()
    }

    /**
     * Only true or false can be written, so nothing in this class turns the value back to null.
     */
    override suspend fun writeWasLastFeedbackPositive(feedback: Boolean) =
        writeVolumeLimitValue("", WAS_LAST_FEEDBACK_POSITIVE, feedback) { _, key ->
            writeLastFeedbackPositiveValue(key as Preferences.Key<Any>, feedback)
        }

    override suspend fun getLastFeedbackRequestVersion() = readValue(
        LAST_FEEDBACK_REQUEST_VERSION, 0, LastFeedbackRequestVersionConverter(this), ::LastFeedbackRequestVersionReader,
    )

    override suspend fun writeLastFeedbackRequestVersion(version: Int) =
        writeVolumeLimitValue("", LAST_FEEDBACK_REQUEST_VERSION, version) { _, key ->
            LastFeedbackRequestVersionWriter(this, key as Preferences.Key<Any?>, version).write()
        }

    /**
     * Stores the speaker's id text; the reads below map that id back to a SpeakerName.
     */
    override suspend fun writeSelectedSpeakerName(selectedSpeakerName: SpeakerName) =
        writeVolumeLimitValue("", SELECTED_SPEAKER_NAME, selectedSpeakerName.id) { _, key ->
            writeSelectedSpeakerName(key, selectedSpeakerName.id)
        }

    /**
     * The default is DefaultSpeakers.INITIAL_VALUE.id when nothing has been selected.
     */
    override fun readSelectedSpeakerNameFlow(): Flow<SpeakerName> = SpeakerNameFlow(
        readFlow(SELECTED_SPEAKER_NAME, DefaultSpeakers.INITIAL_VALUE.id, SelectedSpeakerNameConverter(this))
    )

    override suspend fun getSelectedSpeakerName(): SpeakerName {
        val id = readValue(
            SELECTED_SPEAKER_NAME, DefaultSpeakers.INITIAL_VALUE.id, SelectedSpeakerNameConverter(this),
            ::SelectedSpeakerNameReader,
        )
        // Wraps the single id in flowOf so SpeakerNameFlow maps it exactly as it does for the
        // observed read.
        return SpeakerNameFlow(flowOf(id)).first()
    }

    override fun readNotificationClickAction(): Flow<ContentActionId> = ReadNotificationClickActionFlow(
        readFlow(NOTIFICATION_CLICK_ACTION, DEFAULT_CONTENT_ACTION.value, NotificationClickActionConverter(this))
    )

    /**
     * Stores contentAction.value; DEFAULT_CONTENT_ACTION.value is read when nothing was stored.
     */
    override suspend fun writeNotificationClickAction(contentAction: ContentActionId) =
        writeVolumeLimitValue("", NOTIFICATION_CLICK_ACTION, contentAction.value) { _, key ->
            writeNotificationClickAction(key, contentAction.value)
        }

    override suspend fun getNotificationClickAction(): ContentActionId {
        val value = readValue(
            NOTIFICATION_CLICK_ACTION, DEFAULT_CONTENT_ACTION.value, NotificationClickActionConverter(this),
            ::NotificationClickActionReader,
        )
        // Same pattern as getSelectedSpeakerName: the one-shot value goes through
        // ReadNotificationClickActionFlow, so both reads convert it alike.
        return ReadNotificationClickActionFlow(flowOf(value)).first()
    }
}
