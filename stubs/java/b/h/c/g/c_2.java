// Stand-in for the unserved EasyHttp request library (IRequestPath): the path prefix.
package b.h.c.g;

public interface c_2 {
    String a();
}
