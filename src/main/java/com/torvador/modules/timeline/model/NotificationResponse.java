/*
 * Gson response that inherits the base response fields and maps the JSON "notifications" array to
 * a list of NotificationData, which toString prints.
 */
package com.torvador.modules.timeline.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse extends BaseDiscourseResponse {

    @SerializedName("notifications")
    private List<NotificationData> notifications;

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
