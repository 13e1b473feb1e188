package com.valdedex.dni.wqmw.bean;

/**
 * Event carrying the VIP flag, set at construction but publicly writable.
 */
public class VipEvent {

    public boolean isVip;  // true 为VIP  false 非VIP

    public String test;

    public VipEvent(boolean isVip) {
        this.isVip = isVip;
    }
}
