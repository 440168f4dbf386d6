/*
 * Draws the auto-mirrored back-arrow icon, labelled with the title_back string, as a composable
 * body reached through ComposableSingletons$MainAppKt.lambda_1.
 */
package com.priravio.volumelimiter;

import androidx.compose.material.icons.Icons$AutoMirrored$Filled;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainAppBackIconLambda implements Function2 {
    public static final MainAppBackIconLambda INSTANCE = new MainAppBackIconLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skips work only when the low two bits of the change flags equal 2 and the composer
        // allows skipping; then skipToGroupEnd keeps the earlier output.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1446642687, i, -1, "com.priravio.volumelimiter.ComposableSingletons$MainAppKt.lambda-1.<anonymous> (MainApp.kt:87)");
            }
            // Passes null and 0L for the later parameters, which the trailing mask 12 marks for
            // Icon to fill with its defaults.
            IconKt.Icon_ww6aTOc_2(ArrowBackKt.getArrowBack(Icons$AutoMirrored$Filled.INSTANCE), StringResources_androidKt.stringResource(R$string.title_back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
