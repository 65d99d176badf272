package com.jaltazo.tucomunidad.common;

/**
 * Description: Presenter that is bound to a View.
 */
public interface TPresenter<T> {

    /**
     * Hands over the view to drive; onDetachedView signals it is gone.
     */
    void onViewReady(T view);

    void onDetachedView();
}
