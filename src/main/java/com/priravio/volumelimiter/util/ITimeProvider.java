/*
 * Supplies the current time in milliseconds through one replaceable method.
 */
package com.priravio.volumelimiter.util;

public interface ITimeProvider {
    long currentTimeMillis();
}
