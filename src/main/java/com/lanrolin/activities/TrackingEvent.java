package com.lanrolin.activities;

/**
 * Analytics events about a vehicle.
 */
public enum TrackingEvent {
    ShortlistAdd, ShortlistRemove
}
