/*
 * Filters incoming broadcasts before subclass code runs: onReceive drops null arguments, then
 * intents whose action differs from expectedAction, then those failing the subclass's extra
 * checks, and passes only the rest to onValidIntentReceived.
 */
package com.priravio.volumelimiter.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.priravio.volumelimiter.util.Logger

internal abstract class SafeBroadcastReceiver : BroadcastReceiver() {

    abstract val expectedAction: String

    fun isActionCorrect(intent: Intent) = intent.action == expectedAction

    open fun doExtraArgumentChecksPass(context: Context, intent: Intent) = true

    abstract fun onValidIntentReceived(context: Context, intent: Intent)

    /**
     * Final so subclasses cannot skip the checks, and the null check comes first because the later
     * checks take non-null arguments.
     */
    final override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            Logger.w("Received null value")
            return
        }

        if (!isActionCorrect(intent)) {
            Logger.w("Received incorrect action")
            return
        }

        if (!doExtraArgumentChecksPass(context, intent)) {
            return
        }

        onValidIntentReceived(context, intent)
    }
}
