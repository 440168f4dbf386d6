package com.priravio.volumelimiter.receiver;

import android.content.Context;
import android.content.Intent;

import unnamed.AppLogger;
import unnamed.AppUpdateBlock;
import unnamed.BaseReceiver;
import unnamed.ContextUtils;
import unnamed.CoroutineDispatchers;
import unnamed.ExceptionReporterReference;
import unnamed.PaddingModifier;
import unnamed.VolumeLimiterStarter;
import unnamed.hf2;
import unnamed.i31;
import unnamed.ox0;
import unnamed.zx0;

public final class MyAppUpdatedReceiver extends BaseReceiver {
    public final hf2 updateRestarter = ContextUtils.inject(VolumeLimiterStarter.class, null, 6);
    public final hf2 appScope = ContextUtils.inject(CoroutineDispatchers.class, null, 6);
    public final String action = "android.intent.action.MY_PACKAGE_REPLACED";

    @Override
    public final String getAction() {
        return action;
    }

    @Override
    public final void handleReceive(Context context, Intent intent) {
        logger().log("Restarting after app update");
        ((CoroutineDispatchers) this.appScope.getValue()).getClass();
        zx0 ioDispatcher = i31.a;
        PaddingModifier.launchIn(this, ox0.c, new ExceptionReporterReference(1, logger(), AppLogger.class, "recordException", "recordException(Ljava/lang/Throwable;Ljava/util/Map;)V", 0, (byte) 0), new AppUpdateBlock(this, null, (byte) 12));
    }
}
