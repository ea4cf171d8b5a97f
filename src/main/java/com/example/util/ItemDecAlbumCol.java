/*
 * Works out the offsets RecyclerView adds around each grid cell, using only the cell's adapter
 * position and the two numbers given at construction.
 */
package com.example.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing around the cells of a grid: each column takes the same share of the spacing, and
 * the first row gets a top margin.
 */
public class ItemDecAlbumCol extends RecyclerView.ItemDecoration {

    private int spacing, spanCount;

    public ItemDecAlbumCol(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with spacing 12 and spanCount 3: column 0 gets left 12 and right 4, column 1
        // gets 8 and 8, and column 2 gets 4 and 12. Every gap between cells and both outer edges
        // therefore come to 12. Integer division truncates when spacing is not a multiple of
        // spanCount.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
