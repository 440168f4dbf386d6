package com.priravio.volumelimiter.navigation

import android.content.Context
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.compose.LifecycleObserver
import com.priravio.volumelimiter.domain.IsPinSetUseCase
import com.priravio.volumelimiter.product.ProductChanges
import com.priravio.volumelimiter.product.ProductId
import com.priravio.volumelimiter.product.ProductRegistry
import com.priravio.volumelimiter.ui.MainActivityViewModel

import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent.inject

/**
 * The Koin lookup is lazy, so the use case is resolved on first access rather than when the file
 * loads.
 */
val readIsPinSet: IsPinSetUseCase by inject(IsPinSetUseCase::class.java)

@Composable
fun AppNavHost(
    navController: NavHostController,
    onPinEntryCancelled: () -> Unit,
    modifier: Modifier = Modifier,
    startDestination: String = "Main",
    viewModel: MainActivityViewModel = koinViewModel()
) {
    // Starts true and is saved across recreation, and every pause sets it again: Main and Settings
    // stop input while it is set, until the resume below finds no PIN or the PIN is entered.
    val isStopInput = rememberSaveable { mutableStateOf(true) }
    // Null means the PIN state is unknown until the flow first emits. The resume check below
    // treats null the same as a set PIN.
    var isPinSet: Boolean? by rememberSaveable { mutableStateOf(null) }

    // Keyed on Unit, so it runs once while this composable stays in composition and restarts only
    // if it re-enters.
    LaunchedEffect(Unit) {
        readIsPinSet.flow.collect {
            isPinSet = it
        }
    }

    LaunchedEffect(Unit) {
        // collectLatest cancels handling of an earlier side effect when a newer one arrives.
        viewModel.sideEffect.collectLatest(AppNavHostPurchaseEffectHandler(navController))
    }

    LifecycleObserver(
        onResume = {
            viewModel.onEvent(MainActivityViewModel.ViewEvent.OnResume)
            if (isStopInput.value) {
                // A PIN that is set or still unknown needs to be entered first
                if (isPinSet != false) {
                    // Only show the PIN keypad if we're not currently on the unlock screen
                    if (navController.currentDestination?.route != "UnlockPin") {
                        navController.navigate("UnlockPin")
                    }
                } else {
                    // No PIN is set, nothing to unlock
                    isStopInput.value = false
                }
            }
        },
        onPause = {
            isStopInput.value = true
        },
    )

    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        composable("Main") {
            AppNavHostMainRoute(navController, modifier, isStopInput, this, it)
        }
        composable("Settings") {
            AppNavHostSettingsRoute(navController, modifier, isStopInput, this, it)
        }
        composable("EnterNewPin") {
            EnterNewPinDestination(navController, modifier)(this, it)
        }
        composable("RemovePin") {
            RemoveExistingPinDestination(navController, modifier)(this, it)
        }
        composable("UnlockPin") {
            CheckExistingPinDestination(onPinEntryCancelled, isStopInput, navController, modifier)(this, it)
        }
        composable("OpenSourceLicenses") {
            OpenSourceLicensesDestination(modifier)(this, it)
        }
        composable("Feedback") {
            FeedbackRouteContent(navController, modifier)(this, it)
        }
    }
}

val productRegistry: ProductRegistry by inject(ProductRegistry::class.java)

fun getProductDescription(context: Context, id: ProductId) =
    context.getString(productRegistry.get(id).descriptionResId)

fun showMessage(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    showMessage(context, context.getString(resId), duration)
}

fun showMessage(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, message, duration).show()
}

/**
 * Shows one toast per product, with all added products before any revoked ones.
 */
fun showPurchaseChanges(context: Context, changes: ProductChanges) {
    changes.added.forEach {
        showMessage(context, context.getString(R.string.purchase_successful, getProductDescription(context, it)))
    }
    changes.revoked.forEach {
        showMessage(context, context.getString(R.string.purchase_revoked, getProductDescription(context, it)))
    }
}
