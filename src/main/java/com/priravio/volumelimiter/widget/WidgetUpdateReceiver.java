/*
 * Handles two widget broadcasts, a toggle and a service-state change, by passing the work to
 * ReceiverAsync.goAsync on IoContext together with a logger adapter and a suspend block that
 * receives the context. Broadcasts with a null context or intent, or with any other action, are
 * ignored.
 */
package com.priravio.volumelimiter.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppLogger;
import unnamed.AppPreferences;
import unnamed.ArrayUtils;
import unnamed.CollectionUtils;
import unnamed.CoroutineDispatchers;
import unnamed.DispatcherRegistry;
import unnamed.FunctionAdapter;
import unnamed.Injection;
import unnamed.IoContext;
import unnamed.KotlinHelpers;
import unnamed.Lazy;
import unnamed.MultiTaskContinuation;
import unnamed.ReceiverAsync;
import unnamed.SchedulerDispatcher;
import unnamed.SuspendBlock;
import unnamed.WidgetUpdater;

public final class WidgetUpdateReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;
    public final Lazy widgetUpdater = Injection.inject(WidgetUpdater.class, null, 6);
    public final Lazy preferences = Injection.inject(AppPreferences.class, null, 6);
    public final Lazy dispatchers = Injection.inject(CoroutineDispatchers.class, null, 6);
    public final Lazy logger = Injection.inject(AppLogger.class, null, 6);

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            String action = intent.getAction();
            // The list holds only the two accepted actions and no null, so a null or unknown
            // action fails this check and is dropped.
            if (CollectionUtils.contains((Iterable) ArrayUtils.asList(new String[]{"com.example.volumelimiter.WIDGET_TOGGLE",
                    "com.example.volumelimiter.SERVICE_STATE_CHANGED"}), action)) {
                // The toggle path wraps the logger in a FunctionAdapter and hands the context to a
                // MultiTaskContinuation.
                boolean isToggle = KotlinHelpers.areEqual(action, "com.example.volumelimiter.WIDGET_TOGGLE");
                Lazy logger = this.logger;
                Lazy dispatchers = this.dispatchers;
                if (isToggle) {
                    dispatchers.getValue();
                    SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                    ReceiverAsync.goAsync(this, IoContext.INSTANCE, new FunctionAdapter((AppLogger) logger.getValue()),
                            new MultiTaskContinuation(this, context, null, (byte) 9));
                    return;
                }

                // The state-change path passes an adapter that refers to
                // AppLogger.recordException(Throwable, Map), with SuspendBlock receiving the
                // context.
                if (KotlinHelpers.areEqual(action, "com.example.volumelimiter.SERVICE_STATE_CHANGED")) {
                    dispatchers.getValue();
                    SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                    ReceiverAsync.goAsync(this, IoContext.INSTANCE,
                            new FunctionAdapter(1, (AppLogger) logger.getValue(), AppLogger.class, "recordException",
                                    "recordException(Ljava/lang/Throwable;Ljava/util/Map;)V", 0, (byte) 2),
                            new SuspendBlock(this, context, null, (byte) 17));
                }
            }
        }
    }
}
