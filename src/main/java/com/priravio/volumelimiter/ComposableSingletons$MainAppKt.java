/*
 * Holds two composable lambdas built once from stateless singleton bodies, so every use shares the
 * same instance; only the back icon lambda has a getter.
 */
package com.priravio.volumelimiter;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$MainAppKt {
    public static final ComposableSingletons$MainAppKt INSTANCE = new ComposableSingletons$MainAppKt();
    /**
     * Its key matches the one traced inside MainAppBackIconLambda.
     */
    public static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(1446642687, false, MainAppBackIconLambda.INSTANCE);
    public static Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(148603146, false, MainAppScreenLambda.INSTANCE);

    public final Function2 getLambda_1$app_googlePlayRelease() {
        return lambda_1;
    }
}
