/*
 * Records which product ids were added and which were revoked; empty holds two empty lists.
 */
package com.priravio.volumelimiter.product

data class ProductChanges(
    val added: List<ProductId> = emptyList(),
    val revoked: List<ProductId> = emptyList()
) {
    companion object {
        val empty = ProductChanges()
    }
}
