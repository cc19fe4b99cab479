// A stand-in for the Google Play services Task, written from this app's calls.
package com.google.android.gms.tasks;

/**
 * A finished task: it holds either its result or the exception it failed with.
 */
public class Task<TResult> {

    private final TResult result;
    private final Exception failure;

    public Task(TResult result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /**
     * Throws the failure when it is of the given type; any other failure is wrapped in a
     * RuntimeException.
     */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(failure))
            throw exceptionType.cast(failure);
        if (failure != null)
            throw new RuntimeException(failure);
        return result;
    }
}
