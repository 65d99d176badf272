package com.jaltazo.tucomunidad.common;

/**
 * Holds the view between onViewReady and onDetachedView. Late callbacks check isViewAttached
 * before they touch the view.
 */
public class BasePresenter<T> implements TPresenter<T> {

    private T view;

    @Override
    public void onViewReady(T view) {
        this.view = view;
    }

    @Override
    public void onDetachedView() {
        view = null;
    }

    public T getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
