/*
 * View contract for search results, which arrive as one string.
 */
package com.lanrolin.activities.search;

import com.lanrolin.activities.core.v2.BaseView;

public interface SearchView extends BaseView {
    void showResults(String result);
}
