/*
 * Walks the metadata words of a holder chosen by kind and emits to the collector the entry for
 * each slot whose metadata byte has its high bit clear. Kind also picks what is emitted: a
 * key-value BitPosition for 0, keys for 1, set elements for 2 and map values otherwise.
 */
package unnamed

class SetBitScanner(private val kind: Byte, private val source: Any) {

    private fun wordsOf(): LongArray = when (kind.toInt()) {
        0, 1 -> (source as BitmapHolder).map.metadata
        2 -> (source as ObjectHolder).set.metadata
        else -> (source as ArrayHolder).map.metadata
    }

    private fun elementAt(i: Int): Any? = when (kind.toInt()) {
        0 -> {
            val s = (source as BitmapHolder).map
            BitPosition(s.keys[i], s.values[i])
        }

        1 -> (source as BitmapHolder).map.keys[i]
        2 -> (source as ObjectHolder).set.elements[i]
        else -> (source as ArrayHolder).map.values[i]
    }

    suspend fun run(collector: FlowCollector2) {
        val words = wordsOf()
        // The scan stops one word short of the array's end, and an array of fewer than two words
        // emits nothing.
        val lastIdx = words.size - 2
        if (lastIdx < 0) return
        for (wi in 0..lastIdx) {
            val word = words[wi]
            // A word whose bytes all have the high bit set holds no element.
            if ((word.inv() shl 7) and word and HIGH_BITS == HIGH_BITS) continue
            // In the final scanned word only the low seven bytes are read, and the scan then ends.
            val bound = if (wi < lastIdx) 8 else 7
            var bits = word
            for (j in 0 until bound) {
                // The slot index is word index times eight plus byte offset, so a byte of 0x05 at
                // offset 2 of word 1 emits element 10.
                if (bits and 0xFFL < 0x80L) collector.emit(elementAt((wi shl 3) + j))
                bits = bits shr 8
            }
            if (bound != 8) break
        }
    }

    private companion object {
        const val HIGH_BITS = -0x7F7F7F7F7F7F7F80L
    }
}
