package com.priravio.volumelimiter.analytics;

public interface ErrorLogger {

    void forceLog(String str);

    void log(String str);

    void recordException(Throwable th);

    /**
     * Two overloads let a custom key hold either an int or a String value.
     */
    void setCustomKey(String str, int i);

    void setCustomKey(String str, String str2);
}
