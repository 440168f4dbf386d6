package com.priravio.volumelimiter.compose;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Draws an empty box over the full available size, covering the content beneath it.
 */
public abstract class PreventInputKt {
    public static final void PreventInput(Modifier modifier, Composer composer, final int i, final int i2) {
        final int i3;
        Composer composerStartRestartGroup = composer.startRestartGroup(400716594);
        // Bit 0 of i2 set means modifier was omitted, so it is marked with 6 and skips the changed
        // check.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = i | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            i3 = i;
        }
        // Skip only when nothing changed and the composer is skipping; otherwise draw.
        if ((i3 & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            if ((i2 & 1) != 0) {
                // Applies the default only after the skip check, so an omitted modifier still
                // becomes Modifier.Companion_2.
                modifier = Modifier.Companion_2;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(400716594, i3, -1, "com.priravio.volumelimiter.compose.PreventInput (PreventInput.kt:10)");
            }
            // An empty full-size box that covers the content beneath it
            BoxKt.Box(SizeKt.fillMaxSize(modifier, 1.0f), composerStartRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        final Modifier modifier2 = modifier;
        // A non-null scope means this group can be recomposed alone; the updater then reruns
        // PreventInput with the original arguments.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new PreventInputUpdater(modifier2, i, i2));
        }
    }

    public static final Unit PreventInput$lambda$0(Modifier modifier, int i, int i2, Composer composer, int i3) {
        // Bit 0 is forced on so the rerun counts as a forced recomposition and is not skipped.
        PreventInput(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
