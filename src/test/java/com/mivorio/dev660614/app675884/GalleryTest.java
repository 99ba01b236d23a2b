/*
 * Robolectric tests of the gallery as seen from its launcher screen: the grid, thumbnail loading,
 * tapping into the viewer, the long-press menu, storage permission, About and Up, and screen
 * indexes. Each test builds a fresh activity. In the long-press menu, entry 0 sets the wallpaper
 * and entry 1 shares. Grid positions count from 0 and photo files from 1, so position 1 is
 * photo_2.jpg.
 */
package com.mivorio.dev660614.app675884;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Asset folder of the photos; asset() reads under it, and the share URI path must contain it.
     */
    private static final String FOLDER = "Gallery105748/gallery_675884_660614_105748/";
    private final Application app = RuntimeEnvironment.getApplication();

    private Gallery105748 start() {
        // setup runs create, start, resume and the first layout, so the grid already has child
        // views.
        return Robolectric.buildActivity(Gallery105748.class).setup().get();
    }

    @Test
    public void launcherShowsOneGridEntryPerThumbnail() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Gallery105748.class.getName(), launch.getComponent().getClassName());
        Gallery105748 activity = Robolectric.buildActivity(Gallery105748.class, launch).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        int photos = app.getResources().getStringArray(R.array.Gallery105748_photo_index_files).length;
        // One adapter item for each entry of the photo index array. A child count equal to it
        // means every entry was laid out at once.
        assertEquals(photos, grid.getAdapter().getItemCount());
        assertEquals(photos, grid.getChildCount());
    }

    /** Long-presses grid entry {@code position} and picks entry {@code choice} of its menu. */
    private static void choose(Gallery105748 activity, int position, int choice) {
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // The long press is expected to open the photo menu as an AlertDialog with the menu title
        // and exactly two entries.
        grid.getChildAt(position).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle());
        assertEquals(2, menu.getListView().getAdapter().getCount());
        shadowOf(menu).clickOnItem(choice);
        // Runs the work the click posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Exported wallpapers go to a subfolder of the public Pictures folder. A second export gets
     * wallpaper1.jpg because wallpaper.jpg already exists.
     */
    private static File exported(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Halloween Wallpaper/" + name);
    }

    private byte[] asset(String name) throws Exception {
        // Raw asset bytes; comparing them with the export shows the photo is copied byte for byte,
        // not re-encoded.
        try (InputStream in = app.getAssets().open(FOLDER + name)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void thumbnailsLoadIntoTheirEntries() throws Exception {
        RecyclerView grid = start().findViewById(R.id.recycler);
        for (int i = 0; i < grid.getChildCount(); i++) {
            final ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            // Wait.until polls until the background decode has set a drawable.
            Wait.until(() -> thumbnail.getDrawable() != null);
            // The expected width of a decoded thumbnail is 160 pixels.
            assertEquals(160, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
            // A cleared tag shows the view no longer waits for a load.
            assertNull(thumbnail.getTag());
        }
    }

    @Test
    public void loadedImageGoesOnlyToAViewStillWaitingForIt() {
        BitmapDrawable loaded = new BitmapDrawable(app.getResources(), android.graphics.Bitmap.createBitmap(4, 4,
                android.graphics.Bitmap.Config.ARGB_8888));
        ImageView movedOn = new ImageView(app);
        movedOn.setTag("b.jpg");
        // The view's tag "b.jpg" differs from the awaited "a.jpg", so the image is dropped and the
        // tag is kept.
        new TagCheckedImageCallback(movedOn, "a.jpg").onImageLoaded(loaded);
        assertNull(movedOn.getDrawable());
        assertEquals("b.jpg", movedOn.getTag());

        ImageView waiting = new ImageView(app);
        waiting.setTag("A.JPG");
        // The tag matches ignoring case ("A.JPG" against "a.jpg"), so the image is set and the tag
        // cleared.
        new TagCheckedImageCallback(waiting, "a.jpg").onImageLoaded(loaded);
        assertSame(loaded, waiting.getDrawable());
        assertNull(waiting.getTag());
    }

    @Test
    public void tapOpensTheViewerOnThatPhoto() {
        Gallery105748 activity = start();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        grid.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery105748_Content.class.getName(), started.getComponent().getClassName());
        // The default of -1 catches a missing extra; the extra must carry the tapped position, 2.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void wallpaperExportsThePhotoAndOffersIt() throws Exception {
        // Granting first means the wallpaper action runs at once, with no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery105748 activity = start();
        choose(activity, 1, 0);
        assertArrayEquals(asset("photo_2.jpg"), Files.readAllBytes(exported("wallpaper.jpg").toPath()));
        // The export is also inserted into MediaStore with its file path as DATA.
        ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(exported("wallpaper.jpg").getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attach intent points at the inserted row: the first insert gets id 1.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", attach.getData().toString());

        // A second export of photo_1.jpg takes the next free name.
        choose(activity, 0, 0);
        assertArrayEquals(asset("photo_1.jpg"), Files.readAllBytes(exported("wallpaper1.jpg").toPath()));
    }

    @Test
    public void wallpaperAsksForStorageAndAppliesTheChosenPhotoOnlyWhenGranted() throws Exception {
        Gallery105748 activity = start();
        choose(activity, 2, 0);
        // Without the grant, choosing the wallpaper asks for storage with request code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // -1 is PERMISSION_DENIED, so nothing may be exported.
        activity.onRequestPermissionsResult(2, permissions, new int[] {-1});
        assertTrue(!exported("wallpaper.jpg").exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 0 is PERMISSION_GRANTED. The photo chosen before the request (position 2, photo_3.jpg)
        // is then exported, so the choice is kept across the request.
        activity.onRequestPermissionsResult(2, permissions, new int[] {0});
        assertArrayEquals(asset("photo_3.jpg"), Files.readAllBytes(exported("wallpaper.jpg").toPath()));
    }

    @Test
    public void rationaleDialogRequestsOnlyOnItsPositiveButton() {
        // With a rationale due, the app shows a dialog before requesting.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Gallery105748 activity = start();
        choose(activity, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button closes the dialog without any request.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        choose(activity, 0, 0);
        dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button goes on to the request with code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    @Config(shadows = WallpaperServiceShadow.class)
    public void withoutAChooserTheWallpaperManagerSetsThePhoto() throws Exception {
        // The shadow's static field keeps its value between tests, so it is reset here.
        WallpaperServiceShadow.wallpaper = null;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // startActivity now fails for an intent no activity resolves. The chooser therefore finds
        // no taker, and the photo is set through the shadowed wallpaper service.
        shadowOf(app).checkActivities(true);
        Gallery105748 activity = start();
        choose(activity, 1, 0);
        assertArrayEquals(asset("photo_2.jpg"), WallpaperServiceShadow.wallpaper);

        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The first WALLPAPER_CHANGED broadcast after setting shows the success toast.
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // A second broadcast shows no further toast, so only the first change is answered.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void shareSendsTheProviderUriOfThePhoto() {
        Gallery105748 activity = start();
        choose(activity, 2, 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The authority is the provider's class name and the path is the asset path, the form
        // FileAssetProvider strips the slash from.
        assertEquals(Uri.parse("content://com.mivorio.dev660614.app675884.provider.FileAssetProvider/"
                + FOLDER + "photo_3.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aboutShowsTheDialogAndUpClosesTheScreen() {
        Gallery105748 activity = start();
        // True means the About item was handled, here by opening the dialog.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        android.support.v7.app.AlertDialog about = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        android.widget.TextView message = about.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.about_text), message.getText().toString());

        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        // Up finishes the screen instead of starting another.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activityIndexIsThePositionInTheScreenList() {
        // The launcher is first in the screen list and the viewer second. The application context
        // is not a listed screen, so it gets -1.
        assertEquals(0, ActivityUtils.getActivityIndex(start()));
        assertEquals(1, ActivityUtils.getActivityIndex(
                Robolectric.buildActivity(Gallery105748_Content.class).setup().get()));
        assertEquals(-1, ActivityUtils.getActivityIndex(app));
    }
}
