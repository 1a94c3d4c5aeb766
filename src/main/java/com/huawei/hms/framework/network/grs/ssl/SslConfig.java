/*
 * Supplies the TLS pieces for outgoing connections: one hostname verifier shared by all callers,
 * and socket factories built on demand from a BKS trust store read from the app assets. Each call
 * to createSslSocketFactory opens the asset again and builds a new trust manager and factory.
 */
package com.huawei.hms.framework.network.grs.ssl;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import ssl.KeyStoreTrustManager;
import ssl.SecureSslSocketFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class SslConfig {
    /**
     * Created once when the class loads, so every getHostnameVerifier call returns the same
     * instance.
     */
    private static final HostnameVerifier hostnameVerifier;

    static {
        hostnameVerifier = new verifier.GrsHostnameVerifier();
    }

    public static HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public static SSLSocketFactory createSslSocketFactory(Context context) {
        try {
            // The BKS trust store is bundled in the assets under a brand-specific prefix.
            String brand = GrsApp.getInstance().getBrand("/");
            InputStream stream = context.getAssets().open(brand + "grs_sp.bks");
            KeyStoreTrustManager trustManager = new KeyStoreTrustManager(stream, "");
            return new SecureSslSocketFactory(trustManager);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Missing assets or failed crypto setup surface as an unchecked AssertionError, so
            // callers never receive null or a checked exception.
            throw new AssertionError(e);
        }
    }
}
