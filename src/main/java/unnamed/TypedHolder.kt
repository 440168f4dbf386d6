/*
 * Wraps one untyped value with a byte tag and exposes many unrelated operations that each
 * reinterpret that value as a specific type: a MediaPlayer, a ViewStructure, a
 * WebViewStartUpConfig, a ParcelFileDescriptor or File, a velocity pair, a key mapping and others.
 * Constructors choose the tag and the wrapped object, and later calls cast `value` without
 * checking `kind`, so the caller must only invoke methods that match how the holder was built. The
 * companion adds factories for script handlers and key bytes, and a self-contained path-data
 * parser that uses a holder as its growing float buffer. The WebView listener entry point unwraps
 * boundary handlers, builds a message with its ports, and dispatches JSON method calls.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.view.KeyEvent
import android.view.ViewStructure
import android.webkit.WebView

import androidx.webkit.WebViewStartUpConfig

import java.io.File
import java.io.FileInputStream
import java.lang.reflect.InvocationHandler
import java.nio.channels.FileChannel
import java.util.concurrent.Executor

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * `kind` is fixed at construction while `value` stays mutable; every accessor is a bare cast, so
 * calling a method meant for another kind fails with ClassCastException, or, for the MediaPlayer
 * methods after release, silently does nothing.
 */
class TypedHolder private constructor(@JvmField val kind: Byte, @JvmField var value: Any?) : hi3, q64, fm4, m34, ql, WebMessageListenerBoundaryInterface, WebViewStartUpConfigBoundaryInterface, fx3 {
    /**
     * Only kind 21 gets a fresh wp2; every other kind passed here gets a new MediaPlayer.
     */
    constructor(kind: Byte) : this(kind, if (kind.toInt() == 21) wp2() else MediaPlayer())
    /**
     * The Boolean only selects this overload; the value starts out null.
     */
    constructor(kind: Byte, z: Boolean) : this(kind, null)
    /**
     * Builds kind 20 with one yi1 per index up to pl1.b(), each from f, f1 and pl1.a(j); get(i)
     * later indexes this array.
     */
    constructor(f: Float, f1: Float, pl1: pl) :
        this(20, Array(pl1.b()) { j -> yi1(f, f1, pl1.a(j)) })
    /**
     * Kind 5 wraps whatever mn4.a returns for a zeroed IntArray of length i.
     */
    constructor(i: Int) : this(5, mn4.a(IntArray(i)))
    /**
     * Links both ways: the d86 keeps a reference back to this holder in its field `a`.
     */
    constructor(b: d86) : this(29, b) { b.a = this }
    constructor(value: Any?, kind: Byte) : this(kind, value)
    /**
     * The String is not stored; only the ki3 is kept as kind 7, which c() returns.
     */
    constructor(s: String, b: ki3) : this(7, b)
    constructor(b: nq4) : this(13, b)
    constructor(b: w73, gn: gn2) : this(27, b)

    companion object {
        // Converts the raw InvocationHandler into the boundary interface through k40.g and stores
        // it under kind 9.
        fun fromScriptHandler(handler: InvocationHandler): TypedHolder {
            val shbi = k40.g(ScriptHandlerBoundaryInterface::class.java, handler) as ScriptHandlerBoundaryInterface
            return TypedHolder(shbi, 9)
        }

        // Without a DiagnosticLog the key bytes are not wrapped: the error is reported through
        // KotlinErrors.n and the result is null; otherwise the b80 built from the bytes is stored
        // as kind 11.
        fun fromBytes(bs: ByteArray, m: DiagnosticLog?): TypedHolder? {
            return if (m != null) {
                TypedHolder(b80.a(bs), 11)
            } else {
                KotlinErrors.n("SecretKeyAccess required")
                null
            }
        }

        // Parses SVG-style path data into path nodes; nb.value serves as the growing float buffer.
        fun parsePathData(nb: TypedHolder, str: String): ArrayList<Any> {
            var prevKey = 0
            var currentKey: Char
            val list: ArrayList<Any> = ArrayList()
            // Both ends are trimmed first, so pathDataEnd becomes an exclusive end that excludes
            // trailing separators and the main loop never starts on leading ones.
            var pathDataEnd = str.length
            while (prevKey < pathDataEnd && nv2.l(str[prevKey].code, ' '.code) <= 0) {
                prevKey++
            }
            while (pathDataEnd > prevKey && (nv2.l(str[pathDataEnd - 1].code, ' '.code) <= 0)) {
                pathDataEnd--
            }
            var paramCounter = 0
            while (prevKey < pathDataEnd) {
                var returnedOffset: Int
                // Advance to the next command letter; 'e' is part of a number's exponent
                do {
                    returnedOffset = prevKey + 1
                    currentKey = str[prevKey]
                    // OR-ing 0x20 folds upper-case letters onto lower case, and the product is
                    // non-positive only when the code lies between 'a' and 'z' inclusive; 'e' is
                    // excluded because it belongs to a number's exponent, as in "1e3".
                    val lowerKey = currentKey.code or 0x20
                    if ((lowerKey - 'z'.code) * (lowerKey - 'a'.code) <= 0 && lowerKey != 'e'.code) {
                        break
                    }
                    // Reaching the end without a command letter sets the key to 0, so nothing is
                    // emitted and prevKey jumps to the end, which ends the outer loop.
                    if (returnedOffset >= pathDataEnd) {
                        currentKey = 0.toChar()
                        break
                    }
                    prevKey = returnedOffset
                } while (true)

                if (currentKey != 0.toChar()) {
                    if (currentKey.lowercaseChar() != 'z') {
                        // Close-path commands take no numbers, so argument parsing is skipped for
                        // 'z' and 'Z' and paramCounter keeps its old value, which the Z branch
                        // ignores.
                        while (returnedOffset < pathDataEnd && (nv2.l(str[returnedOffset].code, ' '.code) <= 0)) {
                            returnedOffset++
                        }
                        // Applies to both 'a' and 'A': parameters 3 and 4 are the arc flags, and
                        // limiting their scan to one character lets packed flags such as "11" read
                        // as two values.
                        val readAsFlag = currentKey.lowercaseChar() == 'a'
                        paramCounter = 0
                        var beforeParamCounter: Long
                        var param7: Float
                        do {
                            // wc3.Q returns a packed Long: the high 32 bits hold the offset after
                            // the number and the low 32 bits hold the Float bits, with NaN meaning
                            // no number was read there.
                            beforeParamCounter = wc3.Q(
                                returnedOffset,
                                str,
                                if (readAsFlag && paramCounter in 3..4) minOf(
                                    returnedOffset + 1,
                                    pathDataEnd
                                ) else pathDataEnd
                            )
                            returnedOffset = (beforeParamCounter ushr 32).toInt()

                            val paramBits = (beforeParamCounter and 0xFFFFFFFFL).toInt()
                            param7 = Float.fromBits(paramBits)
                            if (!param7.isNaN()) {
                                val actualParams = nb.value as FloatArray
                                actualParams[paramCounter++] = param7
                                // The buffer doubles once it is full, so nb.value must already
                                // hold a FloatArray of size at least 1; for example, size 4 grows
                                // to 8 right after the fourth value is stored.
                                if (paramCounter >= actualParams.size) {
                                    nb.value = actualParams.copyOf(paramCounter * 2)
                                }
                            }
                            // Spaces and commas between numbers are skipped, so "10,20" and "10
                            // 20" yield the same two values.
                            while (returnedOffset < pathDataEnd && (nv2.l(
                                    str[returnedOffset].code,
                                    ' '.code
                                ) <= 0 || str[returnedOffset] == ',')
                            ) {
                                returnedOffset++
                            }
                        } while (returnedOffset < pathDataEnd && !param7.isNaN())
                    }

                    val actualParams = nb.value as FloatArray
                    // Only whole groups are emitted; leftovers are dropped, so for 'L' with 5
                    // values the loop visits k = 0 and 2, giving two segments, and the fifth value
                    // is ignored.
                    when (currentKey) {
                        'A' -> {
                            // Each arc takes 7 values, and the fourth and fifth become Booleans
                            // that are true for any value other than 0f.
                            for (k in 0..paramCounter - 7 step 7) {
                                list.add(
                                    fh3(
                                        actualParams[k],
                                        actualParams[k + 1],
                                        actualParams[k + 2],
                                        actualParams[k + 3].compareTo(0f) != 0,
                                        actualParams[k + 4].compareTo(0f) != 0,
                                        actualParams[k + 5],
                                        actualParams[k + 6]
                                    )
                                )
                            }
                        }

                        'C' -> {
                            for (k in 0..paramCounter - 6 step 6) {
                                list.add(
                                    hh3(
                                        actualParams[k],
                                        actualParams[k + 1],
                                        actualParams[k + 2],
                                        actualParams[k + 3],
                                        actualParams[k + 4],
                                        actualParams[k + 5]
                                    )
                                )
                            }

                        }

                        'H' -> {
                            for (k in 0..paramCounter - 1) {
                                list.add(ih3(actualParams[k]))
                            }
                        }

                        'L' -> {
                            for (k in 0..paramCounter - 2 step 2) {
                                list.add(jh3(actualParams[k], actualParams[k + 1]))
                            }

                        }

                        'M' -> {
                            // The first pair becomes a kh3 move and any further pairs become jh3
                            // lines, the same type 'L' emits; fewer than two values emit nothing.
                            if (paramCounter - 2 >= 0) {
                                list.add(kh3(actualParams[0], actualParams[1]))
                                for (k in 2..paramCounter - 2 step 2) {
                                    list.add(jh3(actualParams[k], actualParams[k + 1]))
                                }
                            }
                        }

                        'Q' -> {
                            for (k in 0..paramCounter - 4 step 4) {
                                list.add(lh3(actualParams[k], actualParams[k + 1], actualParams[k + 2], actualParams[k + 3]))
                            }

                        }

                        'S' -> {
                            for (k in 0..paramCounter - 4 step 4) {
                                list.add(mh3(actualParams[k], actualParams[k + 1], actualParams[k + 2], actualParams[k + 3]))
                            }

                        }

                        'T' -> {
                            for (k in 0..paramCounter - 2 step 2) {
                                list.add(nh3(actualParams[k], actualParams[k + 1]))
                            }

                        }

                        'V' -> {
                            for (k in 0..paramCounter - 1) {
                                list.add(xh3(actualParams[k]))
                            }
                        }

                        'Z', 'z' -> list.add(gh3.c)
                        'a' -> {

                            // The lower-case branches mirror the upper-case ones with the same
                            // group sizes but build different node types (oh3 through wh3, sh3 for
                            // the first 'm' pair).
                            for (k in 0..paramCounter - 7 step 7) {
                                list.add(
                                    oh3(
                                        actualParams[k],
                                        actualParams[k + 1],
                                        actualParams[k + 2],
                                        actualParams[k + 3].compareTo(0f) != 0,
                                        actualParams[k + 4].compareTo(0f) != 0,
                                        actualParams[k + 5],
                                        actualParams[k + 6]
                                    )
                                )
                            }
                        }

                        'c' -> {

                            for (k in 0..paramCounter - 6 step 6) {
                                list.add(
                                    ph3(
                                        actualParams[k],
                                        actualParams[k + 1],
                                        actualParams[k + 2],
                                        actualParams[k + 3],
                                        actualParams[k + 4],
                                        actualParams[k + 5]
                                    )
                                )
                            }
                        }

                        'h' -> {
                            for (k in 0..paramCounter - 1) {
                                list.add(qh3(actualParams[k]))
                            }
                        }
                        'l' -> {
                            for (k in 0..paramCounter - 2 step 2) {
                                list.add(rh3(actualParams[k], actualParams[k + 1]))
                            }

                        }

                        'm' -> {

                            if (paramCounter - 2 >= 0) {
                                list.add(sh3(actualParams[0], actualParams[1]))
                                for (k in 2..paramCounter - 2 step 2) {
                                    list.add(rh3(actualParams[k], actualParams[k + 1]))
                                }
                            }
                        }

                        'q' -> {

                            for (k in 0..paramCounter - 4 step 4) {
                                list.add(
                                    th3(
                                        actualParams[k],
                                        actualParams[k + 1],
                                        actualParams[k + 2],
                                        actualParams[k + 3]
                                    )
                                )
                            }
                        }

                        's' -> {
                            for (k in 0..paramCounter - 4 step 4) {
                                list.add(
                                    uh3(
                                        actualParams[k],
                                        actualParams[k + 1],
                                        actualParams[k + 2],
                                        actualParams[k + 3]
                                    )
                                )
                            }
                        }

                        't' -> {
                            for (k in 0..paramCounter - 2 step 2) {
                                list.add(vh3(actualParams[k], actualParams[k + 1]))
                            }

                        }

                        'v' -> {
                            for (k in 0..paramCounter - 1) {
                                list.add(wh3(actualParams[k]))
                            }

                        }

                        else -> throw IllegalArgumentException("Unknown command for: " + currentKey)
                    }
                }
                // returnedOffset now points just past the last consumed argument or separator, so
                // the next pass resumes scanning for a command letter there.
                prevKey = returnedOffset
            }

            return list
        }
    }

    /**
     * This and the other MediaPlayer methods use a nullable cast with a safe call, so after
     * release() clears `value` they do nothing.
     */
    fun stopPlayback() {
        (value as MediaPlayer?)?.stop()
    }

    /**
     * Same gate as fromBytes: without a DiagnosticLog it reports through KotlinErrors.n and
     * returns null instead of the b80 bytes.
     */
    fun getBytes(m: DiagnosticLog?) =
        if (m != null) {
            (value as b80).b()
        } else {
            KotlinErrors.n("SecretKeyAccess required")
            null
        }

    fun getStructure(): ViewStructure =
        value as ViewStructure

    fun writeElement(i: Int, o: Any?, aa: aa6) {
        val b = value as d86
        val n = o as n76
        b.d(i, 2)
        b.r(n.b(aa))
        aa.i(n, this)
    }

    override fun a(o: GestureHelper, sequence: CharSequence) = bm4(this, o, sequence)

    /**
     * Sends the wrapped ft4 to the w46 service as a one-way binder call, then signals zs.a with
     * null.
     */
    override fun accept(o: Any?, o1: Any?) {
        val ty1 = o as b56
        val zs = o1 as zs4
        val service = ty1.service as w46
        val b = value as ft4?
        val parcel = Parcel.obtain()
        // The interface token must come first so the receiving stub can check the descriptor
        // before reading arguments.
        parcel.writeInterfaceToken(service.c)
        // Nullable parcelable: presence flag followed by the payload
        if (b == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            b.writeToParcel(parcel, 0)
        }
        try {
            // Code 1 with flag 1 (IBinder.FLAG_ONEWAY) returns without waiting, which is why no
            // reply parcel is passed.
            service.b.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // Runs only if transact did not throw; the parcel is recycled either way by the finally
        // block.
        zs.a.l(null)

    }

    override fun b() {}

    override fun c() = value as ki3

    /**
     * The two float halves of the packed Long are the x and y limits; if either is not strictly
     * positive, b22.b is called with the message, and then each half goes to its own ec5 and the
     * two results are packed by ts5.g.
     */
    fun getMaximumVelocity(l: Long): Long {
        val b = value as wp2
        if (!(cc5.d(l) > 0.0f) || !(cc5.e(l) > 0.0f)) {
            b22.b("maximumVelocity should be a positive value. You specified=" + cc5.i(l))
        }
        return ts5.g(
            (b.b as ec5).c(cc5.d(l)),
            (b.c as ec5).c(cc5.e(l))
        )
    }

    /**
     * Hand-written suspend state machine: a continuation already of type eb3 with the sign bit set
     * in v is reused after clearing that bit; anything else is wrapped in a new eb3.
     */
    fun collectValues(dp: dp0, no: Continuation3) {
        val eb: eb3 = if (no is eb3 && no.v and Int.MIN_VALUE != 0) {
            no.v -= Int.MIN_VALUE
            no
        } else {
            eb3(this, no)
        }

        val t: Any? = eb.t
        val v = eb.v
        // Label 0 is the first entry: it records label 1 before collecting so a resumption lands
        // in the next branch.
        if (v == 0) {
            vh6.u0(t)
            val b = value as ConnectionStateFlow
            eb.v = 1
            b.collect(dp, eb)
        } else if (v == 1) {
            vh6.u0(t)
            KotlinErrors.u()
        } else {
            // Any other label means the state machine was resumed before being started.
            z50.p("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun f(s: String) = jq4(
        (value as nq4).v()
    )

    override fun get(i: Int) =
        (value as Array<yi1>)[i]

    override fun getBackgroundExecutor(): Executor =
        (value as WebViewStartUpConfig).backgroundExecutor

    override fun getProfileNamesToLoad(): Set<String> =
        (value as WebViewStartUpConfig).profilesToLoadDuringStartup

    /**
     * Advertises exactly these two feature names to the WebView boundary regardless of the wrapped
     * value.
     */
    override fun getSupportedFeatures(): Array<String> =
        arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )

    /**
     * Kind 18 holds a File and is opened directly; every other kind is treated as a
     * ParcelFileDescriptor.
     */
    fun openChannel(): FileChannel? {
        return when(kind.toInt()) {
            18 -> FileInputStream(value as File).channel
            else -> {
                val b = value as ParcelFileDescriptor
                // ParcelFileDescriptor.getStatSize is -1 when the descriptor is not a regular
                // file; that case closes the descriptor, reports through z50.l and returns null.
                if (b.statSize != -1L) {
                    ParcelFileDescriptor.AutoCloseInputStream(b).channel
                } else {
                    b.close()
                    z50.l("Not a file: $b")
                    null
                }
            }
        }
    }

    fun getExtras2() = (value as ViewStructure).extras

    fun getPeerObject() = value as rv2


    // Maps a key event to a text-editing command, falling back to the wrapped mapping.
    fun keyCommand(event: KeyEvent): cb2? {
        // Two passes: the first maps a small set of keys under the modifier values from iu3.q, the
        // second handles remaining combinations, and only if both give null does the wrapped mb2
        // decide.
        val o = wc3.o
        val q = iu3.q(event)
        val d = lk5.d(event.keyCode)
        val a = bb2.a(d, bb2.s)


        var cb: cb2?
        if (a) {
            cb = if (q != 0 && q != 8 && q != wc3.p) {
                if (q == 2 || q == o) cb2.DELETE_PREV_WORD else null
            } else {
                cb2.DELETE_PREV_CHAR
            }
        } else if ((bb2.a(d, bb2.r) || bb2.a(d, bb2.E)) &&
            (q == 0 || q == 8 || q == 2 || q == o)
        ) {
            cb = cb2.NEW_LINE

        } else {
            cb = null
        }

        // A first-pass match wins, so the second pass never overrides a delete or new-line
        // command.
        if (cb != null) {
            return cb

        }

        // The second pass branches on the same modifier value: wc3.o gives selection by word or
        // paragraph, 2 gives movement by word or paragraph plus a few delete or deselect keys, 8
        // selects to line start or end, and 1 with bb2.t deletes to line end.
        val q1 = iu3.q(event)
        if (q1 == o) {
            val d1 = lk5.d(event.keyCode)
            cb = if (bb2.a(d1, bb2.f) || bb2.a(d1, bb2.H)) {
                cb2.SELECT_LEFT_WORD

            } else if (bb2.a(d1, bb2.g) || bb2.a(d1, bb2.I)) {
                cb2.SELECT_RIGHT_WORD
            } else if (bb2.a(d1, bb2.d) || bb2.a(d1, bb2.F)) {
                cb2.SELECT_PREV_PARAGRAPH
            } else if (bb2.a(d1, bb2.e) || bb2.a(d1, bb2.G)) {
                cb2.SELECT_NEXT_PARAGRAPH
            } else {
                null
            }
        } else if (q1 == 2) {
            val d1 = lk5.d(event.keyCode)
            cb = if (bb2.a(d1, bb2.f) || bb2.a(d1, bb2.H)) {
                cb2.LEFT_WORD
            } else if (bb2.a(d1, bb2.g) || bb2.a(d1, bb2.I)) {
                cb2.RIGHT_WORD
            } else if (bb2.a(d1, bb2.d) || bb2.a(d1, bb2.F)) {
                cb2.PREV_PARAGRAPH
            } else if (bb2.a(d1, bb2.e) || bb2.a(d1, bb2.G)) {
                cb2.NEXT_PARAGRAPH
            } else {
                if (!bb2.a(d1, bb2.k)) {
                    if (bb2.a(
                            d1,
                            bb2.t
                        )
                    ) cb2.DELETE_NEXT_WORD else if (bb2.a(d1, bb2.B)) cb2.DESELECT else null
                } else {
                    cb2.DELETE_PREV_CHAR
                }
            }
        } else if (q1 == 8) {
            val d1 = lk5.d(event.keyCode)
            cb = if (bb2.a(d1, bb2.v) || bb2.a(d1, bb2.J)) {
                cb2.SELECT_LINE_START
            } else if (bb2.a(d1, bb2.w) || bb2.a(d1, bb2.K)) {
                cb2.SELECT_LINE_END
            } else {
                null
            }
        } else if (q1 != 1 || !bb2.a(lk5.d(event.keyCode), bb2.t)) {

        } else {
            // Every other value of q1 leaves cb as the null left by the first pass, so control
            // falls through to the wrapped mapping.
            cb = cb2.DELETE_TO_LINE_END
        }

        // The wrapped mb2 is consulted only for events this method does not map itself.
        return if (cb == null) (value as mb2).m(event) else cb

    }

    /**
     * Hands a new xs built from this holder and 9 to the post method of value.m.m instead of doing
     * the work inline.
     */
    fun postUpdate() {
        (value as c46).m.m.post(
            xs(
                this,
                9
            )
        )

    }

    fun prepare() {
        (value as MediaPlayer?)?.prepare()
    }


    /**
     * `value` is cleared before release is called, so the holder drops the player even if release
     * throws, and later calls become no-ops.
     */
    fun release() {
        (value as MediaPlayer?).also { value = null }?.release()
    }

    override fun onPostMessage(
        view: WebView,
        handler: InvocationHandler,
        uri: Uri,
        z: Boolean,
        handler1: InvocationHandler
    ) {
        // Each raw InvocationHandler is turned into its boundary interface through k40.g before
        // use.
        var wmbi: WebMessageBoundaryInterface
        val mobileSdk: ads_mobile_sdk.l61
        wmbi =
            k40.g(
                WebMessageBoundaryInterface::class.java,
                handler
            ) as WebMessageBoundaryInterface

        // Every port is wrapped in a vf5 that holds the port boundary in field b, keeping the
        // array the same length and order as the incoming ports.
        val ports = wmbi.getPorts()
        val ufs = arrayOfNulls<uf5>(ports.size)
        for (i in ports.indices) {
            val handler2 = ports[i]
            val vf = vf5()
            vf.b = k40.g(
                WebMessagePortBoundaryInterface::class.java,
                handler2
            ) as WebMessagePortBoundaryInterface
            ufs[i] = vf
        }
        // When hg5.e.b() holds, the typed payload is read: type 0 gives a string and type 1 an
        // array buffer, and any other type yields no message; otherwise the plain data string is
        // used.
        val sf: sf5? =
            if (hg5.e.b()) {
                val wmpbi = k40.g(
                    WebMessagePayloadBoundaryInterface::class.java,
                    wmbi.messagePayload
                ) as WebMessagePayloadBoundaryInterface
                val type = wmpbi.type
                when (type) {
                    0 -> sf5(wmpbi.asString, ufs)
                    1 -> sf5(wmpbi.asArrayBuffer, ufs)
                    else -> null
                }
            } else {
                sf5(wmbi.data, ufs)
            }

        // Unsupported payload types stop here, so no peer is created and nothing is dispatched.
        if (sf != null) {
            var iobi: IsomorphicObjectBoundaryInterface
            iobi =
                k40.g(
                         JsReplyProxyBoundaryInterface::class.java,
                        handler1
                    ) as JsReplyProxyBoundaryInterface
            val orCreatePeer = iobi.getOrCreatePeer(
                            xy1(
                                iobi,
                                1
                            )
                        ) as g72
            mobileSdk = ((value as dg5) as ads_mobile_sdk.c).a_2 as ads_mobile_sdk.l61
            // sf.b is then read as the message text, which must be a JSON object with a string
            // "method" and an object "data".
            sf.a(0)
            val message = sf.b
            try {
                // Malformed JSON or a missing key throws JSONException, which is caught, so such
                // messages are dropped without calling the handler.
                val payload = JSONObject(message)
                val string = payload.getString("method")
                val jsonObject = payload.getJSONObject("data")
                (mobileSdk.b as vr5).a(string, jsonObject)
            } catch (e: JSONException) {
            }
        }
    }

    fun reset() {
        (value as MediaPlayer?)?.reset()
    }

    /**
     * Clears both axis trackers and zeroes the stored field `a`, leaving the wp2 as freshly
     * constructed.
     */
    fun resetVelocity() {
        val b = value as wp2

        (b.b as ec5).d()
        (b.c as ec5).d()

        b.a = 0L

    }

    /**
     * Maps the argument to AudioAttributes values; for example 3 gives USAGE_MEDIA (1) with
     * CONTENT_TYPE_MUSIC (2), 0 gives USAGE_VOICE_COMMUNICATION (2) with CONTENT_TYPE_SPEECH (1),
     * and values outside 0..5 give the unknown usage and content type (0).
     */
    fun setAudioStreamType(i: Int) {
        var attributes = AudioAttributes.Builder()
        attributes = attributes.setUsage(
            when(i) {
                0 -> 2
                1 -> 13
                2 -> 6
                3 -> 1
                4 -> 4
                5 -> 5
                else-> 0
            }
        )
        // Arguments 1, 2, 4 and 5 share CONTENT_TYPE_SONIFICATION (4).
        attributes = attributes.setContentType(
            when(i) {
                0 -> 1
                1, 2 -> 4
                3 -> 2
                4, 5 -> 4
                else-> 0
            }
        )
        (value as MediaPlayer?)?.setAudioAttributes(attributes.build())
    }

    fun setClassName2(s: String) =
        (value as ViewStructure).setClassName(s)

    override fun shouldRunUiThreadStartUpTasks() =
        (value as WebViewStartUpConfig).shouldRunUiThreadStartUpTasks()

    fun setContentDescription2(s: String) =
        (value as ViewStructure).setContentDescription(s)

    fun setDataSource(context: Context, uri: Uri) {
        (value as MediaPlayer?)?.setDataSource(context, uri)
    }

    /**
     * ViewStructure.setDimens takes left, top, scrollX, scrollY, width and height, so the scroll
     * offsets are always 0 here and i2, i3 are the size.
     */
    fun setDimens2(i: Int, i1: Int, i2: Int, i3: Int) =
        (value as ViewStructure).setDimens(
            i,
            i1,
            0,
            0,
            i2,
            i3
        )

    /**
     * Only the entry name is supplied; package and type names are passed as null.
     */
    fun setId2(i: Int, s: String) =
        (value as ViewStructure).setId(i, null, null, s)

    fun setText2(sequence: CharSequence) =
        (value as ViewStructure).setText(sequence)

    /**
     * Sets only the text size; foreground color, background color and style flags are all passed
     * as 0.
     */
    fun setTextSize(f: Float) =
        (value as ViewStructure).setTextStyle(
            f,
            0,
            0,
            0
        )


    fun start() {
        (value as MediaPlayer?)?.start()
    }


}
