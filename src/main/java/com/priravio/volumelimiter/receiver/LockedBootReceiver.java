package com.priravio.volumelimiter.receiver;

import android.content.Context;
import android.content.Intent;

import unnamed.AppLogger;
import unnamed.BaseReceiver;
import unnamed.BootState;
import unnamed.ContextUtils;
import unnamed.CoroutineDispatchers;
import unnamed.LockedBootBlock;
import unnamed.PaddingModifier;
import unnamed.RecordExceptionReference;
import unnamed.hf2;
import unnamed.i31;
import unnamed.ox0;
import unnamed.oy1;
import unnamed.qo4;
import unnamed.zx0;

public final class LockedBootReceiver extends BaseReceiver {
    public final hf2 devicePrefs = ContextUtils.inject(oy1.class, new qo4("device_protected_preferences"), 4);
    public final hf2 bootTracker = ContextUtils.inject(BootState.class, null, 6);
    public final hf2 appScope = ContextUtils.inject(CoroutineDispatchers.class, null, 6);
    public final String action = "android.intent.action.LOCKED_BOOT_COMPLETED";

    @Override
    public final String getAction() {
        return action;
    }

    @Override
    public final void handleReceive(Context context, Intent intent) {
        logger().log("LOCKED_BOOT_COMPLETED received");
        ((CoroutineDispatchers) appScope.getValue()).getClass();
        zx0 ioDispatcher = i31.a;
        PaddingModifier.launchIn(this, ox0.c, new RecordExceptionReference(1, logger(), AppLogger.class, "recordException", "recordException(Ljava/lang/Throwable;Ljava/util/Map;)V", 0, (byte) 0), new LockedBootBlock(this, context, null, (byte) 8));
    }
}
