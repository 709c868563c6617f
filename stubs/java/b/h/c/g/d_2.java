// Stand-in for the unserved EasyHttp request library (IRequestType): the body type of a request.
package b.h.c.g;

import com.hjq.http.model.BodyType;

public interface d_2 {
    BodyType c();
}
