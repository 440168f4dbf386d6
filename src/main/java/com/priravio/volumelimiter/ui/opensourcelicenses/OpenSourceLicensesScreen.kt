/*
 * A screen that shows the bundled library list with each licence text, filling all the space it is
 * given.
 */
package com.priravio.volumelimiter.ui.opensourcelicenses

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer

/**
 * Lists the app's libraries and their licences, read from res/raw/aboutlibraries.json.
 */
@Composable
fun OpenSourceLicensesRoute(modifier: Modifier = Modifier) {
    // fillMaxSize is chained onto the caller's modifier, so the caller's settings apply first.
    LibrariesContainer(modifier.fillMaxSize())
}
