// Stand-in for the unserved FlowLayout library (TagFlowLayout): tags from an adapter, single select that a second tap clears.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private com.zhy.view.flowlayout.TagAdapter adapter;
    private OnTagClickListener listener;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(com.zhy.view.flowlayout.TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setLayout(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    public void changeAdapter() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> click(v, position));
            addView(tag);
            if (adapter.getPreCheckedList().contains(i)) {
                tag.setSelected(true);
                selected.add(i);
            }
        }
    }

    /**
     * Selection here is always single: a tap on another tag clears the old one, whatever
     * max_select says, while the library's default of -1 lets any number of tags stay selected.
     */
    private void click(View tag, int position) {
        if (selected.remove(position)) {
            tag.setSelected(false);
        } else {
            for (Integer p : selected) {
                getChildAt(p).setSelected(false);
            }
            selected.clear();
            selected.add(position);
            tag.setSelected(true);
        }
        if (listener != null) {
            listener.onTagClick(tag, position, this);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
