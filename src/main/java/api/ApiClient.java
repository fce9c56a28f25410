/*
 * Turns the annotated methods of Api into ApiRequests: @GET is mode 1, @POST mode 2, the path is
 * appended to the server base URL, and each @Query argument is sent as a string under its key.
 */
package api;

import com.ixtania.gamesdk.config.Api;
import com.ixtania.gamesdk.entity.GET;
import com.ixtania.gamesdk.entity.POST;
import com.ixtania.gamesdk.entity.Query;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;

import network.ApiRequest;

public final class ApiClient {
    /**
     * The server's base URL, read from the app's settings when the SDK initializes.
     */
    public static String baseUrl;
    private static ApiClient instance;

    public final Api service = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(),
            new Class<?>[]{Api.class}, (proxy, method, args) -> request(method, args));

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private static ApiRequest request(Method method, Object[] args) {
        GET get = method.getAnnotation(GET.class);
        int mode = get != null ? 1 : 2;
        String path = get != null ? get.value() : method.getAnnotation(POST.class).value();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Query) {
                    params.put(((Query) annotation).value(), args[i] == null ? null : String.valueOf(args[i]));
                }
            }
        }
        return new ApiRequest(mode, baseUrl + path, params);
    }
}
