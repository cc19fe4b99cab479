/*
 * Carries an integer event value and an optional type string as one mutable message; the
 * one-argument constructor leaves type null, so readers must allow for that.
 */
package com.example.nasimxon.components.utils;

public class ChangeSearchDataEvent {

    private int eventValue;
    private String type;

    public ChangeSearchDataEvent(int eventValue) {
        this.eventValue = eventValue;
    }

    public ChangeSearchDataEvent(int eventValue, String type) {
        this.eventValue = eventValue;
        this.type = type;
    }

    public int getEventValue() {
        return eventValue;
    }

    public String getType() {
        return type;
    }

    public void setEventValue(int eventValue) {
        this.eventValue = eventValue;
    }

    public void setType(String type) {
        this.type = type;
    }
}
