/*
 * Keeps three strategy instances shared through the companion, a factory that returns a
 * DelayedSubscription as the e03 type, and a suspend helper that runs a classification job and
 * wraps the converted holder value in a TimedResult.
 */
package unnamed

abstract class DelayedSubscriptions {
    companion object {
        val startStrategy = StartStrategy()
        val dropStrategy = DropStrategy()
        val bufferStrategy = BufferStrategy()

        fun newSubscription(
            source: SubscriptionSource,
            config: SubscriptionConfig,
            firstOption: Boolean,
            secondOption: Boolean,
            handler: t23
        ): e03 {
            return DelayedSubscription(source, config, firstOption, secondOption, handler)
        }

        suspend fun waitForTime(classifier: ClassifierHolder, time: Long): TimedResult {
            val holder = TextHolder()
            val job = TextClassificationJob(classifier, time, holder, null)
            classifier.execute(Dispatchers2.Default, job)
            // The holder was handed to the job, and its value is read only after execute returns.
            val converted = classifier.convert(holder.value)
            return TimedResult(converted)
        }
    }
}
