/*
 * Builds a half-screen album picker. The constructor wires a RecyclerView to an AlbumAdapter and
 * registers the builder as the item click handler. A click moves the checked mark to the tapped
 * item and redraws the list. After 300 ms it reports the selection to the listener and closes the
 * dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;

import com.zenritia.coffecc.R;

import java.util.List;

/**
 *    desc   : 相册选择对话框
 */
public final class AlbumDialog extends BaseDialog.Builder<AlbumDialog> implements BaseAdapter.OnItemClickListener {

    public final RecyclerView recyclerView;
    public final AlbumAdapter adapter;

    /**
     * Optional; when it is null, a click still marks the item and closes the dialog.
     */
    public AlbumSelectListener listener;

    public AlbumDialog(Context context) {
        super(context);
        setContentView(R.layout.album_dialog);

        // The height is half the display height in pixels.
        setHeight(getResources().getDisplayMetrics().heightPixels / 2);

        recyclerView = findViewById(R.id.rv_album_list);
        adapter = new AlbumAdapter(context);
        adapter.checkRecyclerViewState();
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
    }

    public AlbumDialog setData(List<AlbumItem> list) {
        adapter.setData(list);
        return this;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        List<AlbumItem> items = adapter.items;
        if (items == null) {
            return;
        }
        // Only the first checked item is cleared, which keeps a single selection as long as at
        // most one item was checked.
        for (AlbumItem item : items) {
            if (item.checked) {
                item.checked = false;
                break;
            }
        }
        adapter.items.get(position).checked = true;
        // A full refresh covers both rows whose checked state changed.
        adapter.notifyDataSetChanged();
        // The delay lets the new check mark be seen before the dialog closes. The item is read
        // from the list again when the delay ends.
        postDelayed(() -> {
            if (listener != null) {
                listener.onItemSelected(mDialog, position, adapter.items.get(position));
            }
            dismiss();
        }, 300);
    }

}
