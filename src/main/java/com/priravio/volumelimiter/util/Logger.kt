/*
 * Builds a tag of the form "File:method" from the calling code's stack frame. Each logging method
 * first returns at once when shouldRemoveLog says logs are removed.
 */
package com.priravio.volumelimiter.util

object Logger {
    fun d(message: String) {
        if (shouldRemoveLog()) return
        getTag()
    }

    fun i(message: String) {
        if (shouldRemoveLog()) return
        getTag()
    }

    fun w(message: String) {
        if (shouldRemoveLog()) return
        getTag()
    }

    fun e(message: String) {
        if (shouldRemoveLog()) return
        getTag()
    }

    fun error(throwable: Throwable, msg: String) {
        if (shouldRemoveLog()) return
        getTag()
    }

    fun getTag(): String {
        val stackTrace = Thread.currentThread().stackTrace

        // Index 4 is the code that called the logging method
        val caller = stackTrace[4]

        // Example: "a.b.MainActivity$onCreate$1" becomes "MainActivity"; a name with no dot gives
        // an empty string.
        val fileName = caller.className.substringAfterLast('.', "").substringBefore('$')
        val methodName = caller.methodName
        return "$fileName:$methodName"
    }

    fun shouldRemoveLog(): Boolean = isUnitTestRunning() || isReleaseMode()

    fun isReleaseMode(): Boolean = true

    /**
     * Walks the current thread's stack and reports true if any frame belongs to a class under
     * org.junit.
     */
    fun isUnitTestRunning(): Boolean =
        Thread.currentThread().stackTrace.any { it.className.startsWith("org.junit") }
}
