package com.syderex.samib.theme;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: turns the keyboard on in the system's input method settings and reaches the
 * theme editor, the keyboard settings, the languages and the hot keys.
 */
public class MainPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        findViewById(R.id.btn_enable_keyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            }
        });
        openOnClick(R.id.btn_themes, Photo.class);
        openOnClick(R.id.btn_keyboard_setting, KeyboardSetting.class);
        openOnClick(R.id.btn_languages, Languages.class);
        openOnClick(R.id.btn_hot_keys, HotKeys.class);
    }

    private void openOnClick(int viewId, final Class<?> screen) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainPage.this, screen));
            }
        });
    }
}
