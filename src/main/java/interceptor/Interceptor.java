/*
 * The type of the interceptors that a ClientConfig holds: an OkHttp interceptor.
 */
package interceptor;

public interface Interceptor extends okhttp3.Interceptor {
}
