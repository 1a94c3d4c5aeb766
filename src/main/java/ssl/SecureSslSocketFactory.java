/*
 * Wraps the socket factory of a TLS SSLContext that is initialised with only the given trust
 * manager and no key managers. Every SSLSocketFactory method, the layering createSocket included,
 * is forwarded unchanged to that factory. Cipher suites, protocol versions and handshakes are
 * therefore the provider's defaults, and only the trust decision is replaced.
 */
package ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Makes TLS sockets that accept only servers the given trust manager trusts.
 */
public class SecureSslSocketFactory extends SSLSocketFactory {
    /**
     * The context's factory; it is the sole place any socket or cipher list comes from.
     */
    private final SSLSocketFactory factory;

    public SecureSslSocketFactory(X509TrustManager trustManager)
            throws NoSuchAlgorithmException, KeyManagementException {
        // Which TLS versions are enabled is left to the provider behind "TLS".
        SSLContext context = SSLContext.getInstance("TLS");
        // With null key managers no client certificate is offered, and with a null SecureRandom
        // the provider uses its default source.
        context.init(null, new TrustManager[] {trustManager}, null);
        factory = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // These are the suites the wrapped context enables, not a list chosen here.
        return factory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return factory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over a socket that is already connected; with autoClose true, closing the TLS
        // socket also closes that socket.
        return factory.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return factory.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return factory.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return factory.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return factory.createSocket(address, port, localAddress, localPort);
    }
}
