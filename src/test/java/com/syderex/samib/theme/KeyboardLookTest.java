/*
 * Checks the keyboard's look against its preferences: the background colour or theme image and the
 * alpha of the dark overlay in both orientations, then key images and label colour as actually
 * drawn. Native graphics mode makes onDraw paint real pixels into a bitmap, and those pixels are
 * compared with the pixels of the chosen images.
 */
package com.syderex.samib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardLookTest {

    /**
     * Decodes the image and reads its top-left pixel as the colour it stands for, so the image
     * must be a single colour at that point.
     */
    static int colorOf(int imageId) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), imageId).getPixel(0, 0);
    }

    @Test
    public void backgroundFollowsThemeColourOrDefaultWithTheDarkOverlayInBothOrientations() {
        // A transparency of 40 is expected to show up as an overlay alpha of 0.4.
        KeyboardHarness.prefs().edit().putInt("bg_color", 0xFF336699).putInt("dark_bg_transparancy", 40).commit();
        KeyboardHarness kb = new KeyboardHarness();
        assertEquals(0xFF336699, ((ColorDrawable) kb.ime.bgImage.getBackground()).getColor());
        assertEquals(0.4f, kb.ime.darkImage.getAlpha(), 0.001f);

        KeyboardHarness.prefs().edit().putInt("theme_bg", R.drawable.gradient_n3).commit();
        // Restarts the input view so that the new theme_bg is applied to the background.
        kb.ime.onStartInputView(new EditorInfo(), false);
        assertEquals(R.drawable.gradient_n3, shadowOf(kb.ime.bgImage.getDrawable()).getCreatedFromResId());

        // Copies the current configuration and changes only its orientation, so no other setting
        // differs.
        Configuration landscape = new Configuration(kb.ime.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        kb.ime.onConfigurationChanged(landscape);
        assertEquals("landscape has no theme of its own yet", R.mipmap.themes2_background,
                shadowOf(kb.ime.bgImage.getBackground()).getCreatedFromResId());
        // In landscape the overlay alpha is 0.02 whatever was saved, and the stored orientation
        // becomes 1.
        assertEquals(0.02f, kb.ime.darkImage.getAlpha(), 0.001f);
        assertEquals(1, KeyboardHarness.prefs().getInt("orientation", 0));
    }

    @Test
    public void keysAreDrawnWithTheChosenImageAndTextColourAndRedrawn() {
        KeyboardHarness.prefs().edit().putInt("key_bg", R.mipmap.k5).putInt("text_color", 0xFFFF0000).commit();
        KeyboardHarness kb = new KeyboardHarness();
        CustomKeyboardview view = kb.ime.keyboardView;
        Keyboard.Key q = view.getKeyboard().getKeys().get(0);
        Bitmap drawn = draw(view);
        // Sampling 4 px inside the key's corner avoids its edge, where the image meets the
        // keyboard behind it.
        assertEquals(colorOf(R.mipmap.k5), drawn.getPixel(q.x + 4, q.y + 4));
        assertTrue("the label is in the text colour", has(drawn, q, 0xFFFF0000));

        KeyboardHarness.prefs().edit().putInt("key_bg", R.mipmap.k40).commit();
        shadowOf(view).clearWasInvalidated();
        // invalidateKeyboard is static, so the check is that it reaches this particular view and
        // that the next draw uses the new key image.
        SimpleIME.invalidateKeyboard();
        assertTrue(shadowOf(view).wasInvalidated());
        assertEquals(colorOf(R.mipmap.k40), draw(view).getPixel(q.x + 4, q.y + 4));
    }

    /**
     * Calls onDraw straight into a bitmap the size of the view; the view must already be laid out,
     * because createBitmap rejects a width or height of zero.
     */
    static Bitmap draw(CustomKeyboardview view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.onDraw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scans every pixel inside the key's bounds and returns at the first exact ARGB match;
     * anti-aliased pixels never match, so the label needs at least one fully solid pixel.
     */
    static boolean has(Bitmap bitmap, Keyboard.Key key, int color) {
        for (int x = key.x; x < key.x + key.width; x++) {
            for (int y = key.y; y < key.y + key.height; y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }
}
