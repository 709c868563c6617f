// Stand-in for the unserved Android-PickerView wheel library (WheelAdapter): item count and item at an index.
package com.contrarywind.adapter;

/**
 * This stub has no `indexOf(Object)`, unlike the library's `WheelAdapter`.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    Object getItem(int index);
}
