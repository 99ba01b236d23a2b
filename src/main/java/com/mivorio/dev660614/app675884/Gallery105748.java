/*
 * Shows a grid of photo thumbnails listed in string-array resources, and offers per-photo actions.
 * Tapping a thumbnail opens a detail activity with its position, and a long press opens a context
 * menu whose group picks the action (1 wallpaper, 3 share) and whose item id carries the position.
 * The wallpaper path first checks WRITE_EXTERNAL_STORAGE, asking for it under request code 2
 * directly or through a rationale dialog. It then copies the asset into public Pictures, finds or
 * inserts its MediaStore row and offers an ATTACH_DATA chooser, falling back to setting the
 * wallpaper directly. selectedPosition carries the photo across the permission round trip, and
 * wallpaperPending links a direct wallpaper set to the success toast shown by the receiver
 * registered in onCreate.
 */
package com.mivorio.dev660614.app675884;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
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
import android.support.v7.app.AlertDialog;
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

public class Gallery105748 extends MivorioActivity
{
    /**
     * Prefix joined to entries of both string arrays to build asset paths, so full photos and
     * thumbnails are read from the same asset folder.
     */
    private static final String GALLERY_FILE_PREFIX = "Gallery105748/gallery_675884_660614_105748/";
    PhotoAdapter adapter;
    /**
     * -1 means not yet resolved; onCreate fills it once from ActivityUtils.getActivityIndex.
     */
    int galleryId = -1;
    private static AdTypeChecker adTypeChecker = new AdTypeChecker();

    //request the permission
    int permissionRequestCode;
    /**
     * Holds the photo index while a permission request is in flight, because the result callback
     * no longer has the menu item; permissionRequestCode above is set to 2 beside it and is read
     * back by PermissionRationaleListener.
     */
    private int selectedPosition;

    private int pendingIndex = -1;
    /**
     * Fixed when the activity is constructed; it gates the menu entry, the menu handler and
     * applyWallpaper.
     */
    private boolean wallpaperEnabled = !AdSupport.isWallpaperDisabled();
    private boolean shareEnabled = true;
    /**
     * Set just before a direct setStream call and cleared on IOException or by the receiver, so
     * the success toast follows only wallpaper changes this activity made directly.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver
    = new WallpaperSetReceiver();
    /**
     * Both are computed in onCreate before the adapter exists; every ThumbnailHolder reads
     * thumbnailSize when it is built.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * 1 gives a grid with spacing decoration; 0 or any other value gives a plain vertical list.
     */
    private int layoutMode = 1;
    
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // 2 is the code stored in permissionRequestCode by the wallpaper menu action and passed by
        // both request paths.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Uses the saved position; a denial or a cancelled request does nothing.
                    applyWallpaper(selectedPosition);

                }
                return;
            }
            default: super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position placed there by onCreateContextMenu; the group id
        // names the action.
        int selectedItem = item.getItemId();
        // -1 is the position getAdapterPosition reports for an unbound holder, so no action runs
        // for it.
        if(selectedItem != -1) {
            switch (item.getGroupId()) {
                case 1: //wallpaper
                    if(wallpaperEnabled) {
                        // Stored in a field so the rationale dialog listener can request with the
                        // same code later.
                        permissionRequestCode = 2;
                        selectedPosition = selectedItem;
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            
                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                
                                // Show an explanation to the user *asynchronously* -- don't block
                                // this thread waiting for the user's response! After the user
                                // sees the explanation, try again to request the permission.
                                String message = getString(R.string.file_save_permission_request);
                                // OK in this dialog requests the permission through the listener,
                                // and the answer arrives at onRequestPermissionsResult; Cancel
                                // leaves nothing pending.
                                PermissionRationaleListener permissionRationaleListener = new PermissionRationaleListener(this);
                                
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                                alertDialogBuilder.setMessage(message).setPositiveButton(android.R.string.ok, permissionRationaleListener).setNegativeButton(android.R.string.cancel, permissionRationaleListener).create().show();
                                
                            } else {
                                
                                // No explanation needed, we can request the permission.
                                
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                            }
                        } else {
                            // Permission already held, so the wallpaper is applied at once with
                            // the menu's position.
                            applyWallpaper(selectedItem);
                        }
                    } 
                    break;
                // Group 2 is consumed without any action, returning true.
                case 2:
                    break;
                case 3: //share
                    if(shareEnabled) {
                        Intent shareIntent = null;
                        if(shareEnabled) {
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            // The stream Uri is the provider authority followed by the asset path,
                            // e.g. the prefix plus "p1.jpg", so the photo is shared without first
                            // copying it to storage.
                            String path = getPhotoPath(selectedItem);
                            if(path != "") {
                                Uri uri = Uri
                                .parse("content://com.mivorio.dev660614.app675884.provider.FileAssetProvider/" + path);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                shareIntent = Intent.createChooser(
                                shareIntent, getString(R.string.share_using));
                            } else {
                                // No photo at this position, so the null intent below keeps
                                // anything from being started.
                                shareIntent = null;
                            }
                        }
                        if(shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    // Unknown groups, and ids of -1 below, go to the superclass so other menus
                    // still work.
                    return super.onContextItemSelected(item);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }
    
    /**
     * Copies the asset into a folder under the public Pictures directory under a name not yet
     * taken, then asks the media scanner to index it. Returns null only when the photo path is
     * empty; when the copy throws, the partial file is deleted and the Uri is still returned, so
     * callers check that the file exists.
     */
    private Uri exportPhoto(final int photoIndex, final boolean isWallpaper) {
        Uri newUri = null;
        String path = getPhotoPath(photoIndex);
        if (path != "") {
            Uri uri = Uri.parse(path);
            if (uri != null) {
                String filename = uri.getLastPathSegment();
                // Keeps the dot, so "p1.jpg" gives ".jpg".
                String extension = filename.substring(filename.lastIndexOf("."));
                // Wallpaper exports are always named "wallpaper" plus the asset's extension, so
                // repeated exports become wallpaper.jpg, wallpaper1.jpg and so on.
                if(isWallpaper) {
                    if(filename != null && !"".equals(filename)){
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    } else {
                        filename = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if(filename == null || "".equals(filename)){
                        filename = "image";
                        extension = ".jpg";
                    }
                }
                File picturesFolder = null;
                // Both branches point at the same subfolder of Pictures; older platforms build the
                // path by hand from the storage root.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesFolder = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES), File.separator + "Halloween Wallpaper");
                } else {
                    picturesFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Halloween Wallpaper");
                }
                if(!picturesFolder.exists()) {
                    // mkdirs also creates any missing parent folders.
                    picturesFolder.mkdirs();
                } 
                String filepath = picturesFolder.getAbsolutePath();
                String newFileUri = null;
                if(filepath != null) {
                    newFileUri = uniqueFilePath(filepath, filename, extension);
                }
                File exportFile = null;
                if(newFileUri != null) {
                    newUri = Uri.parse(newFileUri);
                    if(newUri != null) {
                        exportFile = new File(newUri.getPath());
                    }
                }
                if(exportFile != null){
                    try {
                        Resources resources = getResources();
                        // openFd throws IOException for an asset it cannot open as a descriptor,
                        // which lands in the catch below.
                        AssetFileDescriptor assetFileDescriptor = resources.getAssets().openFd(path);
                        copyAsset(assetFileDescriptor, exportFile);
                        // The scan lets MediaStore index the copy, which is what applyWallpaper's
                        // lookup relies on.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removes the partial copy; newUri is still returned, so callers test that
                        // the file exists.
                        exportFile.delete();
                    }
                }
            }
        }
        return newUri;
    }
    
    /**
     * Reads the array on every call, so photoIndex must be in range of it; an empty entry yields
     * "", which every caller treats as no photo. Example: entry "p1.jpg" gives the prefix followed
     * by "p1.jpg".
     */
    private String getPhotoPath(final int photoIndex) {
        Resources resources = this.getResources();
        String[] photoFiles;
        photoFiles = resources.getStringArray(R.array.Gallery105748_photo_files);
        String path = "";
        if(!"".equals(photoFiles[photoIndex])) {
            path = GALLERY_FILE_PREFIX + photoFiles[photoIndex];
        }
        return path;
    }
    
    private static String uniqueFilePath(String filepath,
        String filename, final String extension) {
        String name = filename + extension;
        File file = new File(filepath, name);
        int count = 0;
        while (file.exists()) {
            count++;
            name = filename + count + extension;
            file = new File(filepath, name);
        }
        return "file://" + filepath + File.separator + name;
    }
    
    /**
     * Streams the asset through an 8 KB buffer and closes both streams in finally; any IOException
     * is logged and rethrown, so exportPhoto can delete the partial file.
     */
    private static void copyAsset(AssetFileDescriptor assetFileDescriptor,
        File destFile) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new BufferedInputStream(assetFileDescriptor.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(destFile));
            byte[] data = new byte[1024*8];
            int i = 0;
            while ((i = is.read(data)) != -1) {
                // Writes only the i bytes just read, so the last short chunk is not padded with
                // stale buffer bytes.
                os.write(data, 0, i);
            }
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
            throw ioEx;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }
    
    /**
     * On platforms that can hand images to other apps it exports a copy, resolves a MediaStore
     * content Uri for it and offers an ATTACH_DATA chooser; otherwise, or when no chooser target
     * exists and no picker is available, it streams the asset into WallpaperManager.
     */
    private void applyWallpaper(final int photoIndex) {
        if(wallpaperEnabled) {
            // Gingerbread or later, or a helper report of attach support, selects the chooser
            // path; everything else sets the wallpaper directly.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.supportsAttachData()) {
                if(wallpaperEnabled) {
                    String path = getPhotoPath(photoIndex);
                    if (path != "") {
                        Uri returnUri = null;

                        // wallpaperEnabled is true here, so the copy is named "wallpaper".
                        Uri uri = exportPhoto(photoIndex, wallpaperEnabled);
                        File file = new File(uri.getPath());
                        String filePath = file.getAbsolutePath();
                        ContentResolver cr = this.getContentResolver();
                        // Looks for a row whose DATA column equals the copy's absolute path; the
                        // scan requested in exportPhoto is asynchronous, so the row may not exist
                        // yet.
                        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[] {
                                    MediaStore.Images.Media._ID
                                },
                                MediaStore.Images.Media.DATA+"=? ",
                                new String[] {
                                    filePath
                                }, null);
                        if (cur != null && cur.moveToFirst()) {
                            int id = cur.getInt(
                                    cur.getColumnIndex(MediaStore.MediaColumns._ID));
                            returnUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (file.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            returnUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cur != null) {
                            cur.close();
                        }
                        // Null when neither lookup nor insert gave a row, for example after a
                        // failed copy, which ends in the failure toast.
                        if(returnUri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(returnUri, "image/*");
                            // Sends the MIME type as an extra as well as in the intent's type.
                            intent.putExtra("mimeType", "image/*");
                            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooser);  
                            } catch (ActivityNotFoundException ex) {
                                // No app accepted the chooser: the system picker is opened when
                                // available, else the asset is set directly.
                                if(WallpaperHelper.hasWallpaperPicker()) {
                                    WallpaperHelper.openWallpaperPicker(this);
                                } else {
                                    try {
                                        if (path != "") {
                                            try {
                                                // Raised before setStream so the WALLPAPER_CHANGED
                                                // broadcast that follows finds it and shows the
                                                // success toast.
                                                wallpaperPending = true;
                                                InputStream image = this.getResources().getAssets().open(path);
                                                try {
                                                    WallpaperManager.getInstance(this).setStream(image);
                                                } finally {
                                                    // Closed in finally so the asset stream is released
                                                    // even when setStream throws.
                                                    image.close();
                                                }
                                                
                                            } catch (IOException e) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException ex2) {
                                        
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else {
                // Direct path: no export or MediaStore row is needed because the stream is read
                // straight from the assets.
                String path = getPhotoPath(photoIndex);
                if (path != "") {
                    try {
                        wallpaperPending = true;
                        InputStream image = this.getResources().getAssets().open(path);
                        try {
                            WallpaperManager.getInstance(this).setStream(image);
                        } finally {
                            image.close();
                        }
                        
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
    
    /**
     * Binds one square thumbnail per entry of the index array, loading images through ImageCache;
     * click and long-press handling lives in the holder.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        public final class ThumbnailHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            
            public ThumbnailHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // The long-press menu is attached only when at least one action is enabled, so
                // with both disabled no menu appears.
                if(wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                
                if(thumbnail != null) {
                    // Square at thumbnailSize, which onCreate computed before the adapter was
                    // created.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }
            
            @Override
            public final void onClick(View v) {
                // May be -1 if the holder is unbound; it is passed on unchanged.
                int position = getAdapterPosition();
                
                Class<?> cls = null;
                try {
                    // Resolved by name at click time; if the class is missing the click silently
                    // does nothing.
                    cls = Class.forName("com.mivorio.dev660614.app675884.Gallery105748_Content");
                    Intent intent = new Intent(Gallery105748.this, cls);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);
                    ActivityLauncher.start(Gallery105748.this, intent);
                } catch (ClassNotFoundException ex) {
                }
            }
            
            @Override
            public final void onCreateContextMenu(ContextMenu menu,
                        View view, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if(wallpaperEnabled) {
                    // Group 1 is wallpaper and group 3 is share, each with the position as item
                    // id, matching the cases decoded in onContextItemSelected.
                    menu.add(1, position, 0,
                    R.string.photo_context_menu_wallpaper);
                }
                if(shareEnabled) {
                    menu.add(3, position, 0, 
                    R.string.photo_context_menu_share);
                }
            }
        }
        
        public PhotoAdapter(Context context) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
        }

        private Context context;
        private ImageCache imageCache = null;
        
        private final LayoutInflater inflater;
        int photoIndexArrayId = R.array.Gallery105748_photo_index_files;
        Resources resources = Gallery105748.this.getResources();
        /**
         * Loaded when the adapter is built; its length is the item count. Thumbnails come from
         * this array while actions use the photo_files array at the same position, so the two must
         * line up entry by entry.
         */
        String[] photoIndexFiles = resources.getStringArray(photoIndexArrayId);
        @Override
        public final int getItemCount() {
            return photoIndexFiles.length;
        }
        
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;
            if(thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                String file = GALLERY_FILE_PREFIX + photoIndexFiles[position];
                TagCheckedImageCallback callback = new TagCheckedImageCallback(thumbnailHolder.thumbnail, file);
                // The tag is replaced with the new path before each request, so a recycled view's
                // tag always names the latest file asked for in it.
                thumbnailHolder.thumbnail.setTag(file);
                BitmapDrawable drawable = imageCache.getDrawable(file, callback);
                if (drawable != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(drawable);
                    // Cleared once the drawable was available at once and shown.
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }
        
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.index_grid_entry, parent, false);
            
            return new ThumbnailHolder(view);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Wallpaper changes this activity did not make directly leave the flag false and are
            // ignored.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                

                Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected final boolean isRootActivity() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        // Activity class names are read from a resource array.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final boolean isAdFree() {
        // The activity counts as ad free when the checker reports the ad type "none".
        return adTypeChecker.hasAdType(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(
        Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before anything else in setup and unregistered in onDestroy, so the pair
        // spans the activity's whole life.
        registerReceiver(wallpaperReceiver, filter);
        
        if(galleryId == -1) {
            galleryId = ActivityUtils.getActivityIndex(this);
        }

        initLayout();
        
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();


            // Starts from a third of the shorter side. Example: width 1000 and height 1900 give
            // min(333, 633) = 333; 1000/333 = 3, but 1000/333.0 ≈ 3.003, so columns become 4 and
            // the size becomes 1000/4 = 250. At width 1080 and height 1920 the count stays 3 and
            // the size stays 360.
            thumbnailSize = Math.min(display.getWidth()/3, display.getHeight()/3);
            columnCount = display.getWidth()/thumbnailSize;
            
            // round the column count up so the thumbnails fill the whole width
            if (columnCount < display.getWidth()/(double)(thumbnailSize)) {
                columnCount++;
            }     

            // Recomputed from the final column count so the columns span the width, less any
            // integer remainder.
            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            switch (this.layoutMode) {
                case 0:
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, columnCount);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this);

            if(layoutMode == 1) {

                // Spacing is added only in grid mode.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this));
            }

            recyclerView.setAdapter(adapter);
        }

        LinearLayout adLayout = this.findViewById(R.id.contentAdLayout);

        // The banner loads even when the grid view is absent.
        AdBannerLoader.load(this, adLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
