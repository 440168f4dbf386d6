/*
 * Runs the real app start under Robolectric with native graphics on a 411×891 dp screen, so
 * Compose lays out and draws as on a phone of that size. Each test first waits for the Main
 * screen's Media label. Koin is stopped afterwards because the Application starts it again for
 * every test.
 */
package com.priravio.volumelimiter

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.product.ProductChanges
import com.priravio.volumelimiter.product.ProductId
import com.priravio.volumelimiter.ui.MainActivityViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

/**
 * Starts the app as Android does (the Application, then MainActivity) and saves a picture of the
 * Main screen in target/screenshot-main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Without this, the next test's Application start would find Koin already running and fail.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Throws if no node with the text Media appears within 30 seconds.
     */
    private fun awaitMainScreen() =
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Media").fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun launchShowsTheMainScreenWithTheStreamsAndTheirLimits() {
        awaitMainScreen()
        // Reads the stored music limit for the all-speakers option once. The !! below fails the
        // test if nothing is stored.
        val music = runBlocking {
            GlobalContext.get().get<IUserPreferences>().readVolumeLimits(DefaultSpeakers.allSpeakersOption, StreamType.MUSIC).first()
        }
        listOf("Media", "Ring", "Alarm", "Voice call", "Notification", "System", "Start", "${music!!.selectedMax}")
            .forEach { compose.onNodeWithText(it).assertExists() }

        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 is ignored. The target directory must already
        // exist relative to the working directory.
        File("target/screenshot-main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun eachResumeCountsALaunchAndPurchaseChangesShowAToastPerProduct() {
        awaitMainScreen()
        // Waits until the stored launch count is exactly 1 before sending product changes.
        compose.waitUntil(30_000) { runBlocking { GlobalContext.get().get<IUserPreferences>().getNumAppLaunches() } == 1 }
        // Sends the product-change notice on the main thread. waitForIdle then lets the resulting
        // toasts post before ShadowToast is checked.
        compose.runOnUiThread {
            compose.activity.getViewModel<MainActivityViewModel>()
                .notifyViewOfProductChanges(ProductChanges(added = listOf(ProductId.PIN), revoked = listOf(ProductId.LOWER_LIMITS)))
        }
        compose.waitForIdle()
        assertTrue(ShadowToast.showedToast("PIN unlock unlocked"))
        assertTrue(ShadowToast.showedToast("Lower limits is no longer available"))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = InMemoryAndroidKeyStore.install()
    }
}
