// Stand-in for the unserved PageIndicatorView library's drop animation value (width, height, radius).
package com.rd.animation.data.type;

public class DropAnimationValue {
    public int width, height, radius;
}
