/*
 * Single-method contract for an object that can be told to refresh.
 */
package com.lanrolin.activities.app.search.presenter;

public interface Refreshable {
    void refresh();
}
