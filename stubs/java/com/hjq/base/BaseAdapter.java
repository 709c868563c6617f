// Stand-in for the unserved AndroidProject base module (BaseAdapter): RecyclerView adapter with item and child clicks.
package com.hjq.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final Context mContext;
    public OnItemClickListener itemClickListener;
    private RecyclerView recyclerView;
    private final SparseArray<OnChildClickListener> childListeners = new SparseArray<>();

    public BaseAdapter(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        mContext = context;
    }

    public void checkRecyclerViewState() {
        if (recyclerView != null) {
            throw new IllegalStateException("set listeners before setAdapter");
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) { checkRecyclerViewState(); itemClickListener = l; }

    public void setOnChildClickListener(int viewId, OnChildClickListener l) {
        checkRecyclerViewState();
        childListeners.put(viewId, l);
    }

    public String getString(int resId) {
        return mContext.getString(resId);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        if (rv.getLayoutManager() == null) {
            rv.setLayoutManager(createLayoutManager(mContext));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView rv) {
        recyclerView = null;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        if (holder instanceof BaseAdapter.ViewHolder) {
            ((BaseAdapter.ViewHolder) holder).onBindView(position);
        }
    }

    /** Non-generic base, so holders declared through the raw type keep a generic findViewById. */
    public abstract static class Holder extends RecyclerView.ViewHolder {

        Holder(View itemView) {
            super(itemView);
        }

        public final <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }
    }

    public abstract class ViewHolder extends Holder implements View.OnClickListener {

        public ViewHolder(int layoutId) {
            this(LayoutInflater.from(mContext).inflate(layoutId, recyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            for (int i = 0; i < childListeners.size(); i++) {
                View child = itemView.findViewById(childListeners.keyAt(i));
                if (child != null) {
                    child.setOnClickListener(this);
                }
            }
        }

        public void onBindView(int position) {
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            if (v == itemView) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(recyclerView, v, position);
                }
                return;
            }
            OnChildClickListener l = childListeners.get(v.getId());
            if (l != null) {
                l.onChildClick(recyclerView, v, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}
