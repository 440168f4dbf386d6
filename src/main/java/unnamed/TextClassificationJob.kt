/*
 * Runs one of two suspend actions picked by variant: variant 0 has a DeferredValue classify the
 * text at position with the given TextClassifier, while any other variant animates from zero to
 * the holder's target value for position, reporting through a ClassifierCallback.
 */
package unnamed

import android.view.textclassifier.TextClassifier

class TextClassificationJob(private val variant: Byte, private val receiver: Any, private val payload: Any, private val position: Long) {

    suspend fun run(input: Any?) {
        if (variant.toInt() == 0) {
            val classifier = input as TextClassifier
            (receiver as DeferredValue).classify(payload as CharSequence, position, classifier)
            return
        }

        val ref = input as ClassifierRef
        val holder = receiver as ClassifierHolder
        val target = holder.targetValue(position)
        val text = payload as TextHolder
        val callback = ClassifierCallback(text, holder, ref, 5)
        KeyMapper.animateValue(0.0f, target, 0.0f, defaultAnimationSpec(), callback)
    }
}
