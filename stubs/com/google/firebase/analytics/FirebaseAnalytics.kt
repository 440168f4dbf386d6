// Stand-in for Firebase Analytics, which needs the maker's Firebase project configuration:
// only the members the app calls. Each event is recorded locally, in Logcat.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    /**
     * Names go unchecked here, while Firebase Analytics rejects event names that break its length
     * or character rules.
     */
    fun logEvent(name: String, params: Bundle?) {
        val values = params?.keySet()?.sorted()?.joinToString { "$it=${params.get(it)}" }.orEmpty()
        Log.i(TAG, "$name: $values")
    }

    object Param {
        const val ITEM_ID = "item_id"
        const val VALUE = "value"
        const val CONTENT_TYPE = "content_type"
    }

    object Event {
        const val SELECT_CONTENT = "select_content"
    }

    companion object {
        const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
