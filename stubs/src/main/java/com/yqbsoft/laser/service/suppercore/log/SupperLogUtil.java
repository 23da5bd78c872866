/* Stand-in for the platform framework's SupperLogUtil: writes to the application's log. */
package com.yqbsoft.laser.service.suppercore.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SupperLogUtil {
    private final Logger logger;

    public SupperLogUtil(Class<?> clazz) {
        this.logger = LoggerFactory.getLogger(clazz);
    }

    public void error(String message) {
        logger.error(message);
    }

    public void error(String code, Object message) {
        logger.error("{} {}", code, message);
    }
}
