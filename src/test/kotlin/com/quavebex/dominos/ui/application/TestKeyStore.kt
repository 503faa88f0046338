/*
 * Registers a security provider named "AndroidKeyStore" that supplies a KeyStore type and an AES
 * KeyGenerator, both working on one map that lives in this object. A key generated with a
 * KeyGenParameterSpec is stored under the spec's alias, and the KeyStore reads it back by that
 * alias. install must run before the app first asks for either service, which is why
 * TestDominosApp calls it first in onCreate.
 */
package com.quavebex.dominos.ui.application

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's Android Keystore, which Robolectric lacks, as the app uses it: an AES key made
 * under an alias by KeyGenerator and read back by that alias from KeyStore, held in memory.
 */
object TestKeyStore {
    /**
     * Only Generator.engineGenerateKey adds entries, and only engineDeleteEntry removes them. A
     * second key generated under the same alias replaces the first.
     */
    private val keys = HashMap<String, Key>()

    /** Puts this run's keystore in place of one an earlier Robolectric sandbox installed. */
    fun install() {
        // Security.addProvider does nothing and returns -1 when a provider of that name is already
        // registered, so the old one is removed first.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(object : Provider("AndroidKeyStore", "1", "Android Keystore for tests") {
            init {
                // The provider creates its services by reflection from these class names, so Store
                // and Generator must stay nested (not inner) classes with no-argument
                // constructors.
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", Generator::class.java.name)
            }
        })
    }

    /**
     * Every alias is a key entry and there are no certificates. The writing methods throw, so keys
     * enter only through Generator.
     */
    class Store : KeyStoreSpi() {
        /**
         * The stream and password are ignored, so load(null) succeeds and keeps the keys already
         * in the map.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineSize() = keys.size
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
    }

    /**
     * engineInit must be called with a KeyGenParameterSpec before engineGenerateKey. Any other
     * spec type fails the cast, and the other init forms throw.
     */
    class Generator : KeyGeneratorSpi() {
        private var alias: String? = null
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { alias = (params as KeyGenParameterSpec).keystoreAlias }
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
        /**
         * Makes 32 random bytes, which is a 256-bit AES key, and files it under the alias taken at
         * init. If init was never called, the !! throws.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias!!] = it }
    }
}
