/*
 * Checks ProductId's mapping from store ids, where unknown ids give null and are dropped from
 * lists while the order of known ids is kept. It also checks that the registry returns the very
 * instances it was built with.
 */
package com.priravio.volumelimiter.product

import com.priravio.volumelimiter.Recorder
import com.priravio.volumelimiter.data.IUserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ProductRegistryTest {
    @Test
    fun storeIdsMapToProductIdsAndEachIdToItsProduct() {
        assertEquals(ProductId.LOWER_LIMITS, ProductId.from("lower_limits"))
        assertNull(ProductId.from("unknown"))
        assertEquals(listOf(ProductId.PIN, ProductId.TEST_2), ProductId.from(listOf("pin", "unknown", "test_2")))

        // The products need only an IUserPreferences to be constructed, and the recording fake
        // answers any call with defaults.
        val preferences = Recorder().proxy<IUserPreferences>()
        val pin = PinProduct(preferences)
        val theme = ThemeOverrideProduct(preferences)
        val registry = ProductRegistry(
            theme, pin, SeparateLimitsProduct(preferences), LowerLimitsProduct(preferences),
            TestProduct(preferences), Test2Product(preferences),
        )
        // assertSame checks identity, so the registry must return the given instance and not a
        // copy.
        assertSame(pin, registry.get(ProductId.PIN))
        assertSame(theme, registry.get(ProductId.THEME_OVERRIDE))
    }
}
