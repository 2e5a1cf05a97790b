/*
 * Base class for OkGo string requests: only onSuccess must be implemented, while onStart, onError
 * and onFinish are empty hooks that subclasses may override.
 */
package com.rallevel.pettybourgeois.net;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class MyOkGoCallback {
    public MyOkGoCallback() {
    }

    public void onStart(Request<String, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}
