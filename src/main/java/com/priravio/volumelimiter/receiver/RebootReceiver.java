package com.priravio.volumelimiter.receiver;

import android.content.Context;
import android.content.Intent;

import com.priravio.volumelimiter.MainApplication;

import unnamed.AppLogger;
import unnamed.BaseReceiver;
import unnamed.ContextUtils;
import unnamed.CoroutineDispatchers;
import unnamed.PaddingModifier;
import unnamed.RecordExceptionReference;
import unnamed.StartupBlock;
import unnamed.VolumeController;
import unnamed.VolumeLimiterStarter;
import unnamed.hf2;
import unnamed.i31;
import unnamed.ox0;
import unnamed.zx0;

public final class RebootReceiver extends BaseReceiver {
    public final hf2 rebootScheduler = ContextUtils.inject(VolumeLimiterStarter.class, null, 6);
    public final hf2 volumeRestorer = ContextUtils.inject(VolumeController.class, null, 6);
    public final hf2 appScope = ContextUtils.inject(CoroutineDispatchers.class, null, 6);
    public final String action = "android.intent.action.BOOT_COMPLETED";

    @Override
    public final String getAction() {
        return action;
    }

    @Override
    public final void handleReceive(Context context, Intent intent) {
        if (context.getApplicationContext() instanceof MainApplication) {
            ((MainApplication) context.getApplicationContext()).initUnlockedComponents();
        }
        ((VolumeController) this.volumeRestorer.getValue()).restore();
        logger().log("Starting after reboot");
        ((CoroutineDispatchers) appScope.getValue()).getClass();
        zx0 ioDispatcher = i31.a;
        PaddingModifier.launchIn(this, ox0.c, new RecordExceptionReference(1, logger(), AppLogger.class, "recordException", "recordException(Ljava/lang/Throwable;Ljava/util/Map;)V", 0, (byte) 1), new StartupBlock(this, null, (byte) 8));
    }
}
