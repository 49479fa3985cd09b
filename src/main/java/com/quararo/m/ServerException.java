package com.quararo.m;

/**
 * A non-success answer of the server, with the server's own code and message.
 */
public class ServerException extends RuntimeException {
    /**
     * The code is kept as text, unlike the int code of the answer envelope.
     */
    public String code;
    public String message;

    public ServerException(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
