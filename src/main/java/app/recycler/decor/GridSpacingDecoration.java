/*
 * Adds equal spacing around items in a GridLayoutManager grid: every item gets left and bottom
 * spacing, first-row items also get top spacing, and the last item of each row gets right spacing,
 * so outer edges and gaps all come out one spacing wide.
 */
package app.recycler.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The cast requires a GridLayoutManager; any other manager throws ClassCastException.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int columns = gridLayoutManager.getSpanCount();
        // With 3 columns, positions 2, 5 and 8 satisfy (position + 1) % 3 == 0 and get right
        // spacing.
        if ((position + 1) % columns == 0) {
            outRect.right = spacing;
        }
        if (position < columns) {
            outRect.top = spacing;
        }
        outRect.left = spacing;
        outRect.bottom = spacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {}

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {}
}
