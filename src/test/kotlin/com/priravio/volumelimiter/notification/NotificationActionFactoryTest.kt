/*
 * Builds NotificationActionFactory with its two content actions and checks that OPEN_APP yields a
 * pending intent while NONE yields none.
 */
package com.priravio.volumelimiter.notification

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.priravio.volumelimiter.notification.action.NotificationActionFactory
import com.priravio.volumelimiter.notification.action.content.ContentActionId
import com.priravio.volumelimiter.notification.action.content.NoAction
import com.priravio.volumelimiter.notification.action.content.OpenApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationActionFactoryTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun openAppOpensTheAppAndNoneDoesNothing() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // OpenApp needs a real Context to build its pending intent, so it gets the Robolectric
        // application.
        val factory = NotificationActionFactory(NoAction(), OpenApp(context))

        assertNotNull(factory.getContentAction(ContentActionId.OPEN_APP).pendingIntent)
        assertNull(factory.getContentAction(ContentActionId.NONE).pendingIntent)
    }
}
