package com.priravio.volumelimiter.util

/**
 * This string with its line breaks (\n and \r) taken out.
 */
fun String.removeNewLines(): String = filterNot { it == '\n' || it == '\r' }
