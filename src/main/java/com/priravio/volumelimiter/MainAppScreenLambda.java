/*
 * Composes the app's main screen by calling MainAppKt.MainApp with a do-nothing callback kept in
 * the composer's remembered slot, and is exposed through ComposableSingletons$MainAppKt.lambda_2.
 */
package com.priravio.volumelimiter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainAppScreenLambda implements Function2 {
    public static final MainAppScreenLambda INSTANCE = new MainAppScreenLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Same skip rule as the back icon lambda.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(148603146, i, -1, "com.priravio.volumelimiter.ComposableSingletons$MainAppKt.lambda-2.<anonymous> (MainApp.kt:102)");
            }
            // The replace group scopes the remembered slot so the same callback is read back on
            // each recomposition.
            composer.startReplaceGroup(-1911069158);
            Object objRememberedValue = composer.rememberedValue();
            // Empty means first composition: a callback is created and stored; later passes reuse
            // it, giving MainApp an unchanged argument instead of a new object each time.
            if (objRememberedValue == Composer.Companion_2.getEmpty()) {
                // No-op callback, remembered across recompositions
                objRememberedValue = (Function0) new Function0() {
                    @Override
                    public final Object invoke() {
                        return MainAppScreenLambda.invoke$lambda$1$lambda$0();
                    }
                };
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            MainAppKt.MainApp((Function0) objRememberedValue, null, null, composer, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    /**
     * Body of the remembered callback; it has no effect.
     */
    public static final Unit invoke$lambda$1$lambda$0() {
        return Unit.INSTANCE;
    }
}
