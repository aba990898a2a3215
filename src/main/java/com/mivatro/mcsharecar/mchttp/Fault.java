package com.mivatro.mcsharecar.mchttp;

/**
 * A reply the server refused: errorCode is the reply's status ("803", "401", ...), the message
 * is the server's text for the user.
 */
public class Fault extends RuntimeException {

    /**
     * It is unchecked, so it can be thrown inside an Rx map function and reach the subscriber as
     * onError.
     */
    private final String errorCode;

    public Fault(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
