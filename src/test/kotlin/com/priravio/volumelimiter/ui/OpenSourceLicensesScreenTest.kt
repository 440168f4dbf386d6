/*
 * Robolectric Compose test that the open source licences screen shows the libraries listed in the
 * data file the app ships, by waiting for one known entry to appear.
 */
package com.priravio.volumelimiter.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.priravio.volumelimiter.InMemoryAndroidKeyStore
import com.priravio.volumelimiter.ui.opensourcelicenses.OpenSourceLicensesRoute
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpenSourceLicensesScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Before
    fun setUp() = InMemoryAndroidKeyStore.install()

    /**
     * Stops the global Koin context after each test, so the next test does not find it already
     * started.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTheLibrariesOfTheShippedDataFile() {
        compose.setContent { OpenSourceLicensesRoute() }
        // The library list is read off the main thread.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Accompanist Permissions").fetchSemanticsNodes().isNotEmpty() }
    }
}
