/*
 * Callback carrying an updated message count to whoever tracks it.
 */
package com.example.nasimxon.components.custom_ui;

public interface MessageChangeListener {
    void changeMessageCount(int messageCount);
}
