/*
 * Checks the TLS socket factory and hostname verifier that SslConfig builds for the app, using a
 * real TLS server on the loopback interface. connect copies one key entry out of a test PKCS12
 * bundle and serves it from a thread that accepts a single connection. It then passes the client
 * socket made by SslConfig's factory to the test's lambda. One test expects the handshake to
 * succeed, reads the one byte the server writes and checks which host names the session passes.
 * The other test expects a handshake with a different entry to be refused.
 */
package com.huawei.hms.framework.network.grs.ssl

import java.net.InetAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLServerSocket
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SslConfigTest {
    private val password = "grs-test".toCharArray()

    /** A local TLS server with the key under [alias]; returns what the app's client sees of it. */
    private fun <T> connect(alias: String, client: (SSLSocket) -> T): T {
        // The bundle holds both the grs and rogue entries used below, each protected by the same
        // password as the store itself.
        val all = KeyStore.getInstance("PKCS12").apply { SslConfigTest::class.java.getResourceAsStream("/grs_server.p12").use { load(it, password) } }
        val protection = KeyStore.PasswordProtection(password)
        // A fresh in-memory store that holds only the chosen entry, so the key manager can present
        // no other certificate. load(null, null) initialises the empty store, which setEntry needs
        // first.
        val keys = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setEntry(alias, all.getEntry(alias, protection), protection)
        }
        val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }
        // Port 0 lets the system pick a free port, and backlog 1 admits one pending client.
        // Binding to loopback keeps the server off other interfaces.
        val server = SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
            .serverSocketFactory.createServerSocket(0, 1, InetAddress.getLoopbackAddress()) as SSLServerSocket
        val serving = thread {
            // runCatching absorbs the exception when the handshake is refused or the socket is
            // closed in finally, so the thread ends either way.
            runCatching { server.accept().use { it.getOutputStream().write(7) } }
        }
        try {
            val factory = SslConfig.createSslSocketFactory(RuntimeEnvironment.getApplication())
            return (factory.createSocket("localhost", server.localPort) as SSLSocket).use(client)
        } finally {
            // Closing the server also breaks an accept that never got a client, so the join can
            // return within its 5 s limit.
            server.close()
            serving.join(5000)
        }
    }

    @Test
    fun socketFactoryFromTheAssetTrustsTheBrandsServerAndHostNamesAreVerified() {
        val session: SSLSession = connect("grs") {
            assertEquals(7, it.inputStream.read())
            it.session
        }
        val verifier = SslConfig.getHostnameVerifier()
        // The assertions expect localhost and names one label under api.grs.localhost to match, in
        // any letter case. They expect no match two labels deep, for the parent name or for an
        // unrelated host.
        assertTrue(verifier.verify("localhost", session))
        assertTrue(verifier.verify("api.GRS.localhost", session))
        assertFalse(verifier.verify("a.api.grs.localhost", session))
        assertFalse(verifier.verify("grs.localhost", session))
        assertFalse(verifier.verify("example.org", session))
    }

    @Test(expected = SSLHandshakeException::class)
    fun serverOutsideTheTrustStoreIsRefused() {
        // The refusal surfaces at startHandshake, because nothing is read or written first.
        connect("rogue") { it.startHandshake() }
    }
}
