package com.example.nasimxon.components.utils;

/**
 * Published on RxBus channel 3 when the data the main page shows has changed, so the main page
 * and the navigation drawer refresh. Subscribers only test the event's type.
 */
public class ChangeMainPageDataEvent {

    private int eventValue;

    public ChangeMainPageDataEvent(int eventValue) {
        this.eventValue = eventValue;
    }
}
