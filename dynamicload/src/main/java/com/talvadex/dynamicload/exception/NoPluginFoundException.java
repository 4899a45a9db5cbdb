/*
 * Checked exception with no fields of its own; each constructor forwards its optional message and
 * cause straight to the Exception constructor.
 */
package com.talvadex.dynamicload.exception;

public class NoPluginFoundException extends Exception {

    public NoPluginFoundException() {
    }

    public NoPluginFoundException(String detailMessage) {
        super(detailMessage);
    }

    public NoPluginFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NoPluginFoundException(Throwable throwable) {
        super(throwable);
    }

}
