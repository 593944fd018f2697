package app.di2;

import okhttp3.Interceptor;

/**
 * Marker type that extends Interceptor without adding any members.
 */
public interface ApiInterceptor extends Interceptor {
}
