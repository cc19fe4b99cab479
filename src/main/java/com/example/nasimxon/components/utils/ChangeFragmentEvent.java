package com.example.nasimxon.components.utils;

/**
 * Published on RxBus channel 5 when a screen becomes current, so the host activity syncs its
 * toolbar and bottom navigation. Carries no data.
 */
public class ChangeFragmentEvent {
}
