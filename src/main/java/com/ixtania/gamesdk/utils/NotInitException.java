/*
 * A checked exception offering the four usual Throwable constructor forms, each passing its
 * message and cause unchanged to Exception.
 */
package com.ixtania.gamesdk.utils;

public class NotInitException extends Exception {

    private static final long serialVersionUID = 3098911006835834014L;

    public NotInitException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NotInitException(String detailMessage) {
        super(detailMessage);
    }

    public NotInitException(Throwable throwable) {
        super(throwable);
    }

    public NotInitException() {
        super();
    }
}
