/*
 * Robolectric tests of "set as wallpaper" from a gallery long press and from the viewer's menu.
 * With storage access, the photo is copied to Pictures/Rainbow Wallpaper under a free name. A
 * media scan is broadcast and a chooser is started for ACTION_ATTACH_DATA on the copy's
 * media-store row. asksFirst() walks the permission flow: a direct request, a rationale dialog,
 * denial, and finally a grant. When no app resolves the chooser, the screen sets the wallpaper
 * itself through WallpaperManager.setStream, which the Wallpapers shadow records, and shows a
 * toast for that change.
 */
package com.hd.cute.rainbow.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.google.common.io.ByteStreams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

/**
 * The Config line swaps in the Wallpapers shadow, so setStream calls are recorded instead of
 * reaching the platform.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.Wallpapers.class)
public class WallpaperTest
{
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    final Application app = RuntimeEnvironment.getApplication();

    {
        // Robolectric's fake media store refuses _data, which Android takes from apps of target SDK 28.
        ShadowContentResolver.registerProviderInternal("media", null);
    }

    @Test
    public void galleryLongPressOffersCopyOfPhotoByItsMediaRow() throws Exception
    {
        shadowOf(app).grantPermissions(WRITE);
        Activity gallery = AppRunner.launch().get();
        // A one-row cursor with _id 7 answers the app's media-store lookup; the query's first
        // selection argument must be the copy's path.
        RoboCursor found = new RoboCursor();
        found.setColumnNames(Arrays.asList("_id"));
        found.setResults(new Object[][] {{7}});
        shadowOf(gallery.getContentResolver()).setCursor(found);
        // Position 2 is yellow, so the copy must hold yellow.jpg and point at row 7.
        longPress(AppRunner.item(gallery, 2));
        assertSetAs(gallery, "wallpaper.jpg", "yellow", 7);
        assertEquals(file("wallpaper.jpg").getPath(), found.selectionArgs[0]);
    }

    @Test
    public void viewerMenusOfferCopiesOfShownPhotoUnderFreeNames() throws Exception
    {
        shadowOf(app).grantPermissions(WRITE);
        Activity viewer = AppRunner.openViewer(AppRunner.launch().get(), 3).get();
        options(viewer);
        assertSetAs(viewer, "wallpaper.jpg", "green", 1);
        // Only the page fragment with a visible hint is pressed, so the long press acts on the
        // shown green photo; wallpaper.jpg exists by then, so the copy goes to wallpaper1.jpg.
        for (android.support.v4.app.Fragment page : ((android.support.v4.app.FragmentActivity) viewer).getSupportFragmentManager().getFragments())
            if (page.getUserVisibleHint()) longPress(page.getView().findViewById(R.id.photo));
        assertSetAs(viewer, "wallpaper1.jpg", "green", 2);
    }

    @Test
    public void withoutStorageAccessScreensAskAndSetOnlyWhenGranted() throws Exception
    {
        Activity gallery = AppRunner.launch().get();
        Activity viewer = AppRunner.openViewer(gallery, 1).get();
        // The viewer runs the whole permission flow first; the grant at its end is what lets the
        // copy proceed.
        asksFirst(viewer, () -> options(viewer));
        assertSetAs(viewer, "wallpaper.jpg", "orange", 1);
        // Permission is taken back so the gallery also has to ask.
        shadowOf(app).denyPermissions(WRITE);
        View blue = AppRunner.item(gallery, 4);
        asksFirst(gallery, () -> longPress(blue));
        assertSetAs(gallery, "wallpaper1.jpg", "blue", 2);
    }

    @Test
    public void withNoSetAsAppScreensSetStreamAndToastOnlyTheirOwnChange() throws Exception
    {
        shadowOf(app).grantPermissions(WRITE);
        Activity gallery = AppRunner.launch().get();
        Activity viewer = AppRunner.openViewer(gallery, 0).get();
        // checkActivities makes startActivity throw when nothing resolves the intent, which sends
        // both screens down the self-setting path.
        shadowOf(app).checkActivities(true);
        longPress(AppRunner.item(gallery, 1));
        assertSetsItself(gallery, "orange", 1);
        options(viewer);
        assertSetsItself(viewer, "red", 2);
    }

    /**
     * With no rationale, a request with code 2 is made at once. A denial and an empty result (a
     * cancelled request) must not act. With a rationale, Cancel makes no request and OK makes a
     * new one. The final grant result lets the pending set go ahead.
     */
    private void asksFirst(Activity screen, Runnable select)
    {
        ShadowActivity shadow = shadowOf(screen);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.setShouldShowRequestPermissionRationale(WRITE, false);
        select.run();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        assertArrayEquals(new String[] {WRITE}, asked.requestedPermissions);
        // -1 is PERMISSION_DENIED; 0 in the final call is PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {-1});
        screen.onRequestPermissionsResult(2, new String[0], new int[0]);
        packages.setShouldShowRequestPermissionRationale(WRITE, true);
        select.run();
        answerRationale(DialogInterface.BUTTON_NEGATIVE);
        assertSame(asked, shadow.getLastRequestedPermission());
        select.run();
        answerRationale(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(asked, shadow.getLastRequestedPermission());
        assertEquals(2, shadow.getLastRequestedPermission().requestCode);
        assertNotNull(shadow.getNextStartedActivity()); // the first request: nothing else was started
        assertNull(shadow.getNextStartedActivity());
        shadowOf(app).grantPermissions(WRITE);
        screen.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {0});
    }

    private static void answerRationale(int button)
    {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The click posts work to the main looper, which must run before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private void assertSetAs(Activity screen, String name, String photo, int row) throws IOException
    {
        File file = file(name);
        assertArrayEquals(asset(photo), Files.readAllBytes(file.toPath()));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file));
        // filterEquals compares action and data but not flags or extras, so the scan must be the
        // last broadcast for this file.
        assertTrue(scan.filterEquals(sent.get(sent.size() - 1)));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // 3 is FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION, and both the
        // chooser and the wrapped intent must carry it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | 3, chooser.getFlags());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = Uri.parse("content://media/external/images/media/" + row);
        assertTrue(new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(uri, "image/*").filterEquals(attach));
        assertEquals(3, attach.getFlags());
    }

    private void assertSetsItself(Activity screen, String photo, int toasts) throws IOException
    {
        assertArrayEquals(asset(photo), ((Wallpapers) Shadow.extract(WallpaperManager.getInstance(screen))).set);
        // Toast counts add up over a test: the gallery case expects 1 and the viewer case 2, so
        // before the broadcast only the earlier toasts exist.
        assertEquals(toasts - 1, ShadowToast.shownToastCount());
        // Two WALLPAPER_CHANGED broadcasts must give just one new toast: a screen reports its own
        // change once, then stops listening.
        for (int i = 0; i < 2; i++)
        {
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            ShadowLooper.idleMainLooper();
            assertEquals(toasts, ShadowToast.shownToastCount());
        }
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    private static void longPress(View view)
    {
        assertTrue(view.performLongClick());
        // Entry 0 of the long-press dialog is taken as the wallpaper action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
    }

    private static void options(Activity viewer)
    {
        assertTrue(shadowOf(viewer).getOptionsMenu().performIdentifierAction(R.id.set_as_wallpaper, 0));
        ShadowLooper.idleMainLooper();
    }

    private static File file(String name)
    {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Rainbow Wallpaper/" + name);
    }

    private byte[] asset(String photo) throws IOException
    {
        return ByteStreams.toByteArray(app.getAssets().open("Photogallery_1617872197_f5c1f7e41b/gallery_0/" + photo + ".jpg"));
    }

    /** Keeps the wallpaper set: Robolectric's own shadow fails to load at SDK 35. */
    @Implements(WallpaperManager.class)
    public static class Wallpapers
    {
        /**
         * Bytes from the last setStream call; null until the app sets a wallpaper itself.
         */
        byte[] set;

        @Implementation
        protected int setStream(InputStream data, Rect crop, boolean backup, int which) throws IOException
        {
            set = ByteStreams.toByteArray(data);
            // Any non-zero id is enough for the app to treat the call as done.
            return 1;
        }
    }
}
