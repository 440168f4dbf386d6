/*
 * Contract for reporting error diagnostics: messages, recorded throwables, and custom keys with
 * int or String values.
 */
package com.priravio.volumelimiter.analytics;

public interface ErrorLogger {

    void forceLog(String message);

    void log(String message);

    void recordException(Throwable throwable);

    void setCustomKey(String key, int value);

    void setCustomKey(String key, String value);
}
