// Stand-in for the unserved Android-PickerView wheel library (com.contrarywind.view.WheelView), on NumberPicker.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import b.d.a.a_2;
import b.d.c.b_2;

public class WheelView extends NumberPicker {

    private b_2 listener;
    private boolean cyclic = true;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.a(newVal);
            }
        });
    }

    public void setAdapter(a_2 adapter) {
        int count = adapter.a();
        String[] values = new String[count];
        for (int index = 0; index < count; index++) {
            values[index] = String.valueOf(adapter.a(index));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(cyclic);
    }

    public void setOnItemSelectedListener(b_2 listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setDividerColor(int color) {
    }
}
