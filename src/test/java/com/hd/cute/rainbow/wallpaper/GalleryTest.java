/*
 * Launches the app and checks that its first screen, the gallery, lays every photo of its index
 * out at once in a four-column grid of square thumbnails, each showing its own asset.
 */
package com.hd.cute.rainbow.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest
{
    @Test
    public void launchShowsEveryPhotoAsSquareThumbnailInFourColumns() throws Exception
    {
        Photogallery_1617872197_f5c1f7e41b gallery = AppRunner.<Photogallery_1617872197_f5c1f7e41b>launch().get();
        final RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
        final String[] files = gallery.getResources().getStringArray(R.array.Photogallery_1617872197_f5c1f7e41b_photo_index_files);

        assertEquals("Rainbow Wallpapers", gallery.getSupportActionBar().getTitle().toString());
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(DisplayUtils.dpToPx(gallery, 2), recycler.getPaddingLeft());
        // Every item is a laid-out child, so the whole index fits on the test screen at once.
        assertEquals(files.length, recycler.getChildCount());
        // Thumbnails arrive from a background decode, so the main looper is run until every view
        // has a drawable.
        AppRunner.await(() -> {
            for (int i = 0; i < files.length; i++)
            {
                if (thumbnail(gallery, i).getDrawable() == null)
                {
                    return false;
                }
            }
            return true;
        });
        for (int i = 0; i < files.length; i++)
        {
            ImageView thumbnail = thumbnail(gallery, i);
            ViewGroup.LayoutParams params = thumbnail.getLayoutParams();
            // The default test screen is 320 px wide, so each of the four columns gives a cell 80
            // px wide.
            assertEquals(320 / 4, params.width);
            assertEquals(params.width, params.height);
            try (InputStream in = gallery.getAssets().open("Photogallery_1617872197_f5c1f7e41b/gallery_0/" + files[i]))
            {
                // Comparing one pixel of the asset with the thumbnail's shows each cell received
                // its own file, not a neighbour's.
                int expected = BitmapFactory.decodeStream(in).getPixel(8, 8);
                assertEquals(files[i], expected, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(8, 8));
            }
            // A null tag shows the image was applied, since delivery clears the tag once it sets
            // the drawable.
            assertTrue(thumbnail.getTag() == null);
        }
    }

    private static ImageView thumbnail(Photogallery_1617872197_f5c1f7e41b gallery, int position)
    {
        return (ImageView) AppRunner.item(gallery, position).findViewById(R.id.thumbnail);
    }
}
