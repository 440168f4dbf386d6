// Stand-in for Firebase Crashlytics, which needs the maker's Firebase project configuration:
// only the members the app calls. Each log, exception and custom key is recorded locally, in Logcat.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "Exception recorded", throwable)
    }

    fun setCustomKey(key: String, value: Int) {
        Log.i(TAG, "$key = $value")
    }

    fun setCustomKey(key: String, value: String) {
        Log.i(TAG, "$key = $value")
    }

    companion object {
        const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        /**
         * Needs no Firebase setup here, while Crashlytics itself throws without an initialised
         * default Firebase app.
         */
        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
