package app.di2;

import q40.w_2;

/**
 * Marker type that extends w_2 without adding any members.
 */
public interface ApiInterceptor extends w_2 {
}
