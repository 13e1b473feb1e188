package com.valdedex.dni.wqmw.bean;

/**
 * Event asking the mode page to mark a mode, by its powerMode number.
 */
public class UpdateMainEvent {

    private int state;

    public UpdateMainEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
