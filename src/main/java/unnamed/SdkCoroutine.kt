/*
 * Suspend helpers that pass work to other objects: observing a value, re-targeting a seekable
 * transition, reading under a lock, registering view obstructions and delivering a reward to a
 * listener.
 */
package unnamed

import android.view.View

suspend fun sdkCoroutine0(w: ObservedValue, v: Any?, x: ChangeCallback) {
    w.update(v)
    Observation.observe(ObservedValueReader(w, 3), ObservedValueCollector(x, w, null, 4))
}

suspend fun sdkCoroutine1(a1: TransitionDriver, v: Any, w: SeekController) {
    w.cancelAnimation()
    val d = w.targetState
    w.startTime = Long.MIN_VALUE
    w.setFraction(0.0F)
    var s = -3.0F
    when {
        // -4 means v is already current and -5 that it is already the target; d.value is compared
        // before it is overwritten below.
        v == w.currentState.value -> s = -4.0F
        v == d.value -> s = -5.0F
    }
    a1.updateTarget(v)
    a1.setPlayTime(0L)
    d.value = v
    w.setFraction(0.0F)
    w.onTargetUpdated(v)
    a1.setProgress(s)
    // Only a new target, still -3, starts the animation.
    if (s == -3.0F) {
        w.runAnimation()
    }
    a1.finish()
}

suspend fun sdkCoroutine2(
    w: suspend (ads_mobile_sdk.r31, ads_mobile_sdk.p9) -> Any?,
    v: ads_mobile_sdk.r31,
    p: ads_mobile_sdk.p9,
) {
    w.invoke(v, p)
}

suspend fun sdkCoroutine3(v: ads_mobile_sdk.e33): Any? {
    val w = v.e
    w.lock()
    // The finally block releases the lock even if reading v.n throws.
    try {
        return v.n
    } finally {
        w.unlock(null)
    }
}

suspend fun sdkCoroutine4(w: ads_mobile_sdk.hf, v: String, be1: ads_mobile_sdk.be): Any? {
    return ads_mobile_sdk.hf.a(w, v, be1)
}

suspend fun sdkCoroutine5(w: ads_mobile_sdk.h41, v: ads_mobile_sdk.ze2, aq: ads_mobile_sdk.aq1) {
    val a1 = w.a
    var i = 0
    // Children other than w.a are copied first, so the invocations below run over a snapshot
    // rather than the live child list.
    val list = ArrayList<View>()
    val childCount = w.childCount
    while (i < childCount) {
        val childAt = w.getChildAt(i)
        if (childAt != a1) {
            list.add(childAt)
        }
        i++
    }
    for (view in list) {
        val c1 = v.c
        val f = c1.f
        val sc = ads_mobile_sdk.sc2(aq, view, ads_mobile_sdk.tx0.OTHER, 1)
        try {
            sc.invoke()
        } catch (e: Exception) {
            f.a("AddFriendlyObstructionToJavaScriptSessionService", e)
        }
    }
    a1.a(EventPayload(), "onSdkLoaded")
}

suspend fun sdkCoroutine6(w: ads_mobile_sdk.je2, v: android.view.View, tx: ads_mobile_sdk.tx0): Any? {
    return ads_mobile_sdk.ze2.a(w.g, v, tx)
}

suspend fun sdkCoroutine7(w: String, v: SdkListener, wz: RewardData) {
    ads_mobile_sdk.f01.a
    Logging.log("Invoking function [onRewardGranted] serially on listener [", w, "]", null)
    // This throws ClassCastException if the listener is not an ActionHandler.
    v as ActionHandler
    v.handle(wz)
}
