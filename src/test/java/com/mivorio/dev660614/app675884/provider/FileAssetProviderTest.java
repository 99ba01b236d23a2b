/*
 * Tests the content provider behind shared photos. A long press on the first grid item, then menu
 * entry 1, starts a chooser whose wrapped intent carries the photo's URI in EXTRA_STREAM. Reading
 * that URI through the ContentResolver must return the asset's bytes with type image/jpeg, and a
 * path with no asset must fail.
 */
package com.mivorio.dev660614.app675884.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.mivorio.dev660614.app675884.Gallery105748;
import com.mivorio.dev660614.app675884.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    @Test
    public void sharedUriReadsTheAssetAndAnUnknownPathFails() throws Exception {
        Gallery105748 activity = Robolectric.buildActivity(Gallery105748.class).setup().get();
        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(0).performLongClick();
        // Entry 1 of the grid item's long-press menu shares the photo.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent send = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (InputStream shared = resolver.openInputStream(uri);
                InputStream asset = activity.getAssets().open(uri.getPath().substring(1))) {
            assertArrayEquals(asset.readAllBytes(), shared.readAllBytes());
        }
        assertEquals("image/jpeg", resolver.getType(uri));
        // An unknown path fails with FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(
                uri.buildUpon().path("/missing.jpg").build()));
    }
}
