package com.zalvenex.foreign.sdk.mvp.component;

/** the model calls all four on the main thread */
public interface PModelBridge<T> {

    void onStart();

    void onSuccess(T t, int resultCode);

    void onFail(Throwable throwable, int resultCode);

    void onComplete();
}
