// Stand-in for the unserved FlowLayout library (TagAdapter): tags of a TagFlowLayout and its preselected positions.
package com.zhy.view.flowlayout;

import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no notifyDataChanged, onSelected or unSelected, unlike the library adapter.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> checked = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getListData() {
        return data;
    }

    public void setSelectedList(int... positions) {
        checked.clear();
        for (int p : positions) {
            checked.add(p);
        }
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    public Set<Integer> getPreCheckedList() {
        return checked;
    }

    public void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
