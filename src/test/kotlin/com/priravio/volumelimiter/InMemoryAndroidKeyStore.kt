/*
 * Registers a security provider named "AndroidKeyStore" whose KeyStore and AES KeyGenerator both
 * read and write one shared map of alias to SecretKey. A key generated with a KeyGenParameterSpec
 * lands in that map under the spec's alias, so a later KeyStore lookup with the same alias returns
 * the same key. install must run before code asks for the provider. The map lives as long as the
 * JVM, so clear is the only way to drop keys between tests.
 */
package com.priravio.volumelimiter

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Test stand-in for the device's "AndroidKeyStore" provider, which Robolectric lacks: an in-memory
 * key store and an AES key generator that stores each key under the alias of its KeyGenParameterSpec.
 */
object InMemoryAndroidKeyStore {
    /**
     * JCA creates new StoreSpi and GeneratorSpi instances on each getInstance call, so the keys
     * are kept here, at object level, where every instance shares them; the map is synchronized
     * because callers may run on different threads.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, SecretKey>())

    fun install() {
        // Safe to repeat: the provider is added once per JVM, and later calls leave it and its
        // stored keys as they are.
        if (Security.getProvider(NAME) == null) Security.addProvider(ProviderImpl())
    }

    fun clear() = keys.clear()

    private const val NAME = "AndroidKeyStore"

    private class ProviderImpl : Provider(NAME, "1.0", "in-memory test key store") {
        init {
            // JCA finds these engines by the "Type.Algorithm" entries and creates the named
            // classes by reflection, which is why both are public with no-argument constructors.
            put("KeyStore.$NAME", StoreSpi::class.java.name)
            put("KeyGenerator.AES", GeneratorSpi::class.java.name)
        }
    }

    class StoreSpi : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        /**
         * toList copies the aliases, so the enumeration does not change if keys are added or
         * removed while it is read.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineSize() = keys.size
        /**
         * Nothing is persisted, so load and store do nothing, but callers may still make the load
         * call the KeyStore API requires.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys can be kept: any other key type fails this cast with
            // ClassCastException.
            keys[alias] = key as SecretKey
        }
        /**
         * No certificates are kept, so every certificate query finds nothing.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
    }

    // The provider stays registered for the whole JVM, while each Robolectric sandbox loads its own
    // KeyGenParameterSpec class: read the spec's alias and key size by name.
    class GeneratorSpi : KeyGeneratorSpi() {
        private var spec: AlgorithmParameterSpec? = null

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // A type check would fail for a spec loaded by another sandbox's class loader, so only
            // the class names are compared; any other spec type throws IllegalStateException.
            check(params.javaClass.name == KeyGenParameterSpec::class.java.name)
            spec = params
        }
        /**
         * Only initialising with a KeyGenParameterSpec is supported, because the alias to store
         * under comes from it.
         */
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        override fun engineGenerateKey(): SecretKey {
            // Generating before engineInit with a spec fails here with IllegalArgumentException.
            val spec = requireNotNull(spec)
            // The key material comes from the JDK's SunJCE provider, named explicitly so the
            // lookup cannot resolve back to this provider's own AES generator.
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            generator.init(spec.javaClass.getMethod("getKeySize").invoke(spec) as Int)
            // The key is both stored and returned; generating again with the same alias replaces
            // the earlier key.
            return generator.generateKey().also { keys[spec.javaClass.getMethod("getKeystoreAlias").invoke(spec) as String] = it }
        }
    }
}
