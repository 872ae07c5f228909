/*
 * Runs the keyboard settings screen, reading and writing a private SharedPreferences file named
 * photo_keyboard through one shared editor. onCreate creates that editor before it wires any click
 * listener that uses it. The key text color is picked in a color-wheel dialog and saved on every
 * pick, and three row layouts toggle the vibration, sound and preview flags. Other rows launch
 * intents for mail feedback, sharing, rating, the policy page and the key icon screen. A native ad
 * is requested once the Mobile Ads SDK finishes initializing, is shown in or hidden from a
 * template view, and is released in onDestroy.
 */
package com.syderex.samib.theme;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import settings.AppSettings;

public class KeyboardSetting extends AppCompatActivity {
    LinearLayout colorLayout, iconLayout, vibrationLayout, soundLayout,
            feedbackLayout, shareLayout, rateLayout, policyLayout, previewLayout;
    Switch vibrationSwitch, soundSwitch, previewSwitch;
    ImageView backButton, colorPreview;
    /**
     * Assigned in onCreate and used by every handler below; each write is followed by commit,
     * which writes synchronously, so the value is stored before the matching switch or preview is
     * updated.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private final String logTag = "KeyboardSetting";

    /**
     * Builds and shows the color dialog each time the color row is tapped; it uses editor and
     * colorPreview, so it must only run after onCreate has assigned them, which the click-only
     * call path ensures.
     */
    public void showColorPicker(){
        ColorPickerDialogBuilder.with(KeyboardSetting.this)
                .setTitle("Choose color")
                .initialColor(ContextCompat.getColor(getApplicationContext(), R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        // The color is saved on every selection in the wheel, not on OK, so the OK
                        // and cancel handlers below do nothing and cancel leaves the last picked
                        // color stored.
                        editor.putInt("text_color",selectedColor);
                        editor.commit();
                        colorPreview.setBackgroundColor(selectedColor);
                        // Runs after commit, so text_color is already stored when
                        // SimpleIME.invalidateKeyboard is called.
                        SimpleIME.invalidateKeyboard();
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only request code 1 with an OK result and non-null data is handled: the returned URI is
        // stored as a string under bg_uri and theme_bg is reset to 0, while any other result
        // leaves preferences unchanged.
        if(requestCode == 1 && resultCode == RESULT_OK && data != null){
            editor.putString("bg_uri",data.getData().toString());
            editor.putInt("theme_bg",0);
            editor.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, which would otherwise return
        // null.
        setContentView(R.layout.activity_keyboard_settind);

        Log.d(logTag,"Native Ad Project runs");
        final TemplateView templateView = findViewById(R.id.my_template);

        // The ad request is built inside the initialization callback so it is sent only after the
        // SDK reports ready; the rest of onCreate carries on without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                Log.d(logTag,"Google SDK Initialized");

                AdLoader adLoader = new AdLoader.Builder(KeyboardSetting.this,getString(R.string.native_AD_UNIT_ID))
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // Show the ad.
                                Log.d(logTag,"Native Ad Loaded");


                                // The ad can arrive after the screen was closed; it is then
                                // destroyed instead of being attached to a view that is being torn
                                // down.
                                if (isDestroyed()) {
                                    nativeAd.destroy();
                                    Log.d(logTag, "Native Ad Destroyed");

                                    return;
                                }


                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                                templateView.setStyles(styles);
                                templateView.setVisibility(View.VISIBLE);
                                templateView.setNativeAd(nativeAd);

                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                // Handle the failure by logging, altering the UI, and so on.
                                Log.d(logTag,"Native Ad Failed To Load");
                                // Hiding the template on failure keeps an empty ad area from
                                // taking space in the layout.
                                templateView.setVisibility(View.GONE);

                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();

                adLoader.loadAd(new AdRequest.Builder().build());

            }
        });

        colorLayout = findViewById(R.id.key_color);
        iconLayout = findViewById(R.id.key_icon);
        vibrationLayout = findViewById(R.id.rl_key_viberation);
        soundLayout = findViewById(R.id.rl_key_sound);
        previewLayout = findViewById(R.id.rl_key_preview);
        colorPreview = findViewById(R.id.iv_key_color);
        vibrationSwitch = findViewById(R.id.viberation);
        soundSwitch = findViewById(R.id.sound);
        previewSwitch = findViewById(R.id.preview);
        backButton = findViewById(R.id.iv_back);
        // MODE_PRIVATE keeps this file readable only by this app; the same file name must be used
        // anywhere these keys are read.
        prefs = getSharedPreferences("photo_keyboard", MODE_PRIVATE);
        editor = prefs.edit();
        feedbackLayout = findViewById(R.id.ll_feedback);
        shareLayout = findViewById(R.id.ll_share_app);
        rateLayout = findViewById(R.id.ll_rate_setting);
        policyLayout = findViewById(R.id.ll_policy);


        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mailto:feedback@keyboard.example"));
                // With no mail app to take the intent, the tap does nothing.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }

            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The store link is built from the running package name, so it follows the
                // application id of whatever build is installed.
                intent.putExtra(Intent.EXTRA_TEXT,"Let me Recommend you this application \n"+
                        "https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName());
                // Wrapping in a chooser makes the user pick the target app each time instead of
                // reusing a saved default.
                startActivity(Intent.createChooser(intent, "Share Using"));

            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName()));
                startActivity(intent);

            }
        });

        policyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The policy address is taken from AppSettings at tap time rather than from a
                // literal in this class.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppSettings.Companion.getPolicyUrl()));
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A stored 0 is treated as no color chosen and shown as white; for example Color.BLACK is
        // 0xFF000000, which is nonzero and shows as black, so only fully transparent black falls
        // into this branch.
        if (prefs.getInt("text_color",0) == 0){
            colorPreview.setBackgroundColor(Color.WHITE);
        }else{
            colorPreview.setBackgroundColor(prefs.getInt("text_color",0));
        }

        colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showColorPicker();
            }
        });
        iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(KeyboardSetting.this,KeyIcon.class);
                // resolveActivity returns null when no activity matches, in which case the tap
                // does nothing instead of throwing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }

            }
        });

        // The default is true, so on a fresh install with no stored value the switch starts
        // checked.
        if (prefs.getBoolean("viberation",true)){
            vibrationSwitch.setChecked(true);

        }else{
            vibrationSwitch.setChecked(false);

        }

        // The switches themselves ignore taps, so the row click handlers are the only path that
        // flips them, keeping each switch and its stored flag in step.
        vibrationSwitch.setClickable(false);
        soundSwitch.setClickable(false);
        previewSwitch.setClickable(false);

        vibrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the stored flag (default true), writes its opposite and mirrors it on the
                // switch; for example a first tap with nothing stored reads true, stores false and
                // unchecks the switch.
                if (prefs.getBoolean("viberation",true)) {
                    editor.putBoolean("viberation",false);
                    editor.commit();
                    vibrationSwitch.setChecked(false);
                }else{
                    editor.putBoolean("viberation",true);
                    editor.commit();
                    vibrationSwitch.setChecked(true);
                }

            }
        });



        if (prefs.getBoolean("sound",true)){
            soundSwitch.setChecked(true);

        }else{
            soundSwitch.setChecked(false);

        }

        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same read, invert, commit and mirror steps as the vibration row, under the sound
                // key with default true.
                if (prefs.getBoolean("sound",true)) {
                    editor.putBoolean("sound",false);
                    editor.commit();
                    soundSwitch.setChecked(false);
                }else{
                    editor.putBoolean("sound",true);
                    editor.commit();
                    soundSwitch.setChecked(true);
                }

            }
        });



        if (prefs.getBoolean("preview",true)){
            previewSwitch.setChecked(true);

        }else{
            previewSwitch.setChecked(false);

        }

        previewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same toggle steps again for the preview key, also defaulting to true.
                if (prefs.getBoolean("preview",true)) {
                    editor.putBoolean("preview",false);
                    editor.commit();
                    previewSwitch.setChecked(false);
                }else{
                    editor.putBoolean("preview",true);
                    editor.commit();
                    previewSwitch.setChecked(true);
                }

            }
        });





    }

    /**
     * Releases the native ad held by the template before teardown; ads that arrive after this are
     * handled by the isDestroyed check in the load callback.
     */
    @Override
    protected void onDestroy() {
        ((TemplateView) findViewById(R.id.my_template)).destroyNativeAd();
        super.onDestroy();
    }

    /**
     * finish is called without super, so back only closes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
