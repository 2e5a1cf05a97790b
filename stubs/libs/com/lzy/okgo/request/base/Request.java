/* Stand-in for OkGo 3's Request: the builder shared by GET and POST (headers, url params, tag)
 * that sends the call asynchronously through OkGo's OkHttpClient and reports to the Callback on
 * the main thread. As in OkGo, HTTP 404 and 5xx are errors with no body; every other answer,
 * 401 and 400 included, goes to onSuccess with its text. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String baseUrl;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();

    public Request(String url) {
        this.baseUrl = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public Object getTag() {
        return tag;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R removeHeader(String key) {
        headers.remove(key);
        return (R) this;
    }

    /** Replaces the key's values unless isReplace[0] is false; a null value is skipped. */
    public R params(String key, String value, boolean... isReplace) {
        putParam(key, value, isReplace.length == 0 || isReplace[0]);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Adds every value under the same key. */
    public R addUrlParams(String key, List<String> values) {
        if (values != null) {
            for (String value : values) {
                putParam(key, value, false);
            }
        }
        return (R) this;
    }

    private void putParam(String key, String value, boolean isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParams.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParams.put(key, values);
        }
        if (isReplace) {
            values.clear();
        }
        values.add(value);
    }

    /** The base url with the url params appended as an encoded query. */
    protected String urlWithParams() {
        if (urlParams.isEmpty()) {
            return baseUrl;
        }
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append(baseUrl.indexOf('?') > 0 || baseUrl.indexOf('&') > 0 ? '&' : '?');
        try {
            for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
                for (String value : entry.getValue()) {
                    sb.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    protected okhttp3.Request.Builder requestBuilder(String url) {
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        return new okhttp3.Request.Builder().url(url).headers(headerBuilder.build()).tag(tag);
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        // onStart runs at once on the calling thread here, while OkGo posts it to the main thread
        // before the call is made.
        callback.onStart(this);
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call is reported at once here, whereas OkGo first retries a call that
                // timed out, up to its retry count.
                if (!call.isCanceled()) {
                    deliver(callback, Response.<T>error(null, e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                int code = rawResponse.code();
                if (code == 404 || code >= 500) {
                    rawResponse.close();
                    deliver(callback, Response.<T>error(rawResponse,
                            new IOException("network error! http response code is " + code)));
                    return;
                }
                Response<T> response;
                try {
                    response = Response.success(callback.convertResponse(rawResponse), rawResponse);
                } catch (Throwable t) {
                    response = Response.error(rawResponse, t);
                }
                deliver(callback, response);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
