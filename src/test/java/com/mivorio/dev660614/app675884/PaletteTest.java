/*
 * Tests the palette pipeline. PaletteStreamDecoder turns either an image or a stored palette into
 * a Palette over the eight lightness targets, and PaletteStreamEncoder stores a palette.
 * PaletteTarget hands a loaded palette on. One test also checks that Glide, as set up from the
 * manifest, decodes as ARGB_8888. The decoder shares one bitmap pool with the tests, which look
 * into it to see that decoded bitmaps were given back.
 */
package com.mivorio.dev660614.app675884;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.target.SizeReadyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * 1 << 20 is a pool of 1,048,576 bytes, enough for the small test bitmaps.
     */
    private final LruBitmapPool pool = new LruBitmapPool(1 << 20);
    private final PaletteStreamDecoder decoder = new PaletteStreamDecoder(new SerializedPaletteDecoder(),
            new StreamBitmapDecoder(pool, DecodeFormat.PREFER_ARGB_8888));

    /** A PNG of side-by-side stripes, one for each colour. */
    private static byte[] png(int... colors) {
        // Each colour gets an 8×8 stripe, so three colours give a 24×8 image.
        Bitmap bitmap = Bitmap.createBitmap(8 * colors.length, 8, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < colors.length; i++) {
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    bitmap.setPixel(8 * i + x, y, colors[i]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so every stripe keeps its exact colour.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private Palette decode(byte[] data) throws IOException {
        // Asks for a 100×100 result, which is larger than any test image.
        return decoder.decode(new ByteArrayInputStream(data), 100, 100).get();
    }

    @Test
    public void glideModuleFromTheManifestSetsArgb8888() throws Exception {
        // decodeFormat is private, so it is read by reflection; Glide.get(app) sets Glide up from
        // the manifest's module.
        Field format = Glide.class.getDeclaredField("decodeFormat");
        format.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, format.get(Glide.get(app)));
    }

    @Test
    public void imageGivesAPaletteOfTheEightLightnessTargets() throws Exception {
        Palette palette = decode(png(0xFF202020, 0xFFE0E0E0, 0xFF2060C0));
        assertEquals(8, palette.getTargets().size());
        // Grey 0x20 has lightness 32/255 ≈ 0.1255, just above 0.125, so it falls in the second
        // band.
        assertEquals(0xFF202020, palette.getSwatchForTarget(SwatchTarget.SECOND).getRgb());
        // Grey 0xE0 has lightness 224/255 ≈ 0.878, above 0.875, so it falls in the eighth band.
        assertEquals(0xFFE0E0E0, palette.getSwatchForTarget(SwatchTarget.EIGHTH).getRgb());
        // The 24×8 decoded bitmap was put back into the pool after the palette was made.
        assertTrue(pool.get(24, 8, Bitmap.Config.ARGB_8888) != null);
    }

    @Test
    public void plainImageWithoutSwatchesIsRebuiltWithoutFilters() throws Exception {
        Palette palette = decode(png(Color.BLACK));
        // Palette's default filter drops near-black colours. One swatch here shows the palette was
        // rebuilt without filters.
        assertEquals(1, palette.getSwatches().size());
        // Black has lightness 0, inside the first band [0, 0.125].
        assertEquals(Color.BLACK, palette.getSwatchForTarget(SwatchTarget.FIRST).getRgb());
        assertTrue(pool.get(8, 8, Bitmap.Config.ARGB_8888) != null);
    }

    @Test
    public void storedPaletteReadsBackWithTheSameSwatchPerTarget() throws Exception {
        Palette palette = decode(png(0xFF202020, 0xFFE0E0E0, 0xFF2060C0, 0xFF60A040));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stored form of a palette is written to a byte stream.
        assertTrue(new PaletteStreamEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), out));
        // A stored palette starts with byte 0.
        assertEquals(0, out.toByteArray()[0]);
        // The same decoder reads the stored bytes back, so it accepts stored palettes as well as
        // images.
        Palette read = decode(out.toByteArray());
        assertEquals(palette.getSwatches(), read.getSwatches());
        for (Target target : palette.getTargets()) {
            assertEquals(palette.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }
        try {
            // These bytes begin like a stored palette but hold no readable palette, so decoding
            // must fail.
            decode(new byte[] {0, 1, 2, 3});
            assertFalse(true);
        } catch (IOException e) {
            assertEquals("Cannot read palette", e.getMessage());
        }
    }

    @Test
    public void paletteTargetHandsThePaletteOnAndAsksForTheOriginalSize() throws Exception {
        final Palette[] handed = new Palette[1];
        final int[] size = new int[2];
        PaletteTarget target = new PaletteTarget(palette -> handed[0] = palette);
        Palette palette = decode(png(Color.BLACK));
        // onResourceReady passes the palette straight to the callback.
        target.onResourceReady(palette, null);
        assertSame(palette, handed[0]);
        target.getSize(new SizeReadyCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                size[0] = width;
                size[1] = height;
            }
        });
        // SIZE_ORIGINAL in both dimensions asks Glide to load at the image's full size.
        assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[0]);
        assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[1]);
    }
}
