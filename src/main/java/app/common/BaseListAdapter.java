/*
 * Keeps the item list behind a RecyclerView adapter. setData replaces the list and redraws
 * everything. setItems appends a page and notifies only the inserted range.
 */
package app.common;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import java.util.List;

/**
 *    desc   : 列表适配器基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter<RecyclerView.ViewHolder> {

    /** 数据集 */
    public List<T> items;



    public BaseListAdapter(Context context) {
        super(context);
    }


    public void setItems(List<T> items) {
        // Null or empty input is ignored, leaving the current list and the view unchanged.
        if (items == null || items.size() == 0) {
            return;
        }
        if (this.items == null || this.items.size() == 0) {
            // The caller's list is adopted itself, so later appends write into that same list.
            this.items = items;
            notifyDataSetChanged();
            return;
        }
        this.items.addAll(items);
        // The range starts at the old size: 10 items plus 5 gives 15, so the range starts at 10
        // with a count of 5.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
    }

    public T getItem(int position) {
        // There is no bounds check; a bad index or a null list throws.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

}
