// Stand-in for the unserved PageIndicatorView library's indicator options (only what the app reads).
package com.rd.draw.data;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

public class Indicator {
    public int count, radius, itemWidth, padding, paddingLeft, paddingTop;
    public AnimationType animationType = AnimationType.NONE;
    public Orientation orientation = Orientation.HORIZONTAL;

    public AnimationType getAnimationType() {
        return animationType;
    }

    public Orientation getOrientation() {
        return orientation;
    }
}
