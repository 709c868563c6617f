// Stand-in for the unserved PageIndicatorView library's drop value listener.
package b.j;

public interface a_2 {
    void a(b.j.b.c.b.b_2 value);
}
