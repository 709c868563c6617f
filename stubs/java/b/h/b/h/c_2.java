// Stand-in for the unserved AndroidProject base module (BaseDialog anim styles): window animation style ids.
package b.h.b.h;

public final class c_2 {
    public static final int c = android.R.style.Animation_Dialog;
    public static final int b_4 = android.R.style.Animation_Dialog;
}
