/*
 * Gives every RecyclerView item a 2 dp margin on each side and pads the RecyclerView itself by the
 * same amount. Clip-to-padding is turned off so items can draw into that padding.
 */
package com.mivorio.dev660614.app675884;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;

    public SpacingItemDecoration(Context context) {
        super();
        // Rounds 2 dp to pixels: at density 2.75 this is 5.5 + 0.5, which truncates to 6.
        spacing = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the left padding is checked. Any other value there resets all four sides on the
        // next layout pass.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
