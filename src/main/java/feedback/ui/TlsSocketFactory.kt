/*
 * Wraps the socket factory of a TLSv1.2 SSLContext, and every createSocket overload passes its
 * socket through withTls before returning it. Cipher-suite queries go straight to the same
 * delegate.
 */
package feedback.ui

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/** Socket factory that turns on TLS 1.2 (off by default on old devices) for every socket. */
internal class TlsSocketFactory : SSLSocketFactory() {
    /**
     * Passing null to init makes the context use the platform's default key managers, trust
     * managers and random source.
     */
    private val delegate: SSLSocketFactory =
        SSLContext.getInstance("TLSv1.2").apply { init(null, null, null) }.socketFactory

    /**
     * Appends TLSv1.2 to the protocols already enabled and removes duplicates, so [TLSv1, TLSv1.1]
     * becomes [TLSv1, TLSv1.1, TLSv1.2]. A socket that is not an SSLSocket is returned unchanged.
     */
    private fun Socket.withTls(): Socket = apply {
        (this as? SSLSocket)?.let { it.enabledProtocols = (it.enabledProtocols + "TLSv1.2").distinct().toTypedArray() }
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    /**
     * Layers TLS over the connected socket s, and autoClose decides whether closing the TLS socket
     * also closes s.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        delegate.createSocket(s, host, port, autoClose).withTls()

    override fun createSocket(host: String, port: Int): Socket = delegate.createSocket(host, port).withTls()

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        delegate.createSocket(host, port, localHost, localPort).withTls()

    override fun createSocket(host: InetAddress, port: Int): Socket = delegate.createSocket(host, port).withTls()

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        delegate.createSocket(address, port, localAddress, localPort).withTls()
}
