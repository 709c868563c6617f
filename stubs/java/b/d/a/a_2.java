// Stand-in for the unserved Android-PickerView wheel library (WheelAdapter): item count and item at an index.
package b.d.a;

public interface a_2<T> {
    int a();

    Object a(int index);
}
