/*
 * Holds the runtime context passed in, together with a logger named "common" that is fetched once
 * at construction.
 */
package app.config;

import logging.Logger;
import logging.LoggerFactory;
import runtime.RuntimeContext;

public final class CommonConfig {
    public final RuntimeContext config;
    public final Logger logger;

    public CommonConfig(RuntimeContext config) {
        Logger logger = LoggerFactory.getLogger("common");
        this.config = config;
        this.logger = logger;
    }
}
