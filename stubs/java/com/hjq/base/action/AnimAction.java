// Stand-in for the unserved AndroidProject base module (BaseDialog anim styles): window animation style ids.
package com.hjq.base.action;

public final class AnimAction {
    /**
     * Both constants use the same platform style here, while the library gives each its own
     * animation style.
     */
    public static final int ANIM_IOS = android.R.style.Animation_Dialog;
    public static final int ANIM_SCALE = android.R.style.Animation_Dialog;
}
