/*
 * Event object whose only payload is a notification type string.
 */
package com.valdedex.dni.wqmw.bean;

public class NotifyEvent {

    public String notifyType;

    public NotifyEvent(String notifyType) {
        this.notifyType = notifyType;
    }
}
