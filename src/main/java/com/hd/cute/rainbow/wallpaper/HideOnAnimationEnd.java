/*
 * Animation listener that sets a view to GONE when the animation ends and ignores start and repeat
 * events. The view is held only weakly, so a running animation does not keep it alive; if the view
 * is collected first, the end event does nothing.
 */
package com.hd.cute.rainbow.wallpaper;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    final int visibilityOnEnd;

    public HideOnAnimationEnd(View view) {
        this.viewRef = new WeakReference<>(view);
        this.visibilityOnEnd = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        // ignore
    }
    @Override
    public final void onAnimationRepeat(Animation animation)
    {
        // ignore
    }
    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = this.viewRef.get();
        if (view != null) {
            view.setVisibility(this.visibilityOnEnd);
        }
    }
}
