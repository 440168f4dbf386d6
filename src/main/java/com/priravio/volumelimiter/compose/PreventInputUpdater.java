package com.priravio.volumelimiter.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Captures PreventInput's original modifier and flags so recomposing its scope can call it again.
 */
public final class PreventInputUpdater implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public PreventInputUpdater(Modifier modifier, int changed, int defaults) {
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer, so a null or another Number type throws.
        return PreventInputKt.PreventInput$lambda$0(this.modifier, changed, defaults, (Composer) obj, ((Integer) obj2).intValue());
    }
}
