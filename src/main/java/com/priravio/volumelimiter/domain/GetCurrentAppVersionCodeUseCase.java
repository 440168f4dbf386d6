/*
 * Returns the app version code as the fixed constant 471 on every call.
 */
package com.priravio.volumelimiter.domain;

public final class GetCurrentAppVersionCodeUseCase {
    public final int invoke() {
        return 471;
    }
}
