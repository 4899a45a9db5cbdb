/*
 * Checked exception whose four constructors pass an optional detail message and cause unchanged to
 * Exception, adding no state of its own.
 */
package com.talvadex.dynamicload.exception;

public class BadPluginException extends Exception {

    public BadPluginException() {
    }

    public BadPluginException(String detailMessage) {
        super(detailMessage);
    }

    public BadPluginException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BadPluginException(Throwable throwable) {
        super(throwable);
    }

}
