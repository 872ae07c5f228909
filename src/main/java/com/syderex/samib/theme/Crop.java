package com.syderex.samib.theme;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Cuts the picked image (Photo.selectedImageUri) to the keyboard's proportions about its centre,
 * saves it in the app's files and hands its uri on through Photo.croppedImageUri. The result is
 * RESULT_OK, or RESULT_CANCELED when the image can't be read.
 */
public class Crop extends Activity {
    // The keyboard is as wide as the screen and about this tall.
    static final int KEYBOARD_HEIGHT_DP = 280;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri cropped = null;
        try {
            cropped = crop(Photo.selectedImageUri);
        } catch (IOException | RuntimeException e) {
            // unreadable image: cancelled below
        }
        if (cropped != null) {
            Photo.croppedImageUri = cropped;
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Uri crop(Uri source) throws IOException {
        Bitmap image;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) {
            return null;
        }
        float density = getResources().getDisplayMetrics().density;
        float ratio = getResources().getDisplayMetrics().widthPixels / (KEYBOARD_HEIGHT_DP * density);
        int width = image.getWidth(), height = image.getHeight();
        if (width > height * ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
                (image.getHeight() - height) / 2, width, height);
        File file = new File(getFilesDir(), "keyboard_bg_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
