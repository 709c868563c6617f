package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.h.b.c_2;
import b.h.b.d_2;

import com.zenritia.coffecc.R;

import java.util.List;

/**
 *    desc   : 相册选择对话框
 */
public final class AlbumDialog extends d_2.b_2<AlbumDialog> implements c_2.c_3 {

    public final RecyclerView recyclerView;
    public final AlbumAdapter adapter;

    public AlbumSelectListener listener;

    public AlbumDialog(Context context) {
        super(context);
        c(R.layout.album_dialog);

        // Half the screen height, e.g. 1920 px gives 960.
        e(e().getDisplayMetrics().heightPixels / 2);

        recyclerView = (RecyclerView) findViewById(R.id.rv_album_list);
        adapter = new AlbumAdapter(context);
        adapter.a();
        adapter.k = this;
        recyclerView.setAdapter(adapter);
    }

    public AlbumDialog setData(List<AlbumItem> list) {
        adapter.setData(list);
        return this;
    }

    /**
     * Clears only the first checked item, then marks the tapped one. So a single selection holds
     * as long as at most one item was checked before.
     */
    @Override
    public void b(RecyclerView recyclerView, View itemView, int position) {
        List<AlbumItem> items = adapter.items;
        if (items == null) {
            return;
        }
        for (AlbumItem item : items) {
            if (item.checked) {
                item.checked = false;
                break;
            }
        }
        adapter.items.get(position).checked = true;
        adapter.notifyDataSetChanged();
        // The callback and dismissal wait 300 ms so the new mark is drawn first. The item is read
        // again from adapter.items at that moment.
        a(() -> {
            if (listener != null) {
                listener.onItemSelected(j_3, position, adapter.items.get(position));
            }
            f();
        }, 300);
    }

}
