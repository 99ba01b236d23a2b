/*
 * Robolectric tests in native graphics mode, so drawables draw real pixels. They cover menu icon
 * tinting, TintableImageView's colour filter following its state, SlidingPanel's hide timing, the
 * cached shadow gradient, BitmapSampler's downscaling, RotatedBitmap's turned sizes and the grid's
 * 2dp spacing. centre() draws a drawable into a 24x24 bitmap and returns the middle pixel, which
 * the tint test compares with the expected colour.
 */
package com.mivorio.dev660614.app675884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Bounds are set to the bitmap's size so the drawable fills it before the pixel at (12,12) is
     * read.
     */
    private static int centre(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 24, 24);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(12, 12);
    }

    @Test
    public void tintedMenuIconLeavesOtherUsesOfTheIconAlone() {
        RoboMenuItem item = new RoboMenuItem(app);
        item.setIcon(R.drawable.ic_share_black_24dp);
        // Tinting must change the item's icon to red.
        MenuIconTinter.tintMenuIcon(item, Color.RED);
        assertEquals(Color.RED, centre(item.getIcon()));
        // A freshly loaded drawable of the same resource still draws white, so the tint did not
        // leak into other uses.
        assertEquals(Color.WHITE, centre(ContextCompat.getDrawable(app, R.drawable.ic_share_black_24dp)));

        RoboMenuItem plain = new RoboMenuItem(app);
        MenuIconTinter.tintMenuIcon(plain, Color.RED);
        // An item with no icon is left without one, and tinting does not fail.
        assertNull(plain.getIcon());
    }

    @Test
    public void tintableImageViewTakesTheColourOfItsState() {
        TintableImageView plain = new TintableImageView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageTint, "#ff00ff00").build());
        // A plain colour attribute gives a SRC_IN filter in that colour.
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN), plain.getColorFilter());

        TintableImageView stateful = new TintableImageView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageTint, "@android:color/primary_text_dark").build());
        // The filter colour for a colour state list is the colour for the view's current state:
        // the default colour while enabled, and the colour for not-enabled once disabled.
        int enabled = app.getColorStateList(android.R.color.primary_text_dark).getDefaultColor();
        int disabled = app.getColorStateList(android.R.color.primary_text_dark)
                .getColorForState(new int[] {-android.R.attr.state_enabled}, 0);
        assertEquals(new PorterDuffColorFilter(enabled, PorterDuff.Mode.SRC_IN), stateful.getColorFilter());
        stateful.setEnabled(false);
        // setEnabled(false) must swap the filter to the disabled colour.
        assertEquals(new PorterDuffColorFilter(disabled, PorterDuff.Mode.SRC_IN), stateful.getColorFilter());
    }

    @Test
    public void slidingPanelHidesAtOnceOffScreenAndAfterItsSlideOnScreen() {
        // A panel inflated without a parent is never attached to a window.
        View page = LayoutInflater.from(app).inflate(R.layout.photo_page, null);
        SlidingPanel detached = page.findViewById(R.id.captionPanel);
        detached.setOpen(true, false);
        assertEquals(View.VISIBLE, detached.getVisibility());
        detached.setOpen(false, true);
        // Off screen the panel goes GONE at once, even when asked to slide.
        assertEquals(View.GONE, detached.getVisibility());

        Gallery105748_Content activity = Robolectric.buildActivity(Gallery105748_Content.class).setup().get();
        SlidingPanel panel = activity.pagerAdapter.fragmentRefs.get(0).get().getView().findViewById(R.id.captionPanel);
        panel.setOpen(true, false);
        // Lets the opening run before the close is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        panel.setOpen(false, true);
        // On screen the panel stays VISIBLE while its slide runs.
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Advancing the main looper clock by a second finishes the slide, after which the panel is
        // GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void shadowDrawableIsOneCachedGradientWithACubicAlphaRise() {
        Drawable shadow = ShadowDrawableCache.getShadowDrawable();
        // A second call returns the same instance, so the drawable is built once.
        assertSame(shadow, ShadowDrawableCache.getShadowDrawable());
        int[] colors = ((GradientShaderFactory) ((ShapeDrawable) shadow).getShaderFactory()).colors;
        assertEquals(12, colors.length);
        assertEquals(0, Color.alpha(colors[0]));
        assertEquals(37, Color.alpha(colors[6]));
        // The alphas fit 229 × (i/11)³: at i = 6, 229 × 0.1623 ≈ 37, and at i = 11 the value is
        // 0xe5 = 229.
        assertEquals(0xe5, Color.alpha(colors[11]));
    }

    @Test
    public void largeImagesAreHalvedUntilTheyFitTheLimit() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // With the default limit the 3000-pixel width is halved twice, 3000 → 1500 → 750, so 750
        // fits the limit and 1500 does not.
        assertEquals(750, BitmapSampler.decodeSampled(new ByteArrayInputStream(png.toByteArray())).getWidth());
        BitmapSampler.maxWidth = 500;
        try {
            // A 500 limit needs one more halving: 750 → 375.
            assertEquals(375, BitmapSampler.decodeSampled(new ByteArrayInputStream(png.toByteArray())).getWidth());
        } finally {
            // maxWidth is static and outlives the test, so it is put back to 0, the value that
            // gave the default result above.
            BitmapSampler.maxWidth = 0;
        }
    }

    @Test
    public void rotatedSizesAreThoseOfTheTurnedBitmap() {
        RotatedBitmap rotated = new RotatedBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), 450);
        // 450 degrees is kept as 90.
        assertEquals(90, rotated.getRotation());
        assertEquals(300, rotated.rotatedWidth);
        // A quarter turn swaps the sides, so 400x300 becomes 300x400.
        assertEquals(400, rotated.rotatedHeight);
        rotated = new RotatedBitmap(rotated.bitmap, 45);
        // At 45 degrees the bounding box is (400 + 300) × cos 45° ≈ 494.97 on each side, reported
        // as 494.
        assertEquals(494, rotated.rotatedWidth);
        assertEquals(494, rotated.rotatedHeight);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void gridItemsAndTheGridAreSpacedByTwoDp() {
        Gallery105748 activity = Robolectric.buildActivity(Gallery105748.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // The xxhdpi density is 3, so 2dp is 6 pixels for the grid padding and for each item's
        // left and bottom decoration.
        assertEquals(6, grid.getPaddingLeft());
        assertEquals(6, grid.getLayoutManager().getLeftDecorationWidth(grid.getChildAt(0)));
        assertEquals(6, grid.getLayoutManager().getBottomDecorationHeight(grid.getChildAt(0)));
    }
}
