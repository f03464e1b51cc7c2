// Stand-in for the maker's framework MVP base (com.u1city.androidframe), not served anywhere: holds the attached view.
package com.u1city.androidframe.core.mvp.presenter;

public abstract class Presenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
