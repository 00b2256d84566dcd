/*
 * Shows the bundled gallery photos as a grid of thumbnails and lets the user open one, set it as
 * wallpaper or share it. onCreate sizes square thumbnails from the display width, picks a layout
 * manager and attaches a PhotoAdapter, which builds each asset path from a string-array entry and
 * loads it through ImageLoader. A tap reaches onPhotoClick, which opens the content screen with
 * the position. A long press builds a context menu whose item id is the position and whose group
 * id picks the action, which onContextItemSelected decodes. The wallpaper route checks storage
 * permission first, then exports the asset or streams it to WallpaperManager, and sets
 * wallpaperPending so the receiver registered in onCreate can confirm the change.
 */
package com.hd.cute.rainbow.wallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1617872197_f5c1f7e41b extends AndromoActivity implements OnPhotoClickListener {
    /**
     * Computed once when the class loads; the view holders read these static flags to decide
     * whether to offer a context menu at all.
     */
    private static boolean wallpaperEnabled = !WallpaperSupport.isBlocked();
    private static boolean shareEnabled = true;
    /**
     * Static, so every instance shares it; only isAdEnabled uses it.
     */
    private static AndromoActivity.PreferenceHelper utilityHelper = new AndromoActivity.PreferenceHelper();
    Photogallery_1617872197_f5c1f7e41b.PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Remembers the long-pressed position across an asynchronous permission request, so
     * onRequestPermissionsResult can set the same photo.
     */
    private int selectedPosition;
    /**
     * Set to 2 before the rationale dialog, whose listener passes it to requestPermissions; case 2
     * in onRequestPermissionsResult matches it.
     */
    int permissionRequestCode;
    /**
     * -1 means not yet read; onCreate fills it from SettingsStore only while it still holds -1.
     */
    int galleryIndex = -1;
    private int lastPosition = -1;
    /**
     * True from the moment a stream is handed to WallpaperManager until the receiver shows its
     * toast; reset on failure so a later wallpaper change doesn't show the success message.
     */
    private boolean wallpaperPending = false;
    /**
     * Kept in a final field so the same instance that onCreate registers is the one onDestroy
     * unregisters.
     */
    private final BroadcastReceiver changeReceiver = new WallpaperSetReceiver();
    /**
     * columnWidth and spanCount are filled in onCreate from the display size; layoutMode 1 selects
     * the grid, and any other value selects a vertical list.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    private int layoutMode = 1;

    // Shows a confirmation once a wallpaper set by this screen has been applied.
    final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // WALLPAPER_CHANGED also arrives for changes made outside this screen, so the toast
            // appears only while a set started here is pending.
            if (Photogallery_1617872197_f5c1f7e41b.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1617872197_f5c1f7e41b.this.wallpaperPending = false;
            }

        }
    }

    /**
     * Supplies one thumbnail per entry of the index-files string array; positions in that array
     * must line up with the photo-files array that getPhotoPath reads, since the same position
     * indexes both.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        String[] photoPaths;
        Resources resources;
        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;
        int entriesResId;
        private int thumbnailSize;
        private OnPhotoClickListener clickListener;

        public PhotoAdapter(Context context, int thumbnailSize, OnPhotoClickListener listener) {
            this.entriesResId = R.array.Photogallery_1617872197_f5c1f7e41b_photo_index_files;
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageLoader.getInstance(context);
            this.resources = context.getResources();
            this.photoPaths = this.resources.getStringArray(this.entriesResId);
            this.thumbnailSize = thumbnailSize;
            this.clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            // The count comes from the index array, so the photo-files array must be at least this
            // long for every tapped or long-pressed position.
            return this.photoPaths.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (holder != null && holder.thumbnail != null) {
                // Entries are bare file names, and the gallery folder prefix turns them into asset
                // paths.
                String imagePath = "Photogallery_1617872197_f5c1f7e41b/gallery_0/" + this.photoPaths[position];
                ImageLoadTask loadTask = new ImageLoadTask(holder.thumbnail, imagePath);
                // The tag records which path this view is waiting for; if load returns a drawable
                // at once, it is shown and the tag is cleared, otherwise the view is left to
                // loadTask.
                holder.thumbnail.setTag(imagePath);
                BitmapDrawable image = this.imageLoader.load(imagePath, loadTask);
                if (image != null) {
                    holder.thumbnail.setImageDrawable(image);
                    holder.thumbnail.setTag(null);
                }
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout is inflated against the parent without attaching, as RecyclerView
            // adds the view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(v, this.thumbnailSize, this.clickListener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private OnPhotoClickListener clickListener;

            public PhotoViewHolder(View itemView, int imageSize, OnPhotoClickListener listener) {
                super(itemView);
                this.clickListener = listener;
                itemView.setOnClickListener(this);
                // With both options off, no menu listener is registered, so a long press shows
                // nothing.
                if (Photogallery_1617872197_f5c1f7e41b.wallpaperEnabled || Photogallery_1617872197_f5c1f7e41b.shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                this.thumbnail = itemView.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Gives the thumbnail a square of imageSize on each side, e.g. 360 by 360;
                    // LinearLayout params are used, so the thumbnail's parent in index_grid_entry
                    // is expected to be a LinearLayout.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
                    this.thumbnail.setLayoutParams(params);
                }

            }

            @Override
            public final void onClick(View view) {
                if (this.clickListener != null) {
                    // getAdapterPosition can be -1 while the item is being rebound; that value is
                    // passed on unchanged.
                    int position = this.getAdapterPosition();
                    this.clickListener.onPhotoClick(position);
                }

            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The item id carries the adapter position, and the group id encodes the action: 1
                // for wallpaper and 3 for share.
                int position = this.getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Photogallery_1617872197_f5c1f7e41b.wallpaperEnabled) {
                    contextMenu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (Photogallery_1617872197_f5c1f7e41b.shareEnabled) {
                    contextMenu.add(3, position, 0, R.string.photo_context_menu_share);
                }

            }
        }
    }

    // Copies the photo asset into the public pictures folder and returns its file URI, or null
    // after a message when the copy fails.
    private Uri exportPhoto(int position, boolean exportForWallpaper) {
        File file = null;
        // An empty path means no photo is listed at this position, and the method returns null
        // without touching storage.
        String path = this.getPhotoPath(position);
        if (path != "") {
            Uri uri = Uri.parse(path);
            if (uri != null) {
                String fileName = uri.getLastPathSegment();
                // The extension runs from the last dot, e.g. "sky.png" gives ".png"; for wallpaper
                // the base name becomes "wallpaper", so repeated exports become wallpaper.png,
                // wallpaper1.png and so on.
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if (exportForWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        extension = ".jpg";
                        fileName = "wallpaper";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    extension = ".jpg";
                    fileName = "image";
                }

                File dir;
                // From FROYO on, the public Pictures directory comes from the platform API; older
                // builds build the same path by hand under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Rainbow Wallpaper");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Rainbow Wallpaper");
                }

                // The folder and any missing parents are created before uniqueFileUri checks which
                // names are free inside it.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String targetDir = dir.getAbsolutePath();
                if (targetDir != null) {
                    targetDir = uniqueFileUri(targetDir, fileName, extension);
                }

                Uri fileUri;
                if (targetDir != null) {
                    fileUri = Uri.parse(targetDir);
                    if (fileUri != null) {
                        file = new File(fileUri.getPath());
                    }
                } else {
                    fileUri = null;
                }

                if (file != null) {
                    try {
                        copyAssetToFile(this.getResources().getAssets().openFd(path), file);
                        // The scan broadcast asks the media scanner to index the new file, so it
                        // can appear in gallery apps and in the MediaStore lookup that follows.
                        this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return null;
                    }
                }
                // Null here only when no target URI could be built; a failed copy has already
                // returned null after its toast.
                return fileUri;
            }
        }

        return null;
    }

    /**
     * Looks up the MediaStore images row whose _data column equals the file's absolute path and
     * returns its content URI, e.g. id 42 gives the images URI with "/42" appended. With no row,
     * it inserts one holding only _data if the file exists and returns the resolver's result, or
     * returns null for a missing file.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{path}, null);

        // The cursor is closed on both branches before returning or falling through to the insert.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    // Appends a counter to the name until no file with that name exists in the directory.
    private static String uniqueFileUri(String directoryPath, String fileName, String extension) {
        String uniqueFileName = fileName + extension;
        File newFile = new File(directoryPath, uniqueFileName);

        // The loop's update step rebuilds the File after each rename, so the existence test always
        // checks the latest candidate.
        for (int suffix = 0; newFile.exists(); newFile = new File(directoryPath, uniqueFileName)) {
            ++suffix;
            uniqueFileName = fileName + suffix + extension;
        }

        return "file://" + directoryPath + File.separator + uniqueFileName;
    }

    /**
     * Streams the asset into the file through an 8 KiB buffer, logging and rethrowing any read or
     * write error so exportPhoto can report it.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File destinationFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(assetFileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destinationFile));

            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Both streams are closed even after a failed copy; if a close throws, that exception
            // propagates from finally in place of any earlier one.
            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
                throw closeError;
            }

        }
    }

    /**
     * Reads the photo-files array on every call and returns the asset path for the position, or ""
     * when the entry is empty, which every caller treats as no photo.
     */
    private String getPhotoPath(int position) {
        String[] paths = this.getResources().getStringArray(R.array.Photogallery_1617872197_f5c1f7e41b_photo_files);
        return paths[position] != "" ? "Photogallery_1617872197_f5c1f7e41b/gallery_0/" + paths[position] : "";
    }

    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            // From GINGERBREAD on, or when the fallback chooser is supported, the
            // export-and-chooser route is taken; otherwise the asset is streamed straight to the
            // system wallpaper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.isChooserSupported()) {
                this.chooseSetAsWallpaper(position);
            } else {
                String path = this.getPhotoPath(position);
                if (path != "") {
                    // The pending flag is raised before setStream, so the WALLPAPER_CHANGED
                    // broadcast that follows finds it set; try-with-resources closes the asset
                    // stream afterwards.
                    try (InputStream imageStream = this.getResources().getAssets().open(path)) {
                        this.wallpaperPending = true;
                        WallpaperManager.getInstance(this).setStream(imageStream);
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }

    private void chooseSetAsWallpaper(int index) {
        if (wallpaperEnabled) {
            String wallpaperPath = this.getPhotoPath(index);
            if (wallpaperPath != "") {
                // wallpaperEnabled is true on this branch, so the export is saved under the
                // "wallpaper" base name.
                Uri wallpaperUri = this.exportPhoto(index, wallpaperEnabled);
                if (wallpaperUri == null) {
                    return;
                }
                // ATTACH_DATA is given a MediaStore content URI rather than the raw file URI; if
                // none can be found or inserted, nothing further happens.
                Uri androidUri = findOrInsertMediaUri(this, new File(wallpaperUri.getPath()));
                if (androidUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(androidUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Lets the chosen app open the image.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser and the chosen app start in their own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        this.startActivity(chooserIntent);
                    } catch (ActivityNotFoundException notFound) {
                        // When no app can handle the chooser, a fallback launcher is tried first,
                        // then a direct set from the asset stream, with the same pending-flag
                        // handling as setAsWallpaper.
                        if (WallpaperFallback.isAvailable()) {
                            WallpaperFallback.launch(this);
                        } else {

                            try {
                                if (wallpaperPath != "") {
                                    try (InputStream imageStream = this.getResources().getAssets().open(wallpaperPath)) {
                                        this.wallpaperPending = true;
                                        WallpaperManager.getInstance(this).setStream(imageStream);
                                    } catch (IOException e) {
                                        this.wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ignored) {
                            }

                        }
                    }

                }
            }
        }
    }

    /**
     * The content screen is found by class name at run time; if the class can't be loaded, the tap
     * does nothing.
     */
    @Override
    public final void onPhotoClick(int position) {
        try {
            Class targetClass = Class.forName("com.hd.cute.rainbow.wallpaper.Photogallery_1617872197_f5c1f7e41b_Content");
            Intent intent = new Intent(this, targetClass);
            // CLEAR_TOP closes any activities above an existing instance of the content screen in
            // the task instead of stacking a new copy; the position goes in the "index_position"
            // extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            Navigator.navigate(this, intent);
        } catch (ClassNotFoundException e) {
        }

    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getAnalyticsName() {
        return "Photo Index";
    }

    @Override
    protected final String getTitleText() {
        return this.getString(R.string.Photogallery_1617872197_f5c1f7e41b_activity_title);
    }

    @Override
    protected final boolean isAdEnabled() {
        return utilityHelper.isEnabled(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        this.setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void loadAds() {
        // After the base ads load, the content placement is loaded into this screen's ad
        // container.
        super.loadAds();
        LinearLayout adLayout = this.findViewById(R.id.contentAdLayout);
        AdLoader.load(this, adLayout, AdConfig.Placement.CONTENT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position stored in onCreateContextMenu; -1 is left to the
        // superclass.
        int position = item.getItemId();
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // The position is saved before any permission prompt, since the grant
                        // arrives later in onRequestPermissionsResult.
                        this.permissionRequestCode = 2;
                        this.selectedPosition = position;
                        // Export writes to public storage, so this permission is needed; when it
                        // is already granted, the wallpaper is set at once.
                        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            // A rationale dialog is shown first only when the system says one is
                            // due; otherwise the request goes straight out with code 2.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                String message = this.getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        // The same listener serves both dialog buttons. Only
                                        // BUTTON_POSITIVE goes on to request the permission.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1617872197_f5c1f7e41b.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1617872197_f5c1f7e41b.this.permissionRequestCode);
                                        }

                                    }
                                };
                                android.support.v7.app.AlertDialog permissionRequester = (new android.support.v7.app.AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create();
                                permissionRequester.show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                            }
                        } else {
                            this.setAsWallpaper(this.selectedPosition);
                        }
                    }
                    break;
                // Group 2 is consumed with no action and still reports the item as handled.
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = null;
                        if (shareEnabled) {
                            Intent sendIntent = new Intent("android.intent.action.SEND");
                            sendIntent.setType("image/jpeg");
                            String filename = this.getPhotoPath(position);
                            if (filename != "") {
                                // Sharing exports no file: the stream extra points at the app's
                                // asset provider authority with the asset path appended.
                                sendIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.hd.cute.rainbow.wallpaper.provider.FileAssetProvider/" + filename));
                                shareIntent = Intent.createChooser(sendIntent, this.getString(R.string.share_using));
                            }
                        }

                        if (shareIntent != null) {
                            this.startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    // Groups this screen doesn't recognise go to the superclass.
                    return super.onContextItemSelected(item);
            }
            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        final IntentFilter changeFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        this.registerReceiver(this.changeReceiver, changeFilter);

        if (galleryIndex == -1) {
            galleryIndex = SettingsStore.getGalleryIndex(this);
        }

        setActivityTitle(R.string.Photogallery_1617872197_f5c1f7e41b_activity_title);

        recyclerView = this.findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Thumbnails start at a third of the shorter side; e.g. 1920 by 1080 gives min(640,
            // 360) = 360, spanCount 1920 / 360 = 5, raised to 6 below, and a final size of 1920 /
            // 6 = 320.
            int imageSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnWidth = imageSize;
            spanCount = display.getWidth() / imageSize;

            // Rounds the column count up when the width isn't an exact multiple, so thumbnails
            // shrink slightly to fill the row instead of leaving a gap; 1080 by 1920 gives exactly
            // 3 columns of 360.
            if (spanCount < (double) display.getWidth() / imageSize) {
                spanCount++;
            }

            imageSize = display.getWidth() / spanCount;
            columnWidth = imageSize;
            recyclerView.setHasFixedSize(true);
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }

            recyclerView.setLayoutManager(layoutManager);
            // The activity is the click listener, so taps come back to onPhotoClick.
            adapter = new Photogallery_1617872197_f5c1f7e41b.PhotoAdapter(this, imageSize, this);
            if (layoutMode == 1) {
                // Spacing between cells is added only in grid mode.
                recyclerView.addItemDecoration(new PaddingItemDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);
        }

        LinearLayout adLayout = this.findViewById(R.id.contentAdLayout);
        AdLoader.load(this, adLayout, AdConfig.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        this.unregisterReceiver(this.changeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        switch (requestCode) {
            case 2:
                // An empty result array, such as from a cancelled request, does nothing.
                if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the position saved in onContextItemSelected before the request was
                    // made.
                    this.setAsWallpaper(this.selectedPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
