/* Stand-in for the platform framework's ApiException: the unchecked error of a remote call. */
package com.yqbsoft.laser.service.esb.core;

public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
