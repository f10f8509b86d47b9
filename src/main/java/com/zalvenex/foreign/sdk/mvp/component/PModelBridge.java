package com.zalvenex.foreign.sdk.mvp.component;

/** all four run on the main thread, where presenters make requests */
public interface PModelBridge<T> {

    void onStart();

    void onSuccess(T t, int resultCode);

    void onFail(Throwable throwable, int resultCode);

    void onComplete();
}
