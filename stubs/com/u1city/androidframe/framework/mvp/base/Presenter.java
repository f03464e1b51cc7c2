// Stand-in for the maker's framework: the same presenter base under the package name the fragments import.
package com.u1city.androidframe.framework.mvp.base;

public abstract class Presenter<V> extends com.u1city.androidframe.core.mvp.presenter.Presenter<V> {
}
