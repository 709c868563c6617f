// Stand-in for the unserved Android-PickerView wheel library (OnItemSelectedListener).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
