package com.jaltazo.tucomunidad.common;

/**
 * Implement this to give your interface the possibility to handle two events
 */
public interface Callback<T> {
    void onSuccess(T t);
    /**
     * Receives the error when the operation fails.
     */
    void onFailure(Throwable t);
}
