/*
 * Robolectric tests of the photo viewer that a thumbnail tap opens. They check the start page and
 * its loaded pixels, the options menu and Up, and that the caption-panel state survives recreation
 * and is applied to pages reached by swiping. A fifth test drives
 * PhotoViewerFragment.setCaptionVisible in a bare host, before and after the fragment has a view,
 * with and without the fade. The helper open() keeps the controller for the recreate test, and
 * page() finds pager children by their title text.
 */
package com.hd.cute.rainbow.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest
{
    /**
     * Set by open() so that a test can save instance state and recreate the same activity.
     */
    private ActivityController<Photogallery_1617872197_f5c1f7e41b_Content> controller;

    @Test
    public void tapOnThumbnailOpensViewerAtThatPhoto() throws Exception
    {
        Photogallery_1617872197_f5c1f7e41b_Content viewer = open(2);
        assertEquals(5, viewer.pager.getAdapter().getCount());
        assertEquals(2, viewer.pager.getCurrentItem());
        // Pages are found by title, not child index, because the pager's child order need not
        // match page positions.
        View page = page(viewer.pager, "Yellow");
        ImageView photo = (ImageView) page.findViewById(R.id.photo);
        // The photo loads asynchronously, so the test polls until a drawable is set.
        AppRunner.await(() -> photo.getDrawable() != null);
        try (InputStream in = viewer.getAssets().open("Photogallery_1617872197_f5c1f7e41b/gallery_0/yellow.jpg"))
        {
            // A single pixel at (8,8) of the decoded asset is compared with the same pixel in the
            // shown bitmap.
            assertEquals(BitmapFactory.decodeStream(in).getPixel(8, 8), ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(8, 8));
        }
        assertEquals("The third colour of the rainbow", text(page, R.id.photo_caption).getText().toString());
        // Captions start hidden, so the panel is GONE on first open.
        assertEquals(View.GONE, panel(viewer.pager, "Yellow"));
    }

    @Test
    public void menuOffersShareAndWallpaperAndUpClosesViewer() throws Exception
    {
        Photogallery_1617872197_f5c1f7e41b_Content viewer = open(4);
        Menu menu = shadowOf(viewer).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.share));
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        assertNull(menu.findItem(R.id.captions));
        // Up finishes the viewer rather than navigating elsewhere.
        assertTrue(shadowOf(viewer).clickMenuItem(android.R.id.home));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void captionStateSurvivesRecreateAndReachesSwipedPages() throws Exception
    {
        open(3);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // The default of true means this passes only if false was actually saved.
        assertFalse(saved.getBoolean("CaptionState", true));
        Photogallery_1617872197_f5c1f7e41b_Content viewer = controller.recreate().get();
        assertEquals(3, viewer.pager.getCurrentItem());
        // With the pager's default one-page offscreen limit, position 3 keeps pages 2, 3 and 4
        // alive; a count of 3 shows recreation added no second copies.
        assertEquals(3, viewer.pager.getChildCount()); // pages 2-4, none twice
        for (String title : new String[] {"Yellow", "Green", "Blue"})
            assertEquals(View.GONE, panel(viewer.pager, title));
        // A page out of step takes the shared state when swiped to; on the last page
        // onPageScrolled also names position 5, past the end.
        page(viewer.pager, "Blue").findViewById(R.id.caption_panel).setVisibility(View.VISIBLE);
        // The jump is made without smooth scrolling, so the page change happens at once.
        viewer.pager.setCurrentItem(4, false);
        assertEquals(View.GONE, panel(viewer.pager, "Blue"));
    }

    @Test
    public void setCaptionVisibleBeforeAndAfterViewFadesAndHidesOnAnimationEnd() throws Exception
    {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The caption is empty while the title is not, so only the title should show.
        PhotoViewerFragment fragment = PhotoViewerFragment.newInstance("none", "Title", "", false, ImageLoader.getInstance(host));
        // Called before the fragment has a view: the state must be kept and applied when the view
        // is created.
        fragment.setCaptionVisible(true, true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View panel = fragment.getView().findViewById(R.id.caption_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, text(panel, R.id.photo_title).getVisibility());
        assertEquals(View.GONE, text(panel, R.id.photo_caption).getVisibility());
        // Hiding with animation leaves the panel VISIBLE until the alpha fade ends.
        fragment.setCaptionVisible(false, true);
        assertTrue(panel.getAnimation() instanceof AlphaAnimation);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // 400 ms of looper time is enough for the fade to end and the panel to be set GONE.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, panel.getVisibility());
        fragment.setCaptionVisible(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(panel.getAnimation() instanceof AlphaAnimation);
        // With no animation, the panel is hidden at once.
        fragment.setCaptionVisible(false, false);
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Launch intent, tap on the thumbnail at position, started viewer. */
    private Photogallery_1617872197_f5c1f7e41b_Content open(int position) throws Exception
    {
        Photogallery_1617872197_f5c1f7e41b gallery = AppRunner.<Photogallery_1617872197_f5c1f7e41b>launch().get();
        controller = AppRunner.openViewer(gallery, position);
        // The position reaches the viewer as the "index_position" extra; -1 marks a missing extra.
        assertEquals(position, controller.get().getIntent().getIntExtra("index_position", -1));
        return controller.get();
    }

    private static View page(ViewGroup pager, String title)
    {
        for (int i = 0; i < pager.getChildCount(); i++)
            if (title.contentEquals(text(pager.getChildAt(i), R.id.photo_title).getText()))
                return pager.getChildAt(i);
        // Failing here names the title that was looked for.
        throw new AssertionError("no page " + title);
    }

    private static int panel(ViewGroup pager, String title)
    {
        return page(pager, title).findViewById(R.id.caption_panel).getVisibility();
    }

    private static TextView text(View parent, int id)
    {
        return (TextView) parent.findViewById(id);
    }
}
