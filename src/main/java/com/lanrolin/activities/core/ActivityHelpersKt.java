package com.lanrolin.activities.core;

/**
 * Top-level helpers for screens and their loaders.
 */
public final class ActivityHelpersKt {

    private ActivityHelpersKt() {
    }

    /**
     * Called when a paged list is reset. A loader holds no page state of its own (the next page is
     * counted by the fragment it loads for), so there is nothing to rebind.
     */
    public static final void bindPresenter(LoadingView loadingView) {
    }
}
