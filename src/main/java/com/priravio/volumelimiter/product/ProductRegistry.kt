/*
 * Resolves each ProductId to the single IProduct instance injected for it, so callers can reach
 * isGranted, grant and revoke by id.
 */
package com.priravio.volumelimiter.product

class ProductRegistry(
    private val themeOverrideProduct: ThemeOverrideProduct,
    private val pinProduct: PinProduct,
    private val separateLimitsProduct: SeparateLimitsProduct,
    private val lowerLimitsProduct: LowerLimitsProduct,
    private val testProduct: TestProduct,
    private val test2Product: Test2Product,
) {
    /**
     * The when is exhaustive over ProductId, so adding a new id needs a new branch here.
     */
    fun get(productId: ProductId): IProduct = when (productId) {
        ProductId.THEME_OVERRIDE -> themeOverrideProduct
        ProductId.PIN -> pinProduct
        ProductId.SEPARATE_LIMITS -> separateLimitsProduct
        ProductId.LOWER_LIMITS -> lowerLimitsProduct
        ProductId.TEST -> testProduct
        ProductId.TEST_2 -> test2Product
    }
}
