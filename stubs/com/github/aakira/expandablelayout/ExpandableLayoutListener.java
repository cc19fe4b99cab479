// A stand-in for the ExpandableLayout library's ExpandableLayoutListener, written from this app's calls.
package com.github.aakira.expandablelayout;

/**
 * Told by ExpandableLinearLayout as it opens (onPreOpen, onAnimationStart, onAnimationEnd,
 * onOpened) and as it closes (onPreClose, onAnimationStart, onAnimationEnd, onClosed).
 */
public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
