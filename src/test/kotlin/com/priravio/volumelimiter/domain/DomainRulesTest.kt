/*
 * Runs the feedback, review and entitlement use cases from the started app's Koin graph against
 * real preferences. Stored timestamps are moved into the past to cross each rule's time threshold.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.StartedApp
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.product.ProductId
import com.priravio.volumelimiter.product.ProductRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DomainRulesTest {
    /**
     * Both getters resolve from the global Koin context on each access, after the StartedApp rule
     * has started the app.
     */
    private val koin get() = GlobalContext.get()
    private val preferences get() = koin.get<IUserPreferences>()
    /**
     * The extra 1000 ms puts the time just past the whole-day mark, so a rule needing N full days
     * holds regardless of the milliseconds between this call and the check.
     */
    private fun daysAgo(days: Long) = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - 1000

    @get:Rule(order = -2)
    val startedApp = StartedApp()

    @Test
    fun feedbackIsRequestedAfterOneDayForNewUsersAndThreeForExistingOnesOncePerVersion() = runBlocking {
        val isTime = koin.get<IsTimeToRequestFeedbackUseCase>()
        preferences.writeLastUpdateTime(daysAgo(1))
        assertTrue(isTime()) // a new user: first version = current version

        preferences.writeFirstAppVersion(400)
        assertFalse(isTime()) // an existing user waits 3 days
        preferences.writeLastUpdateTime(daysAgo(3))
        assertTrue(isTime())

        preferences.writeLastFeedbackRequestVersion(koin.get<GetCurrentAppVersionCodeUseCase>().invoke())
        assertFalse(isTime()) // already asked for this version
    }

    @Test
    fun reviewIsRequestedOnlyAfterPositiveFeedbackAndEnoughTime() = runBlocking {
        val isTime = koin.get<IsTimeToRequestReviewUseCase>()
        preferences.writeFirstInstallTime(daysAgo(28))
        preferences.writeLastUpdateTime(daysAgo(7))
        preferences.writeLastFeedbackRequestTime(daysAgo(3))
        assertFalse(isTime()) // no feedback answer yet

        preferences.writeWasLastFeedbackPositive(true)
        assertTrue(isTime())

        // With 28 days since install the review is due and with 27 it is not, so the install-age
        // threshold lies between those two values.
        preferences.writeFirstInstallTime(daysAgo(27))
        assertFalse(isTime())
        preferences.writeFirstInstallTime(daysAgo(28))
        preferences.writeWasReviewRequested(true)
        // Once a review was requested, the use case does not ask again even with every time
        // condition met.
        assertFalse(isTime())
    }

    @Test
    fun withBillingUnavailableNothingIsGranted() = runBlocking {
        val changes = koin.get<UpdateEntitlementsUseCase>().invoke()

        // No product is added, and none reports as granted.
        assertEquals(emptyList<ProductId>(), changes.added)
        ProductId.entries.forEach { assertFalse(koin.get<ProductRegistry>().get(it).isGranted()) }
    }
}
