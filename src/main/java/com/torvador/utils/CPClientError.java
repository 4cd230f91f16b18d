/*
 * A checked exception that carries the server's ErrorResponse, which callers can read through
 * either getter.
 */
package com.torvador.utils;

import app.base.ErrorResponse;

public class CPClientError extends Exception {
    private ErrorResponse responseErrorObject;

    public CPClientError(ErrorResponse responseObject) {
        this.responseErrorObject = responseObject;
    }

    public ErrorResponse getResponseErrorObject() {
        return this.responseErrorObject;
    }

    /** The name CommentFragment reads the error body by. */
    public ErrorResponse getError() {
        return getResponseErrorObject();
    }
}
