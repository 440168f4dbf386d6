package unnamed

/**
 * Starts or stops the volume limiting service on boot.
 */
class VolumeLimiterStarter(
    private val limiterService: LimiterService,
    private val sessionManager: SessionManager,
    private val volumeController: VolumeController,
    private val logger: AppLogger,
    private val bootState: WorkerState,
) {
    /**
     * Starts the volume limiting service if enabled.
     */
    suspend fun start() {
        // Returns before the lock is cleared, so a session handled while locked keeps its lock
        // state.
        if (bootState.isHandled) {
            logger.d("Boot already handled while locked, leaving the running session alone")
            return
        }

        sessionManager.setLocked(false)

        // Getting the limiter state to know if the service has to be started
        val isEnabled = sessionManager.isLimiterEnabled()

        if (isEnabled) {
            logger.d("Starting the volume limiter service")
            // The controller flag is set on both branches, matching whether the service is
            // started.
            volumeController.setServiceRunning(true)
            limiterService.start()
        } else {
            logger.d("Not starting the volume limiter service")
            volumeController.setServiceRunning(false)
        }
    }
}
