/*
 * The notifications answer; its ArrayList is the type NotificationAdapter takes.
 */
package app.model;

import java.util.ArrayList;

public class NotificationsResponse extends BaseResponse {
    private ArrayList<NotificationModel> notifications;

    public ArrayList<NotificationModel> getNotifications() {
        return notifications;
    }
}
