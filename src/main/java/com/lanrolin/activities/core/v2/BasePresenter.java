/*
 * Base presenter holding the view it drives and a CompositeDisposable for its RxJava
 * subscriptions. Of the PresenterLifecycle callbacks, only onStop and onDetach do work, and both
 * clear that container.
 */
package com.lanrolin.activities.core.v2;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<T extends BaseView> implements PresenterLifecycle {

    protected final T view;
    protected CompositeDisposable disposables = new CompositeDisposable();

    protected BasePresenter(T view) {
        this.view = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStop() {
        if (disposables != null) {
            // clear() disposes the held subscriptions but leaves the container usable, so
            // subscriptions added later still work.
            disposables.clear();
        }
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
    }

    @Override
    public void onRestoreState(Bundle outState) {
    }

    @Override
    public void onDetach() {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
