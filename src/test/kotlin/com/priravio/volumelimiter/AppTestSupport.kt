/*
 * Provides the start-up wait, and a JUnit rule built on it, for tests that run through the started
 * Application.
 */
package com.priravio.volumelimiter

import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.domain.GetCurrentAppVersionCodeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/**
 * Waits until the app's start-up work (the first-launch handling, run in the background) has
 * stored the app version, so a test's own writes don't race with it.
 */
fun awaitStartup() = runBlocking {
    val preferences = GlobalContext.get().get<IUserPreferences>()
    val version = GlobalContext.get().get<GetCurrentAppVersionCodeUseCase>().invoke()
    // Polls up to 1200 times at 25 ms, about 30 seconds. repeat cannot break early, so after a
    // match the remaining rounds only re-read without sleeping.
    repeat(1200) { if (preferences.getAppVersion() != version) Thread.sleep(25) }
    // Throws IllegalStateException with this message if the version still differs after the last
    // poll.
    check(preferences.getAppVersion() == version) { "start-up work did not finish" }
}

/**
 * For tests through the started app: installs the key store stand-in and waits for the start-up
 * work before the test, and stops Koin after it (Robolectric starts the Application, and with it
 * Koin, for every test). Use it as the outermost rule: `@get:Rule(order = -2)`.
 */
class StartedApp : ExternalResource() {
    override fun before() {
        InMemoryAndroidKeyStore.install()
        awaitStartup()
    }

    override fun after() {
        stopKoin()
    }
}
