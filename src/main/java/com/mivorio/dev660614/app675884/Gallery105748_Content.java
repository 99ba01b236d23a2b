/*
 * Shows a swipeable photo gallery whose pages come from three parallel string arrays of asset file
 * names, titles and captions, and lets the user share a photo, toggle captions or set a photo as
 * wallpaper. The pager adapter builds one viewer fragment per page and keeps weak references by
 * position. Menu handlers and page-change callbacks use them to push the shared captionsVisible
 * flag to live pages. A wallpaper request first passes a storage-permission check, then copies the
 * asset into a public Pictures folder, registers it with the media store and opens an attach-data
 * chooser, with WallpaperManager as the fallback.
 */
package com.mivorio.dev660614.app675884;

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
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

public class Gallery105748_Content extends MivorioActivity implements ViewPager.OnPageChangeListener
{
	int lastIndex = -1;
	private boolean restoreIndexFromIntent = true;
    /**
     * Fixed once when the activity is constructed; it decides whether the wallpaper menu entries
     * appear and gates each branch of setWallpaperFromAsset.
     */
    private boolean wallpaperEnabled = !AdSupport.isRestricted();
    private boolean shareEnabled = true;
    /**
     * captionsDefault is the starting caption state and also decides whether the captions menu
     * item is kept; captionsVisible is the live state, saved under "CaptionState".
     */
    private boolean captionsDefault = false;
    private boolean captionsVisible = captionsDefault;

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {
		/**
		 * Keyed by page position and weak, so holding an entry does not keep a destroyed fragment
		 * alive; entries are cleared rather than removed, so a lookup can yield a reference whose
		 * get() is null.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object)
		{
			super.destroyItem(container, position, object);
			WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
			if (fragmentRef != null) {
				// After this, the captions loop in onOptionsItemSelected sees null for this
				// position and skips it.
				fragmentRef.clear(); // Clear out weak reference to the fragment being destroyed
			}
		}

		@Override
        public final int getCount()
        {
			// The page count comes from the file-name array alone, so the title and caption arrays
			// must have at least as many entries, since getItem indexes all three by the same
			// position.
			return getResources().getStringArray(R.array.Gallery105748_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position)
        {
        	PhotoViewerFragment fragment = null;
        	Resources resources = getResources();
        	if (resources != null) {
        		String[] imageFiles = getResources().getStringArray(R.array.Gallery105748_photo_files);
        		String[] imageTitles = getResources().getStringArray(R.array.Gallery105748_photo_titles);
        		String[] imageCaptions = getResources().getStringArray(R.array.Gallery105748_photo_captions);
				if (imageFiles != null && imageTitles != null && imageCaptions != null) {
					// Uses the same folder prefix as getPhotoPath, so the file shown on a page is
					// the file that gets shared or copied for that page.
					fragment = PhotoViewerFragment.newInstance("Gallery105748/gallery_675884_660614_105748/" + imageFiles[position],
							imageTitles[position], imageCaptions[position], captionsVisible, imageCache);
				}
        	}
        	return fragment;
        }

		// Here we can finally safely save a reference to the created
		// Fragment, no matter where it came from (either getItem() or
		// FragmentManager). Simply save the returned Fragment from
		// super.instantiateItem() into an appropriate reference depending
		// on the ViewPager position.
		@Override
		public final Object instantiateItem(ViewGroup container, int position)
		{
			// The superclass returns the fragment the FragmentManager already holds for this
			// position, or calls getItem for a new one; recording the result here covers both
			// cases.
			Object obj = super.instantiateItem(container, position);
			if (obj != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
				WeakReference<Fragment> fragRef = fragmentRefs.get(position);
				if (fragRef != null) {
					fragRef.clear(); // Clear out the old reference before assigning a new one
				}
				fragmentRefs.put(position, new WeakReference<>(fragment));
			}
			return obj;
		}
    }

    private ImageCache imageCache = null;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only listens while the activity
     * exists.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

    private final class WallpaperSetReceiver extends BroadcastReceiver
    {
    	@Override
		public final void onReceive(Context c, Intent intent)
    	{
			// The flag is set only on the direct WallpaperManager paths, so wallpaper changes made
			// by other apps or by the chooser produce no toast; clearing it stops a later change
			// from showing the toast again.
			if (wallpaperPending)
			{
				Toast.makeText(c, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
    	}
    }

	/**
	 * Static, so one Gate instance is shared by every instance of this activity.
	 */
	private final static Gate appGate = new Gate();

    @Override
    protected final boolean isContentActivity()
	{
		return true;
	}

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// This applies the current caption state to pages position and position + 1; an index past
		// the last page is ignored by updateFragmentCaption.
		updateFragmentCaption(position, captionsVisible, false);
		// While dragging, the neighbouring page is partly visible, so it gets the caption state as
		// well; position + 1 past the last page is ignored by the bounds check.
		updateFragmentCaption(position + 1, captionsVisible, false);
	}

    @Override
    public final void onPageSelected(int position)
    {
		pager.currentView = null;

		updateFragmentCaption(position, captionsVisible, false);
    }

	private void updateFragmentCaption(int index, boolean visible, boolean animate) {
		// Going through instantiateItem rather than fragmentRefs returns the existing fragment for
		// a page the pager still holds, or creates it, and records its weak reference in the
		// process.
		if (index >= 0 && index < pagerAdapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
			if (fragment != null) {
				fragment.setCaptionVisible(visible, animate);
			}
		}
	}

    @Override
    public final String[] getActivityClasses()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

	@Override
    public boolean onContextItemSelected(MenuItem menuItem)
    {
		boolean handled = false;
		int index = pager.getCurrentItem();
    	if (index != -1) {
        	// Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share;
        	// group 2 is consumed without any action, and any other group falls through to the
        	// superclass.
        	switch (menuItem.getGroupId())
        	{
	        	case 1: // Set as wallpaper
	        		if (wallpaperEnabled) {
	        			checkStoragePermission();
	        		}
	        		handled = true;
	        		break;
	        	case 2:
	        		handled = true;
	        		break;
	        	case 3: // Share
		        	if (shareEnabled) {
						Intent shareIntent = createShareIntent(index);
						if (shareIntent != null) {
							startActivity(shareIntent);
						}
		        	}
		        	handled = true;
		        	break;
        	}
    	}
    	if (handled) {
    		return handled;
    	} else {
    		return super.onContextItemSelected(menuItem);
    	}
    }

    // Creates an intent to send the image to another app
    private Intent createShareIntent(int index)
    {
    	// Returns null when sharing is off or the index has no photo path; otherwise returns a
    	// chooser wrapping an ACTION_SEND intent.
    	Intent shareIntent = null;
        if (shareEnabled)
        {
           	shareIntent = null;
			if (shareEnabled)
            {
   				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");

				String currentPhotoFile = getPhotoPath(index);

				if (currentPhotoFile != "") {
					// The asset path is appended to the app's provider authority; for example, a
					// files entry "a.jpg" becomes the provider URI ending in
					// "/Gallery105748/gallery_675884_660614_105748/a.jpg".
					Uri uri = Uri.parse("content://com.mivorio.dev660614.app675884.provider.FileAssetProvider/" + currentPhotoFile);
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				} else {
					shareIntent = null;
				}
				if (shareIntent != null) {
					shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
				}
            }
        }
        return shareIntent;
    }

	/**
	 * Returns "" for an index outside the array or for an empty entry, and callers test for that
	 * value before using the path.
	 */
	private String getPhotoPath(int index) {
		String[] photoFiles = getResources().getStringArray(R.array.Gallery105748_photo_files);
		String photoPath = "";
		if (index >= 0 && index < photoFiles.length && !"".equals(photoFiles[index])) {
			photoPath = "Gallery105748/gallery_675884_660614_105748/" + photoFiles[index];
		}
		return photoPath;
	}

    /**
     * Set just before a direct WallpaperManager.setStream so the resulting broadcast shows the
     * success toast; reset on IOException so that toast does not appear after a failure.
     */
    private boolean wallpaperPending = false;
	private void setWallpaperFromAsset(int index) {
		if (wallpaperEnabled) {
			// From Gingerbread on, or when WallpaperHelper reports attach-data support, the photo
			// is copied to the gallery and offered through a chooser; otherwise the asset stream
			// is written straight to the wallpaper.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.supportsAttachData()) {
				if (wallpaperEnabled) {
					String currentPhotoFile = getPhotoPath(index);

					if (currentPhotoFile != "") {
						// The copy is written to a new uniquely named file, so each wallpaper
						// request can add another file to the Pictures folder.
						Uri fileUri = copyPhotoToGallery(index, wallpaperEnabled);
						File imageFile = new File(fileUri.getPath());
						String imagePath = imageFile.getAbsolutePath();
						// Looks up an existing media-store row whose DATA column equals the copied
						// file's absolute path; if one exists, its content URI is built from its
						// _ID.
						Cursor cursor = getContentResolver().query(
								Images.Media.EXTERNAL_CONTENT_URI,
								new String[]{BaseColumns._ID}, MediaStore.MediaColumns.DATA + "=? ",
								new String[]{imagePath}, null
						);

						Uri mediaProviderUri = null;
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
							mediaProviderUri = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else if (imageFile.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.MediaColumns.DATA, imagePath);
							mediaProviderUri = getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) {
							cursor.close();
						}
						if (mediaProviderUri != null) {
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(mediaProviderUri, "image/*");
							intent.putExtra("mimeType", "image/*");
							Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							// Added to the chooser intent itself, so any activity picked from it
							// starts in a new task.
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(chooser);
							} catch (ActivityNotFoundException e) {
								// Reached only when no app accepts ACTION_ATTACH_DATA: the system
								// wallpaper picker is tried first, then the asset stream is
								// written directly.
								if (WallpaperHelper.hasWallpaperPicker()) {
									WallpaperHelper.openWallpaperPicker(this);
								} else {
									// Just use the WallpaperManager
									try {
										if (currentPhotoFile != "") {
											try {
												wallpaperPending = true;
												InputStream attachedStream = getResources().getAssets().open(currentPhotoFile);
												try {
													WallpaperManager.getInstance(this).setStream(attachedStream);
												} finally {
													attachedStream.close();
												}
											} catch (IOException ioe) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException npe) {
									}
								}
							}
						} else {
							// No media-store URI means the file could be neither found nor
							// inserted, so the user is told that setting the wallpaper failed.
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				}
			} else {
				// Below API 9, attach the asset stream directly to the wallpaper manager
				String currentPhotoFile = getPhotoPath(index);
				if (currentPhotoFile != "") {
					try {
						wallpaperPending = true;
						InputStream attachedStream = getResources().getAssets().open(currentPhotoFile);
						try {
							WallpaperManager.getInstance(this).setStream(attachedStream);
						} finally {
							attachedStream.close();
						}
					} catch (IOException ioe) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	private static String uniqueFileUrl(String extStoragePath, String baseName, String ext) {
		int fileNumber = 0;
		String testName = baseName + ext;
		File checkFile = new File(extStoragePath, testName);
		while (checkFile.exists()) {
			fileNumber++;
			testName = baseName + fileNumber + ext;
			checkFile = new File(extStoragePath, testName);
		}
		return "file://" + extStoragePath + File.separator + testName;
	}

	/**
	 * Copies the asset into a Pictures subfolder and requests a media scan. It returns null only
	 * when there is no photo path. If the copy throws, the partial file is deleted and the URI is
	 * still returned; setWallpaperFromAsset checks the file exists before inserting it.
	 */
	private Uri copyPhotoToGallery(int index, boolean setAsWallpaper)
	{
		String currentPhotoFile = getPhotoPath(index);
		if (currentPhotoFile != "") {
			Uri uri = Uri.parse(currentPhotoFile);
			if (uri != null) {
				String baseName = uri.getLastPathSegment();
				// The extension keeps its dot: "a.png" gives ".png".
				String ext = baseName.substring(baseName.lastIndexOf("."));
				// For wallpaper copies, only the extension survives, so "a.png" is saved as
				// wallpaper.png, or wallpaperN.png if that name is taken.
				if (setAsWallpaper) {
					if (baseName == null || "".equals(baseName)) {
						baseName = "wallpaper";
						ext = ".jpg";
					} else {
						ext = baseName.substring(baseName.lastIndexOf("."));
						baseName = "wallpaper";
					}
				} else {
					if (baseName == null || "".equals(baseName)) {
						baseName = "image";
						ext = ".jpg";
					}
				}

				File picturesFolder;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					// From Froyo on, the public Pictures directory comes from the platform;
					// earlier versions build the same "Pictures" subpath under external storage by
					// hand.
					picturesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Halloween Wallpaper");
				} else {
					picturesFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Halloween Wallpaper");
				}
				// Creates the folder and any missing parents before uniqueFileUrl probes it for
				// existing names.
				if (!picturesFolder.exists()) { picturesFolder.mkdirs(); }
				String picturesFolderPath = picturesFolder.getAbsolutePath();
				if (picturesFolderPath != null) {
					picturesFolderPath = uniqueFileUrl(picturesFolderPath, baseName, ext);
				}
				uri = null;
				if (picturesFolderPath != null) {
					uri = Uri.parse(picturesFolderPath);
				}
				File imageFile = null;
				if (uri != null) {
					imageFile = new File(uri.getPath());
				}
				if (imageFile != null) {
					try {
						Resources resources = getResources();
						AssetFileDescriptor afd = resources.getAssets().openFd(currentPhotoFile);
						copyAssetToFile(afd, imageFile);
						// Asks the media scanner to index the new file so gallery apps can find
						// it; the broadcast is sent only after a copy that threw no exception.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
					} catch (IOException ioe) {
						ioe.printStackTrace();
						// Removes the partial file after a failed copy; the URI is still returned
						// to the caller.
						imageFile.delete();
					}
				}
				return uri;
			}
		}
		return null;
	}

	/**
	 * Streams the asset in 8 KB chunks into the target file, creating or truncating it. Any
	 * IOException is printed and rethrown so that copyPhotoToGallery deletes the output file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File imageFile) throws IOException {
		OutputStream out = null;
		InputStream in = null;
		try {
			byte[] buffer = new byte[8192];

			try {
				in = new BufferedInputStream(afd.createInputStream());
				out = new BufferedOutputStream(new FileOutputStream(imageFile));

				int length;
				while ((length = in.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}

		} finally {
			try {
				if (in != null) { in.close(); }
				if (out != null) { out.close(); }
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	protected final boolean checkGate()
	{
		return appGate.check(this, "none");
	}

	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;
	@Override
	protected final void setContentLayout()
	{
    	setContentView(R.layout.photo_main);
    }

	private int permissionRequestCode;

	private void checkStoragePermission()
	{
		// Request code 2 must match the case 2 branch in onRequestPermissionsResult, which
		// continues the wallpaper flow once permission is granted.
		permissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String message = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								// Request the permission
								ActivityCompat.requestPermissions(Gallery105748_Content.this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										permissionRequestCode);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								break;
						}
					}
				};
				new AlertDialog.Builder(this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, listener)
						.setNegativeButton(android.R.string.cancel, listener)
						.create().show();

			} else {

				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						permissionRequestCode);
			}
		} else {
			// With permission already granted, the wallpaper is set from whichever page is showing
			// now.
			setWallpaperFromAsset(pager.getCurrentItem());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// Uses the page showing when the result arrives, which may differ from the
					// page showing when the request was made.
					setWallpaperFromAsset(pager.getCurrentItem());

				}
				return;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;
		switch (item.getItemId())
		{
			case R.id.set_as_wallpaper:
				checkStoragePermission();
				break;
			case R.id.share:
				startActivity(createShareIntent(pager.getCurrentItem()));
				break;
			case R.id.captions:
				// The current page's caption changes with animation; the loop then updates every
				// other page that still has a live fragment, without animation, so all pages
				// agree.
				captionsVisible = !captionsVisible;
				int index = pager.getCurrentItem();
				updateFragmentCaption(index, captionsVisible, true);
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					WeakReference<Fragment> fragRef = pagerAdapter.fragmentRefs.get(i);
					PhotoViewerFragment fragment = (PhotoViewerFragment) (fragRef != null ? fragRef.get() : null);
					if (i != index && fragment != null) {
						fragment.setCaptionVisible(captionsVisible, false);
					}
				}
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

		initializeActivity();

		if (savedInstanceState != null) {
			// Falls back to true when the key is missing, which differs from captionsDefault.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionsVisible = captionsDefault;
		}

		imageCache = ImageCache.getInstance(this);
		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);
		// Converts a 20dp page gap to pixels; at a display density of 2.0 it becomes 40 pixels.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		// Opens at the "index_position" extra from the launching intent; the -1 default means no
		// position was passed, and the pager is then left on its current page.
		if (restoreIndexFromIntent) {
			Bundle extras = getIntent().getExtras();
			int startIndex = -1;
			if (extras != null) { startIndex = extras.getInt("index_position", -1); }
			if (startIndex != -1) { pager.setCurrentPage(startIndex, false); }
		}

		LinearLayout contentAd = findViewById(R.id.contentAdLayout);
		AdBannerLoader.load(this, contentAd, AdSettings.Placement.CONTENT);
    }

	private PagerZoomController zoomController = null;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
    	if (savedInstanceState != null) {
			// Reads the same key and default as onCreate, so captionsVisible reflects the saved
			// state on this path too.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    	}
		super.onRestoreInstanceState(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState)
    {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// The single piece of state this activity saves; onCreate and onRestoreInstanceState
			// read it back under the same key.
			outState.putBoolean("CaptionState", captionsVisible);
		}
    }

    public void onDestroy()
    {
   		super.onDestroy();
   		// Pairs with the registerReceiver call in onCreate.
   		this.unregisterReceiver(wallpaperReceiver);
    }

	public boolean onCreateOptionsMenu(Menu optionsMenu)
	{
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, optionsMenu);

        if (optionsMenu != null) {
			// The captions item is removed whenever captionsDefault is false, whatever the current
			// caption state is.
			if (!captionsDefault) {
				optionsMenu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				optionsMenu.removeItem(R.id.set_as_wallpaper);
			}
        }

        if (shareEnabled)
        {
        	// The share item is added in code rather than taken from the menu resource, and it is
        	// pinned to the action bar with its own icon.
        	MenuItem shareItem = optionsMenu.add(0, R.id.share, 0, R.string.options_menu_share);
        	if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		        if (shareItem != null) {
		            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareItem.setIcon(R.drawable.ic_share_black_24dp);
		        }
        	}
        }
        return super.onCreateOptionsMenu(optionsMenu);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

    @Override
    protected void onResume()
    {
    	super.onResume();
    }

	@Override
    protected void onStart()
	{
		super.onStart();
	}

    @Override
	protected void onStop()
	{
		super.onStop();
	}

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
   		super.onCreateContextMenu(menu, v, menuInfo);
   		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled) {
			// Group ids 1 and 3 are what onContextItemSelected switches on; the item id is 0 in
			// both cases.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
    }
}
