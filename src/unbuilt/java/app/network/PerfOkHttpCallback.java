/*
 * Wraps an OkHttp callback so each asynchronous call feeds a metric builder before the delegate
 * runs. The constructor creates the builder from the transport with xn.a_2.c and keeps the start
 * time and timer. The IOException path c records request details, the start time and the timer
 * reading, then hands off to ResponseHelper.recordFailure. The response path f passes everything
 * to FirebasePerfOkHttpClient.a.
 */
package app.network;

import co.k_2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;

public class PerfOkHttpCallback implements okhttp3.Callback {

    public final okhttp3.Callback delegate;
    public final Timer timer;
    public final long startTime;
    public final xn.a_2 metricBuilder;

    public PerfOkHttpCallback(okhttp3.Callback callback, k_2 transport, Timer timer, long startTime) {
        this.delegate = callback;
        this.metricBuilder = xn.a_2.c(transport);
        this.startTime = startTime;
        this.timer = timer;
    }

    @Override
    public void c(q40.e_2 call, IOException e) {
        HttpUrl url;
        Request request = call.request();
        // Request, URL and h() are each recorded only when non-null. A missing one is skipped
        // without stopping the failure recording.
        if (request != null) {
            url = request.k();
            if (url != null) {
                this.metricBuilder.v(url.w().toString());
            }
            if (request.h() != null) {
                this.metricBuilder.j(request.h());
            }
        }
        this.metricBuilder.n(this.startTime);
        this.metricBuilder.s(this.timer.b());
        ResponseHelper.recordFailure(this.metricBuilder);
        // The delegate runs after recording, so it receives the same call and exception unchanged.
        this.delegate.c(call, e);
    }

    @Override
    public void f(q40.e_2 call, Response response) {
        long elapsed = this.timer.b();
        FirebasePerfOkHttpClient.a(response, this.metricBuilder, this.startTime, elapsed);
        this.delegate.f(call, response);
    }
}
