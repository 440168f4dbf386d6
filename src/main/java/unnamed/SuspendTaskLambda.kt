/*
 * Packs three coroutine bodies into one class: kind picks the branch, and leading and trailing are
 * cast back to the types that branch expects, so kind must match the arguments. Kind 0 runs a
 * repository query, kind 1 emits an item to one of a selector's collectors, and any other kind
 * loads a signal source.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Coroutine body with three variants, selected by [kind].
class SuspendTaskLambda(
    private val kind: Byte,
    private val leading: Any?,
    private val trailing: Any?,
    private val target: Boolean,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Builds kind 0, with repository in leading and converter in trailing, the reverse of the
     * parameter order.
     */
    constructor(converter: Converter, repository: Repository, target: Boolean) :
        this(0, repository, converter, target)

    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (kind.toInt()) {
            0 -> {
                val repository = this.leading as Repository
                repository.query(
                    this.target,
                    RepositoryCallback(null, this.trailing as Converter, repository, this.target),
                )
            }
            1 -> {
                val it = this.leading as Selector
                val collector =
                    (if (this.target) {
                        it.primary
                    } else {
                        it.secondary
                    }) as FlowCollector<Item?>
                collector.emit(this.trailing as Item?)
            }
            else -> {
                (this.leading as AdSignalSource).load(if (this.target) 1.0f else 0.8f, this.trailing as Canvas?)
                // The load call above passes 1.0f when target is set and 0.8f otherwise.
                Unit
            }
        }
}
