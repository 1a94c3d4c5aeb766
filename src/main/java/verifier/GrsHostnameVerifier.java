/*
 * The two-argument verify takes the leaf certificate of the session and reads its subject
 * alternative names. It accepts the host when any DNS entry, lower-cased, matches the lower-cased
 * host through matches(). A failure to read the peer's certificates, an unparsable name list, a
 * null host or a certificate without alternative names all give false. The subject's common name
 * is never looked at.
 */
package verifier;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Accepts a host only when the server's certificate names it among its DNS subject alternative
 * names; a wildcard name stands for exactly one leftmost label.
 */
public class GrsHostnameVerifier implements HostnameVerifier {
    /**
     * The general-name tag for DNS names in the [tag, value] lists that getSubjectAlternativeNames
     * returns.
     */
    private static final int DNS_NAME = 2;

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // An unverified peer throws SSLPeerUnverifiedException, a subclass of SSLException,
            // which gives false below.
            Certificate[] certificates = session.getPeerCertificates();
            return certificates.length > 0 && certificates[0] instanceof X509Certificate
                    && verify(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    private static boolean verify(String host, X509Certificate certificate) {
        Collection<List<?>> names;
        try {
            names = certificate.getSubjectAlternativeNames();
        } catch (CertificateParsingException e) {
            return false;
        }
        if (host == null || names == null) {
            return false;
        }
        // Locale.US keeps lower-casing free of locale rules such as the Turkish dotless i.
        String hostName = host.toLowerCase(Locale.US);
        for (List<?> name : names) {
            if (name.size() >= 2 && Integer.valueOf(DNS_NAME).equals(name.get(0)) && name.get(1) instanceof String
                    && matches(hostName, ((String) name.get(1)).toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(String host, String pattern) {
        if (!pattern.startsWith("*.")) {
            return host.equals(pattern);
        }
        // For "*.example.com" the suffix is ".example.com" (12 chars). The host "api.example.com"
        // (15) gives labelEnd 3, and its first dot sits at index 3, so it matches.
        // "a.b.example.com" has its first dot at 1, so it is rejected, and "example.com" gives
        // labelEnd -1.
        String suffix = pattern.substring(1);
        int labelEnd = host.length() - suffix.length();
        return labelEnd > 0 && host.endsWith(suffix) && host.indexOf('.') == labelEnd;
    }
}
