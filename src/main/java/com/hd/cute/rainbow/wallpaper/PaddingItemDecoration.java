package com.hd.cute.rainbow.wallpaper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds an equal offset around every item and matching padding to the RecyclerView.
 */
public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {
  private int spacingPx;

  /**
   * Each item gets half the spacing on every side, so two neighbours add up to the full gap.
   * Example: 8dp gives 4dp per side and 8dp between items.
   */
  public PaddingItemDecoration(Context context, float spacingDp) {
    int spacingOffset = DisplayUtils.dpToPx(context, spacingDp / 2);
    this.spacingPx = spacingOffset;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Add padding to account for the offset
    if (parent.getPaddingLeft() != spacingPx) {
      // Parent padding of the same half makes edge gaps match inner gaps. Only the left padding is
      // compared, so this runs once per differing value.
      parent.setPadding(spacingPx, spacingPx, spacingPx, spacingPx);
      // Lets items draw into the padding while scrolling instead of being cut at its edge.
      parent.setClipToPadding(false);
    }

    // When draw the item, add an offset of 1/2 the spacing on each side
    outRect.top = spacingPx;
    outRect.bottom = spacingPx;
    outRect.left = spacingPx;
    outRect.right = spacingPx;
  }
}
