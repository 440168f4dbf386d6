/*
 * Sets up the Compose tree in onCreate. The theme choice in viewState is provided as LocalAppTheme
 * around VolumeLimiter2Theme and MainApp, so the theme and every screen inside it can read it.
 * MainApp's PIN-cancel callback finishes this activity.
 */
package com.priravio.volumelimiter

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priravio.volumelimiter.model.LocalAppTheme
import com.priravio.volumelimiter.ui.MainActivityViewModel
import com.priravio.volumelimiter.ui.theme.VolumeLimiter2Theme
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The app's one activity: the screens in the theme the user chose. Cancelling the PIN entry
 * closes the app.
 */
class MainActivity : ComponentActivity() {
    private val viewModel: MainActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsStateWithLifecycle collects only while the activity is at least STARTED, so
            // no state is gathered in the background.
            val viewState by viewModel.viewState.collectAsStateWithLifecycle()
            CompositionLocalProvider(LocalAppTheme provides viewState.themeOverride) {
                VolumeLimiter2Theme {
                    MainApp(onPinEntryCancelled = { finish() })
                }
            }
        }
    }
}
