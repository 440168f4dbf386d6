/*
 * A purchasable feature: a description label plus suspend calls to grant, check and revoke it.
 */
package com.priravio.volumelimiter.product

interface IProduct {
    val descriptionResId: Int

    suspend fun grant()

    suspend fun isGranted(): Boolean

    suspend fun revoke()
}
