/*
 * Contract for resetting, querying and committing the shared search state; it extends
 * PresenterLifecycle.
 */
package com.lanrolin.activities.app.search.presenter;

import com.lanrolin.activities.core.v2.PresenterLifecycle;

public interface SearchStateView extends PresenterLifecycle {
    void resetState();

    boolean hasResults();

    void applySelection();

    Integer getPage();
}
