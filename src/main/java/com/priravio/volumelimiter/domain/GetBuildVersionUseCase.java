/*
 * Reports the running device's Android SDK level as a plain int.
 */
package com.priravio.volumelimiter.domain;

import android.os.Build;

public final class GetBuildVersionUseCase {
    public final int invoke() {
        return Build.VERSION.SDK_INT;
    }
}
