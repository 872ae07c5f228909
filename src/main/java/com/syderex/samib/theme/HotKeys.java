/*
 * Loads ten text fields from the preference keys "ed0" to "ed9". On Save it writes every field
 * back, commits, shows a toast and closes. Index i ties the field FIELDS[i] to the key "ed" + i,
 * so the order of the array matters.
 */
package com.syderex.samib.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Edits the ten hot-key texts ed0 to ed9, typed by holding digits 0 to 9 on the keyboard.
 */
public class HotKeys extends AppCompatActivity {
    /**
     * The position in this array is the digit: the field at index 3 is stored under "ed3".
     */
    static final int[] FIELDS = {R.id.ed0, R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4,
            R.id.ed5, R.id.ed6, R.id.ed7, R.id.ed8, R.id.ed9};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_keys);
        final SharedPreferences prefs = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) findViewById(FIELDS[i])).setText(prefs.getString("ed" + i, ""));
        }
        findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                for (int i = 0; i < FIELDS.length; i++) {
                    // Every field is written, empty ones included, so clearing a field stores an
                    // empty string rather than keeping the old text.
                    editor.putString("ed" + i, ((EditText) findViewById(FIELDS[i])).getText().toString());
                }
                editor.commit();
                Toast.makeText(HotKeys.this, "Hot keys saved", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
