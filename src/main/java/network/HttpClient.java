/*
 * Blocking OkHttp transport shared through instance. post sends the map as a form body and get
 * sends it as URL query parameters, each skipping null values. Both return the Response unread for
 * the caller to consume. Because execute blocks, these run on worker threads, as PostTask and
 * GetTask do.
 */
package network;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpClient {
    public static final HttpClient instance = new HttpClient();

    /**
     * One OkHttpClient is reused by every request made through instance.
     */
    public final OkHttpClient client;

    public HttpClient() {
        this.client = new OkHttpClient();
    }
    
    public final Response post(final String url, final LinkedHashMap params) throws IOException {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        
        // Values are cast to String, so the map must hold only strings.
        for (String key : ((java.util.Set<String>) params.keySet())) {
            String value = (String) params.get(key);
            if (value != null) {
                formBodyBuilder.add(key, value);
            }
        }
        Request request = new Request.Builder()
                .url(url)
                .post(formBodyBuilder.build())
                .build();
        return this.client.newCall(request).execute();
    }

    public final Response get(final String url, final LinkedHashMap params) throws IOException {
        // HttpUrl's builder encodes each added query parameter.
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(url).newBuilder();
        
        for (String key : ((java.util.Set<String>) params.keySet())) {
            String value = (String) params.get(key);
            if (value != null) {
                httpUrlBuilder.addQueryParameter(key, value);
            }
        }
        Request request = new Request.Builder()
                .url(httpUrlBuilder.build())
                .get()
                .build();
        return this.client.newCall(request).execute();
    }
}
