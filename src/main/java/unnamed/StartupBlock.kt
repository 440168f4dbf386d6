/*
 * Looks up FirstAppLaunchUseCase in the global Koin context at call time, so Koin must already be
 * started, then invokes it.
 */
package unnamed

import com.priravio.volumelimiter.domain.FirstAppLaunchUseCase
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent

/**
 * The start-up work of the unlocked app: the first-launch and app-update handling.
 */
class StartupBlock : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        KoinJavaComponent.get<FirstAppLaunchUseCase>(FirstAppLaunchUseCase::class.java)()
    }
}
