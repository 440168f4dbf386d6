/*
 * Transfers settings between two CoroutineScope2 objects by calling each downstream getter and
 * passing its result to the matching upstream setter, in a fixed sequence.
 */
package unnamed

/** Copies every stored value from [downstream] into [upstream], one setting after another. */
class SuspendChain(val upstream: CoroutineScope2, val downstream: CoroutineScope2) {
    suspend fun run() {
        upstream.setFirstInt(downstream.getFirstInt())
        upstream.setSecondInt(downstream.getSecondInt())
        upstream.setFirstLong(downstream.getFirstLong())
        upstream.setSecondLong(downstream.getSecondLong())
        upstream.setThirdInt(downstream.getThirdInt())
        upstream.setThirdLong(downstream.getThirdLong())
        upstream.setFourthInt(downstream.getFourthInt())
        // A null first optional flag is skipped, which leaves upstream's value in place, whereas
        // the second optional flag below is passed on even when null.
        val optionalFlag = downstream.getFirstOptionalFlag()
        if (optionalFlag != null) upstream.setFirstOptionalFlag(optionalFlag)
        upstream.setFirstFlag(downstream.getFirstFlag())
        upstream.setSecondFlag(downstream.getSecondFlag())
        upstream.setSecondOptionalFlag(downstream.getSecondOptionalFlag())
        upstream.setFirstRecord(downstream.getFirstRecord())
        // Only keys in DefaultSettingsFilter.keys are copied, and a null downstream value leaves
        // upstream's entry for that key as it was.
        for (key in DefaultSettingsFilter.keys) {
            val value = key.let { downstream.getKeyedInt(it) }
            if (value != null) upstream.setKeyedInt(key, value)
        }
        // Any field this helper writes that is also set below ends up with the value from the
        // later setter.
        ComposerHelper.copyRemaining(downstream, upstream)
        upstream.setThirdFlag(downstream.getThirdFlag())
        upstream.setFourthFlag(downstream.getFourthFlag())
        upstream.setFifthFlag(downstream.getFifthFlag())
        upstream.setSixthFlag(downstream.getSixthFlag())
        upstream.setSeventhFlag(downstream.getSeventhFlag())
        upstream.setFourthLong(downstream.getFourthLong())
        // Both ends are read separately and written in one call.
        upstream.setPair(downstream.getPairStart(), downstream.getPairEnd())
        upstream.setFifthInt(downstream.getFifthInt())
        upstream.setSecondRecord(downstream.getSecondRecord())
        upstream.setThirdRecord(downstream.getThirdRecord())
        upstream.setEighthFlag(downstream.getEighthFlag())
        upstream.setNinthFlag(downstream.getNinthFlag())
    }
}
