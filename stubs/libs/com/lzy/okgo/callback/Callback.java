/* Stand-in for OkGo 3's Callback: the hooks a request reports to, on the main thread (onStart
 * before sending, then onSuccess or onError, then onFinish), and the conversion of the body. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Runs on OkHttp's thread and turns the raw response into the body. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
