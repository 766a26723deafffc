/*
 * One notification's title, message and date, all strings that NotificationAdapter shows
 * unchanged.
 */
package app.model;

public class NotificationModel {
    private String title;
    private String message;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
