/*
 * Checks the palette pipeline: Glide loading an asset as a Palette, PaletteDecoder building
 * palettes over the eight PaletteTargets from image bytes or re-reading a stored palette, and
 * PaletteEncoder writing one. decode runs the decoder at original size, and assertRed checks the
 * only swatch of the one-colour red photo.
 */
package com.hd.cute.rainbow.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.request.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest
{
    private static final String RED = "Photogallery_1617872197_f5c1f7e41b/gallery_0/red.jpg";

    @Test
    public void glideLoadsRedPhotoPaletteIntoCallbackAtOriginalSize() throws Exception
    {
        Context context = AppRunner.context();
        final Palette[] loaded = new Palette[1];
        // The source stream is cached by StreamEncoder, and a palette read back from the disk
        // cache goes through the same decoder via FileToStreamDecoder.
        Glide.with(context).using(new StreamUriLoader(context), InputStream.class)
                .load(Uri.parse("file:///android_asset/" + RED)).as(Palette.class)
                .decoder(decoder())
                .cacheDecoder(new FileToStreamDecoder<Palette>(decoder()))
                .encoder(new PaletteEncoder(new PaletteSerializer()))
                .sourceEncoder(new StreamEncoder())
                .into(new PaletteTarget(palette -> loaded[0] = palette));
        AppRunner.await(() -> loaded[0] != null);
        // The whole 64x64 photo, not a downsampled one, went into the palette.
        assertEquals(64 * 64, assertRed(loaded[0]).getPopulation());
    }

    @Test
    public void decodesPhotoOverEightTargetsAndRetriesWithoutFilters() throws Exception
    {
        Palette palette = decode(AppRunner.context().getAssets().open(RED));
        assertEquals(Arrays.asList(PaletteTargets.FIRST, PaletteTargets.SECOND, PaletteTargets.THIRD,
                PaletteTargets.FOURTH, PaletteTargets.FIFTH, PaletteTargets.SIXTH, PaletteTargets.SEVENTH,
                PaletteTargets.EIGHTH), palette.getTargets());
        assertRed(palette);

        // Black is filtered out by default, so only the retry without filters finds its swatch.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A new BufferedImage starts with every pixel zero, which is black; with lightness 0 and
        // saturation 0 it belongs to FIRST.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Palette black = decode(new ByteArrayInputStream(png.toByteArray()));
        assertEquals(Color.BLACK, black.getSwatchForTarget(PaletteTargets.FIRST).getRgb());
    }

    @Test
    public void encodedPaletteDecodesBackThroughMarkerToEqualPalette() throws Exception
    {
        Palette palette = decode(AppRunner.context().getAssets().open(RED));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteEncoder(new PaletteSerializer()).encode(new SimpleResource<>(palette), out));
        // An encoded palette starts with byte 0, the marker that lets decode tell it from image
        // data; JPEG and PNG data never begin with 0.
        assertEquals(0, out.toByteArray()[0]);

        Palette read = decode(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(palette.getSwatches(), read.getSwatches());
        assertEquals(palette.getTargets(), read.getTargets());
        for (android.support.v7.graphics.Target target : palette.getTargets())
        {
            assertEquals(palette.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }
    }

    @Test(expected = IOException.class)
    public void unreadableStreamAfterMarkerFails() throws Exception
    {
        // The marker sends these bytes down the palette path, where they cannot be read, so decode
        // must throw IOException.
        decode(new ByteArrayInputStream(new byte[] {0, 'n', 'o'}));
    }

    private static PaletteDecoder decoder()
    {
        return new PaletteDecoder(new PaletteDeserializer(), new StreamBitmapDecoder(AppRunner.context()));
    }

    private static Palette decode(InputStream in) throws IOException
    {
        // SIZE_ORIGINAL asks for no downsampling, so every pixel counts toward the swatches.
        return (Palette) decoder().decode(in, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
    }

    /** Asserts the photo's one swatch is the red of red.jpg (#E53935), in the band it belongs to. */
    private static Palette.Swatch assertRed(Palette palette)
    {
        // E53935 has lightness about 0.55 ((0xE5 + 0x35) / 2 / 255) and saturation about 0.77,
        // which puts it in SIXTH (lightness 0.5 to 0.75, saturation 0.5 to 1).
        Palette.Swatch swatch = palette.getSwatchForTarget(PaletteTargets.SIXTH);
        assertEquals(Arrays.asList(swatch), palette.getSwatches());
        // A tolerance of 8 per channel allows for JPEG drift from the exact red.
        assertEquals(0xE5, Color.red(swatch.getRgb()), 8);
        assertEquals(0x39, Color.green(swatch.getRgb()), 8);
        assertEquals(0x35, Color.blue(swatch.getRgb()), 8);
        return swatch;
    }
}
