/*
 * Sends HTTP GET and POST requests through OkHttp, either blocking and returning the Response or
 * queued with the caller's Callback. Most methods build their Request through packRequestData; the
 * upload methods build it directly. Every method then runs the request on a new client from
 * createClient. That client uses the SslContextFactory socket factory, 60-second timeouts, and a
 * hostname check limited to the static hosts set.
 */
package welvedex.runchinaup.core;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import welvedex.runchinaup.core.safe.SslContextFactory;

public class OkHttpCore {

    /**
     * These are the only host names the hostname verifier can accept. The static block fills the
     * set once, and every client built later reads it.
     */
    private static HashSet<String> hosts = new HashSet<>();

    static {
        hosts.add("dev-bucket.storage.example");
        hosts.add("docs.service.example");
    }

    // 异步请求
    public static void postRequest(String url, Callback callback, RequestBody body, Map<String, String> headers) {
        createClient().newCall(packRequestData(url, body, headers)).enqueue(callback);
    }

    // 同步请求
    public static Response postRequest(String url, FormBody body) throws IOException {
        return createClient().newCall(packRequestData(url, body)).execute();
    }

    // 同步请求
    public static Response getRequest(String url) throws IOException {
        return createClient().newCall(packRequestData(url, null)).execute();
    }

    public static void getRequestAsync(String url, Callback callback) {
        createClient().newCall(packRequestData(url, null)).enqueue(callback);
    }

    public static void getRequestAsync(String url, Callback callback, Map<String, String> headers) {
        createClient().newCall(packRequestData(url, null, headers)).enqueue(callback);
    }

    public static Response uploadFile(String url, RequestBody body) throws IOException {

        Request request = new Request.Builder().url(url).post(body).build();

        return createClient().newCall(request).execute();
    }

    public static void uploadFile(String url, RequestBody body, Callback callback) throws IOException {

        Request request = new Request.Builder().url(url).post(body).build();

        createClient().newCall(request).enqueue(callback);
    }

    private static Request packRequestData(String url, RequestBody body) {
        return packRequestData(url, body, null);
    }

    private static Request packRequestData(String url, RequestBody body, Map<String, String> headers) {

        Request.Builder builder = new Request.Builder().url(url);

        // Without a body, post() is not called, so the builder keeps its default GET method; this
        // is how getRequest and getRequestAsync pass null and get a GET.
        if (body != null)
            builder.post(body);

        if (headers != null && headers.size() > 0) {

            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }

        return builder.build();
    }

    private static OkHttpClient createClient() {

        // A new client is built for every request, each with 60 * 1000 ms (60 s) connect, read and
        // write timeouts and retry on connection failure.
        return new OkHttpClient.Builder()
                .sslSocketFactory(SslContextFactory.getDefaultSSLSocketFactory())
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {

                        // A host outside the set is rejected at once. A listed host must still
                        // pass the platform's default verifier against the session's certificate.
                        if (hosts.contains(hostname)) {

                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }

                        return false;
                    }

                })
                .build();
    }
}
