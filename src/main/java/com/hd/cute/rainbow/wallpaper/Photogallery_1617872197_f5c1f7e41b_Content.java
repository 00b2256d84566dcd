/*
 * Shows a gallery of photos bundled as assets in a swipeable pager, with one fragment per photo,
 * and offers menu actions to share the current photo, set it as wallpaper, or toggle captions.
 * Every photo is located by pager position in the photo_files string array, joined under a fixed
 * asset folder, so the pager, share and wallpaper code all use the same index. Sharing copies the
 * asset into private storage and offers a file-provider URI through a chooser. Setting a wallpaper
 * first asks for storage permission, then either streams the asset into WallpaperManager or copies
 * it into public Pictures, resolves its MediaStore URI and offers an ATTACH_DATA chooser. The
 * captionState flag is shared by the menus, the page listener and the adapter, and is saved across
 * recreation.
 */
package com.hd.cute.rainbow.wallpaper;

import android.Manifest;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1617872197_f5c1f7e41b_Content extends AndromoActivity implements ViewPager.OnPageChangeListener { 
	 
	int lastIndex =-1; 
	/**
	 * Request code used by the rationale dialog's permission request; it is reset to 2 on each
	 * wallpaper request, which is the value onRequestPermissionsResult checks.
	 */
	private int storageRequestCode;
	/**
	 * When true, a first onCreate jumps to the page given by the "index_position" extra; a
	 * recreated pager restores its own page.
	 */
	private boolean scrollToIndexOnStart = true;
	/**
	 * Both pager fields are assigned in onCreate, and every menu, page and permission handler
	 * reads them, so none may run before onCreate.
	 */
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
	 * activity.
	 */
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
	
	/**
	 * Whether captions are shown; each new fragment receives it from getItem, and it is saved
	 * under "CaptionState".
	 */
	private boolean captionState;
	/**
	 * Single loader handed to every fragment the adapter creates.
	 */
	private ImageLoader imageLoader = null;

	@Override
	protected final boolean isContentActivity() {
		return true;
	}
	
	@Override
	protected final String getTitleText() {
		return getString(R.string.Photogallery_1617872197_f5c1f7e41b_activity_title);
	}
		
	@Override
	protected final String getAnalyticsName() {
		return "Photo"; 
	}

	@Override
	protected final void setContentLayout()
	{
		setContentView(R.layout.photo_main);
	}
	
	@Override
	public final String[] getActivityClasses() { 
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	/**
	 * Static, so one helper is shared by all instances of this activity.
	 */
	private static AndromoActivity.PreferenceHelper featureChecker = new AndromoActivity.PreferenceHelper();
	
	@Override
	protected final boolean isAdEnabled() {
		return featureChecker.isEnabled(this, "none");
	}
	
	@Override
	public final void loadAds() {
		super.loadAds();
		
		// Fill in contentAdLayout
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.load(this, contentAdLayout, AdConfig.Placement.CONTENT);
	}   
    
	/**
	 * Read once when the instance is built; when false, the wallpaper menu entries are never added
	 * and the wallpaper methods return without acting.
	 */
	private boolean wallpaperEnabled = !WallpaperSupport.isBlocked();
	private boolean shareEnabled = true;
	/**
	 * With false, captions start hidden on a fresh start and the caption toggle is removed from
	 * the options menu.
	 */
	private boolean defaultCaptionState = false; 
    
	@Override
	protected final int getThemeStyle() { 
		int baseTheme = super.getThemeStyle(); 
		// Swaps only the two unpinned detail themes for their pinned counterparts; any other theme
		// is returned unchanged.
		if (baseTheme == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			return R.style.DetailOverrides_PinnedWithBackgroundImage;
		if (baseTheme == R.style.DetailOverrides_UnpinnedNoImage)
			return R.style.DetailOverrides_PinnedNoImage;
		return baseTheme; 
	} 
	
	
    /**
     * Set just before WallpaperManager.setStream so that the WALLPAPER_CHANGED broadcast that
     * follows produces exactly one success toast; it is cleared on failure and after the toast.
     */
    private boolean wallpaperSetPending = false;
    final class WallpaperChangeReceiver extends BroadcastReceiver {
    	@Override
		public final void onReceive(Context context, Intent intent) {
			// Wallpaper changes made while no direct set is pending, such as through the chooser
			// or by another app, produce no toast.
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}
    
    //--------------------------------------------------------------------------------
 	// Context menu methods
 	//--------------------------------------------------------------------------------
 	
 	private void updateFragmentCaptions(int index, boolean state, boolean allowAnimation) {
 		// Drops out-of-range indexes, for example position + 1 sent by onPageScrolled while on the
 		// last page, where it equals getCount.
 		if (index < 0 || index >= pagerAdapter.getCount())
 			return;
 		
 		// instantiateItem returns the fragment the adapter already holds for this index, or builds
 		// one through getItem, so the state reaches the page either way.
 		PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, index);
 		if (fragment != null)
 			fragment.setCaptionVisible(state, allowAnimation);
 	}
 	
 	@Override
 	public void onCreateContextMenu(ContextMenu menu, View v,
 			ContextMenu.ContextMenuInfo menuInfo) {
 	
 		super.onCreateContextMenu(menu, v, menuInfo);
	 	// Items are told apart by group id (1 for wallpaper, 3 for share); every item id is 0, so
	 	// onContextItemSelected switches on the group.
	 	menu.setHeaderTitle(R.string.photo_context_menu_title);
		
		if (wallpaperEnabled)
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		
		if (shareEnabled)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = pager.getCurrentItem();
		// The pager index is compared with GridView's invalid position, -1.
		if (position != GridView.INVALID_POSITION) {
			switch (item.getGroupId()) {
				case 1: // Set wallpaper
					if (wallpaperEnabled)
						requestStorageAndSetWallpaper();
					break;

				// Group 2 is consumed with no action.
				case 2:
					break;
				case 3: // Share
					if (shareEnabled)
					{
						Intent intent = createShareChooser(position);					
		                if (intent != null)
		                	startActivity(intent);
					}
					break;
				default: 
					return super.onContextItemSelected(item);
			}
			return true;
		}
		return super.onContextItemSelected(item);
	}
	
 	//--------------------------------------------------------------------------------
 	// Options methods
 	//--------------------------------------------------------------------------------
    
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();  
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
   	 
		if (null != menu)
		{   
			  // The caption toggle is offered only when captions default to on.
			  if (!defaultCaptionState)
				menu.removeItem(R.id.captions);
				  
			  if (!wallpaperEnabled) 
				menu.removeItem(R.id.set_as_wallpaper); 
		}   
			
		if (shareEnabled)
		{   
			// Share is added in code, not from the menu resource, and always shown as an action.
			MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (shareItem != null)
			{
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS); 
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.set_as_wallpaper:
				requestStorageAndSetWallpaper();
				return true;
			case R.id.captions:
				{
					// Flips the shared flag first, so fragments created later by getItem pick up
					// the new value.
					captionState = !captionState;

					int selectedPosition = pager.getCurrentItem();

					// Set the caption state on the active fragment for correct animation
					updateFragmentCaptions(selectedPosition, captionState, true);
					
					// Set the caption state on the other fragments without animating
					for (int i = 0; i < pagerAdapter.getCount(); i++) {
						Fragment cached = null;
						// Only fragments still strongly reachable through the adapter's weak map
						// are updated; pages built later receive captionState when they are
						// created.
						WeakReference<Fragment> reference = pagerAdapter.fragments.get(i);
						if (reference != null)
							cached = reference.get();
						PhotoViewerFragment fragment = (PhotoViewerFragment)cached;

						// The selected page is skipped because it was already updated with
						// animation.
						if (i != selectedPosition && fragment != null)
							fragment.setCaptionVisible(captionState, false);
					}
				}
				return true;
				
			case R.id.share:
				{
					Intent intent = createShareChooser(pager.getCurrentItem());					
					if (intent != null)
						startActivity(intent);
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	// ----------------------------------------------------------------------------
 	// Share code
 	// ----------------------------------------------------------------------------

 	private Intent buildShareIntent(int position) {
 		// Returns null when sharing is off, the path is empty or the copy fails; callers treat
 		// null as nothing to share.
 		if (shareEnabled)
 		{
 			Intent shareIntent = new Intent(Intent.ACTION_SEND);
 			shareIntent.setType("image/*");
 				
 			String assetFileName = getPhotoPath( position);
 			if (assetFileName != "")
 			{
 				// Copy the asset to a private file and share it through the file provider.
 				String name;
 				{ 
 					// The extension keeps its dot, so "photo.jpg" gives ".jpg" and the copy is
 					// named "<current millis>.jpg", which keeps successive shares from overwriting
 					// each other.
 					String extension = assetFileName.substring(assetFileName.lastIndexOf("."));
 					name = System.currentTimeMillis() + extension;  
 				}
 				File pictureFile = new File(this.getFilesDir(), name);
 				try (InputStream is = getAssets().open( assetFileName);
 						FileOutputStream fos = new FileOutputStream(pictureFile))
 				{
 		
 					// Copies in 1 KB chunks until read returns 0 or -1.
 					byte[] buffer = new byte[1024];
 					int count;
 					while((count = is.read(buffer, 0, buffer.length)) > 0)
 					{ 
 						fos.write(buffer, 0, count);
 					}
 					// Closing before the URI is built ensures the file is fully written; the
 					// try-with-resources close afterwards repeats it.
 					fos.close();
 					is.close(); 
 					Uri pictureUri = FileProviderWrapper.getUriForFile(this.getApplicationContext(),
 							getPackageName() + ".provider",
 							pictureFile); 
 					// The read grant lets the app chosen by the user open the content URI without
 					// any storage permission.
 					shareIntent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
 					shareIntent.putExtra(Intent.EXTRA_STREAM, pictureUri); 
 					return shareIntent;
 				} 
 				catch (Exception e) 
 				{  
 					// Any failure during the copy or URI lookup yields null with no message, so
 					// the share is silently skipped.
 					return null;
 				}				
 			} 
 		}
 		return null;
 	}
 	
 	private Intent createShareChooser(int position) {
 	
 		Intent result;
        // Wraps the share intent in a chooser titled by share_using, or returns null when no
        // intent was built.
        if (shareEnabled)
        {
 			// If a share intent has not been built then do nothing
 			Intent shareIntent = buildShareIntent(position);
 			if (shareIntent != null)
 				result = Intent.createChooser(shareIntent, getString(R.string.share_using));
 			else 
 				result = null;
        } 
 		else
 			result = null;
        return result;
 	}
   
	
	private String getPhotoPath(int index) {
		// Maps a pager index to an asset path; for example index 0 with first entry "a.jpg" gives
		// "Photogallery_1617872197_f5c1f7e41b/gallery_0/a.jpg", and an out-of-range index gives
		// "".
		Resources resources = getResources(); 
		String[] photoFilenames = resources.getStringArray(R.array.Photogallery_1617872197_f5c1f7e41b_photo_files);
		if (index >= 0 && index < photoFilenames.length) {
			String filename = photoFilenames[index]; 
			if (filename != "")
				return "Photogallery_1617872197_f5c1f7e41b" +"/" + "gallery_0" + "/" + filename;
		}
		
		return "";
	}
	
	//--------------------------------------------------------------------------------
 	// Wallpaper methods - copy and register with MediaStore
 	//--------------------------------------------------------------------------------
 	
 	private Uri copyPhotoToPictures(int position, boolean isWallpaper) {
 		File destinationFile = null;
 		String path = getPhotoPath(position);
 		if (path != "")
 		{ 
 			// The relative asset path is parsed only to take its last segment as the file name.
 			Uri sourceUri = Uri.parse(path);
 			
 			if (sourceUri != null) {
 				String fileName = sourceUri.getLastPathSegment();
 				String extension = fileName.substring(fileName.lastIndexOf("."));
 				// For wallpapers the base name becomes "wallpaper" while the original extension is
 				// kept, so copies become wallpaper.jpg, wallpaper1.jpg and so on.
 				if (isWallpaper)
 				{
 					if (fileName != null && !"".equals(fileName))
 					{
 						extension = fileName.substring(fileName.lastIndexOf("."));
 						fileName = "wallpaper";
 					}
 					else
 					{
 						fileName = "wallpaper";
 						extension = ".jpg";
 					}
 				}
 				else if (fileName == null || "".equals(fileName))
 				{
 					fileName = "image";
 					extension = ".jpg";
 				}
 	 			
 	 			File directory;
 	 			// Both branches build the same Pictures/Rainbow Wallpaper location; the older
 	 			// branch composes it from the storage root.
 	 			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
 	 				directory = new File(Environment.getExternalStoragePublicDirectory
	 								(Environment.DIRECTORY_PICTURES), File.separator + "Rainbow Wallpaper");
	 			else
	 				directory = new File(Environment.getExternalStorageDirectory()
	 					+ File.separator + "Pictures" + File.separator + "Rainbow Wallpaper");
 	 			
 	 			if (!directory.exists())
 	 				directory.mkdirs();
 	 			
 	 			String destinationFilePath = directory.getAbsolutePath();
 	 			if (destinationFilePath != null)
 	 				destinationFilePath = uniqueFilePath(destinationFilePath, fileName, extension);
 	 			
 	 			Uri destinationFileUri;
 	 			if (destinationFilePath != null) {
 	 				destinationFileUri = Uri.parse(destinationFilePath);
 	 				if (destinationFileUri != null)
 	 					destinationFile = new File(destinationFileUri.getPath()); 
 	 			}
 	 			else
 	 			{
 	 				destinationFileUri = null;
 	 			}
 	 			if (destinationFile != null)
				{
 					try {
 						// openFd works only on assets stored uncompressed in the package.
 						// Otherwise it throws, and the failure is shown and null returned.
 						AssetFileDescriptor assetFile = getResources().getAssets().openFd(path);
 						copyAssetToFile(assetFile, destinationFile);
 						// The scan broadcast asks the system to add the new file to MediaStore,
 						// which getMediaStoreUri later queries by path.
 						Intent intent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationFileUri);
 						sendBroadcast(intent);
 					} catch (IOException e1) {
 						e1.printStackTrace();
 						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
 						return null;
 					}
				} 
 	 			return destinationFileUri;
 			}
 		}
 		
		return null;
	}
 	
	// ----------------------------------------------------------------------------
	// Helpers
	
	private static void copyAssetToFile(AssetFileDescriptor afd, File file) throws IOException
	{
		// Streams the whole asset descriptor into the file in 8 KB buffered chunks; IO errors are
		// logged and rethrown so copyPhotoToPictures can show its failure toast.
		InputStream is = null;
		OutputStream os = null;
		try {
			
			byte[] buffer = new byte[8192];
			int bytesRead;
			is = new BufferedInputStream(afd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(file));

			while ((bytesRead = is.read(buffer)) != -1) {
			    os.write(buffer, 0, bytesRead);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			throw(e);
		}
		finally
		{
			try {
				// Closing the buffered output stream also flushes its last partial buffer to the
				// file.
				if (is != null) is.close();
				if (os != null) os.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw(e);
			}
		}
	}
				
	private static Uri getMediaStoreUri(Context context, File file)
	{
		// Finds the image row whose DATA column equals the absolute path and returns its content
		// URI; if there is none and the file exists, it inserts a row holding only the path,
		// otherwise it returns null.
		String filePath = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		                new String[] {MediaStore.Images.Media._ID },
		                MediaStore.Images.Media.DATA + "=? ",
		                new String[] { filePath }, null);
		if (cursor != null && cursor.moveToFirst()) {
		    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
		    cursor.close();
		    // For example, row id 42 gives EXTERNAL_CONTENT_URI with "/42" appended.
		    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}
		if (cursor != null) cursor.close();
		if (file.exists()) {
		    ContentValues values = new ContentValues();
		    values.put(MediaStore.Images.Media.DATA, filePath);
		    return context.getContentResolver().insert(
		    		MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
		    return null;
		}
	}
	
	private static String uniqueFilePath(String folder, String baseName, String extension)
	{
		String name = baseName + extension;
		File testFile = new File(folder, name);
		int index = 0;
		while (testFile.exists()) {
			name = baseName + (++index) + extension;
			testFile = new File(folder, name);
		}
		
		return "file://" + folder + File.separator + name;
	}
	
	// ----------------------------------------------------------------------------

	private void requestStorageAndSetWallpaper() {
		// Reset before any request so the rationale dialog's request carries code 2.
		storageRequestCode = 2;
  		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) 
  				!= PackageManager.PERMISSION_GRANTED) 
  		{
  			// Explain why storage access is needed before asking again.
  			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) 
            { 
                // OK and Cancel share one listener; only the positive button requests the
                // permission, and Cancel leaves the wallpaper unset.
                showMessageDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                    	switch (which)
                    	{ 
                    	case DialogInterface.BUTTON_POSITIVE:
                			ActivityCompat.requestPermissions(Photogallery_1617872197_f5c1f7e41b_Content.this, 
	                				new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
	                				storageRequestCode);
	                		break;
	                	default:
	                		break;
                    	}
                    }
		        });
                // The dialog stays open; the request happens only after the user taps OK.
                return;
            } 

            // We have not been granted the permission; ask the user to grant it
            ActivityCompat.requestPermissions(this, 
    				new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
    				2);
            // After the request, the wallpaper is set from onRequestPermissionsResult once the
            // user grants access.
            return;
        }

  		// With the permission already held, the wallpaper is set right away for the current page.
  		setAsWallpaper(pager.getCurrentItem());
	}
	
	private void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
	    builder.setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
	}
 
 	@Override
 	public void onRequestPermissionsResult(int requestCode,
 			String[] permissions, int[] grantResults) 
     {
         // Only code 2 is handled here; on a grant the page current at that moment is used, which
         // can differ from the one shown when the request began.
         if (requestCode == 2)
         {
 			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
 				setAsWallpaper(pager.getCurrentItem());
         }
     	else
     		super.onRequestPermissionsResult(requestCode, permissions, grantResults); 
     }
 	
  	private void setAsWallpaper(int position) {
  		if (wallpaperEnabled)
  		{
  			// Direct setStream is used only on builds before Gingerbread where no chooser is
  			// supported; every other case goes through the chooser.
  			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.isChooserSupported())
  			{
  				String path = getPhotoPath(position);
  				if (path != "")
  					try (InputStream inputStream = this.getResources().getAssets().open(path))
  					{
  						// Raised before setStream so the change broadcast it triggers finds the
  						// flag set.
  						wallpaperSetPending = true;
  						
  						WallpaperManager.getInstance(this).setStream(inputStream);
  					}
  					catch (IOException e1)
  					{	
  						wallpaperSetPending = false;
  						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
  					}
  			}
  			else
  				setWallpaperViaChooser(position);
  		} 
  	}

	private void setWallpaperViaChooser(int position) {
		
		if (wallpaperEnabled)
		{
			String assetFileName = getPhotoPath(position); 
			if (assetFileName != "")
			{ 
				// wallpaperEnabled is true at this point, so the copy is named "wallpaper" plus
				// its extension.
				Uri newFileUri = copyPhotoToPictures(position, wallpaperEnabled);
				if (newFileUri == null)
					return;
				
				File mediaStoreFile = new File(newFileUri.getPath());
				Uri mediaStoreUri = getMediaStoreUri(this, mediaStoreFile);
				if (mediaStoreUri != null)
				{
					// The image is passed through its MediaStore URI.
					Intent setWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					setWallpaperIntent.setDataAndType(mediaStoreUri, "image/*");
					setWallpaperIntent.putExtra("mimeType", "image/*");
					
					// Read and write grants let the chosen app open the MediaStore entry.
					setWallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					setWallpaperIntent.addFlags (Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					
					Intent chooser = Intent.createChooser(setWallpaperIntent,
							getString(R.string.set_as_chooser_title));
					// NEW_TASK starts the chooser in a separate task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					try
		            {
		            	// ActivityNotFoundException means no app accepted the chooser, and the
		            	// fallbacks below run.
		            	startActivity(chooser); 
					}
					catch (ActivityNotFoundException e)
					{	
						// Fall back to the legacy wallpaper screen, or set the wallpaper directly.
						if (WallpaperFallback.isAvailable())
							WallpaperFallback.launch(this);
						else
							try
							{
								// In the direct fallback, an IO failure shows the failure toast,
								// while a NullPointerException is swallowed and nothing is shown.
								if (assetFileName != "")
									try (InputStream inputStream = this.getResources().getAssets().open(assetFileName))
									{
										wallpaperSetPending = true;
										WallpaperManager.getInstance(this).setStream(inputStream);
									}
									catch (IOException e1)
									{
										wallpaperSetPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
							}
							catch (NullPointerException e2)
							{ 
							}
					}
				}
			}
		}
	} 
	
	// ----------------------------------------------------------------------------
 	// OnPageChangeListener Methods
 	// ----------------------------------------------------------------------------
 	
	@Override
	public final void onPageSelected(int position) { 
		pager.pendingTarget = null;
		updateFragmentCaptions(position, captionState, false);
	}
 	
 	@Override
 	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
 		// During a drag both visible pages, the current one and the next, are brought in line with
 		// captionState without animation.
 		updateFragmentCaptions(position, captionState, false); 
 		updateFragmentCaptions(position + 1, captionState, false);
 	}

	@Override
 	public final void onPageScrollStateChanged(int position) {} 
 	
 	// ----------------------------------------------------------------------------
 	// Android Activity overrides
 	// ----------------------------------------------------------------------------

 	@Override
 	public void onStart() {
 		super.onStart();
 	}

 	@Override
 	public void onCreate(Bundle savedInstanceState) { 
 	
 		super.onCreate(savedInstanceState);
 		setActivityTitle(R.string.Photogallery_1617872197_f5c1f7e41b_activity_title);
 		
 		// A restored bundle without the key defaults to true, while a fresh start uses
 		// defaultCaptionState.
 		captionState = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : defaultCaptionState;
 		imageLoader = ImageLoader.getInstance(this);
 		
 		IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
         registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);
 				
 		//-------------------------------------------------------------------------
		// Pager setup
		//-------------------------------------------------------------------------
			
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
			
		pager = findViewById(R.id.pager);
		// Converts a 16 dp margin to pixels, for example 32 px at a density of 2.0.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f,
				getResources().getDisplayMetrics()));
		
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
 		
		// Runs only on a fresh start; a recreated pager restores its own page, and -1 means no
		// index extra was given.
		if (scrollToIndexOnStart && savedInstanceState == null)
		{
			Bundle extras = getIntent().getExtras();
			int photoIndex;
			if (extras != null)
				photoIndex = extras.getInt("index_position", -1);
			else
				photoIndex = -1;
			
			if (photoIndex != -1)
				pager.setCurrentItem(photoIndex, false);
		}
		
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.load(this, contentAdLayout, AdConfig.Placement.CONTENT);
 	} 

 	@Override
 	public void onBackPressed() {
 		super.onBackPressed();
 	}
    
 	@Override
 	protected void onRestoreInstanceState(Bundle savedInstanceState) {
 		if (savedInstanceState != null) {
 			// Reapplies the same saved value already read in onCreate, with the same default of
 			// true.
 			captionState = savedInstanceState.getBoolean("CaptionState", true);
 		}
 		
 		super.onRestoreInstanceState(savedInstanceState);
 	}
 	
 	@Override
 	public void onSaveInstanceState(Bundle outState) {
 		super.onSaveInstanceState(outState);

 		if (outState != null) {
 			// Saved under the key that onCreate and onRestoreInstanceState read back.
 			outState.putBoolean("CaptionState", captionState);
 		}
 	}

 	@Override
 	public void onResume() {
 		super.onResume();
 	}

 	@Override
 	public void onPause() {
 		super.onPause();
 	}

 	@Override
 	public void onStop() {
 		super.onStop();
 	}

 	@Override
 	public void onDestroy() {
 		super.onDestroy();
 		
 		// Pairs with the registration in onCreate.
 		unregisterReceiver(wallpaperChangeReceiver);
 	}

 	// ----------------------------------------------------------------------------
 	// Pager adapter
 	// ----------------------------------------------------------------------------

 	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
 		// Weak references to the fragments currently created by the adapter
 		Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

 		public PhotoPagerAdapter(FragmentManager fm) {
 			super(fm);
 		}

 		@Override
 		public final void destroyItem(ViewGroup container, int position, Object object) {
 			super.destroyItem(container, position, object);
 			// Clears the weak reference so the caption loop skips destroyed pages; the map entry
 			// itself stays in place.
 			WeakReference<Fragment> reference = fragments.get(position);
 			if (reference != null)
 				reference.clear();
 		}

 		@Override
 		public final int getCount() {
 			// Read from resources on each call; the count equals the number of photo file entries.
 			return getResources().getStringArray(R.array.Photogallery_1617872197_f5c1f7e41b_photo_files).length;
 		}

 		@Override
 		public final Fragment getItem(int position) {
 			Resources resources = getResources();
 			if (resources != null) {
 				String[] photoFilenames = resources.getStringArray(R.array.Photogallery_1617872197_f5c1f7e41b_photo_files);
 				String[] photoTitles = resources.getStringArray(R.array.Photogallery_1617872197_f5c1f7e41b_photo_titles);
 				String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1617872197_f5c1f7e41b_photo_captions);
 				// Titles and captions are read at the same index as the files, so each array needs
 				// at least as many entries as photo_files.
 				if (photoFilenames != null && photoTitles != null && photoCaptions != null)
 					return PhotoViewerFragment.newInstance("Photogallery_1617872197_f5c1f7e41b/gallery_0/" + photoFilenames[position],
 							photoTitles[position], photoCaptions[position], captionState, imageLoader);
 			}
 			return null;
 		}

 		@Override
 		public final Object instantiateItem(ViewGroup container, int position) {
 			// The superclass returns either the fragment it already holds or a new one from
 			// getItem; any earlier reference for this position is cleared and replaced.
 			Object item = super.instantiateItem(container, position);
 			if (item != null) {
 				PhotoViewerFragment fragment = (PhotoViewerFragment)item;
 				WeakReference<Fragment> reference = fragments.get(position);
 				if (reference != null)
 					reference.clear();
 				fragments.put(position, new WeakReference<Fragment>(fragment));
 			}
 			return item;
 		}
 	}
  
}
