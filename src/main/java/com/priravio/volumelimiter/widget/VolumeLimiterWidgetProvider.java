/*
 * Connects home-screen widgets to the volume limiter. onEnabled and onDisabled, which the platform
 * calls when the first widget is placed and the last is removed, are forwarded to
 * VolumeController, and each update launches VolumeLimiterSuspendAction with the widget ids on a
 * coroutine.
 */
package com.priravio.volumelimiter.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import unnamed.CompletableJobHandle;
import unnamed.CoroutineContexts;
import unnamed.CoroutineDispatchers;
import unnamed.DispatcherRegistry;
import unnamed.Injection;
import unnamed.IoContext;
import unnamed.JobFactory;
import unnamed.KotlinHelpers;
import unnamed.Lazy;
import unnamed.SchedulerDispatcher;
import unnamed.ScopeUtils;
import unnamed.VolumeController;
import unnamed.VolumeLimiterSuspendAction;
import unnamed.WidgetUpdater;

public final class VolumeLimiterWidgetProvider extends AppWidgetProvider {
    public static final int DEFAULT_VALUE = 0;
    public final Lazy widgetUpdater = Injection.inject(WidgetUpdater.class, null, 6);
    public final Lazy widgetController = Injection.inject(VolumeController.class, null, 6);
    public final Lazy dispatchers = Injection.inject(CoroutineDispatchers.class, null, 6);

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        ((VolumeController) this.widgetController.getValue()).onWidgetDisabled();
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        ((VolumeController) this.widgetController.getValue()).onWidgetEnabled();
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Forces the dispatchers dependency to resolve before the coroutine is launched.
        this.dispatchers.getValue();
        SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        IoContext ioContext = IoContext.INSTANCE;
        // A new scope with its own job is built on every update and not stored, so nothing in this
        // class cancels the launched coroutine.
        CompletableJobHandle job = JobFactory.newJob();
        KotlinHelpers.launch(ScopeUtils.createScope(CoroutineContexts.plus(ioContext, job)), null, null,
                new VolumeLimiterSuspendAction(this, appWidgetIds, null, (byte) 15), 3);
    }
}
