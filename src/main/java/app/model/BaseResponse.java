/*
 * Base of every answer type: callers treat status 200 as success and otherwise show message, as
 * HomeFragment does.
 */
package app.model;

/**
 * Fields every backend answer carries: the app-level status (200 = done) and the server's message.
 */
public class BaseResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
