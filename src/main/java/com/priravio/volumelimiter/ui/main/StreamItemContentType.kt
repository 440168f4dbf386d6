/*
 * Gives a lazy-list index's content type by applying contentType to the item there.
 */
package com.priravio.volumelimiter.ui.main

internal class StreamItemContentType(
    val contentType: (MainViewModel.StreamState) -> Any?,
    val items: List<MainViewModel.StreamState>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
