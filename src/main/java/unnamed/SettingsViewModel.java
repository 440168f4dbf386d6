/*
 * Keeps the settings panel's PanelState in a compare-and-set state flow, feeds it from
 * background-collected sources, and turns user actions into coroutines, one-shot events or direct
 * state edits. The constructor builds the initial state and then launches collectors for the
 * cache, icon and resource flows plus a process-lifecycle watcher, all in the view model's scope.
 * handleAction dispatches on the action's type, and features reported as locked by the current
 * state are sent to launchPurchaseFlow instead. Every state edit in handleAction is a
 * getValue/compareAndSet retry loop around PanelState.copy.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.Executor;

public final class SettingsViewModel extends BaseViewModel {

    public final CoroutineScope2 dataStore;

    public final LimiterService preferences;

    public final FeedbackEmailer accountRepo;

    /**
     * Every write made by this class goes through compareAndSet retry loops, so the state is
     * replaced whole rather than mutated.
     */
    public final ConnectionStateFlow uiState;

    /**
     * Wraps the same uiState object, so it exposes exactly the values written to uiState.
     */
    public final StateFlowReader uiEvents;

    public final TileStarter billingClient;

    public final PreferenceReader adsController;

    public final VolumeController uiController;

    public final AppLogger analyticsTracker;

    public final AudioScope volumeMonitor;
    /**
     * The getClass calls are null checks that throw NullPointerException before super() runs.
     * cacheManager, iconManager, resourceManager, processLifecycle and currentVersion are used
     * only during construction and are not kept in fields.
     */
    public SettingsViewModel(CoroutineScope2 dataStore, LimiterService preferences, FeedbackEmailer accountRepo, AppSettings currentVersion, ProcessLifecycle processLifecycle, CacheManager cacheManager, RequestDispatcher resourceManager, TileStarter billingClient, ResourceProvider iconManager, PreferenceReader adsController, VolumeController uiController, AppLogger analyticsTracker, AudioScope volumeMonitor, CoroutineDispatchers dispatchers) {
        dataStore.getClass();
        preferences.getClass();
        accountRepo.getClass();
        currentVersion.getClass();
        processLifecycle.getClass();
        cacheManager.getClass();
        resourceManager.getClass();
        billingClient.getClass();
        iconManager.getClass();
        adsController.getClass();
        uiController.getClass();
        analyticsTracker.getClass();
        volumeMonitor.getClass();
        dispatchers.getClass();
        super();
        this.dataStore = dataStore;
        this.preferences = preferences;
        this.accountRepo = accountRepo;
        this.billingClient = billingClient;
        this.adsController = adsController;
        this.uiController = uiController;
        this.analyticsTracker = analyticsTracker;
        this.volumeMonitor = volumeMonitor;
        // The initial theme choices have LIGHT and DARK disabled, because the flag passed is
        // false.
        ThemeChoices themeChoices = buildThemeState(false);
        currentVersion.versionInfo.getClass();
        // currentVersion.versionInfo is only null-checked, and the version placed in the initial
        // state is the literal string.
        this.uiState = ConnectionStates.create(new PanelState(null, null, null, themeChoices, "8.0.0", -83886209));
        // Must come after uiState is assigned, because it wraps that field.
        this.uiEvents = new StateFlowReader(this.uiState);

        // Each source is collected on the background dispatcher with its own error handler.
        ValueFlow cacheFlow = cacheManager.observe();
        SuspendBlock cacheBlock = new SuspendBlock(this, null, (byte) 4);
        FlowTransform cacheTransform = new FlowTransform(cacheFlow, cacheBlock, (byte) 1);
        DispatcherBase defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        BackgroundDispatcher background = BackgroundDispatcher.INSTANCE;
        ValueFlow cacheOnBackground = FlowOps.flowOn(cacheTransform, background);
        ErrorHandler cacheErrors = new ErrorHandler((byte) 0);
        // Each pipeline is launched into the view model's scope, so all three collectors share
        // that scope's lifetime.
        ViewModels.launchIn(new CatchingFlow(cacheOnBackground, cacheErrors, (byte) 2), ViewModels.scopeOf(this));
        StateValueFlow iconFlow = iconManager.observe();
        ViewModelSuspendAction iconBlock = new ViewModelSuspendAction(this, null, (byte) 0);
        ValueFlow iconOnBackground = FlowOps.flowOn(new FlowTransform(iconFlow, iconBlock, (byte) 1), background);
        ErrorHandler iconErrors = new ErrorHandler((byte) 1);
        ViewModels.launchIn(new CatchingFlow(iconOnBackground, iconErrors, (byte) 2), ViewModels.scopeOf(this));
        ValueFlow resourceFlow = resourceManager.observe();
        ViewModelSuspendAction resourceBlock = new ViewModelSuspendAction(this, null, (byte) 1);
        ValueFlow resourceOnBackground = FlowOps.flowOn(new FlowTransform(resourceFlow, resourceBlock, (byte) 1), background);
        ErrorHandler resourceErrors = new ErrorHandler((byte) 2);
        ViewModels.launchIn(new CatchingFlow(resourceOnBackground, resourceErrors, (byte) 2), ViewModels.scopeOf(this));
        // The process watcher is launched directly on the background dispatcher, not through a
        // flow pipeline with an error handler.
        CoreUtils.launch(ViewModels.scopeOf(this), background, null, new ProcessWatchAction(this, processLifecycle, null, (byte) 3), 2);
    }

    // SYSTEM is always available; LIGHT and DARK follow the flag.
    public static ThemeChoices buildThemeState(boolean enabled) {
        return Helpers.choicesOf(new ThemeEntry[]{new ThemeEntry(ThemeMode.SYSTEM, true), new ThemeEntry(ThemeMode.LIGHT, enabled), new ThemeEntry(ThemeMode.DARK, enabled)});
    }

    /**
     * The purchase action receives the product, view model, feature tag and activity. feature is
     * null for single-feature unlocks and reviews, and holds a tag string for the two pro-mode
     * entry points. The launch uses no explicit dispatcher, so it runs on the scope's own
     * dispatcher.
     */
    public final void launchPurchaseFlow(ProductId productId, Activity activity, String feature) {
        CoreUtils.launch(ViewModels.scopeOf(this), null, null, new PurchaseSuspendAction(productId, this, feature, activity, null, (byte) 10), 3);
    }

    /**
     * Tests the action against each known type in order and acts on the first match. A match
     * launches a suspend action, sends an event on events, rewrites uiState, or opens a purchase
     * flow. An action that matches no branch reaches WhenErrors.noBranchMatched.
     */
    public final void handleAction(SettingsAction action) {
        VolumeController uiController = this.uiController;
        ConnectionStateFlow uiState = this.uiState;
        if (action instanceof RefreshAction) {
            CoreUtils.launch(ViewModels.scopeOf(this), null, null, new VolumeLimiterSuspendAction(this, null, (byte) 4), 3);
            return;
        }
        // Toggle, reset and dismiss change no state and only send their singleton event.
        if (action instanceof ToggleAction) {
            ToggleEvent event = ToggleEvent.INSTANCE;
            this.events.send(event);
            return;
        }
        if (action instanceof ResetAction) {
            ResetEvent event = ResetEvent.INSTANCE;
            this.events.send(event);
            return;
        }
        if (action instanceof DismissAction) {
            DismissEvent event = DismissEvent.INSTANCE;
            this.events.send(event);
            return;
        }
        // Setting changes pass the chosen mode or theme into the launched action, which carries
        // out the write.
        if (action instanceof SetBatterySaverAction) {
            BatterySaverMode newValue = ((SetBatterySaverAction) action).getMode();
            CoreUtils.launch(ViewModels.scopeOf(this), null, null, new VolumeLimiterSuspendAction(this, newValue, null, (byte) 5), 3);
            return;
        }
        if (action instanceof SetNotificationAction) {
            NotificationClickMode newValue = ((SetNotificationAction) action).getMode();
            CoreUtils.launch(ViewModels.scopeOf(this), null, null, new MultiTaskContinuation(this, newValue, null, (byte) 6), 3);
            return;
        }
        if (action instanceof SetThemeAction) {
            ThemeMode newValue = ((SetThemeAction) action).getTheme();
            CoreUtils.launch(ViewModels.scopeOf(this), null, null, new VolumeLimiterSuspendAction(this, newValue, null, (byte) 6), 3);
            return;
        }
        if (action instanceof SelectAllAction) {
            CoreUtils.launch(ViewModels.scopeOf(this), null, null, new ViewModelSuspendAction(this, null, (byte) 10), 3);
            return;
        }
        if (action instanceof ClearAction) {
            CoreUtils.launch(ViewModels.scopeOf(this), null, null, new ViewModelSuspendAction(this, null, (byte) 11), 3);
            return;
        }
        if (action instanceof ResetMusicAction) {
            CoreUtils.launch(ViewModels.scopeOf(this), null, null, new ViewModelSuspendAction(this, null, (byte) 12), 3);
            return;
        }
        // The lock check comes first, so a locked PIN always opens the purchase flow. Otherwise
        // the event sent depends on whether PIN is currently enabled, read from the latest state.
        if (action instanceof PinAction) {
            if (((PanelState) uiState.getValue()).isPinLocked()) {
                launchPurchaseFlow(ProductId.PIN, ((PinAction) action).getActivity(), null);
                return;
            }
            boolean pinEnabled = ((PanelState) uiState.getValue()).isPinEnabled();
            ChannelSender events = this.events;
            if (pinEnabled) {
                events.send(PinEnabledEvent.INSTANCE);
                return;
            }
            events.send(PinDisabledEvent.INSTANCE);
            return;
        }
        boolean separateLimits = action instanceof SeparateLimitsAction;
        // Fallback privacy status used when no consent info is stored. Because it is 1 and not 2,
        // missing info never counts as "not required".
        int defaultStatus = 1;
        if (separateLimits) {
            if (((PanelState) uiState.getValue()).isSeparateLimitsLocked()) {
                launchPurchaseFlow(ProductId.SEPARATE_LIMITS, ((SeparateLimitsAction) action).getActivity(), null);
                return;
            }
            CoreUtils.launch(ViewModels.scopeOf(this), null, null, new ShowLimitSuspendAction(this, null, (byte) 1), 3);
            return;
        }
        if (action instanceof LowerLimitsAction) {
            if (((PanelState) uiState.getValue()).isLowerLimitsLocked()) {
                launchPurchaseFlow(ProductId.LOWER_LIMITS, ((LowerLimitsAction) action).getActivity(), null);
                return;
            }
            CoreUtils.launch(ViewModels.scopeOf(this), null, null, new ViewModelSuspendAction(this, null, (byte) 13), 3);
            return;
        }
        // An unlocked WidgetTileAction matches none of the branches below and leaves the method
        // without any effect.
        if (action instanceof WidgetTileAction) {
            if (((PanelState) uiState.getValue()).isWidgetTileLocked()) {
                launchPurchaseFlow(ProductId.WIDGET_TILE, ((WidgetTileAction) action).getActivity(), null);
                return;
            }
        } else {
            // Checked by equals against the singleton rather than by instanceof.
            if (action.equals(NoneAction.INSTANCE)) {
                CoreUtils.launch(ViewModels.scopeOf(this), null, null, new ViewModelSuspendAction(this, null, (byte) 14), 3);
                return;
            }
            if (action instanceof DetectSpikesAction) {
                if (((PanelState) uiState.getValue()).isProLocked()) {
                    launchPurchaseFlow(ProductId.ALL_PRO_MODE, ((DetectSpikesAction) action).getActivity(), "detect_volume_spikes");
                    return;
                }
                DetectSpikesEvent event = DetectSpikesEvent.INSTANCE;
                this.events.send(event);
                return;
            }
            if (action instanceof ProModeAction) {
                launchPurchaseFlow(ProductId.ALL_PRO_MODE, ((ProModeAction) action).getActivity(), "purchase_pro_mode");
                return;
            }
            if (action.equals(ResetAllAction.INSTANCE)) {
                uiController.showPanel();
                Object value;
                // The loop rereads the value and retries until compareAndSet succeeds, so an
                // update made between the read and the write is not overwritten.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        PanelState.copy((PanelState) value, false, null, null, false, null, null, false, false, false, false, false,
                        false, false, false, false, false, false, false, false, true, false, false, false, false, 0,
                        false, false, -524289))) {}
            } else if (action.equals(ResetMusicLimitAction.INSTANCE)) {
                Object value;
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        PanelState.copy((PanelState) value, false, null, null, false, null, null, false, false, false, false, false,
                        false, false, false, false, false, false, false, false, false, false, false, false, false, 0,
                        false, false, -524289))) {}
            } else {
                // Order is reset the volume, update the state, then send a newly created
                // ResetVolumeEvent, unlike the singleton events used elsewhere.
                if (action.equals(ResetVolumeAction.INSTANCE)) {
                    uiController.resetVolume();
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            PanelState.copy((PanelState) value, false, null, null, false, null, null, false, false, false, false, false,
                            false, false, false, false, false, false, false, false, false, false, false, false, false,
                            0, false, false, -524289))) {}
                    ResetVolumeEvent event = new ResetVolumeEvent();
                    this.events.send(event);
                    return;
                }
                if (action.equals(FeatureAction.INSTANCE)) {
                    CoreUtils.launch(ViewModels.scopeOf(this), null, null, new ShowLimitSuspendAction(this, null, (byte) 0), 3);
                    return;
                }
                if (action instanceof ShowPrivacyAction) {
                    PreferenceReader adsController = this.adsController;
                    Activity activity = ((ShowPrivacyAction) action).getActivity();
                    ConsentOptions options = new ConsentOptions((byte) 4);
                    ConsentListener consentListener = new ConsentListener(this, (byte) 13);
                    adsController.getClass();
                    activity.getClass();
                    // Every outcome below posts a PostAction carrying this request to the
                    // main-thread handler, except the branch that shows a loaded form directly.
                    ConsentRequest request = new ConsentRequest(adsController, activity, options, consentListener);
                    FormLoader formLoader = (FormLoader) ((ConsentHolder) ConsentSdk.from(activity).formSource).get();
                    formLoader.getClass();
                    MainThread.checkMainThread();
                    ConsentInfo info = (ConsentInfo) ((ConsentHolder) ConsentSdk.from(activity).infoSource).get();
                    // No consent info is available, so tag 0 is posted and nothing else happens.
                    if (info == null) {
                        MainThread.handler.post(new PostAction(request, (byte) 0));
                        return;
                    }
                    // Status 2 means privacy options are not required.
                    if (info.formState.currentForm.get() != null || (!info.hasConsentInfo() ? 1
                            : StatusParser.parse(info.store.prefs.getString("privacy_options_requirement_status", "UNKNOWN"))) == 2) {
                        // The status is recomputed here, with defaultStatus 1 used when no info is
                        // stored. For example, a present current form with no stored info gives 1,
                        // not 2, so the code goes on to the pending form instead of posting tag 2.
                        if ((info.hasConsentInfo() ? StatusParser.parse(info.store.prefs.getString("privacy_options_requirement_status", "UNKNOWN")) : defaultStatus)
                                == 2) {
                            MainThread.handler.post(new PostAction(request, (byte) 2));
                            return;
                        }
                        // A pending loaded form is shown immediately and an ExecuteTask is then
                        // queued on the loader's executor. Without one, tag 3 is posted instead.
                        LoadedForm form = (LoadedForm) formLoader.pendingForm.get();
                        if (form == null) {
                            MainThread.handler.post(new PostAction(request, (byte) 3));
                            return;
                        }
                        form.show(activity, request);
                        formLoader.executor.execute(new ExecuteTask(formLoader, (byte) 14));
                        return;
                    }
                    // Reached when there is no current form and the status is not 2. Tag 1 is
                    // posted first, and then a consent load is started if one is not already
                    // running.
                    MainThread.handler.post(new PostAction(request, (byte) 1));
                    if (info.hasConsentInfo()) {
                        boolean loading;
                        synchronized (info.lock) {
                            loading = info.loading;
                        }
                        if (!loading) {
                            // loading is set under info.lock before the runnable is submitted, so
                            // a later call that reads it as true skips starting a second load.
                            synchronized (info.lock) {
                                info.loading = true;
                            }
                            ConsentSdk sdk = info.sdk;
                            MarkerType marker = info.marker;
                            ConsentCallback successCallback = new ConsentCallback(info);
                            ConsentCallback failureCallback = new ConsentCallback(info);
                            // Both callbacks wrap the same info object, and the runnable is
                            // executed on the SDK's executor rather than the calling thread.
                            ConsentRunnable runnable = new ConsentRunnable(sdk, activity, marker, successCallback, failureCallback);
                            ((Executor) sdk.executor).execute(runnable);
                            return;
                        }
                    }
                    info.hasConsentInfo();
                    synchronized (info.lock) {}
                    return;
                }
                // Unlike the other purchase routes, the product comes from the action itself.
                if (action instanceof ReviewAction) {
                    ReviewAction review = (ReviewAction) action;
                    launchPurchaseFlow(review.getProductId(), review.getActivity(), null);
                    return;
                }
                if (action.equals(IncrementAction.INSTANCE)) {
                    // The count is read once before any update. For example, a stored 5 gives next
                    // 6, which resets the count to 0, sets a flag and shows the limit warning. A
                    // stored 2 gives next 3, which is written back.
                    int next = ((PanelState) uiState.getValue()).getTapCount() + 1;
                    if (next >= 6) {
                        Object value;
                        while (!uiState.compareAndSet(value = uiState.getValue(),
                                PanelState.copy((PanelState) value, false, null, null, false, null, null, false, false, false, false,
                                false, false, false, false, false, false, false, false, false, false, false, false,
                                false, false, 0, true, false, -1610612737))) {}
                        uiController.showLimitWarning();
                        return;
                    }
                    Object expected;
                    PanelState current;
                    // next was computed before the loop, so a retry writes the same value again.
                    do {
                        Object value;
                        expected = value = uiState.getValue();
                        current = (PanelState) value;
                    } while (!uiState.compareAndSet(expected,
                            PanelState.copy(current, false, null, null, false, null, null, false, false, false, false, false, false,
                            false, false, false, false, false, false, false, false, false, false, false, false, next,
                            false, false, -536870913)));
                } else if (action.equals(ResetCountAction.INSTANCE)) {
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            PanelState.copy((PanelState) value, false, null, null, false, null, null, false, false, false, false, false,
                            false, false, false, false, false, false, false, false, false, false, false, false, false,
                            0, false, false, -1610612737))) {}
                } else if (action.equals(CloseAction.INSTANCE)) {
                    // The panel is closed before the state is rewritten.
                    uiController.closePanel();
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            PanelState.copy((PanelState) value, false, null, null, false, null, null, false, false, false, false, false,
                            false, false, false, false, false, false, false, false, false, false, false, false, false,
                            0, false, true, Integer.MAX_VALUE))) {}
                } else {
                    // Collapse and OpenSettings are the last recognised actions, so anything else
                    // ends in noBranchMatched.
                    if (!action.equals(CollapseAction.INSTANCE)) {
                        if (action.equals(OpenSettingsAction.INSTANCE)) {
                            // Opens the "settings" screen, clears the state flags, and then sends
                            // a newly created OpenSettingsEvent.
                            uiController.openScreen("settings");
                            Object value;
                            while (!uiState.compareAndSet(value = uiState.getValue(),
                                    PanelState.copy((PanelState) value, false, null, null, false, null, null, false, false, false, false,
                                    false, false, false, false, false, false, false, false, false, false, false, false,
                                    false, false, 0, false, false, Integer.MAX_VALUE))) {}
                            OpenSettingsEvent event = new OpenSettingsEvent();
                            this.events.send(event);
                            return;
                        }
                        WhenErrors.noBranchMatched();
                        return;
                    }
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            PanelState.copy((PanelState) value, false, null, null, false, null, null, false, false, false, false, false,
                            false, false, false, false, false, false, false, false, false, false, false, false, false,
                            0, false, false, Integer.MAX_VALUE))) {}
                }
            }
        }
    }
}
