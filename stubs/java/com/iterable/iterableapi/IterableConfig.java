package com.iterable.iterableapi;

/** Stands in for Iterable's SDK configuration (com.iterable:iterableapi, not served). */
public class IterableConfig {
    public final int logLevel;
    public final String[] allowedProtocols;
    public final double inAppDisplayInterval;
    public final IterableAuthHandler authHandler;
    public final IterableInAppHandler inAppHandler;
    public final IterableUrlHandler urlHandler;
    public final IterableCustomActionHandler customActionHandler;

    private IterableConfig(Builder builder) {
        logLevel = builder.logLevel;
        allowedProtocols = builder.allowedProtocols;
        inAppDisplayInterval = builder.inAppDisplayInterval;
        authHandler = builder.authHandler;
        inAppHandler = builder.inAppHandler;
        urlHandler = builder.urlHandler;
        customActionHandler = builder.customActionHandler;
    }

    public static class Builder {
        private int logLevel = android.util.Log.ERROR;
        private String[] allowedProtocols = new String[0];
        private double inAppDisplayInterval = 30.0;
        private IterableAuthHandler authHandler;
        private IterableInAppHandler inAppHandler;
        private IterableUrlHandler urlHandler;
        private IterableCustomActionHandler customActionHandler;

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setAllowedProtocols(String[] allowedProtocols) {
            this.allowedProtocols = allowedProtocols;
            return this;
        }

        public Builder setInAppDisplayInterval(double inAppDisplayInterval) {
            this.inAppDisplayInterval = inAppDisplayInterval;
            return this;
        }

        public Builder setAuthHandler(IterableAuthHandler authHandler) {
            this.authHandler = authHandler;
            return this;
        }

        public Builder setInAppHandler(IterableInAppHandler inAppHandler) {
            this.inAppHandler = inAppHandler;
            return this;
        }

        public Builder setUrlHandler(IterableUrlHandler urlHandler) {
            this.urlHandler = urlHandler;
            return this;
        }

        public Builder setCustomActionHandler(IterableCustomActionHandler customActionHandler) {
            this.customActionHandler = customActionHandler;
            return this;
        }

        public IterableConfig build() {
            return new IterableConfig(this);
        }
    }
}
