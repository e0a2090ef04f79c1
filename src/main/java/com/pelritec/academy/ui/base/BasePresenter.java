/*
 * Holds the view that a presenter reports to until detachView clears it; after that, getBaseView
 * returns null.
 */
package com.pelritec.academy.ui.base;

public class BasePresenter<V extends IBaseView> {

    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getBaseView() {
        return view;
    }
}
