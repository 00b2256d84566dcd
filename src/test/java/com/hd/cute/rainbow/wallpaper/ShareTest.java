/*
 * Robolectric tests of the two share paths: a long press on a gallery thumbnail, and the viewer's
 * Share button. Each must start an ACTION_CHOOSER that wraps an ACTION_SEND. Its EXTRA_STREAM Uri
 * is read back through the content resolver and compared byte for byte with the asset. The gallery
 * path streams the asset itself from an exported provider. The viewer path first copies the photo
 * into the files directory and grants read access on the Uri. The helpers sent() and bytes()
 * unwrap the chooser and drain streams for all three tests.
 */
package com.hd.cute.rainbow.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.common.io.ByteStreams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
    /**
     * Asset folder relative to the assets root; the gallery provider repeats the same path in its
     * Uri.
     */
    private static final String DIR = "Photogallery_1617872197_f5c1f7e41b/gallery_0/";

    @Test
    public void galleryShareStreamsTheAssetThroughItsProvider() throws Exception
    {
        Activity gallery = AppRunner.launch().get();
        // Thumbnail 3 is expected to be green.jpg, as the Uri assertion below shows.
        assertTrue(AppRunner.item(gallery, 3).performLongClick());
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The share entry is the first adapter item whose group id is 3; if no item has it, the
        // loop runs past the end and the test fails with an index error.
        int share = 0;
        while (((MenuItem) menu.getAdapter().getItem(share)).getGroupId() != 3) share++;
        assertEquals(3, ((MenuItem) menu.getAdapter().getItem(share)).getItemId());
        // A null view is passed, so the click handler can go only by the position.
        menu.performItemClick(null, share, 0);

        Intent send = sent(gallery);
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.hd.cute.rainbow.wallpaper.provider.FileAssetProvider/" + DIR + "green.jpg", uri.toString());
        // The gallery path is checked for an exported provider, where the viewer test checks for a
        // read-grant flag instead.
        assertTrue(gallery.getPackageManager().resolveContentProvider(uri.getAuthority(), 0).exported);
        assertEquals("image/jpeg", gallery.getContentResolver().getType(uri));
        assertArrayEquals(bytes(gallery.getAssets().open(DIR + "green.jpg")),
                bytes(gallery.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void viewerShareSendsACopyThroughTheFileProvider() throws Exception
    {
        // Viewer opened at position 2, whose photo is yellow.jpg.
        Activity viewer = AppRunner.openViewer(AppRunner.launch().get(), 2).get();
        ArrayList<View> share = new ArrayList<>();
        // The button is found by its content description "Share", and the first match is clicked.
        viewer.getWindow().getDecorView().findViewsWithText(share, "Share", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(share.get(0).performClick());

        Intent send = sent(viewer);
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File[] copies = viewer.getFilesDir().listFiles();
        String name = copies[0].getName();
        // Exactly one copy must exist, as a .jpg, under a name other than the asset's own.
        assertTrue(copies.length == 1 && name.endsWith(".jpg") && !name.equals("yellow.jpg"));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The copy is served under a different authority from the gallery's, with a files/ path
        // segment.
        assertEquals("content://com.hd.cute.rainbow.wallpaper.provider/files/" + name, uri.toString());
        assertArrayEquals(bytes(viewer.getAssets().open(DIR + "yellow.jpg")),
                bytes(viewer.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void viewerGivesNoChooserWithoutPhoto() throws Exception
    {
        Activity viewer = AppRunner.openViewer(AppRunner.launch().get(), 0).get();
        // The method is looked up as declared and made accessible, so it can be called even though
        // it is not public.
        Method chooser = viewer.getClass().getDeclaredMethod("createShareChooser", int.class);
        chooser.setAccessible(true);
        // Index 5 is past the last of the five photos (0 to 4), so no chooser is built and no copy
        // is written.
        assertNull(chooser.invoke(viewer, 5));
        assertEquals(0, viewer.getFilesDir().listFiles().length);
    }

    private static Intent sent(Activity activity)
    {
        // This takes the next started activity off the shadow's queue, so each call sees a new
        // one; it is null if nothing was started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static byte[] bytes(InputStream stream) throws Exception
    {
        // The stream is closed here even though the caller opened it.
        try (InputStream in = stream)
        {
            return ByteStreams.toByteArray(in);
        }
    }
}
