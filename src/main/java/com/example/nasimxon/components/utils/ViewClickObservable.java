/*
 * Turns clicks on one View into an Observable that emits a new Object for each click and never
 * completes. Subscribing sets a listener as the view's OnClickListener, replacing any earlier
 * listener, and disposing sets it back to null.
 */
package com.example.nasimxon.components.utils;

import android.os.Looper;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

public class ViewClickObservable extends Observable<Object> {

    private final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    /**
     * Subscribing off the main thread gets an immediate error instead of touching the view.
     */
    @Override protected void subscribeActual(Observer<? super Object> observer) {
        // Clicks can only be observed from the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The observer must receive onSubscribe before onError.
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException("Expected to be called on the main thread but was "
                    + Thread.currentThread().getName()));
            return;
        }

        Listener listener = new Listener(view, observer);
        observer.onSubscribe(listener);
        // A second subscription replaces this listener, so only the latest subscriber gets clicks.
        view.setOnClickListener(listener);
    }

    static final class Listener extends MainThreadDisposable implements View.OnClickListener {
        private final View view;
        private final Observer<? super Object> observer;

        Listener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override public void onClick(View view) {
            // Drops clicks that arrive after disposal.
            if (!isDisposed()) {
                observer.onNext(new Object());
            }
        }

        /**
         * MainThreadDisposable runs this on the main thread, where changing the listener is
         * allowed.
         */
        @Override protected void onDispose() {
            view.setOnClickListener(null);
        }
    }
}
