/*
 * Gathers small helpers for an ad runtime. One AdUtils instance serves several one-method
 * interfaces, such as a byte-range copier and a version comparator. The companion handles click
 * URIs, varints, regex capture and MD5. getDeviceIdHash caches its answer in the shared reference
 * o21.g, so later calls return the stored value.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.provider.Settings
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class AdUtils : kp5, qh0, s15, o87, y71 {

    /**
     * Copies i1 bytes of bs, starting at index i, into a new array; for a 10-byte bs with i = 2
     * and i1 = 3 it returns bytes 2 to 4. A negative length or a range past the end of bs throws.
     */
    override fun a(bs: ByteArray, i: Int, i1: Int): ByteArray {
        val bs1 = ByteArray(i1)
        System.arraycopy(bs, i, bs1, 0, i1)
        return bs1
    }

    override fun apply(input: Any?): Any? = (input as nx6).b()


    /**
     * The result of versions.b decides which flag is passed to versions.a. c is 0 when both are 0,
     * -1 when a is at least b, and 1 otherwise. For example, a = 5 and b = 3 give -1, while a = 0
     * and b = 4 give 1.
     */
    override fun c(context: Context, s: String, versions: w71): x71 {
        val result = x71()
        result.a = versions.b(context, s)
        result.b = if (result.a != 0) versions.a(context, s, false) else versions.a(context, s, true)
        if (result.a == 0 && result.b == 0) result.c = 0
        else if (result.a >= result.b) result.c = -1 else result.c = 1
        return result
    }

    /**
     * Only a timeout is caught, so any other failure of block propagates. A zero or negative l
     * times out at once without running block.
     */
    suspend fun awaitWithTimeout(l: Long, block: suspend () -> Any?): Any? =
        try {
            ads_mobile_sdk.q01(withTimeout(l) { block() })
        } catch (sz: TimeoutCancellationException) {
            val r = ads_mobile_sdk.r01(sz, 1)
            val rr = ads_mobile_sdk.hs3.a()
            rr.e().m = false
            rr.a(sz)
            r
        }

    override fun g(q: q7): Any? = AnalyticsConnectorRegistrar.zza(q)

    override fun l(): Any? {
        val b = oi6.b
        si5.g(b)
        return rk6(b)
    }

    companion object {

        val INSTANCE_A = AdUtils()
        val INSTANCE_B = AdUtils()

        fun buildTimeOffset(l: Long): ads_mobile_sdk.l44 = ads_mobile_sdk.l44.a(ads_mobile_sdk.k34(l))

        /**
         * Inserts ms before adurl so that adurl stays the last parameter: with s = "v",
         * "/c?a=1&adurl=x" becomes "/c?a=1&ms=v&adurl=x". On this path s is inserted as given,
         * while the appendQueryParameter fallback percent-encodes it.
         */
        fun appendMsParameter(uri: Uri, s: String): Uri {
            val s1 = uri.toString()
            var i = s1.indexOf("&adurl")
            if (i == -1) i = s1.indexOf("?adurl=")
            if (i != -1) {
                val sb = StringBuilder(s1.length + 2 + s.length + 2)
                sb.append(s1.substring(0, i + 1))
                sb.append("ms=").append(s)
                sb.append("&")
                sb.append(s1.substring(i + 1))
                return Uri.parse(sb.toString())
            }
            return uri.buildUpon().appendQueryParameter("ms", s).build()
        }

        /**
         * On a cache miss it stores a fixed constant when du5.b() is true or android_id is null or
         * empty, and otherwise the MD5 hex of android_id. If md5Hex returns null, null is stored,
         * so the next call computes the value again.
         */
        fun getDeviceIdHash(context: Context): String? {

            val atomicReference = ads_mobile_sdk.o21.g
            val s = atomicReference.get() as String?
            if (s != null) return s
            val s2 : String? =
                if (du5.b()) "B3EEABB8EE11C2BE770B684D95219ECB"
                else {
                    val s1 = Settings.Secure.getString(context.contentResolver, "android_id")
                    if (s1 == null || s1.isEmpty()) "B3EEABB8EE11C2BE770B684D95219ECB" else md5Hex(s1)
                }
            atomicReference.set(s2)
            val value = atomicReference.get() as String?
            return value
        }

        @Throws(IOException::class)
        fun writeVarint(l0: Long, out: ads_mobile_sdk.fa, z: Boolean) {
            val ls = longArrayOf(
                2000490107L, 1476547902L, 1834034217L, 268849430L, 1839467528L, 4368198174L, 449620248L,
                1652701270L, 1629190168L
            )
            val l1 = ls[0]
            val l2 = ((l1.inv() and ls[1] or ls[2]) + (l1 and ls[3] or ls[4]) - ls[5] + ls[6]) xor (ls[7] % ls[8])
            val shift = io5.a(1027101999, 1121861623, 2097482120, 23637094) xor 0x47a381c
            var l = l0
            // zigzag-encode signed values
            if (z) l = (l + l) xor (l shr 63)
            var i1 = 1
            // seven bits per byte, with 0x80 set while more bytes follow
            while (true) {
                val l3 = l and l2
                // ushr shifts in zeros, so a negative value written without zigzag still reaches
                // zero and ends the loop.
                l = l ushr 7
                val more = !(l == 0L && i1 >= 0)
                var i3 = l3.toInt()
                if (more) i3 = ((i3 or 0x80) shl shift) shr shift
                (out.a as ByteArrayOutputStream).write(i3.toByte().toInt())
                if (!more) return
                i1++
            }
        }

        fun hasPermission(context: Context, s: String): Boolean = context.checkSelfPermission(s) == 0

        /**
         * Compiles s on each call and checks only the first match. Groups that did not match come
         * back as empty strings and are skipped, so "(a)?(b)" on "b" returns "b". A pattern with
         * no groups gives null.
         */
        fun firstNonEmptyGroup(s: String, s2: String): String? {
            val matchResult = Regex(s).find(s2) ?: return null
            val groups = matchResult.groupValues
            if (groups.size >= 2)
                for (i in 1 until groups.size) {
                    if (!groups[i].isBlank()) return groups[i]
                }
            return null
        }

        fun extractFirstGroup(s: String): String? {
            val matchResult = ads_mobile_sdk.o21.i.find(s) ?: return null
            return matchResult.groups[1]?.value
        }

        /**
         * Retries getInstance once, then returns null. %032X zero-pads to 32 upper-case hex
         * digits, so leading zero bytes in the digest are kept.
         */
        fun md5Hex(s: String): String? {
            for (i in 0..1) {
                try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    messageDigest.update(s.toByteArray(ub0.a))
                    return String.format(Locale.US, "%032X", BigInteger(1, messageDigest.digest()))
                } catch (e: NoSuchAlgorithmException) {
                }
            }
            return null
        }
    }
}
