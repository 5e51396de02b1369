package welvedex.runchinaup.core.safe;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SslContextFactory {

    /**
     * TLS with the platform's preferred provider and its default trust managers (Conscrypt on
     * Android, and under Robolectric), so OkHttp can find the trust manager of this factory.
     */
    public static SSLSocketFactory getDefaultSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
