package com.dratara.asiantrack.model;

/**
 * What a server call gave: the reply's text, or the exception flag when the call failed.
 */
public class ServiceResponse {

    private final String responseMessage;
    private final boolean havingException;

    public ServiceResponse(String responseMessage, boolean havingException) {
        this.responseMessage = responseMessage;
        this.havingException = havingException;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public boolean isHavingException() {
        return havingException;
    }
}
