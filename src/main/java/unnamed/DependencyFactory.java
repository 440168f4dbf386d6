/*
 * Works as a set of builder functions, one per id: invoke reads the byte fixed at construction and
 * returns the object for that id. Any constructor arguments come from lookups on the
 * ComponentContainer passed as the first argument, and the second argument is never read. Some ids
 * return platform services, a Handler or a SharedPreferences file instead of app classes. Id 22
 * returns one lazily created FirebaseAnalytics that all callers share, while every other branch
 * builds or fetches anew on each call.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.priravio.volumelimiter.service.VolumeLimiterService;
import com.google.firebase.analytics.FirebaseAnalytics;

/* Creates the injected dependencies; the id selects which one is built. */
public final class DependencyFactory implements SuspendFunction2 {
    /**
     * Fixed at construction; values outside 0 to 28, negative ones included, reach the default
     * branch and build a ViewStateHolder.
     */
    public final byte id;

    public DependencyFactory(byte b) {
        id = b;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each call re-runs the branch, so ids other than 22 give a new object per call; any
        // caching is up to the container.
        switch (id) {
            case 0:
                // p0 is cast to ComponentContainer here and in every later lookup; the third
                // lookup argument is null except in cases 5 to 7, which pass a NamedQualifier.
                return new JsonDataFetcher((JsonDataSource) ((ComponentContainer) p0).get(Reflection.classOf(JsonDataSource.class), null, null));
            case 1:
                return new BootReceiverHandler();
            case 2:
                return new StartupTasks();
            case 3:
                return new IncreaseSpeedConfig();
            case 4:
                // Same as case 7 except that the data store comes from the lookup without a
                // qualifier.
                return new SettingsRepository(
                        (PreferencesDataStore) ((ComponentContainer) p0).get(Reflection.classOf(PreferencesDataStore.class), null, null),
                        (SettingsDefaults) ((ComponentContainer) p0).get(Reflection.classOf(SettingsDefaults.class), null, null),
                        (CoroutineDispatchers) ((ComponentContainer) p0).get(Reflection.classOf(CoroutineDispatchers.class), null, null)
                );
            case 5:
                // Takes the SettingsRepository binding, the CoroutineScope2 bound under
                // "device_protected_preferences" and StartupTasks; the first two results are cast
                // to CoroutineScope2.
                return new BootReceiver(
                        (CoroutineScope2) ((ComponentContainer) p0).get(Reflection.classOf(SettingsRepository.class), null, null),
                        (CoroutineScope2) ((ComponentContainer) p0).get(Reflection.classOf(CoroutineScope2.class), null, new NamedQualifier("device_protected_preferences")),
                        (StartupTasks) ((ComponentContainer) p0).get(Reflection.classOf(StartupTasks.class), null, null)
                );
            case 6:
                // Reads the data store bound under "backup_preferences" rather than the
                // unqualified one.
                return new BackupSettingsStore(
                        (PreferencesDataStore) ((ComponentContainer) p0).get(Reflection.classOf(PreferencesDataStore.class), null, new NamedQualifier("backup_preferences")),
                        (CoroutineDispatchers) ((ComponentContainer) p0).get(Reflection.classOf(CoroutineDispatchers.class), null, null)
                );
            case 7:
                return new SettingsRepository(
                        (PreferencesDataStore) ((ComponentContainer) p0).get(Reflection.classOf(PreferencesDataStore.class), null, new NamedQualifier("device_protected_preferences")),
                        (SettingsDefaults) ((ComponentContainer) p0).get(Reflection.classOf(SettingsDefaults.class), null, null),
                        (CoroutineDispatchers) ((ComponentContainer) p0).get(Reflection.classOf(CoroutineDispatchers.class), null, null)
                );
            case 8:
                // The file name is the package name plus "_preferences", for example
                // "com.example.app_preferences" for package "com.example.app"; MODE_PRIVATE limits
                // it to this app.
                SharedPreferences result = ContextUtils.requireContext((ComponentContainer) p0).getSharedPreferences(
                        ContextUtils.requireContext((ComponentContainer) p0).getPackageName() + "_preferences",
                        Context.MODE_PRIVATE
                );
                return result;
            case 9:
                // Gets SharedPreferences from the container instead of opening a file itself.
                return new CrashReportingTree((SharedPreferences) ((ComponentContainer) p0).get(Reflection.classOf(SharedPreferences.class), null, null));
            case 10:
                return new JsonDataSource();
            case 11:
                return new CoroutineDispatchers();
            case 12:
                return new DeviceStateProvider();
            case 13:
                return new DisplayStateProvider();
            case 14:
                AudioManager audioManager = ContextUtils.requireContext((ComponentContainer) p0)
                        .getSystemService(AudioManager.class);
                // Unlike cases 15 and 16, a null service is not returned here.
                if (audioManager != null)
                    return audioManager;
                // The checked Exception leaves invoke through sneakyThrow even though invoke
                // declares no throws clause.
                throw sneakyThrow(new Exception("Unable to load AudioManager"));
            case 15:
                // getSystemService can return null, and this case and case 16 pass that null on
                // unchecked.
                return ContextUtils.requireContext((ComponentContainer) p0).getSystemService(PowerManager.class);
            case 16:
                return ContextUtils.requireContext((ComponentContainer) p0).getSystemService(ActivityManager.class);
            case 17:
                // Tied to the main looper, so work posted through it runs on the main thread
                // whichever thread calls invoke.
                return new Handler(Looper.getMainLooper());
            case 18:
                return new LaunchIntentResolver();
            case 19:
                // Gets its resolver from the container, which case 18 can build.
                return new IntentFactory((LaunchIntentResolver) ((ComponentContainer) p0).get(Reflection.classOf(LaunchIntentResolver.class), null, null));
            case 20:
                return new PrefsStore();
            case 21:
                return new VibrationController();
            case 22:
                // Lazily creates the shared analytics instance
                if (AnalyticsHolder.instance == null) {
                    // The outer check skips the lock once the instance exists; the inner check
                    // stops two threads that both saw null from each creating one.
                    synchronized (AnalyticsHolder.lock) {
                        if (AnalyticsHolder.instance == null) {
                            AppInstance app = AppInstance.getDefault();
                            // Called on the default AppInstance before its context is read.
                            app.ensureAlive();
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.context);
                        }
                    }
                }
                // Every call after the first returns the same stored instance.
                return AnalyticsHolder.instance;
            case 23:
                // All three arguments come from container lookups without a qualifier.
                return new FirebaseEventLogger(
                        (FirebaseAnalytics) ((ComponentContainer) p0).get(Reflection.classOf(FirebaseAnalytics.class), null, null),
                        (PrefsStore) ((ComponentContainer) p0).get(Reflection.classOf(PrefsStore.class), null, null),
                        (VersionInfo) ((ComponentContainer) p0).get(Reflection.classOf(VersionInfo.class), null, null)
                );
            case 24:
                return new Clock();
            case 25:
                // Takes the VolumeController and Clock bindings from the container.
                return new VolumeController2(
                        (VolumeController) ((ComponentContainer) p0).get(Reflection.classOf(VolumeController.class), null, null),
                        (Clock) ((ComponentContainer) p0).get(Reflection.classOf(Clock.class), null, null)
                );
            case 26:
                // Explicit intent that names VolumeLimiterService, built from the container's
                // context.
                return new Intent(ContextUtils.requireContext((ComponentContainer) p0), VolumeLimiterService.class);
            case 27:
                // Each call yields a new filter whose x1, x2, y1 and y2 all start at 0.0; case 28
                // gets its filter through the container.
                BiquadFilter filter = new BiquadFilter();
                filter.x1 = 0.0;
                filter.x2 = 0.0;
                filter.y1 = 0.0;
                filter.y2 = 0.0;
                return filter;
            case 28:
                // Combines the VolumeSession, BiquadFilter and Clock bindings.
                return new VolumeMonitor(
                        (VolumeSession) ((ComponentContainer) p0).get(Reflection.classOf(VolumeSession.class), null, null),
                        (BiquadFilter) ((ComponentContainer) p0).get(Reflection.classOf(BiquadFilter.class), null, null),
                        (Clock) ((ComponentContainer) p0).get(Reflection.classOf(Clock.class), null, null)
                );
            default:
                return new ViewStateHolder();
        }
    }

    /* Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without a throws clause; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the branch
        // visibly ends.
        throw (T) thrown;
    }
}
