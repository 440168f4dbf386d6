package com.priravio.volumelimiter.receiver;

import android.content.Context;
import android.content.Intent;

import com.priravio.volumelimiter.DispatcherProvider;
import com.priravio.volumelimiter.MainApplication;
import com.priravio.volumelimiter.analytics.ErrorLogger;
import com.priravio.volumelimiter.analytics.EventLogger;
import com.priravio.volumelimiter.domain.RestartServiceIfItWasRunningUseCase;

import kotlin.Lazy;
import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

public final class RebootReceiver extends SafeBroadcastReceiver {
    public final Lazy<RestartServiceIfItWasRunningUseCase> restartService = KoinJavaComponent.inject(RestartServiceIfItWasRunningUseCase.class);
    public final Lazy<EventLogger> analytics = KoinJavaComponent.inject(EventLogger.class);
    public final Lazy<DispatcherProvider> dispatchers = KoinJavaComponent.inject(DispatcherProvider.class);
    public final Lazy<ErrorLogger> logger = KoinJavaComponent.inject(ErrorLogger.class);
    public final String action = "android.intent.action.BOOT_COMPLETED";

    @Override
    public final String getExpectedAction() {
        return action;
    }

    @Override
    public final void onValidIntentReceived(Context context, Intent intent) {
        if (context.getApplicationContext() instanceof MainApplication) {
            ((MainApplication) context.getApplicationContext()).initUnlockedComponents();
        }
        analytics.getValue().rebootReceived();
        logger.getValue().log("Starting after reboot");
        ReceiverCoroutinesKt.launchIn(this, dispatchers.getValue().getIo(), error -> {
            logger.getValue().recordException(error);
            return Unit.INSTANCE;
        }, (scope, continuation) -> {
            restartService.getValue().invoke();
            analytics.getValue().rebootHandled();
            return Unit.INSTANCE;
        });
    }
}
