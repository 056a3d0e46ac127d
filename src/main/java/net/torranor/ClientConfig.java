/*
 * Holds client settings changed through chained setters: a timeout defaulting to 180000 ms, retry
 * and redirect switches, an enabled flag and an interceptor list. The constructor always adds a
 * DefaultInterceptor first, so interceptors added later follow it in insertion order.
 */
package net.torranor;

import java.util.ArrayList;

import interceptor.DefaultInterceptor;
import interceptor.Interceptor;

public final class ClientConfig {

    public long timeoutMillis = 180000;

    public boolean verifySsl = true;

    /**
     * volatile makes a write from one thread visible to reads on others; timeoutMillis, verifySsl
     * and the list get no such guarantee.
     */
    public volatile boolean retryOnFailure;

    public volatile boolean enabled;

    public volatile boolean followRedirects = true;

    public ArrayList<Interceptor> interceptors;

    public ClientConfig() {
        addInterceptor(new DefaultInterceptor());
    }

    public final ClientConfig addInterceptor(Interceptor interceptor) {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(interceptor);
        return this;
    }

    public final ClientConfig setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
        return this;
    }

    public final ClientConfig setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
        return this;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final ArrayList<Interceptor> getInterceptors() {
        return interceptors;
    }

    public final boolean isFollowRedirects() {
        return followRedirects;
    }

    public final boolean isRetryOnFailure() {
        return retryOnFailure;
    }
}
