/*
 * View for postcode lookups; showPostcodeResult receives the raw JSON response string.
 */
package com.lanrolin.activities.app.main.p;

import com.lanrolin.activities.core.v2.BaseView;

public interface PostcodeView extends BaseView {
    void showPostcodeResult(String postcodeJson);
}
