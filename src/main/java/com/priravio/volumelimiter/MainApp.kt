/*
 * Hosts the app's navigation inside a Material 3 scaffold with a top bar and a snackbar host. The
 * current back stack entry is observed as state, so the top bar recomposes on every navigation
 * change. The destination's route is mapped to an AppDestination entry that supplies the title and
 * whether a back arrow shows. The same NavHostController drives both AppNavHost and the back
 * arrow's popBackStack call, and the PIN cancellation callback is passed to the nav host
 * unchanged.
 */
package com.priravio.volumelimiter

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.priravio.volumelimiter.navigation.AppDestination
import com.priravio.volumelimiter.navigation.AppNavHost

@Composable
fun MainApp(
    onPinEntryCancelled: () -> Unit,
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
) {
    // Delegating to the state returned by currentBackStackEntryAsState makes this composable read
    // it, so it recomposes after each navigate or pop.
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // Stays null until the nav graph has a current entry, and in that case MainTopBar draws
    // nothing.
    val currentDestination = currentBackStackEntry?.destination
    // Kept across recompositions by remember, so queued snackbars are not lost on recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        modifier = modifier.fillMaxSize(),
        topBar = {
            MainTopBar(
                currentDestination,
                onBackArrowPressed = {
                    navController.popBackStack()
                },
            )
        },
    ) { innerPadding ->
        Surface(
            modifier = Modifier
                .fillMaxSize(1f)
                .padding(innerPadding),
            color = MaterialTheme.colorScheme.background
        ) {
            AppNavHost(navController, onPinEntryCancelled)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTopBar(
    currentDestination: NavDestination?,
    modifier: Modifier = Modifier,
    onBackArrowPressed: () -> Unit,
) {
    // With no route there is no top bar content at all, not even an empty bar.
    currentDestination?.route?.apply {
        // valueOf throws if the route is not exactly an AppDestination constant name, so each
        // route string must equal its enum name.
        val currentScreen = AppDestination.valueOf(this)

        TopAppBar(
            title = { Text(stringResource(currentScreen.titleId)) },
            modifier = modifier,
            navigationIcon = {
                if (currentScreen.hasBackArrow) {
                    IconButton(onClick = onBackArrowPressed) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.back_button)
                        )
                    }
                }
            }
        )
    }
}
