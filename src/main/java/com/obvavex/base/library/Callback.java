package com.obvavex.base.library;

/**
 * One-result callback; Kotlin callers pass it as a lambda.
 */
public interface Callback<T> {
    void onResult(T t);

    default void callback(T t) {
        onResult(t);
    }
}
