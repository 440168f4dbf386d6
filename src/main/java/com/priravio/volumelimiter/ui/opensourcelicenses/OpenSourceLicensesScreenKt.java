package com.priravio.volumelimiter.ui.opensourcelicenses;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.mikepenz.aboutlibraries.ui.compose.m3.AndroidLibrariesKt;

import kotlin.Unit;

public abstract class OpenSourceLicensesScreenKt {
    /**
     * Compose-compiled composable: i carries the caller's change flags, and bit 1 of i2 marks
     * modifier as omitted.
     */
    public static final void OpenSourceLicensesRoute(Modifier modifier, final Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2 = modifier;
        Composer composerStartRestartGroup = composer.startRestartGroup(1316970590);
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
        } else {
            i3 = i;
            if ((i & 6) == 0) {
                i3 |= composerStartRestartGroup.changed(modifier2) ? 4 : 2;
            }
        }
        // The body runs unless modifier is known unchanged (low bits equal 2) and the composer
        // allows skipping.
        if (((i3 & 3) != 2 || !composerStartRestartGroup.getSkipping())) {
            if (i4 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1316970590, i3, -1, "com.priravio.volumelimiter.ui.opensourcelicenses.OpenSourceLicensesRoute (OpenSourceLicensesScreen.kt:10)");
            }
            // The mask 8190 sets bits 1 to 12, so only the first parameter is passed and the other
            // twelve take their defaults.
            AndroidLibrariesKt.LibrariesContainer_ajgufuY(SizeKt.fillMaxSize(modifier2, 1.0f), null, null, null, false, false, false, null, null, null, 0.0f, null, null, composerStartRestartGroup, 0, 0, 8190);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier3 = modifier2;
            endRestartGroup.updateScope((scopeComposer, changed) -> OpenSourceLicensesScreenKt.OpenSourceLicensesRoute$lambda$0(modifier3, i, i2, scopeComposer, changed));
        }
    }

    public static final Unit OpenSourceLicensesRoute$lambda$0(Modifier modifier, int i, int i2, Composer composer, int i3) {
        // Setting bit 1 forces this restart to run the body instead of skipping it.
        OpenSourceLicensesRoute(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
