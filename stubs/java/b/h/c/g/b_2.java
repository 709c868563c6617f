// Stand-in for the unserved EasyHttp request library (IRequestServer): host, path and default body type.
package b.h.c.g;

public interface b_2 extends c_2, d_2 {
    String b();
}
