/*
 * Adds every shared header from Common to each request.
 */
package interceptor;

import com.dreamlin.data_core.interceptor.Common;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class DefaultInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Reads Common's map during each request, so a header put in or removed later, such as
        // accessKey, shows up from the next call on.
        for (Map.Entry<String, String> header : Common.INSTANCE.getHeaders().entrySet()) {
            // header() replaces any value of the same name already on the request rather than
            // adding a second one.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
