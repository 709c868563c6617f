// Stand-in for the unserved PageIndicatorView library's drop animation value (width, height, radius).
package b.j.b.c.b;

public class b_2 {
    public int a, b, c;
}
