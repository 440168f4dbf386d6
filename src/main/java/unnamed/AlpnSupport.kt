package unnamed

import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket

/**
 * Negotiates ALPN through the application protocol API of [SSLParameters].
 */
class AlpnSupport : SocketPlatform() {

	/**
	 * HTTP_1_0 is never offered; every other protocol is sent under its protocol string, in list
	 * order.
	 */
	override fun applyProtocols(socket: SSLSocket, hostname: String?, list: List<HttpProtocol>) {
		val params: SSLParameters = socket.sslParameters
		val names =
			list.filter {it != HttpProtocol.HTTP_1_0}.map {
				it.let {
					it.protocol
				}
			}.toTypedArray()
		params.applicationProtocols = names
		// The parameters are written back so the new protocol list takes effect on the socket.
		socket.sslParameters = params
	}

	override fun selectedProtocol(socket: SSLSocket): String? {
		return try {
			val alpnResult = socket.applicationProtocol
			// Both null and "" mean no protocol was agreed, and both are reported as null.
			if (alpnResult != null && alpnResult != "") alpnResult else null
		} catch (e: UnsupportedOperationException) {
			null
		}
	}

	companion object {

		/** Whether the running JDK exposes the application protocol on [SSLSocket]. */
		@JvmField
		val isSupported: Boolean

		init {
			// A value such as "1.8" does not parse as an Int and falls through to the method
			// probe, while "11" gives 11.
			val majorVersion = System.getProperty("java.specification.version")?.toIntOrNull()
			isSupported = if (majorVersion != null) {
				majorVersion >= 9
			} else {
				// No parsable version: probe for the accessor instead.
				try {
					SSLSocket::class.java.getMethod("getApplicationProtocol")
					true
				} catch (e: NoSuchMethodException) {
					false
				}
			}
		}

	}

}
