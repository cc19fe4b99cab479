/*
 * Base observer for single responses that sends a valid MotorsResponse to onSuccess(T) and every
 * other outcome to handleError, with optional hooks that receive the first error's code and
 * message.
 */
package com.lanrolin.activities.util;

import com.lanrolin.activities.common.net_objects.ErrorMessage;
import com.lanrolin.activities.common.net_objects.MotorsResponse;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ResultObserver<T extends MotorsResponse<?>> extends io.reactivex.observers.DisposableSingleObserver<Object> {

    protected abstract void onSuccess(T result);

    protected abstract void handleError(Throwable e, String message);

    @Override
    public void onSuccess(Object response) {
	T result = (T) response;
	if (result.isValid()) {
	    onSuccess(result);
	} else {
	    try {
		// Code 633 skips handleError but still reaches both hooks. An empty or null error list, or
		// an exception thrown from the hooks, lands in the catch and calls handleError(null,
		// null).
		if (result.getErrorMessages().get(0).getCode() != 633) {
		    handleError(null, result.getErrorMessages().get(0).getFriendlyMessage());
		}
		onResultCode(result.getErrorMessages().get(0).getCode());
		onResultMessage(result.getErrorMessages().get(0).getCode(), result.getErrorMessages().get(0).getMessage());
	    } catch (Exception e) {
		handleError(null, null);
	    }
	}
    }

    protected void onResultCode(int code) {

    }

    protected void onResultMessage(int code, String message) {

    }

    @Override
    public void onError(Throwable e) {
	if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
	    handleError(e, "Please check your connection and try again");
	} else {
	    handleError(e, null);
	}
    }
}
