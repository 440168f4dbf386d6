/*
 * Item key function that returns null for every item.
 */
package com.priravio.volumelimiter.ui.main

internal class NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
