/*
 * Callbacks for when the search text changes and for when the search is cleared.
 */
package com.example.nasimxon.components.custom_ui;

public interface SearchViewListener {
    void onTextChanged(String text);

    void onCleared();
}
