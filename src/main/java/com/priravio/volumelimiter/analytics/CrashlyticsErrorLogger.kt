package com.priravio.volumelimiter.analytics

import com.priravio.volumelimiter.util.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsErrorLogger(
    private val crashlytics: FirebaseCrashlytics,
) : ErrorLogger {

    /**
     * Records a non-fatal exception in Crashlytics carrying the given message.
     */
    override fun forceLog(message: String) {
        // Wrapping the message in a Throwable makes it show up as a recorded non-fatal issue. Its
        // stack trace is captured here, inside forceLog, not at the caller.
        crashlytics.recordException(Throwable("Non-fatal: $message"))
    }

    /**
     * Logs the message locally and to the Crashlytics log.
     */
    override fun log(message: String) {
        Logger.i(message)
        crashlytics.log(message)
    }

    override fun recordException(throwable: Throwable) {
        // Only toString() goes to the local log, with no stack trace. Crashlytics receives the
        // whole throwable.
        Logger.e(throwable.toString())
        crashlytics.recordException(throwable)
    }

    /**
     * Sets a custom key-value pair for Crashlytics.
     */
    override fun setCustomKey(key: String, value: Int) {
        Logger.i("Setting custom key: $key = ${value}")
        crashlytics.setCustomKey(key, value)
    }

    /**
     * Sets a custom key-value pair for Crashlytics.
     */
    override fun setCustomKey(key: String, value: String) {
        Logger.i("Setting custom key: $key = ${value}")
        crashlytics.setCustomKey(key, value)
    }
}
