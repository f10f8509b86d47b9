/*
 * Pairs a view with a model that is built on first use. attachView stores the view before calling
 * the subclass's init, so init can already use getView.
 */
package com.zalvenex.foreign.sdk.mvp.base.impl;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.ParameterizedType;

public abstract class BasePresenter<M, V> {

    private M model;
    private V view;

    public void attachView(V view) {
        this.view = view;
        init();
    }

    public V getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    public M getModel() {
        if (model == null) {
            try {
                // Takes the first type argument of the direct superclass; for example,
                // BasePresenter<MainLoginModelImpl, V> builds a new MainLoginModelImpl. On any
                // failure it logs and returns null, then tries again on the next call.
                ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
                model = ((Class<M>) type.getActualTypeArguments()[0]).newInstance();
            } catch (Exception e) {
                Log.e("BasePresenter", "getModel", e);
            }
        }
        return model;
    }

    public abstract void init();

    public abstract void toPrePage(Activity activity);
}
