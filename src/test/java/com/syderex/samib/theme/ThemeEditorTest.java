/*
 * Drives the keyboard theme editor under Robolectric with native graphics. Each test opens the
 * Photo activity through openPhoto and reaches one of its two pages through page. It then taps the
 * page's controls and checks the values read back through KeyboardHarness.prefs(), along with the
 * previews on the page. pickRed answers whichever alert dialog opened last, so it must follow the
 * click that opens a colour dialog. The image test runs the Photo-to-Crop round trip by hand,
 * feeding each started activity's result back with receiveResult.
 */
package com.syderex.samib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.valdetix.KeyboardThemeFragment;
import app.valdetix.ValdeTixFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeEditorTest {

    static Photo openPhoto() {
        Photo photo = Robolectric.buildActivity(Photo.class).setup().get();
        // Runs the work posted to the main looper during setup, so the fragments and views a test
        // looks up exist by the time it asks for them.
        ShadowLooper.idleMainLooper();
        return photo;
    }

    /** The page of the editor: 0 the gradients, 1 the black backgrounds. */
    static Fragment page(Photo photo, int index) {
        // Matches on the exact class: index 0 selects ValdeTixFragment and any other index selects
        // KeyboardThemeFragment.
        for (Fragment fragment : photo.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == (index == 0 ? ValdeTixFragment.class : KeyboardThemeFragment.class)) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /**
     * Returns a hard-coded red rather than reading the picker, so it only holds while the touch
     * below lands on pure red.
     */
    static int pickRed() {
        ColorPickerView picker = (ColorPickerView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Gives the picker a 200 by 200 size, so its centre is (100, 100) and its radius is 100.
        // Unlaid out, width and height are 0, the radius is 0, saturation becomes 0 and every
        // touch would give white.
        picker.layout(0, 0, 200, 200);
        long now = SystemClock.uptimeMillis();
        // Only a release selects a colour. At (200, 100) the offset from the centre is dx 100, dy
        // 0, so the angle gives hue 0 and the distance 100 over radius 100 gives saturation 1; HSV
        // (0, 1, 1) is 0xFFFF0000.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 100, 0));
        return 0xFFFF0000;
    }

    @Test
    public void thumbnailStoresItsThemeRedrawsTheKeyboardAndCloses() {
        // Each pair is a page index and the drawable expected once the thumbnail at position 2 of
        // that page is tapped.
        int[][] thumbnails = {{0, R.drawable.gradient_n3}, {1, R.drawable.black_d}};
        for (int[] thumbnail : thumbnails) {
            // Seeds a custom image and colour, so the checks below prove the tap clears them.
            KeyboardHarness.prefs().edit().putString("bg_uri", "file:///x.jpg").putInt("bg_color", 5).commit();
            KeyboardHarness kb = new KeyboardHarness();
            // Resets the flag, so the later check sees only an invalidation caused by the tap.
            shadowOf(kb.ime.keyboardView).clearWasInvalidated();
            Photo photo = openPhoto();
            LinearLayout row = page(photo, thumbnail[0]).getView().findViewById(R.id.ll_horizontal_view);
            row.getChildAt(2).findViewById(2).performClick();
            assertEquals(thumbnail[1], KeyboardHarness.prefs().getInt("theme_bg", 0));
            assertEquals(2, KeyboardHarness.prefs().getInt("theme_pos", 0));
            assertEquals("", KeyboardHarness.prefs().getString("bg_uri", null));
            assertEquals(0, KeyboardHarness.prefs().getInt("bg_color", -1));
            assertTrue(shadowOf(kb.ime.keyboardView).wasInvalidated());
            assertTrue(photo.isFinishing());
        }
    }

    @Test
    public void coloursKeyImageAndDarknessAreStoredAndPreviewed() {
        for (int index = 0; index < 2; index++) {
            // Clearing matters because each check reads with a default of 0, and the values left
            // by the previous page would otherwise pass unchecked.
            KeyboardHarness.prefs().edit().clear().commit();
            View page = page(openPhoto(), index).getView();
            page.findViewById(R.id.iv_bg_color).performClick();
            int red = pickRed();
            assertEquals(red, KeyboardHarness.prefs().getInt("bg_color", 0));
            assertEquals(red, ((ColorDrawable) page.findViewById(R.id.keycolorshown).getBackground()).getColor());
            assertEquals(red, ((ColorDrawable) page.findViewById(R.id.iv_kbd_bg).getBackground()).getColor());

            page.findViewById(R.id.iv_key_color).performClick();
            // The key colour dialog is now the latest alert dialog, so pickRed touches its picker
            // and not the background one.
            pickRed();
            assertEquals(red, KeyboardHarness.prefs().getInt("text_color", 0));
            assertEquals(red, ((TextView) page.findViewById(R.id.tv_k1)).getCurrentTextColor());

            page.findViewById(R.id.iv_key_icon).performClick();
            GridView keyImages = ShadowDialog.getLatestDialog().findViewById(R.id.grid_key_bg);
            // Position 4 of the grid maps to k5, because the image names count from 1.
            keyImages.performItemClick(null, 4, 4);
            assertEquals(R.mipmap.k5, KeyboardHarness.prefs().getInt("key_bg", 0));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            ((SeekBar) page.findViewById(R.id.sb_dark_bg)).setProgress(40);
            assertEquals(40, KeyboardHarness.prefs().getInt("dark_bg_transparancy", 0));
            // The darkness overlay's alpha is the stored progress over 100: 40 gives 0.4.
            assertEquals(0.4f, page.findViewById(R.id.iv_kbd_dark_bg).getAlpha(), 0.001f);
        }
    }

    @Test
    public void changeImageAsksForStorageThenPicksCropsAndStoresTheImage() throws Exception {
        Photo photo = openPhoto();
        View page = page(photo, 0).getView();
        // The first tap only requests the storage permission; granting it is expected to record
        // first_time_permission.
        page.findViewById(R.id.iv_change_image).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(photo).getLastRequestedPermission().requestedPermissions[0]);
        photo.onRequestPermissionsResult(shadowOf(photo).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(KeyboardHarness.prefs().getBoolean("first_time_permission", false));

        // With the permission granted, the same tap now starts the content picker.
        page.findViewById(R.id.iv_change_image).performClick();
        Intent picker = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 1000 by 1000 PNG in the cache directory stands in as the user's picked image.
            Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the picked file is expected to make Photo start Crop with an explicit
        // component.
        shadowOf(photo).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(photo).getNextStartedActivity();
        assertEquals(Crop.class.getName(), crop.getComponent().getClassName());

        // Crop finishes its work during setup, so its result code can be read at once.
        Crop cropScreen = Robolectric.buildActivity(Crop.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Uri cropped = Photo.croppedImageUri;
        Bitmap result = BitmapFactory.decodeFile(cropped.getPath());
        // The expected width-to-height ratio is the screen width in pixels over the keyboard
        // height converted from dp, which is Crop.KEYBOARD_HEIGHT_DP times the screen density.
        float keyboard = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels
                / (Crop.KEYBOARD_HEIGHT_DP * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        assertEquals(keyboard, result.getWidth() / (float) result.getHeight(), 0.01f);

        // The crop result carries no data; Photo is expected to take the image from
        // croppedImageUri and reset theme_bg to 0.
        shadowOf(photo).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(cropped.toString(), KeyboardHarness.prefs().getString("bg_uri", null));
        assertEquals(0, KeyboardHarness.prefs().getInt("theme_bg", -1));

        // Points the static source at a file that does not exist, then expects a Crop started
        // without an intent to cancel.
        Photo.selectedImageUri = Uri.fromFile(new File(picked.getParent(), "missing.png"));
        Crop unreadable = Robolectric.buildActivity(Crop.class).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unreadable).getResultCode());
    }

    @Test
    public void keyIconStoresTheTappedKeyImage() {
        KeyIcon keyIcon = Robolectric.buildActivity(KeyIcon.class).setup().get();
        GridView grid = keyIcon.findViewById(R.id.grid_key_icon);
        assertEquals(66, grid.getAdapter().getCount());
        // Position 9 maps to k10, again counting the image names from 1.
        grid.performItemClick(null, 9, 9);
        assertEquals(R.mipmap.k10, KeyboardHarness.prefs().getInt("key_bg", 0));
    }
}
