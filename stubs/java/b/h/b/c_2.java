// Stand-in for the unserved AndroidProject base module (BaseAdapter): RecyclerView adapter with item and child clicks.
package b.h.b;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class c_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final Context i_2;
    public final Context mContext;
    public c_3 k;
    private RecyclerView recyclerView;
    private final SparseArray<a_2> childListeners = new SparseArray<>();

    public c_2(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        i_2 = context;
        mContext = context;
    }

    public void a() {
        if (recyclerView != null) {
            throw new IllegalStateException("set listeners before setAdapter");
        }
    }

    public void setup() { a(); }
    public void init() { a(); }
    public void initData() { a(); }
    public void checkState() { a(); }
    public void loadData() { a(); }
    public void setItemClickListener(c_3 l) { a(); k = l; }

    public void a(int viewId, a_2 l) {
        a();
        childListeners.put(viewId, l);
    }

    public void setOnChildClickListener(int viewId, a_2 l) { a(viewId, l); }
    public void setChildClickListener(int viewId, a_2 l) { a(viewId, l); }

    public String a(int resId) {
        return getString(resId);
    }

    public String getString(int resId) {
        return i_2.getString(resId);
    }

    public Context getContext() {
        return i_2;
    }

    public Resources getResources() {
        return i_2.getResources();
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
            rv.setLayoutManager(createLayoutManager(i_2));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView rv) {
        recyclerView = null;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        if (holder instanceof c_2.e_2) {
            ((c_2.e_2) holder).a(position);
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

    public abstract class e_2 extends Holder implements View.OnClickListener {

        public e_2(int layoutId) {
            this(LayoutInflater.from(i_2).inflate(layoutId, recyclerView, false));
        }

        public e_2(View itemView) {
            super(itemView);
            if (k != null) {
                itemView.setOnClickListener(this);
            }
            for (int i = 0; i < childListeners.size(); i++) {
                View child = itemView.findViewById(childListeners.keyAt(i));
                if (child != null) {
                    child.setOnClickListener(this);
                }
            }
        }

        public void a(int position) {
            onBindView(position);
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
                if (k != null) {
                    k.b(recyclerView, v, position);
                }
                return;
            }
            a_2 l = childListeners.get(v.getId());
            if (l != null) {
                l.c(recyclerView, v, position);
            }
        }
    }

    public interface c_3 {
        void b(RecyclerView recyclerView, View itemView, int position);
    }

    public interface a_2 {
        void c(RecyclerView recyclerView, View childView, int position);
    }
}
