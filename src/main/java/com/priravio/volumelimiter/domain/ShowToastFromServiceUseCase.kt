/*
 * Posts the toast to a main-looper handler after the given delay, so callers off the main thread,
 * such as a service, can show it.
 */
package com.priravio.volumelimiter.domain

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

class ShowToastFromServiceUseCase(private val context: Context) {

    operator fun invoke(
        message: String,
        duration: Int = Toast.LENGTH_LONG,
        delayMillis: Long = 0
    ) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            Toast.makeText(context, message, duration).show()
        }, delayMillis)
    }
}
