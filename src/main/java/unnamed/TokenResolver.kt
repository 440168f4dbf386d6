package unnamed

interface TokenResolver {
    fun currentName(): Any? = null
    suspend fun lookup(): Any?
    suspend fun store(): Any?

    companion object {
        private val begin: Boolean = begin()
        private fun begin(): Boolean {
            // Reads the shared pattern while this interface is being initialised.
            val pattern = PatternHolder.pattern
            return true
        }

        /** Matches the current name against the shared pattern and returns the group value at index 1, or null. */
        suspend fun resolveName(resolver: TokenResolver): String? {
            // The cast throws if an override returns something other than a String; the default
            // null yields null.
            val s = resolver.currentName() as String?
            if (s != null) {
                val match = TextPattern.find(PatternHolder.pattern, s)
                // Index 1 is the first capture group of the match.
                if (match != null) return (MatchSupport.wrap(match).groupValues().value() as GroupList).get(1) as String
            }
            return null
        }
    }
}
