package com.mivorio.dev660614.app675884;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsOneGridEntryPerThumbnail() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Gallery105748.class.getName(), launch.getComponent().getClassName());
        Gallery105748 activity = Robolectric.buildActivity(Gallery105748.class, launch).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        int photos = app.getResources().getStringArray(R.array.Gallery105748_photo_index_files).length;
        assertEquals(photos, grid.getAdapter().getItemCount());
        assertEquals(photos, grid.getChildCount());
    }
}
