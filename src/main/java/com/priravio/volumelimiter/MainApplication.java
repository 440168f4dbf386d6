package com.priravio.volumelimiter;

import android.app.Application;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.core.os.UserManagerCompat;

import com.priravio.volumelimiter.analytics.ErrorLogger;
import com.priravio.volumelimiter.data.IUserPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;
import unnamed.AppDeclaration;
import unnamed.GracefulExceptionHandler;
import unnamed.LifecycleCallbacks;
import unnamed.StartupBlock;
import unnamed.UnlockReceiver;

public final class MainApplication extends Application {

    public static boolean initialized = false;

    public final Lazy<GracefulExceptionHandler> crashHandler = KoinJavaComponent.inject(GracefulExceptionHandler.class);
    public final Lazy<LifecycleCallbacks> lifecycleCallbacks = KoinJavaComponent.inject(LifecycleCallbacks.class);
    public final Lazy<ErrorLogger> logger = KoinJavaComponent.inject(ErrorLogger.class);
    public final Lazy<DispatcherProvider> dispatchers = KoinJavaComponent.inject(DispatcherProvider.class);
    public final Lazy<IUserPreferences> repository = KoinJavaComponent.inject(IUserPreferences.class);
    public final AtomicBoolean unlockHandled = new AtomicBoolean(false);
    public UnlockReceiver unlockReceiver;

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            final boolean unlocked = UserManagerCompat.isUserUnlocked(this);
            DefaultContextExtKt.startKoin(new AppDeclaration(this));
            Thread.setDefaultUncaughtExceptionHandler(crashHandler.getValue());
            registerActivityLifecycleCallbacks(lifecycleCallbacks.getValue());
            if (unlocked) {
                initUnlockedComponents();
                return;
            }
            logger.getValue().log("Process started while locked");
            UnlockReceiver receiver = new UnlockReceiver(this);
            this.unlockReceiver = receiver;
            ContextCompat.registerReceiver(this, receiver, new IntentFilter("android.intent.action.USER_UNLOCKED"), ContextCompat.RECEIVER_NOT_EXPORTED);
            if (UserManagerCompat.isUserUnlocked(this)) {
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
        logger.getValue().log("Unlocked, initializing credential-encrypted components");
        UnlockReceiver receiver = this.unlockReceiver;
        if (receiver != null) {
            this.unlockReceiver = null;
            unregisterReceiver(receiver);
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(dispatchers.getValue().getIo())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupBlock());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
