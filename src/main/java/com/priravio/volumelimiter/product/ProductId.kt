/*
 * Maps store product ids to enum entries, either one at a time or as a whole list.
 */
package com.priravio.volumelimiter.product

/**
 * An in-app product; [productId] is its id in the store.
 */
enum class ProductId(val productId: String) {
    THEME_OVERRIDE("theme_override"),
    PIN("pin"),
    SEPARATE_LIMITS("separate_limits"),
    LOWER_LIMITS("lower_limits"),
    TEST("test"),
    TEST_2("test_2");

    companion object {
        fun from(productId: String): ProductId? = entries.firstOrNull { it.productId == productId }

        /**
         * Unknown ids are dropped and the order is kept, so ["pin", "x"] gives [PIN].
         */
        fun from(productIds: List<String>): List<ProductId> = productIds.mapNotNull { from(it) }
    }
}
