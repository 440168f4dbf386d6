/*
 * Escapes HTML special characters in text through Android's Html.escapeHtml.
 */
package com.priravio.volumelimiter.analytics

import android.text.Html

class StringSanitizer {
    fun sanitize(text: String): String {
        return Html.escapeHtml(text)
    }
}
