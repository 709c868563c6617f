// Stand-in for the unserved PageIndicatorView library's base animation (what DropAnimation extends).
package b.j.b.d;

import android.animation.Animator;

public abstract class a_2 {
    public long a = 350;
    public b.j.b.b.b_2.a_2 b;
    public Animator c;

    public a_2(b.j.b.b.b_2.a_2 listener) {
        b = listener;
        c = a();
    }

    public abstract Animator a();

    public abstract a_2 a(long duration);

    public abstract a_2 a(float value);
}
