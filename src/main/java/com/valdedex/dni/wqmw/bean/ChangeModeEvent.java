/*
 * Event object whose only payload is an integer mode state.
 */
package com.valdedex.dni.wqmw.bean;

public class ChangeModeEvent {

    public int state;

    public ChangeModeEvent(int state) {
        this.state = state;
    }
}
