/*
 * View callbacks for each request, keyed by its path: progress shown and cancelled, plus the data
 * or the error with a result code.
 */
package com.zalvenex.foreign.sdk.mvp.base;

public interface IBaseView {

    void showProgress(String requestUrl);

    void cancelProgress(String requestUrl);

    void loadDataSuccess(Object data, String requestUrl, int resultCode);

    void loadDataError(Throwable throwable, String requestUrl, int resultCode);
}
