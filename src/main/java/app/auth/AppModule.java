/*
 * Turns EasyHttp results into values or exceptions: requestSucceed rejects non-2xx replies, parses
 * the body text with Gson into the requested type (BaseResponse when none is given) and raises the
 * server's msg when the envelope's code is not 0, while requestFail maps timeout, connection and
 * parse exceptions to short HttpException messages. The public gson field is optional and, when
 * set, used for every parse of this instance.
 */
package app.auth;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.ResultException;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

public final class AppModule implements IRequestHandler {
    public final Application application;
    public Gson gson;

    public AppModule(Application app) {
        this.application = app;
    }



    @Override
    public Object requestSucceed(LifecycleOwner owner, com.hjq.http.config.IRequestApi api, Response response, Type type) throws Exception {
        if (!response.isSuccessful()) {
            throw new HttpException("Server error " + response.code());
        }
        // string() consumes the body, so it is read once here and the text reused for every branch
        // below.
        String text = response.body().string();
        if (type == null || type == Object.class) {
            type = BaseResponse.class;
        }
        if (type == String.class) {
            return text;
        }
        // While gson is still null, a new Gson is built for each call.
        Object result = (gson != null ? gson : new Gson()).fromJson(text, type);
        // Holds for any BaseResponse, generic or not; for example a body of {"code":1,"msg":"x"}
        // throws ResultException with message x, while code 0 returns the parsed object.
        if (result instanceof BaseResponse && ((BaseResponse) result).code != 0) {
            throw new ResultException(((BaseResponse) result).msg, result);
        }
        return result;
    }

    @Override
    public Exception requestFail(LifecycleOwner owner, com.hjq.http.config.IRequestApi api, Exception e) {
        if (e instanceof SocketTimeoutException) {
            return new HttpException("Request timed out");
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new HttpException("Network unavailable");
        }
        // Covers malformed text, such as Gson's fromJson raises.
        if (e instanceof JsonSyntaxException) {
            return new HttpException("Data parse error");
        }
        return e;
    }
}
