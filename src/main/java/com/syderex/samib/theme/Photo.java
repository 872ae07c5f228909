package com.syderex.samib.theme;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.valdetix.ThemePagerAdapter;

/**
 * The theme editor: its two pages (gradients and black backgrounds) in a ViewPager. The image
 * that is picked and the one that Crop makes pass through selectedImageUri and croppedImageUri.
 */
public class Photo extends AppCompatActivity {
    static final int STORAGE_PERMISSION_REQUEST = 7;
    public static Uri selectedImageUri;
    public static Uri croppedImageUri;
    // The screen on show, which requestStoragePermission asks from.
    private static Photo current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        setContentView(R.layout.activity_photo);
        ViewPager pager = findViewById(R.id.vp_themes);
        pager.setAdapter(new ThemePagerAdapter(getSupportFragmentManager(), 2));
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /** Asks for storage access; once granted, first_time_permission is stored. */
    public static void requestStoragePermission() {
        if (current != null) {
            ActivityCompat.requestPermissions(current,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE).edit()
                    .putBoolean("first_time_permission", true).commit();
        }
    }
}
