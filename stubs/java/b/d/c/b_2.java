// Stand-in for the unserved Android-PickerView wheel library (OnItemSelectedListener).
package b.d.c;

public interface b_2 {
    void a(int index);
}
