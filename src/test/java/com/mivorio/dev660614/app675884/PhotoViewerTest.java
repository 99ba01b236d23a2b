/*
 * Robolectric tests for the photo pager activity Gallery105748_Content. They cover which page
 * opens from the "index_position" extra, and exporting the current photo as wallpaper from the
 * options menu or the photo's long-press menu, including the storage permission and rationale
 * flow. They also cover sharing, the options menu entries, the restored caption state and zoom.
 * The helpers open the activity, reach a page's view through the adapter's fragmentRefs, and read
 * the expected bytes from assets under FOLDER. Exported files and the intents the activity starts
 * are then compared with those asset bytes.
 */
package com.mivorio.dev660614.app675884;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    /**
     * Asset folder holding the photos. The share test also uses it to build the expected provider
     * URI, so the provider path mirrors the asset path.
     */
    private static final String FOLDER = "Gallery105748/gallery_675884_660614_105748/";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the activity through create, start and resume, so the pager's pages exist
     * before a test inspects them.
     */
    private static Gallery105748_Content open(int index) {
        Intent intent = new Intent().putExtra("index_position", index);
        return Robolectric.buildActivity(Gallery105748_Content.class, intent).setup().get();
    }

    private static View page(Gallery105748_Content activity, int index) {
        // Resolves the adapter's reference for the page at index and returns that fragment's root
        // view. It only works for pages the pager has already created.
        return activity.pagerAdapter.fragmentRefs.get(index).get().getView();
    }

    private byte[] asset(String name) throws Exception {
        // The stream is closed by try-with-resources even if reading fails.
        try (InputStream in = app.getAssets().open(FOLDER + name)) {
            return in.readAllBytes();
        }
    }

    /**
     * The place the wallpaper export writes to. Tests read this file back and compare it with the
     * asset of the page that was current.
     */
    private static File exported() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Halloween Wallpaper/wallpaper.jpg");
    }

    /** Long-presses the current page's photo and picks entry {@code choice} of its menu. */
    private static void choose(Gallery105748_Content activity, int choice) {
        // A long click on the current page's photo opens the context menu, which is then found as
        // the latest AlertDialog.
        page(activity, activity.pager.getCurrentItem()).findViewById(R.id.photo).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle());
        // The menu must have exactly two entries: 0 leads to the wallpaper flow and 1 to sharing,
        // as the tests below use them.
        assertEquals(2, menu.getListView().getAdapter().getCount());
        shadowOf(menu).clickOnItem(choice);
        // Runs work posted to the main thread by the click before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheChosenPageWithItsPhotoTitleAndCaption() throws Exception {
        Gallery105748_Content activity = open(1);
        assertEquals(3, activity.pagerAdapter.getCount());
        assertEquals(1, activity.pager.getCurrentItem());
        View page = page(activity, 1);
        assertEquals("Night", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A purple square", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        PhotoPagerImageView photo = page.findViewById(R.id.photo);
        // The photo is loaded off the main thread, so the test polls until a drawable is set.
        Wait.until(() -> photo.getDrawable() != null);
        assertNull(photo.getTag());

        // With no index extra the activity starts on page 0.
        Gallery105748_Content first = Robolectric.buildActivity(Gallery105748_Content.class).setup().get();
        assertEquals(0, first.pager.getCurrentItem());
    }

    @Test
    public void wallpaperFromTheMenuExportsTheCurrentPhotoAndOffersIt() throws Exception {
        // Permission is granted up front so the export runs at once instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery105748_Content activity = open(2);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper));
        // Page index 2 maps to photo_3.jpg, so asset names count from 1.
        assertArrayEquals(asset("photo_3.jpg"), Files.readAllBytes(exported().toPath()));
        // The started activity is a chooser that wraps the attach intent in EXTRA_INTENT.
        Intent attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The exported file is offered through the media store URI it received on insert.
        assertEquals("content://media/external/images/media/1", attach.getData().toString());
    }

    @Test
    public void grantedPermissionAppliesThePageCurrentWhenItArrives() throws Exception {
        Gallery105748_Content activity = open(0);
        // Without the permission, picking wallpaper from the long-press menu asks for it with
        // request code 2.
        choose(activity, 0);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The page changes while the request is pending.
        activity.pager.setCurrentItem(2);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // -1 is PERMISSION_DENIED, so nothing may be exported.
        activity.onRequestPermissionsResult(2, permissions, new int[] {-1});
        assertTrue(!exported().exists());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 0 is PERMISSION_GRANTED. The export then uses page 2, the page current when the result
        // arrives, not page 0 where it was requested.
        activity.onRequestPermissionsResult(2, permissions, new int[] {0});
        assertArrayEquals(asset("photo_3.jpg"), Files.readAllBytes(exported().toPath()));
    }

    @Test
    public void rationaleDialogRequestsOnlyOnItsPositiveButton() {
        // Forces the rationale dialog to show before any request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Gallery105748_Content activity = open(0);
        // The negative button goes first. Before each pass no request may exist yet, so the check
        // on the second pass proves the negative button requested nothing.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertNull(shadowOf(activity).getLastRequestedPermission());
            shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
            android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            TextView message = dialog.findViewById(android.R.id.message);
            assertEquals(app.getString(R.string.file_save_permission_request), message.getText().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the positive button led to the request with code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    @Config(shadows = WallpaperServiceShadow.class)
    public void withoutAChooserTheWallpaperManagerSetsThePhoto() throws Exception {
        // The shadow's static bytes outlive a test, so they are cleared first.
        WallpaperServiceShadow.wallpaper = null;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, starting an intent that nothing resolves fails, so no chooser
        // can open and WallpaperManager sets the photo instead.
        shadowOf(app).checkActivities(true);
        choose(open(1), 0);
        // Page 1 maps to photo_2.jpg.
        assertArrayEquals(asset("photo_2.jpg"), WallpaperServiceShadow.wallpaper);
    }

    @Test
    public void shareFromBothMenusSendsTheProviderUriOfTheCurrentPhoto() {
        Gallery105748_Content activity = open(1);
        // The first share comes from the options menu and the second from the long-press menu.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        choose(activity, 1);
        Uri expected = Uri.parse("content://com.mivorio.dev660614.app675884.provider.FileAssetProvider/"
                + FOLDER + "photo_2.jpg");
        // Both started chooser intents are read in order and must carry the same provider URI.
        for (int i = 0; i < 2; i++) {
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void optionsMenuHasWallpaperShareAndAboutButNoCaptions() {
        Gallery105748_Content activity = open(0);
        // A fresh RoboMenu shows exactly what onCreateOptionsMenu adds.
        Menu menu = new org.robolectric.fakes.RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.set_as_wallpaper) != null);
        assertTrue(menu.findItem(R.id.share).getIcon() != null);
        assertTrue(menu.findItem(R.id.about) != null);
        assertNull(menu.findItem(R.id.captions));
    }

    @Test
    public void captionStateIsRestoredAndFollowsPageChanges() {
        Bundle saved = new Bundle();
        // The saved caption flag is true, so pages must start with their caption panel shown.
        saved.putBoolean("CaptionState", true);
        ActivityController<Gallery105748_Content> controller =
                Robolectric.buildActivity(Gallery105748_Content.class).setup(saved);
        Gallery105748_Content activity = controller.get();
        assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.captionPanel).getVisibility());
        ((PhotoViewerFragment) activity.pagerAdapter.fragmentRefs.get(1).get()).setCaptionVisible(false, false);
        assertEquals(View.GONE, page(activity, 1).findViewById(R.id.captionPanel).getVisibility());
        // Switching to page 1 brings its panel back in line with the activity's caption state.
        activity.pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page(activity, 1).findViewById(R.id.captionPanel).getVisibility());
        Bundle out = new Bundle();
        controller.saveInstanceState(out);
        // The flag is still saved as true after the page change.
        assertTrue(out.getBoolean("CaptionState"));

        Gallery105748_Content plain = open(0);
        // With no saved state, captions start hidden.
        assertEquals(View.GONE, page(plain, 0).findViewById(R.id.captionPanel).getVisibility());
    }

    @Test
    public void zoomScalesThePhotoAndANewPhotoShowsUnzoomed() {
        Gallery105748_Content activity = open(0);
        PhotoPagerImageView photo = page(activity, 0).findViewById(R.id.photo);
        PagerZoomController zoom = new PagerZoomController(activity.pager);
        zoom.setImageView(photo);
        // Two steps in and one out leave a net single step, which must give a scale of 1.25 on
        // both axes.
        zoom.zoomIn();
        zoom.zoomIn();
        zoom.zoomOut();
        assertEquals(1.25f, photo.getScaleX(), 0.001f);
        assertEquals(1.25f, photo.getScaleY(), 0.001f);
        // Setting a new bitmap this way resets the zoom to scale 1.
        photo.setImageBitmapReset(android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888));
        assertEquals(1f, photo.getScaleX(), 0.001f);
    }
}
