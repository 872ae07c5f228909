/*
 * Collects the resource ids of mipmaps k1 to k66 in a list and shows them through KeyImageAdapter.
 * A tap stores the tapped id under key_bg and asks the keyboard to redraw. A grid position and a
 * list index are the same, so the stored id is the one displayed.
 */
package com.syderex.samib.theme;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import adapters.KeyImageAdapter;

/**
 * The 66 key images (mipmaps k1 to k66); a tap stores the image as key_bg and redraws the keyboard.
 */
public class KeyIcon extends AppCompatActivity {
    final ArrayList<Integer> keyImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_icon);
        for (int i = 1; i <= 66; i++) {
            // getIdentifier returns 0 for a missing name, and a 0 stored as key_bg is read as
            // unset by the keyboard and the preview.
            keyImages.add(getResources().getIdentifier("k" + i, "mipmap", getPackageName()));
        }
        GridView grid = findViewById(R.id.grid_key_icon);
        grid.setAdapter(new KeyImageAdapter(this, keyImages));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE).edit()
                        .putInt("key_bg", keyImages.get(position)).commit();
                SimpleIME.invalidateKeyboard();
                Toast.makeText(KeyIcon.this, "Key Set Successfully", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
