/*
 * Loads a BKS key store from the stream, hands it to the platform's default TrustManagerFactory,
 * and keeps the first X509 trust manager that the factory yields. Each of the three checks is
 * delegated unchanged to that manager, so its decisions are the default algorithm's decisions over
 * the loaded certificates.
 */
package ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the certificates of a BKS trust store, and only those.
 */
public class KeyStoreTrustManager implements X509TrustManager {
    /**
     * Set once in the constructor and never null once the constructor returns.
     */
    private final X509TrustManager trustManager;

    /**
     * Reads the trust store from the stream and closes it.
     */
    public KeyStoreTrustManager(InputStream stream, String password) throws IOException {
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            // A null password throws NullPointerException here; the finally block still closes the
            // stream.
            keyStore.load(stream, password.toCharArray());
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            X509TrustManager found = null;
            // Takes the first X509 manager the factory lists and ignores any others.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
            if (found == null) {
                // Thrown inside the try, so the stream is still closed.
                throw new IOException("No X509 trust manager");
            }
            trustManager = found;
        } catch (GeneralSecurityException e) {
            // Unknown key store types, algorithms and certificate errors surface as IOException,
            // with the original as cause.
            throw new IOException(e);
        } finally {
            // The stream is closed on success and on failure, so the caller must not read it
            // again.
            stream.close();
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }
}
