/*
 * Wraps an Apache HttpClient ResponseHandler so each response first feeds the shared metric
 * builder with the timer reading, the status code, and the content length and type when
 * ResponseHelper finds them. Then metricBuilder.b() is called. Only after that does the delegate
 * handle the response, and its result is returned.
 */
package app.network;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class PerfResponseHandler implements ResponseHandler {

    public final ResponseHandler delegate;
    public final Timer timer;
    public final xn.a_2 metricBuilder;

    public PerfResponseHandler(ResponseHandler delegate, Timer timer, xn.a_2 metricBuilder) {
        this.delegate = delegate;
        this.timer = timer;
        this.metricBuilder = metricBuilder;
    }

    @Override
    public Object handleResponse(HttpResponse httpResponse) throws IOException {
        this.metricBuilder.s(this.timer.b());
        this.metricBuilder.k(httpResponse.getStatusLine().getStatusCode());
        Long contentLength = ResponseHelper.getContentLength(httpResponse);
        if (contentLength != null) {
            this.metricBuilder.p(contentLength);
        }
        String contentType = ResponseHelper.getContentType(httpResponse);
        if (contentType != null) {
            this.metricBuilder.o(contentType);
        }
        // b is called before the delegate, so it has already run even if the delegate throws.
        this.metricBuilder.b();
        return this.delegate.handleResponse(httpResponse);
    }


}
