/*
 * Builds one kind of component for a dependency container, and the byte id given at construction
 * picks the branch of invoke that every call on that instance runs. Each branch casts the first
 * argument to ComponentContainer and the second to ComponentScope. It calls getClass on both, so a
 * null argument throws NullPointerException. It then fetches each dependency by type with
 * container.get(ClassRefs.of(type), null, null) and passes the results by position to a
 * constructor. Several branches build types that other branches fetch: case 12 makes
 * NetworkStateHolder, which cases 0, 13, 14, 17 and 18 request.
 */
package unnamed;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.PowerManager;

import java.util.List;

public final class ComponentFactory implements TwoArgFunction {

    /**
     * Chooses the branch of invoke and never changes, so one instance always yields the same type.
     * Ids 0 to 28 each have their own branch, and any other byte, negatives included, takes the
     * default branch.
     */
    public final byte id;
    public ComponentFactory(byte b) {
        this.id = b;
    }

    /**
     * No branch reads anything from the ComponentScope beyond its null check. Most branches return
     * a newly constructed object. Cases 9, 22 and 25 instead return what another call yields, and
     * case 22 may return null.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Declared outside the switch, but only case 0 assigns and uses it.
        Intent intent;
        switch (id) {
            case 0:
                ComponentContainer single = (ComponentContainer) obj;
                ComponentScope paramsHolder = (ComponentScope) obj2;
                // getClass is called only as a null check, and its result is discarded. Every
                // branch runs this pair before any lookup, so a null argument fails before the
                // container is touched.
                single.getClass();
                paramsHolder.getClass();
                // Cases 0, 1, 9, 10, 11, 12 and the default get the Context through
                // ContextUtils.androidContext. Case 4 instead fetches Context.class from the
                // container.
                Context context = ContextUtils.androidContext(single);
                // Lookups run in the order written. If one throws, the later lookups and the
                // constructor call never run.
                intent = (Intent) single.get(ClassRefs.of(Intent.class), null, null);
                AudioScope coroutineScope = (AudioScope) single.get(ClassRefs.of(AudioScope.class), null, null);
                BatteryOptimizationChecker batteryOptimizationChecker = (BatteryOptimizationChecker) single.get(ClassRefs.of(BatteryOptimizationChecker.class), null, null);
                ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) single.get(ClassRefs.of(ConnectivityMonitor.class), null, null);
                NetworkStateHolder networkStateHolder = (NetworkStateHolder) single.get(ClassRefs.of(NetworkStateHolder.class), null, null);
                AppScope dispatchers = (AppScope) single.get(ClassRefs.of(AppScope.class), null, null);
                VolumeController volumeController = (VolumeController) single.get(ClassRefs.of(VolumeController.class), null, null);
                AppLogger appLogger = (AppLogger) single.get(ClassRefs.of(AppLogger.class), null, null);
                // The local named powerManager holds the CoroutineDispatchers instance, because
                // the cast and not the name decides what is fetched. The ten constructor arguments
                // are positional, so swapping two changes what LimiterService receives. Cases 11,
                // 14 and 15 fetch the LimiterService built here.
                CoroutineDispatchers powerManager = (CoroutineDispatchers) single.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                return new LimiterService(context, intent, coroutineScope, batteryOptimizationChecker, connectivityMonitor, networkStateHolder, dispatchers, volumeController, appLogger, powerManager);
            case 1:
                ComponentContainer single2 = (ComponentContainer) obj;
                ComponentScope paramsHolder2 = (ComponentScope) obj2;
                single2.getClass();
                paramsHolder2.getClass();
                Context context2 = ContextUtils.androidContext(single2);
                // Fetches CallbackHolder, the type that case 6 builds.
                CallbackHolder adCache = (CallbackHolder) single2.get(ClassRefs.of(CallbackHolder.class), null, null);
                CoroutineDispatchers backoffCalculator = (CoroutineDispatchers) single2.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                return new AdRequestFactory(context2, adCache, backoffCalculator);
            case 2:
                ComponentContainer single3 = (ComponentContainer) obj;
                ComponentScope paramsHolder3 = (ComponentScope) obj2;
                single3.getClass();
                paramsHolder3.getClass();
                CoroutineDispatchers dispatchers2 = (CoroutineDispatchers) single3.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                // Needs only the dispatchers, with no Context or other lookup.
                return new AdCacheFactory(dispatchers2);
            case 3:
                ComponentContainer single4 = (ComponentContainer) obj;
                ComponentScope paramsHolder4 = (ComponentScope) obj2;
                single4.getClass();
                paramsHolder4.getClass();
                // Fetches VolumeSession, the type case 8 builds; case 7 fetches it as well.
                VolumeSession audioDeviceMonitor = (VolumeSession) single4.get(ClassRefs.of(VolumeSession.class), null, null);
                CoroutineDispatchers dispatchers3 = (CoroutineDispatchers) single4.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                return new AdLoaderFactory(audioDeviceMonitor, dispatchers3);
            case 4:
                ComponentContainer single5 = (ComponentContainer) obj;
                ComponentScope paramsHolder5 = (ComponentScope) obj2;
                single5.getClass();
                paramsHolder5.getClass();
                // Asks the container for Context.class directly rather than going through
                // ContextUtils.androidContext. The StorageHelper fetched next is the type case 5
                // builds.
                Context context3 = (Context) single5.get(ClassRefs.of(Context.class), null, null);
                StorageHelper uiSettings = (StorageHelper) single5.get(ClassRefs.of(StorageHelper.class), null, null);
                CoroutineDispatchers inputMethodHelper = (CoroutineDispatchers) single5.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                return new ReceiverFactory(context3, uiSettings, inputMethodHelper);
            case 5:
                ComponentContainer single6 = (ComponentContainer) obj;
                ComponentScope paramsHolder6 = (ComponentScope) obj2;
                single6.getClass();
                paramsHolder6.getClass();
                // Has no dependencies, but the argument checks above still run, so null arguments
                // throw even though nothing is fetched.
                return new StorageHelper();
            case 6:
                ComponentContainer single7 = (ComponentContainer) obj;
                ComponentScope paramsHolder7 = (ComponentScope) obj2;
                single7.getClass();
                paramsHolder7.getClass();
                // The Handler comes from the container and is not created here; case 1 fetches the
                // resulting CallbackHolder.
                Handler mainHandler = (Handler) single7.get(ClassRefs.of(Handler.class), null, null);
                CoroutineDispatchers proxyFactory = (CoroutineDispatchers) single7.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                return new CallbackHolder(mainHandler, proxyFactory);
            case 7:
                ComponentContainer single8 = (ComponentContainer) obj;
                ComponentScope paramsHolder8 = (ComponentScope) obj2;
                single8.getClass();
                paramsHolder8.getClass();
                // The key is the raw List class, so the lookup carries no element type; case 14
                // fetches List the same way.
                List strategies = (List) single8.get(ClassRefs.of(List.class), null, null);
                VolumeSession bridge = (VolumeSession) single8.get(ClassRefs.of(VolumeSession.class), null, null);
                AudioDeviceMonitor gestureDetector = (AudioDeviceMonitor) single8.get(ClassRefs.of(AudioDeviceMonitor.class), null, null);
                AppScope fragmentCleanupHelper = (AppScope) single8.get(ClassRefs.of(AppScope.class), null, null);
                LimitSource launchObserver = (LimitSource) single8.get(ClassRefs.of(LimitSource.class), null, null);
                AccountStore messageQueue = (AccountStore) single8.get(ClassRefs.of(AccountStore.class), null, null);
                CacheManager lifecycleOwner = (CacheManager) single8.get(ClassRefs.of(CacheManager.class), null, null);
                InputMethodHelper viewLifecycleOwner = (InputMethodHelper) single8.get(ClassRefs.of(InputMethodHelper.class), null, null);
                ViewCache visibilityTracker = (ViewCache) single8.get(ClassRefs.of(ViewCache.class), null, null);
                VolumeStateStore touchTracker = (VolumeStateStore) single8.get(ClassRefs.of(VolumeStateStore.class), null, null);
                CoroutineDispatchers broadcastReceiver = (CoroutineDispatchers) single8.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                AppLogger pendingIntentFactory = (AppLogger) single8.get(ClassRefs.of(AppLogger.class), null, null);
                // Passes twelve values in lookup order. VolumeSession is the type case 8 builds,
                // and CacheManager is the type case 26 builds.
                return new VolumeLimiter(strategies, bridge, gestureDetector, fragmentCleanupHelper, launchObserver, messageQueue, lifecycleOwner, viewLifecycleOwner, visibilityTracker, touchTracker, broadcastReceiver, pendingIntentFactory);
            case 8:
                ComponentContainer single9 = (ComponentContainer) obj;
                ComponentScope paramsHolder9 = (ComponentScope) obj2;
                single9.getClass();
                paramsHolder9.getClass();
                // The platform AudioManager is fetched from the container by type and not obtained
                // from a Context.
                AudioManager audioManager = (AudioManager) single9.get(ClassRefs.of(AudioManager.class), null, null);
                VolumeStateStore systemServices = (VolumeStateStore) single9.get(ClassRefs.of(VolumeStateStore.class), null, null);
                AppLogger prefsKeys = (AppLogger) single9.get(ClassRefs.of(AppLogger.class), null, null);
                AudioScope systemServicesHelper = (AudioScope) single9.get(ClassRefs.of(AudioScope.class), null, null);
                // The VolumeSession returned here is what cases 3 and 7 fetch.
                return new VolumeSession(audioManager, systemServices, prefsKeys, systemServicesHelper);
            case 9:
                ComponentContainer single10 = (ComponentContainer) obj;
                ComponentScope paramsHolder10 = (ComponentScope) obj2;
                single10.getClass();
                paramsHolder10.getClass();
                Context context4 = ContextUtils.androidContext(single10);
                // Returns the platform AppWidgetManager for the container's Context without any
                // container lookup. Case 11 fetches AppWidgetManager by type.
                AppWidgetManager instance = AppWidgetManager.getInstance(context4);
                return instance;
            case 10:
                ComponentContainer single11 = (ComponentContainer) obj;
                ComponentScope paramsHolder11 = (ComponentScope) obj2;
                single11.getClass();
                paramsHolder11.getClass();
                Context context5 = ContextUtils.androidContext(single11);
                // AppHolder needs only the Context, and case 11 fetches it by type.
                return new AppHolder(context5);
            case 11:
                ComponentContainer single12 = (ComponentContainer) obj;
                ComponentScope paramsHolder12 = (ComponentScope) obj2;
                single12.getClass();
                paramsHolder12.getClass();
                Context context6 = ContextUtils.androidContext(single12);
                AppWidgetManager shareLauncher = (AppWidgetManager) single12.get(ClassRefs.of(AppWidgetManager.class), null, null);
                LimiterService awareIntent = (LimiterService) single12.get(ClassRefs.of(LimiterService.class), null, null);
                PlaylistRepository pendingIntentCompat = (PlaylistRepository) single12.get(ClassRefs.of(PlaylistRepository.class), null, null);
                ProcessLifecycle widgetRenderer = (ProcessLifecycle) single12.get(ClassRefs.of(ProcessLifecycle.class), null, null);
                CacheManager intentResolver = (CacheManager) single12.get(ClassRefs.of(CacheManager.class), null, null);
                IntentFactory appHolder = (IntentFactory) single12.get(ClassRefs.of(IntentFactory.class), null, null);
                AppHolder weakHandle = (AppHolder) single12.get(ClassRefs.of(AppHolder.class), null, null);
                VolumeController viewResolver = (VolumeController) single12.get(ClassRefs.of(VolumeController.class), null, null);
                // Passes nine values by position. Several are types other branches build:
                // AppWidgetManager (case 9), LimiterService (case 0), ProcessLifecycle (case 28),
                // CacheManager (case 26) and AppHolder (case 10).
                return new WidgetUpdater(context6, shareLauncher, awareIntent, pendingIntentCompat, widgetRenderer, intentResolver, appHolder, weakHandle, viewResolver);
            case 12:
                ComponentContainer single13 = (ComponentContainer) obj;
                ComponentScope paramsHolder13 = (ComponentScope) obj2;
                single13.getClass();
                paramsHolder13.getClass();
                Context context7 = ContextUtils.androidContext(single13);
                // NetworkStateHolder takes only the Context; five other branches fetch it.
                return new NetworkStateHolder(context7);
            case 13:
                ComponentContainer single14 = (ComponentContainer) obj;
                ComponentScope paramsHolder14 = (ComponentScope) obj2;
                single14.getClass();
                paramsHolder14.getClass();
                ClockProvider settingsStorage = (ClockProvider) single14.get(ClassRefs.of(ClockProvider.class), null, null);
                AppScope dispatchersScope = (AppScope) single14.get(ClassRefs.of(AppScope.class), null, null);
                SuspendChain dispatchers4 = (SuspendChain) single14.get(ClassRefs.of(SuspendChain.class), null, null);
                NetworkStateHolder preferenceHelper = (NetworkStateHolder) single14.get(ClassRefs.of(NetworkStateHolder.class), null, null);
                BillingManager adOrInterstitialHelper = (BillingManager) single14.get(ClassRefs.of(BillingManager.class), null, null);
                TimeoutConfig volumeLimitGate = (TimeoutConfig) single14.get(ClassRefs.of(TimeoutConfig.class), null, null);
                VolumeController nowPlayingStateHolder = (VolumeController) single14.get(ClassRefs.of(VolumeController.class), null, null);
                AppLogger pendingResultStore = (AppLogger) single14.get(ClassRefs.of(AppLogger.class), null, null);
                CoroutineDispatchers broadcastReassertScheduler = (CoroutineDispatchers) single14.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                ServiceDeathReporter serviceDeathReporter = (ServiceDeathReporter) single14.get(ClassRefs.of(ServiceDeathReporter.class), null, null);
                // Receives ten fetched values in lookup order. The NetworkStateHolder among them
                // is the type case 12 builds.
                return new ViewModelBinder(settingsStorage, dispatchersScope, dispatchers4, preferenceHelper, adOrInterstitialHelper, volumeLimitGate, nowPlayingStateHolder, pendingResultStore, broadcastReassertScheduler, serviceDeathReporter);
            case 14:
                ComponentContainer single15 = (ComponentContainer) obj;
                ComponentScope paramsHolder15 = (ComponentScope) obj2;
                single15.getClass();
                paramsHolder15.getClass();
                // Is the largest branch: 35 lookups, each for a different type, feed
                // MainViewModel's parameters by position. The locals' names don't match their
                // types, so go by the casts when changing the order.
                LimiterService dispatchers5 = (LimiterService) single15.get(ClassRefs.of(LimiterService.class), null, null);
                AppScope ormExceptionHandler = (AppScope) single15.get(ClassRefs.of(AppScope.class), null, null);
                AnalyticsTracker toastManager = (AnalyticsTracker) single15.get(ClassRefs.of(AnalyticsTracker.class), null, null);
                CrashReporter crashReporter = (CrashReporter) single15.get(ClassRefs.of(CrashReporter.class), null, null);
                VolumeRuleApplier scheduleEvaluator = (VolumeRuleApplier) single15.get(ClassRefs.of(VolumeRuleApplier.class), null, null);
                LocaleProvider purchaseUpdateHandler = (LocaleProvider) single15.get(ClassRefs.of(LocaleProvider.class), null, null);
                ThemeProvider imeController = (ThemeProvider) single15.get(ClassRefs.of(ThemeProvider.class), null, null);
                FeedbackEmailer permissionRequestHandler = (FeedbackEmailer) single15.get(ClassRefs.of(FeedbackEmailer.class), null, null);
                LifecycleWatcher batteryOptimizationManager = (LifecycleWatcher) single15.get(ClassRefs.of(LifecycleWatcher.class), null, null);
                BatteryOptimizationChecker connectivityResolver = (BatteryOptimizationChecker) single15.get(ClassRefs.of(BatteryOptimizationChecker.class), null, null);
                ConnectivityMonitor keyboardHeightProvider = (ConnectivityMonitor) single15.get(ClassRefs.of(ConnectivityMonitor.class), null, null);
                PlaylistRepository fragmentResultManager = (PlaylistRepository) single15.get(ClassRefs.of(PlaylistRepository.class), null, null);
                List uriDecoder = (List) single15.get(ClassRefs.of(List.class), null, null);
                NotificationSource preferenceMigrator = (NotificationSource) single15.get(ClassRefs.of(NotificationSource.class), null, null);
                LimitSource viewIdGenerator = (LimitSource) single15.get(ClassRefs.of(LimitSource.class), null, null);
                BillingConnection serializationUtils = (BillingConnection) single15.get(ClassRefs.of(BillingConnection.class), null, null);
                PurchaseTracker memoryUsageTracker = (PurchaseTracker) single15.get(ClassRefs.of(PurchaseTracker.class), null, null);
                AccountStore encryptedPrefsHelper = (AccountStore) single15.get(ClassRefs.of(AccountStore.class), null, null);
                CacheManager broadcastPublisher = (CacheManager) single15.get(ClassRefs.of(CacheManager.class), null, null);
                RequestDispatcher broadcastHandler = (RequestDispatcher) single15.get(ClassRefs.of(RequestDispatcher.class), null, null);
                ImageFetcher imageTranscoder = (ImageFetcher) single15.get(ClassRefs.of(ImageFetcher.class), null, null);
                ExpiryTracker listDeduplicator = (ExpiryTracker) single15.get(ClassRefs.of(ExpiryTracker.class), null, null);
                JobRunner deepLinkHandler = (JobRunner) single15.get(ClassRefs.of(JobRunner.class), null, null);
                SyncEngine uriParser = (SyncEngine) single15.get(ClassRefs.of(SyncEngine.class), null, null);
                DataMigrator deepLinkDispatcher = (DataMigrator) single15.get(ClassRefs.of(DataMigrator.class), null, null);
                AppLifecycleHelper appLifecycleHelper = (AppLifecycleHelper) single15.get(ClassRefs.of(AppLifecycleHelper.class), null, null);
                ResourceProvider linkTrackerInitializer = (ResourceProvider) single15.get(ClassRefs.of(ResourceProvider.class), null, null);
                ErrorReporter premiumFeatureGate = (ErrorReporter) single15.get(ClassRefs.of(ErrorReporter.class), null, null);
                NetworkStateHolder rationaleHandler = (NetworkStateHolder) single15.get(ClassRefs.of(NetworkStateHolder.class), null, null);
                VolumeController preferenceChangeRegistrar = (VolumeController) single15.get(ClassRefs.of(VolumeController.class), null, null);
                AppLogger preferenceSyncManager = (AppLogger) single15.get(ClassRefs.of(AppLogger.class), null, null);
                CoroutineDispatchers uriValidator = (CoroutineDispatchers) single15.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                MetricsReporter metricsReporter = (MetricsReporter) single15.get(ClassRefs.of(MetricsReporter.class), null, null);
                TimeoutConfig dataExportShareBridge = (TimeoutConfig) single15.get(ClassRefs.of(TimeoutConfig.class), null, null);
                ProcessingPipeline screenshotDetector = (ProcessingPipeline) single15.get(ClassRefs.of(ProcessingPipeline.class), null, null);
                // The argument order must match the order of MainViewModel's parameters.
                // LimiterService, BatteryOptimizationChecker, CacheManager and NetworkStateHolder
                // here are types built by cases 0, the default, 26 and 12.
                return new MainViewModel(dispatchers5, ormExceptionHandler, toastManager, crashReporter, scheduleEvaluator, purchaseUpdateHandler, imeController, permissionRequestHandler, batteryOptimizationManager, connectivityResolver, keyboardHeightProvider, fragmentResultManager, uriDecoder, preferenceMigrator, viewIdGenerator, serializationUtils, memoryUsageTracker, encryptedPrefsHelper, broadcastPublisher, broadcastHandler, imageTranscoder, listDeduplicator, deepLinkHandler, uriParser, deepLinkDispatcher, appLifecycleHelper, linkTrackerInitializer, premiumFeatureGate, rationaleHandler, preferenceChangeRegistrar, preferenceSyncManager, uriValidator, metricsReporter, dataExportShareBridge, screenshotDetector);
            case 15:
                ComponentContainer single16 = (ComponentContainer) obj;
                ComponentScope paramsHolder16 = (ComponentScope) obj2;
                single16.getClass();
                paramsHolder16.getClass();
                AppScope fragmentViewModelHelper = (AppScope) single16.get(ClassRefs.of(AppScope.class), null, null);
                LimiterService confirmationHandler = (LimiterService) single16.get(ClassRefs.of(LimiterService.class), null, null);
                FeedbackEmailer exportFormatHandler = (FeedbackEmailer) single16.get(ClassRefs.of(FeedbackEmailer.class), null, null);
                AppSettings preferenceDefaultsResolver = (AppSettings) single16.get(ClassRefs.of(AppSettings.class), null, null);
                ProcessLifecycle limitValidator = (ProcessLifecycle) single16.get(ClassRefs.of(ProcessLifecycle.class), null, null);
                CacheManager exportDataProvider = (CacheManager) single16.get(ClassRefs.of(CacheManager.class), null, null);
                RequestDispatcher notificationManager = (RequestDispatcher) single16.get(ClassRefs.of(RequestDispatcher.class), null, null);
                TileStarter resourceResolver = (TileStarter) single16.get(ClassRefs.of(TileStarter.class), null, null);
                ResourceProvider premiumFeatureGate2 = (ResourceProvider) single16.get(ClassRefs.of(ResourceProvider.class), null, null);
                PreferenceReader featureFlagProvider = (PreferenceReader) single16.get(ClassRefs.of(PreferenceReader.class), null, null);
                VolumeController preferenceChangeRegistrar2 = (VolumeController) single16.get(ClassRefs.of(VolumeController.class), null, null);
                AppLogger exportBridge = (AppLogger) single16.get(ClassRefs.of(AppLogger.class), null, null);
                AudioScope dataExportShareViewer = (AudioScope) single16.get(ClassRefs.of(AudioScope.class), null, null);
                CoroutineDispatchers widgetManager = (CoroutineDispatchers) single16.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                // SettingsViewModel gets fourteen values. Its ProcessLifecycle is the type case 28
                // builds, and its LimiterService the type case 0 builds.
                return new SettingsViewModel(fragmentViewModelHelper, confirmationHandler, exportFormatHandler, preferenceDefaultsResolver, limitValidator, exportDataProvider, notificationManager, resourceResolver, premiumFeatureGate2, featureFlagProvider, preferenceChangeRegistrar2, exportBridge, dataExportShareViewer, widgetManager);
            case 16:
                ComponentContainer single17 = (ComponentContainer) obj;
                ComponentScope paramsHolder17 = (ComponentScope) obj2;
                single17.getClass();
                paramsHolder17.getClass();
                AppScope orientationLock = (AppScope) single17.get(ClassRefs.of(AppScope.class), null, null);
                NotificationSource screenshotDetector2 = (NotificationSource) single17.get(ClassRefs.of(NotificationSource.class), null, null);
                CoroutineDispatchers uriAnalyzer = (CoroutineDispatchers) single17.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                VolumeController permissionDeniedHandler = (VolumeController) single17.get(ClassRefs.of(VolumeController.class), null, null);
                ViewStateHolder nowPlayingErrorHandler = (ViewStateHolder) single17.get(ClassRefs.of(ViewStateHolder.class), null, null);
                // Passes five fetched values in lookup order, and none of them needs a Context.
                return new VolumeViewModel(orientationLock, screenshotDetector2, uriAnalyzer, permissionDeniedHandler, nowPlayingErrorHandler);
            case 17:
                ComponentContainer single18 = (ComponentContainer) obj;
                ComponentScope paramsHolder18 = (ComponentScope) obj2;
                single18.getClass();
                paramsHolder18.getClass();
                AppScope widgetViewFactory = (AppScope) single18.get(ClassRefs.of(AppScope.class), null, null);
                NetworkStateHolder repeatModeHandler = (NetworkStateHolder) single18.get(ClassRefs.of(NetworkStateHolder.class), null, null);
                VolumeController queueManager = (VolumeController) single18.get(ClassRefs.of(VolumeController.class), null, null);
                CoroutineDispatchers mediaSessionHelper = (CoroutineDispatchers) single18.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                // Passes four lookups, and NetworkStateHolder among them comes from the type case
                // 12 builds.
                return new FetchCoordinator(widgetViewFactory, repeatModeHandler, queueManager, mediaSessionHelper);
            case 18:
                ComponentContainer single19 = (ComponentContainer) obj;
                ComponentScope paramsHolder19 = (ComponentScope) obj2;
                single19.getClass();
                paramsHolder19.getClass();
                ProcessLifecycle errorAnalytics = (ProcessLifecycle) single19.get(ClassRefs.of(ProcessLifecycle.class), null, null);
                AnalyticsTracker strictModeLogger = (AnalyticsTracker) single19.get(ClassRefs.of(AnalyticsTracker.class), null, null);
                AppScope fragmentImageHandler = (AppScope) single19.get(ClassRefs.of(AppScope.class), null, null);
                NetworkStateHolder permissionCallbackHandler = (NetworkStateHolder) single19.get(ClassRefs.of(NetworkStateHolder.class), null, null);
                VolumeController permissionHandler = (VolumeController) single19.get(ClassRefs.of(VolumeController.class), null, null);
                CoroutineDispatchers pickSpinnerHelper = (CoroutineDispatchers) single19.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                // Its first argument, ProcessLifecycle, is the type case 28 builds, and its
                // NetworkStateHolder the type case 12 builds.
                return new StateFlowHolder(errorAnalytics, strictModeLogger, fragmentImageHandler, permissionCallbackHandler, permissionHandler, pickSpinnerHelper);
            case 19:
                ComponentContainer single20 = (ComponentContainer) obj;
                ComponentScope paramsHolder20 = (ComponentScope) obj2;
                single20.getClass();
                paramsHolder20.getClass();
                AppLifecycleHelper appLifecycleHelper2 = (AppLifecycleHelper) single20.get(ClassRefs.of(AppLifecycleHelper.class), null, null);
                VersionInfo systemInfoHelper = (VersionInfo) single20.get(ClassRefs.of(VersionInfo.class), null, null);
                VibrationController toastHelper = (VibrationController) single20.get(ClassRefs.of(VibrationController.class), null, null);
                CoroutineDispatchers volumeRestorationManager = (CoroutineDispatchers) single20.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                AppLogger permissionLauncher = (AppLogger) single20.get(ClassRefs.of(AppLogger.class), null, null);
                // Passes five values in order; AppLifecycleHelper is also fetched by case 14.
                return new NotificationBuilder(appLifecycleHelper2, systemInfoHelper, toastHelper, volumeRestorationManager, permissionLauncher);
            case 20:
                ComponentContainer single21 = (ComponentContainer) obj;
                ComponentScope paramsHolder21 = (ComponentScope) obj2;
                single21.getClass();
                paramsHolder21.getClass();
                // Has no dependencies, and only the argument null checks run before construction.
                return new EmptyModule();
            case 21:
                ComponentContainer single22 = (ComponentContainer) obj;
                ComponentScope paramsHolder22 = (ComponentScope) obj2;
                single22.getClass();
                paramsHolder22.getClass();
                ChangelogProvider changelogProvider = (ChangelogProvider) single22.get(ClassRefs.of(ChangelogProvider.class), null, null);
                // Builds TokenProvider from a single ChangelogProvider lookup.
                return new TokenProvider(changelogProvider);
            case 22:
                ComponentContainer single23 = (ComponentContainer) obj;
                ComponentScope paramsHolder23 = (ComponentScope) obj2;
                single23.getClass();
                paramsHolder23.getClass();
                // Skips the container's lookups and asks the global ComponentRegistry for
                // CrashlyticsClient instead.
                ComponentRegistry c = ComponentRegistry.getInstance();
                CrashlyticsClient component = (CrashlyticsClient) c.get(CrashlyticsClient.class);
                // If the registry has no such component, KotlinErrors.report is given a message.
                // If that call returns, this branch returns null, so case 23, which fetches
                // CrashlyticsClient, can receive null.
                if (component == null) {
                    KotlinErrors.report("FirebaseCrashlytics component is not present.");
                    component = null;
                }
                return component;
            case 23:
                ComponentContainer single24 = (ComponentContainer) obj;
                ComponentScope paramsHolder24 = (ComponentScope) obj2;
                single24.getClass();
                paramsHolder24.getClass();
                CrashlyticsClient crashlytics = (CrashlyticsClient) single24.get(ClassRefs.of(CrashlyticsClient.class), null, null);
                // CrashReportLogger wraps the CrashlyticsClient fetched by type, the one that case
                // 22 yields.
                return new CrashReportLogger(crashlytics);
            case 24:
                ComponentContainer single25 = (ComponentContainer) obj;
                ComponentScope paramsHolder25 = (ComponentScope) obj2;
                single25.getClass();
                paramsHolder25.getClass();
                AdConfig adConfig = (AdConfig) single25.get(ClassRefs.of(AdConfig.class), null, null);
                // The ErrorCallback is created here, bound to the same container with byte 12,
                // rather than fetched. AdConfig is the only lookup.
                ErrorCallback adLifecycleListener = new ErrorCallback(single25, (byte) 12);
                return new AdSessionManager(adConfig, adLifecycleListener);
            case 25:
                ComponentContainer single26 = (ComponentContainer) obj;
                ComponentScope paramsHolder26 = (ComponentScope) obj2;
                single26.getClass();
                paramsHolder26.getClass();
                // Looks up AdSessionManager.class and returns the result typed as AppLogger. The
                // instance the container returns must implement AppLogger, or the cast throws
                // ClassCastException.
                AppLogger adSessionManager = (AppLogger) single26.get(ClassRefs.of(AdSessionManager.class), null, null);
                return adSessionManager;
            case 26:
                ComponentContainer single27 = (ComponentContainer) obj;
                ComponentScope paramsHolder27 = (ComponentScope) obj2;
                single27.getClass();
                paramsHolder27.getClass();
                RequestDispatcher connectivityObserver = (RequestDispatcher) single27.get(ClassRefs.of(RequestDispatcher.class), null, null);
                AppScope queueHelper = (AppScope) single27.get(ClassRefs.of(AppScope.class), null, null);
                CoroutineDispatchers roomConfigBuilder = (CoroutineDispatchers) single27.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                // ExpiryTracker is fetched inline as the last argument. Java evaluates arguments
                // left to right, so that lookup still runs after the other three.
                return new CacheManager(connectivityObserver, queueHelper, roomConfigBuilder, (ExpiryTracker) single27.get(ClassRefs.of(ExpiryTracker.class), null, null));
            case 27:
                ComponentContainer single28 = (ComponentContainer) obj;
                ComponentScope paramsHolder28 = (ComponentScope) obj2;
                single28.getClass();
                paramsHolder28.getClass();
                ActivityManager activityManager = (ActivityManager) single28.get(ClassRefs.of(ActivityManager.class), null, null);
                PowerStatusProvider batteryLogger = (PowerStatusProvider) single28.get(ClassRefs.of(PowerStatusProvider.class), null, null);
                AudioScope databaseExportBridge = (AudioScope) single28.get(ClassRefs.of(AudioScope.class), null, null);
                // PowerStatusProvider is also fetched by the default branch, and ActivityManager
                // comes from the container rather than a Context.
                return new MemoryMonitor(activityManager, batteryLogger, databaseExportBridge);
            case 28:
                ComponentContainer single29 = (ComponentContainer) obj;
                ComponentScope paramsHolder29 = (ComponentScope) obj2;
                single29.getClass();
                paramsHolder29.getClass();
                AppScope databaseRepository = (AppScope) single29.get(ClassRefs.of(AppScope.class), null, null);
                CoroutineDispatchers workRequestFactory = (CoroutineDispatchers) single29.get(ClassRefs.of(CoroutineDispatchers.class), null, null);
                // Builds the ProcessLifecycle that cases 11, 15 and 18 fetch.
                return new ProcessLifecycle(databaseRepository, workRequestFactory);
            // Is reached for every id outside 0 to 28, so any such id also yields a
            // BatteryOptimizationChecker. Cases 0 and 14 fetch this type.
            default:
                ComponentContainer single30 = (ComponentContainer) obj;
                ComponentScope paramsHolder30 = (ComponentScope) obj2;
                single30.getClass();
                paramsHolder30.getClass();
                Context context8 = ContextUtils.androidContext(single30);
                PowerStatusProvider notificationSettings = (PowerStatusProvider) single30.get(ClassRefs.of(PowerStatusProvider.class), null, null);
                // The platform PowerManager is fetched from the container by type, alongside a
                // Context taken through ContextUtils.androidContext.
                PowerManager batteryOptimizationHelper = (PowerManager) single30.get(ClassRefs.of(PowerManager.class), null, null);
                return new BatteryOptimizationChecker(context8, notificationSettings, batteryOptimizationHelper);
        }
    }
}
