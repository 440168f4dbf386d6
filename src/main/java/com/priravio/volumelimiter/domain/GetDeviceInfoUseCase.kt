/*
 * Describes the device from android.os.Build, either as four labeled lines or as one
 * semicolon-joined line, in the same field order.
 */
package com.priravio.volumelimiter.domain

import android.os.Build

class GetDeviceInfoUseCase {
    operator fun invoke(multiline: Boolean = false) : String {
        // trimIndent strips the shared leading indent so each line starts flush.
        return if (multiline) {
            """
                Manufacturer = ${Build.MANUFACTURER}
                Model = ${Build.MODEL}
                Device = ${Build.DEVICE}
                API = ${Build.VERSION.SDK_INT}
            """.trimIndent()
        } else {
            "${Build.MANUFACTURER};${Build.MODEL};${Build.DEVICE};${Build.VERSION.SDK_INT}"
        }
    }
}
