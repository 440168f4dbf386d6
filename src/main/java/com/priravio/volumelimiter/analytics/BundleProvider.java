/*
 * Hands out a new, empty Bundle on every call, so callers never share one.
 */
package com.priravio.volumelimiter.analytics;

import android.os.Bundle;

public final class BundleProvider {
    public final Bundle getBundle() {
        return new Bundle();
    }
}
