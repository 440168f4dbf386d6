/*
 * Loops over pointer events, keeping track of a selected change and a current candidate in shared
 * refs until a stop condition is met. Each pass awaits a Main event and then a Final event. The
 * loop ends when all changes are up, any change is consumed or out of bounds, or the event type is
 * 2.
 */
package unnamed

public class TrackSelectionJob(
    public val changedFlag: BooleanHolder,
    public val selectedRef: AdRequestState,
    public val candidateRef: AdRequestState
) : suspend (Scope) -> Unit {
    override suspend fun invoke(scope: Scope) {
        var done = false
        while (!done) {
            val result = scope.awaitEvent(EventPass.Main)
            if (result.changes.all { ComposeHelpers.isUp(it) }) done = true

            if (result.changes.any { it.isConsumed() || ComposeHelpers.isOutOfBounds(it, scope.node.size, scope.padding()) }) {
                done = true
            }

            if (result.type == 2) {
                // Type 2 also raises the shared changedFlag before the loop ends.
                changedFlag.flag = true
                done = true
            }

            val finalResult = scope.awaitEvent(EventPass.Final)
            if (finalResult.changes.any { it.isConsumed() }) done = true

            // selectedRef must already hold a TouchChange.
            val selId = (selectedRef.value as TouchChange).id
            // If the selected pointer was released, another pressed change takes over both refs.
            // With no pressed change, the loop ends.
            if (PointerTracking.isReleased(result, selId)) {
                val accepted = result.changes.firstOrNull { it.pressed }
                if (accepted == null) {
                    done = true
                    continue
                }
                selectedRef.value = accepted
                candidateRef.value = accepted
            } else {
                // Otherwise the candidate is the change with the selected id, or null when that id
                // is absent.
                val candidate = result.changes.firstOrNull { ComposerHelper.equal(it.id, selId) }
                candidateRef.value = candidate
            }
        }
    }
}
