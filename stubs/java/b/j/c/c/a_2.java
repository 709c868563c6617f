// Stand-in for the unserved PageIndicatorView library's indicator options (only what the app reads).
package b.j.c.c;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

public class a_2 {
    public int s, c, i, d, e, f;
    public AnimationType animationType = AnimationType.NONE;
    public Orientation orientation = Orientation.HORIZONTAL;

    public AnimationType a() {
        return animationType;
    }

    public Orientation b() {
        return orientation;
    }
}
