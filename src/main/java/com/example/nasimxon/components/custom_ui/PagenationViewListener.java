/*
 * Receives page numbers that PagenationView taps request.
 */
package com.example.nasimxon.components.custom_ui;

public interface PagenationViewListener {
    void onPageChange(int number);
}
