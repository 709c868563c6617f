// Stand-in for the unserved PageIndicatorView library's value controller (its update listener type: drop values).
package com.rd.animation.controller;

public class ValueController {
    public interface UpdateListener {
        /**
         * Takes only DropAnimationValue here, while the library's listener takes its general Value
         * type.
         */
        void onValueUpdated(com.rd.animation.data.type.DropAnimationValue value);
    }
}
