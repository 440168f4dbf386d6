/*
 * Reacts to content change notifications by running the registered listener in a coroutine on the
 * IO dispatcher, off the handler thread. If no listener is set, it only logs an error.
 */
package com.priravio.volumelimiter.service.observer

import android.database.ContentObserver
import android.os.Handler

import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VolumeChangeObserver(
    handler: Handler,
    dispatchers: DispatcherProvider
) : ContentObserver(handler) {
    val observerScope = CoroutineScope(dispatchers.io + Job())

    private var onChangeListener: (() -> Unit)? = null

    override fun onChange(selfChange: Boolean) {
        Logger.d("Volume Change observed")
        // Each change launches a separate coroutine, so several listener runs can overlap.
        observerScope.launch {
            if (onChangeListener != null) {
                onChangeListener?.invoke()
            } else {
                Logger.e("WARNING: setOnChangeListener was not called")
            }
        }
    }

    fun setOnChangeListener(onChangeListener: () -> Unit) {
        this.onChangeListener = onChangeListener
    }
}
