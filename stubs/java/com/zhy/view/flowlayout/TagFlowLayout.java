// Stand-in for the unserved FlowLayout library (TagFlowLayout): tags from an adapter, single select that a second tap clears.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.n.a.a.a_2;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends a_2 {

    private b.n.a.a.c_2 adapter;
    private c_2 listener;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(b.n.a.a.c_2 adapter) {
        this.adapter = adapter;
        adapter.setLayout(this);
        changeAdapter();
    }

    public void setOnTagClickListener(c_2 listener) {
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
            View tag = adapter.a(this, i, adapter.a(i));
            tag.setOnClickListener(v -> click(v, position));
            addView(tag);
            if (adapter.getPreCheckedList().contains(i)) {
                tag.setSelected(true);
                selected.add(i);
            }
        }
    }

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
            listener.a(tag, position, this);
        }
    }

    public interface c_2 {
        boolean a(View view, int position, a_2 parent);
    }
}
