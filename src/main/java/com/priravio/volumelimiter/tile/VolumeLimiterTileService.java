/*
 * Backs a Quick Settings tile that shows and controls the volume limiter. While the tile is
 * listening, three flow collections run in serviceScope: the repository state and the mapped
 * status source, whose jobs are held on TileViewModel, and the view model's tileState, held in
 * listeningJob and handled by VolumeLimiterSuspendAction. onStartListening cancels any earlier job
 * of each kind before relaunching it, onStopListening cancels and clears all three, and onDestroy
 * cancels the whole scope. Clicks launch TileClickAction in the same scope, and tile lifecycle
 * events are forwarded to VolumeController.
 */
package com.priravio.volumelimiter.tile;

import android.service.quicksettings.TileService;

import unnamed.AppPreferences;
import unnamed.CompletableJobHandle;
import unnamed.CoroutineContexts;
import unnamed.CoroutineDispatchers;
import unnamed.DependencyLookup;
import unnamed.DispatcherRegistry;
import unnamed.FlowLaunch;
import unnamed.Injection;
import unnamed.IntentFactory;
import unnamed.IoContext;
import unnamed.JobFactory;
import unnamed.JobHandle;
import unnamed.KotlinHelpers;
import unnamed.LaunchedJob;
import unnamed.Lazy;
import unnamed.LazyThreadSafetyMode;
import unnamed.LazyUtils;
import unnamed.MappedFlow;
import unnamed.ObservableState;
import unnamed.OnEachFlow;
import unnamed.SchedulerDispatcher;
import unnamed.ScopeHandle;
import unnamed.ScopeUtils;
import unnamed.SourceFlow;
import unnamed.TileClickAction;
import unnamed.TileStateCollector;
import unnamed.TileViewModel;
import unnamed.VolumeController;
import unnamed.VolumeLimiterSuspendAction;

public final class VolumeLimiterTileService extends TileService {
    public static final int DEFAULT_VALUE = 0;
    public LaunchedJob listeningJob;
    /**
     * Injected dependencies resolve lazily on first getValue.
     */
    public final Lazy tileViewModel = Injection.inject(TileViewModel.class, null, 6);
    public final Lazy preferences = Injection.inject(AppPreferences.class, null, 6);
    public final Lazy intentFactory = Injection.inject(IntentFactory.class, null, 6);
    public final Lazy tileController = Injection.inject(VolumeController.class, null, 6);
    public final Lazy dispatchers;
    public final ScopeHandle serviceScope;

    public VolumeLimiterTileService() {
        DependencyLookup dispatchersLookup = new DependencyLookup(this, (byte) 1);
        this.dispatchers = LazyUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, dispatchersLookup);
        // Reading the value forces the dispatchers dependency to resolve while the service is
        // constructed rather than on first use.
        this.dispatchers.getValue();
        SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        IoContext ioContext = IoContext.INSTANCE;
        CompletableJobHandle job = JobFactory.newJob();
        // Scope combines the IO context with one job; onDestroy cancels it, ending every
        // collection and click action launched here.
        this.serviceScope = ScopeUtils.createScope(CoroutineContexts.plus(ioContext, job));
    }

    @Override
    public final void onClick() {
        super.onClick();
        // Each click launches its own coroutine and none is stored or cancelled here, so rapid
        // taps can run actions concurrently.
        TileClickAction action = new TileClickAction(this, null, (byte) 2);
        KotlinHelpers.launch(this.serviceScope, null, null, action, 3);
    }

    @Override
    public final void onDestroy() {
        ScopeUtils.cancelScope(this.serviceScope, null);
        super.onDestroy();
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();
        ((VolumeController) this.tileController.getValue()).onTileListeningStarted();
        Lazy viewModelLazy = this.tileViewModel;
        TileViewModel viewModel = (TileViewModel) viewModelLazy.getValue();
        ScopeHandle scope = this.serviceScope;
        // Any earlier job is cancelled first so repeated calls leave one collector per flow.
        JobHandle stateJob = viewModel.stateJob;
        if (stateJob != null) {
            stateJob.cancel(null);
        }

        ObservableState state = viewModel.repository.state;
        TileStateCollector stateCollector = new TileStateCollector(viewModel, null, (byte) 0);
        viewModel.stateJob = FlowLaunch.launchIn(new OnEachFlow(state, stateCollector, (byte) 1), scope);
        JobHandle statusJob = viewModel.statusJob;
        if (statusJob != null) {
            statusJob.cancel(null);
        }

        SourceFlow statusFlow = viewModel.statusSource.observe();
        // The status flow is mapped before the second TileStateCollector handles it.
        MappedFlow mappedStatus = new MappedFlow(statusFlow, (byte) 1);
        TileStateCollector statusCollector = new TileStateCollector(viewModel, null, (byte) 1);
        viewModel.statusJob = FlowLaunch.launchIn(new OnEachFlow(mappedStatus, statusCollector, (byte) 1), scope);
        JobHandle previousJob = this.listeningJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }

        // tileState is collected under a job owned by the service rather than the view model.
        ObservableState tileState = ((TileViewModel) viewModelLazy.getValue()).tileState;
        VolumeLimiterSuspendAction action = new VolumeLimiterSuspendAction(this, null, (byte) 14);
        this.listeningJob = FlowLaunch.launchIn(new OnEachFlow(tileState, action, (byte) 1), scope);
    }

    @Override
    public final void onStopListening() {
        super.onStopListening();
        ((VolumeController) this.tileController.getValue()).onTileListeningStopped();
        // All three jobs are cancelled and nulled, so a later onStartListening begins with no
        // active collectors.
        JobHandle job = this.listeningJob;
        if (job != null) {
            job.cancel(null);
        }

        this.listeningJob = null;
        TileViewModel viewModel = (TileViewModel) this.tileViewModel.getValue();
        JobHandle stateJob = viewModel.stateJob;
        if (stateJob != null) {
            stateJob.cancel(null);
        }

        viewModel.stateJob = null;
        JobHandle statusJob = viewModel.statusJob;
        if (statusJob != null) {
            statusJob.cancel(null);
        }

        viewModel.statusJob = null;
    }

    @Override
    public final void onTileAdded() {
        super.onTileAdded();
        ((VolumeController) this.tileController.getValue()).onTileAdded();
    }

    @Override
    public final void onTileRemoved() {
        super.onTileRemoved();
        ((VolumeController) this.tileController.getValue()).onTileRemoved();
    }
}
