package com.priravio.volumelimiter;

import android.app.Application;
import android.content.IntentFilter;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdConfig;
import unnamed.AdSessionManager;
import unnamed.AppDeclaration;
import unnamed.BackgroundThread;
import unnamed.ComponentRegistry;
import unnamed.ComposeHelpers;
import unnamed.ConfigSupplier;
import unnamed.ContextUtils;
import unnamed.CoroutineDispatchers;
import unnamed.GracefulExceptionHandler;
import unnamed.InjectedDependency;
import unnamed.LifecycleCallbacks;
import unnamed.StartupBlock;
import unnamed.UnlockReceiver;
import unnamed.aq4;
import unnamed.dd2;
import unnamed.eg0;
import unnamed.ez3;
import unnamed.f55;
import unnamed.g32;
import unnamed.hf2;
import unnamed.i31;
import unnamed.nv2;
import unnamed.ox0;
import unnamed.qw0;
import unnamed.vh2;
import unnamed.vh6;
import unnamed.zx0;

public final class MainApplication extends Application {

    public static boolean initialized = false;

    public final hf2 crashHandler = qw0.B(vh2.SYNCHRONIZED, new InjectedDependency(this, (byte) 0));
    public final hf2 lifecycleCallbacks = qw0.B(vh2.SYNCHRONIZED, new InjectedDependency(this, (byte) 1));
    public final hf2 analytics = qw0.B(vh2.SYNCHRONIZED, new InjectedDependency(this, (byte) 2));
    public final hf2 settings = qw0.B(vh2.SYNCHRONIZED, new InjectedDependency(this, (byte) 3));
    public final hf2 logger = qw0.B(vh2.SYNCHRONIZED, new InjectedDependency(this, (byte) 4));
    public final hf2 dispatchers = qw0.B(vh2.SYNCHRONIZED, new InjectedDependency(this, (byte) 5));
    public final hf2 repository = qw0.B(vh2.SYNCHRONIZED, new InjectedDependency(this, (byte) 6));
    public final AtomicBoolean unlockHandled = new AtomicBoolean(false);
    public UnlockReceiver unlockReceiver;

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            final boolean unlocked = ContextUtils.isUnlocked(this);
            if (unlocked) {
                ComponentRegistry.register(this);
            }
            AppDeclaration declaration = new AppDeclaration(this, (byte) 23);
            synchronized (ez3.p) {
                dd2 application = new dd2();
                if (ez3.q != null) {
                    throw new g32();
                }
                ez3.q = application.a;
                declaration.invoke(application);
                application.a.a();
            }
            Thread.setDefaultUncaughtExceptionHandler((GracefulExceptionHandler) crashHandler.getValue());
            registerActivityLifecycleCallbacks((LifecycleCallbacks) lifecycleCallbacks.getValue());
            if (unlocked) {
                initUnlockedComponents();
                return;
            }
            ((AdSessionManager) logger.getValue()).log("Process started while locked");
            UnlockReceiver receiver = new UnlockReceiver(this);
            this.unlockReceiver = receiver;
            ComposeHelpers.registerReceiverCompat(this, receiver, new IntentFilter("android.intent.action.USER_UNLOCKED"), null, 4);
            if (ContextUtils.isUnlocked(this)) {
                initUnlockedComponents();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void initUnlockedComponents() {
        if (!this.unlockHandled.compareAndSet(false, true)) {
            return;
        }
        AdSessionManager adSessionManager = (AdSessionManager) logger.getValue();
        adSessionManager.log("Unlocked, initializing credential-encrypted components");
        UnlockReceiver receiver = this.unlockReceiver;
        if (receiver != null) {
            this.unlockReceiver = null;
            unregisterReceiver(receiver);
        }
        ComponentRegistry.register(this);
        new BackgroundThread(new ConfigSupplier(this, (byte) 0)).start();
        new BackgroundThread(new ConfigSupplier(this, (byte) 1)).start();
        aq4 job = f55.f();
        ((CoroutineDispatchers) dispatchers.getValue()).getClass();
        zx0 ioDispatcher = i31.a;
        nv2.D(eg0.d(vh6.p0(job, ox0.c)), null, null, new StartupBlock(this, null, (byte) 7), 3);
        ((AdConfig) settings.getValue()).state.k(null, Boolean.TRUE);
        adSessionManager.activate();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
