package com.priravio.volumelimiter

import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.domain.GetCurrentAppVersionCodeUseCase
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/**
 * Waits until the app's start-up work (the first-launch handling, run in the background) has
 * stored the app version, so a test's own writes don't race with it.
 */
fun awaitStartup() = runBlocking {
    val preferences = GlobalContext.get().get<IUserPreferences>()
    val version = GlobalContext.get().get<GetCurrentAppVersionCodeUseCase>().invoke()
    repeat(200) { if (preferences.getAppVersion() != version) Thread.sleep(25) }
    check(preferences.getAppVersion() == version) { "start-up work did not finish" }
}
