package com.torvador.modules.timeline.model;

import hk.c_2;

import java.util.List;

public class NotificationResponse extends BaseDiscourseResponse {

    @c_2("notifications")
    private List<NotificationData> notifications;

    /**
     * Returns the "notifications" list itself, not a copy; it is null if never set.
     */
    public List<NotificationData> getNotifications() {
        return notifications;
    }

    @Override
    public String toString() {
        return "NotificationResponse{" +
                "notifications=" + notifications +
                '}';
    }
}
