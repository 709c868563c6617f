// Stand-in for the unserved PageIndicatorView library's value controller (its update listener type).
package b.j.b.b;

public class b_2 {
    public interface a_2 {
    }
}
