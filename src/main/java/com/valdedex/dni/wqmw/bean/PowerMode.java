/*
 * Plain holder for device settings: bluetooth state, brightness, dormant, touch vibrate, touch
 * voice and ringer mode.
 */
package com.valdedex.dni.wqmw.bean;

public class PowerMode {

    public boolean bluetoothOpen;
    public int brightness;
    public int dormant;
    public int touchVibrate;
    public int touchVoice;
    public boolean isRingerNormal;

}
