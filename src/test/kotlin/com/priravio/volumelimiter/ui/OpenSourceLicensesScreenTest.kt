package com.priravio.volumelimiter.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.priravio.volumelimiter.ui.opensourcelicenses.OpenSourceLicensesRoute
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpenSourceLicensesScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun listsTheLibrariesOfTheShippedDataFile() {
        compose.setContent { OpenSourceLicensesRoute() }
        // The library list is read off the main thread.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Accompanist Permissions").fetchSemanticsNodes().isNotEmpty() }
    }
}
