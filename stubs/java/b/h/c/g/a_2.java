// Stand-in for the unserved EasyHttp request library (IRequestApi): the api path of a request.
package b.h.c.g;

public interface a_2 {
    String a();
}
