/*
 * Unchecked exception that carries an integer error code beside the usual message and cause.
 * toString puts the code after the class name and adds the message only when one exists, e.g.
 * "com.fentenix.utils.codec.ErrorCodeException: errCode[5], bad input".
 */
package com.fentenix.utils.codec;

public class ErrorCodeException extends RuntimeException {

    private int errCode;

    public ErrorCodeException(int errCode) {
        this.errCode = errCode;
    }

    public ErrorCodeException(int errCode, String detail) {
        super(detail);
        this.errCode = errCode;
    }

    public ErrorCodeException(int errCode, String detail, Throwable tr) {
        super(detail, tr);
        this.errCode = errCode;
    }

    @Override
    public String toString() {
        String s = getClass().getName() + ": " + "errCode[" + this.errCode + "]";
        String message = getLocalizedMessage();
        return (message != null) ? (s + ", " + message) : s;
    }

}
