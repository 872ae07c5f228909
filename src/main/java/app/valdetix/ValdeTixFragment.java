/*
 * Builds the keyboard theme settings screen, whose choices are stored in the "photo_keyboard"
 * SharedPreferences and previewed on an on-screen mock keyboard. The choices are a gradient theme,
 * a solid background color, a picked and cropped photo, a key image, a key text color and a dark
 * overlay level. Every choice handler writes its keys with editor.commit() and then calls
 * refreshKeyboard, which rereads the stored values and redraws the preview. initViews must run the
 * setup steps in order: lists first, then views, then listeners, then the first refresh. Picking a
 * photo takes two activity results: request 1 returns the image, and request 2 returns from the
 * crop screen.
 */
package app.valdetix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import adapters.KeyImageAdapter;
import adapters.LetterAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.syderex.samib.theme.Crop;
import com.syderex.samib.theme.Photo;
import com.syderex.samib.theme.R;
import com.syderex.samib.theme.SimpleIME;
import com.sdsmdg.harjot.crollerTest.Croller;
import com.sdsmdg.harjot.crollerTest.OnCrollerChangeListener;

import java.util.ArrayList;

/**
 * Fragment that owns the preview views and the shared preference editor; most fields are set in
 * initViews and its helpers, so almost every method assumes onCreateView has already run.
 */
@SuppressLint({"WrongConstant"})
public class ValdeTixFragment extends Fragment {
    // Single editor obtained once in initViews and reused by every handler; each change ends with
    // commit(), so the values are stored synchronously before refreshKeyboard rereads them.
    SharedPreferences.Editor editor;
    NestedScrollView scrollView;
    // Store for all theme settings; an int value of 0 means "not set" for bg_color, text_color,
    // key_bg and theme_bg.
    SharedPreferences prefs;
    // Grids showing the three letter rows of the preview keyboard, each backed by its own
    // LetterAdapter.
    GridView qwertyGrid, asdfGrid, zxcGrid;
    LinearLayout bgColorLayout, keyIconLayout, keyColorLayout;
    CardView changeImageCard;
    // Rotary control whose progress, read as 0 to 100, sets the dark overlay's alpha and is saved
    // as "dark_bg_transparancy".
    Croller darkBgSeekBar;
    // Inflater from the hosting activity, set in initViews and used to inflate one thumbnail row
    // item per gradient.
    private LayoutInflater inflater;
    // key1Image to key7Image are the preview key faces; keyColorView and fontColorView are
    // swatches for the background and text colors; darkBgView is the overlay whose alpha follows
    // the seek bar.
    ImageView key1Image, key2Image, key3Image, key4Image, key5Image, key6Image, key7Image,
            keyColorView, fontColorView, keyboardBgView, customBgView, darkBgView;
    TextView keyLabel1, keyLabel2, keyLabel3;
    // Raw lists: the key row lists hold label strings, while keyImages and gradientBgs hold
    // resource ids that are later unboxed with (int) casts, so they must contain only Integer
    // values.
    ArrayList numberKeys = new ArrayList<>(),
            asdfKeys = new ArrayList<>(),
            qwertyKeys = new ArrayList<>(),
            keyImages,
            gradientBgs = new ArrayList<>(),
            zxcKeys = new ArrayList<>();

    // One adapter per key row, built in bindKeyboardViews and notified at the end of every
    // refreshKeyboard.
    LetterAdapter numberAdapter, asdfAdapter, qwertyAdapter, zxcAdapter;


    // Inflates one thumbnail per entry of gradientBgs into the horizontal strip, so
    // loadGradientBackgrounds must run first or the strip stays empty.
    public void addGradientBackgrounds(View view) {
        LinearLayout container = view.findViewById(R.id.ll_horizontal_view);
        for (int i = 0; i < gradientBgs.size(); i++) {
            View inflate = inflater.inflate(R.layout.raw_item_hv_theme, null);
            ImageView img = inflate.findViewById(R.id.hor_image_item);
            // The view id is set to the list index so the shared click listener can recover it
            // with v.getId(); for example, tapping the third thumbnail reads id 2 and stores
            // gradientBgs.get(2).
            img.setId(i);
            img.setImageResource((int) gradientBgs.get(i));
            img.setVisibility(View.VISIBLE);
            // Choosing a gradient makes the theme win: bg_uri and bg_color are cleared so
            // applyBackground takes its theme branch, the index is saved as theme_pos, and the
            // hosting activity is then finished.
            img.setOnClickListener(v -> {
                int id = v.getId();
                editor.putInt("theme_bg", (int) gradientBgs.get(id));
                editor.putString("bg_uri", "");
                editor.putInt("bg_color", 0);
                editor.putInt("theme_pos", id);
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshKeyboard();
                ((Activity) v.getContext()).finish();

            });
            // Children are appended in list order, so the strip's order matches the gradientBgs
            // indices.
            container.addView(inflate);
        }
    }

    // Fills keyImages with the key face drawables in fixed order; showKeyImagePicker maps a grid
    // position straight to this order, so reordering entries changes which image a position
    // selects.
    public void loadKeyImages() {
        keyImages = new ArrayList<>();
        keyImages.clear();
        keyImages.add(R.mipmap.k1);
        keyImages.add(R.mipmap.k2);
        keyImages.add(R.mipmap.k3);
        keyImages.add(R.mipmap.k4);
        keyImages.add(R.mipmap.k5);
        keyImages.add(R.mipmap.k6);
        keyImages.add(R.mipmap.k7);
        keyImages.add(R.mipmap.k8);
        keyImages.add(R.mipmap.k9);
        keyImages.add(R.mipmap.k10);
        keyImages.add(R.mipmap.k11);
        keyImages.add(R.mipmap.k12);
        keyImages.add(R.mipmap.k13);
        keyImages.add(R.mipmap.k14);
        keyImages.add(R.mipmap.k15);
        keyImages.add(R.mipmap.k16);
        keyImages.add(R.mipmap.k17);
        keyImages.add(R.mipmap.k18);
        keyImages.add(R.mipmap.k19);
        keyImages.add(R.mipmap.k20);
        keyImages.add(R.mipmap.k21);
        keyImages.add(R.mipmap.k22);
        keyImages.add(R.mipmap.k23);
        keyImages.add(R.mipmap.k24);
        keyImages.add(R.mipmap.k25);
        keyImages.add(R.mipmap.k26);
        keyImages.add(R.mipmap.k27);
        keyImages.add(R.mipmap.k28);
        keyImages.add(R.mipmap.k29);
        keyImages.add(R.mipmap.k30);
        keyImages.add(R.mipmap.k31);
        keyImages.add(R.mipmap.k32);
        keyImages.add(R.mipmap.k33);
        keyImages.add(R.mipmap.k34);
        keyImages.add(R.mipmap.k35);
        keyImages.add(R.mipmap.k36);
        keyImages.add(R.mipmap.k37);
        keyImages.add(R.mipmap.k38);
        keyImages.add(R.mipmap.k39);
        keyImages.add(R.mipmap.k40);
        keyImages.add(R.mipmap.k41);
        keyImages.add(R.mipmap.k42);
        keyImages.add(R.mipmap.k43);
        keyImages.add(R.mipmap.k44);
        keyImages.add(R.mipmap.k45);
        keyImages.add(R.mipmap.k46);
        keyImages.add(R.mipmap.k47);
        keyImages.add(R.mipmap.k48);
        keyImages.add(R.mipmap.k49);
        keyImages.add(R.mipmap.k50);
        keyImages.add(R.mipmap.k51);
        keyImages.add(R.mipmap.k52);
        keyImages.add(R.mipmap.k53);
        keyImages.add(R.mipmap.k54);
        keyImages.add(R.mipmap.k55);
        keyImages.add(R.mipmap.k56);
        keyImages.add(R.mipmap.k57);
        keyImages.add(R.mipmap.k58);
        keyImages.add(R.mipmap.k59);
        keyImages.add(R.mipmap.k60);
        keyImages.add(R.mipmap.k61);
        keyImages.add(R.mipmap.k62);
        keyImages.add(R.mipmap.k63);
        keyImages.add(R.mipmap.k64);
        keyImages.add(R.mipmap.k65);
        keyImages.add(R.mipmap.k66);

    }


    // Rebuilds gradientBgs from scratch; clearing first keeps repeated calls from duplicating
    // entries and shifting the index-based ids used by addGradientBackgrounds.
    public void loadGradientBackgrounds() {
        gradientBgs.clear();
        gradientBgs.add(R.drawable.gradient_n1);
        gradientBgs.add(R.drawable.gradient_n2);
        gradientBgs.add(R.drawable.gradient_n3);
        gradientBgs.add(R.drawable.gradient_n4);
        gradientBgs.add(R.drawable.gradient_n5);
        gradientBgs.add(R.drawable.gradient_n6);
        gradientBgs.add(R.drawable.gradient_n7);
        gradientBgs.add(R.drawable.gradient_n8);
        gradientBgs.add(R.drawable.gradient_c);
        gradientBgs.add(R.drawable.appborder);
        gradientBgs.add(R.drawable.gradient_jshine);
        gradientBgs.add(R.drawable.gradient_orange);
        gradientBgs.add(R.drawable.gradient_peach);
        gradientBgs.add(R.drawable.gradient_purple);
        gradientBgs.add(R.drawable.gradient_seagreen);
        gradientBgs.add(R.drawable.gradient_yoda);
        gradientBgs.add(R.drawable.gradient_a);
        gradientBgs.add(R.drawable.gradient_b);
        gradientBgs.add(R.drawable.gradient_pistache);
    }

    // Binds the background option buttons and the overlay control; it reads darkBgView, so
    // bindKeyboardViews must run first or this method throws a NullPointerException.
    public void bindBackgroundControls(View view) {
        bgColorLayout = view.findViewById(R.id.iv_bg_color);
        keyIconLayout = view.findViewById(R.id.iv_key_icon);
        keyColorLayout = view.findViewById(R.id.iv_key_color);
        changeImageCard = view.findViewById(R.id.iv_change_image);
        darkBgSeekBar = view.findViewById(R.id.sb_dark_bg);
        // Restores the saved overlay level: a stored 40 gives alpha 0.4f, and an unset value gives
        // 0, which makes the overlay fully transparent.
        darkBgView.setAlpha(((float) prefs.getInt("dark_bg_transparancy", 0)) / 100.0f);
        darkBgSeekBar.setProgress(prefs.getInt("dark_bg_transparancy", 0));
        darkBgSeekBar.setLabel("");
        // Each option button opens its own picker; those pickers save their choice and call
        // refreshKeyboard.
        bgColorLayout.setOnClickListener(v -> showBgColorPicker());
        keyIconLayout.setOnClickListener(v -> showKeyImagePicker());
        keyColorLayout.setOnClickListener(v -> showKeyColorPicker());
        changeImageCard.setOnClickListener(v -> {
            // Below API 23 storage access is granted at install time, so the picker opens at once;
            // on newer versions it opens only after "first_time_permission" is true, otherwise
            // Photo.requestStoragePermission() is called instead.
            if (Build.VERSION.SDK_INT < 23) {
                pickImage();
            } else if (prefs.getBoolean("first_time_permission", false)) {
                pickImage();
            } else {
                Photo.requestStoragePermission();
            }

        });
        scrollView = view.findViewById(R.id.scrollview);
        // Only progress changes matter; each one moves the preview alpha and commits the value
        // immediately, so dragging writes the preference many times.
        darkBgSeekBar.setOnCrollerChangeListener(new OnCrollerChangeListener() {
            @Override
            public void onStartTrackingTouch(Croller croller) {

            }

            @Override
            public void onStopTrackingTouch(Croller croller) {
            }

            @Override
            public void onProgressChanged(Croller croller, int progress) {
                // The same progress-to-alpha formula as updateDarkBgAlpha: progress 75 gives alpha
                // 0.75f.
                darkBgView.setAlpha(((float) progress) / 100.0f);
                editor.putInt("dark_bg_transparancy", progress);
                editor.commit();
            }
        });

    }

    // Finds the preview views, paints the two color swatches from preferences and attaches a
    // LetterAdapter to each letter row.
    public void bindKeyboardViews(View view) {
        qwertyGrid = view.findViewById(R.id.grid_qwer);
        asdfGrid = view.findViewById(R.id.grid_asdf);
        zxcGrid = view.findViewById(R.id.grid_zxc);
        key1Image = view.findViewById(R.id.iv_k1);
        key2Image = view.findViewById(R.id.iv_k2);
        key3Image = view.findViewById(R.id.iv_k3);
        key4Image = view.findViewById(R.id.iv_k4);
        key5Image = view.findViewById(R.id.iv_k5);
        key6Image = view.findViewById(R.id.iv_k6);
        key7Image = view.findViewById(R.id.iv_k7);
        keyLabel1 = view.findViewById(R.id.tv_k1);
        keyLabel2 = view.findViewById(R.id.tv_k2);
        keyLabel3 = view.findViewById(R.id.tv_k3);
        keyColorView = view.findViewById(R.id.keycolorshown);
        fontColorView = view.findViewById(R.id.fntcolor);

        // A stored 0 means no background color was chosen, so the swatch shows white; a chosen
        // color whose int value is 0 is treated the same way.
        if (prefs.getInt("bg_color", 0) == 0) {
            keyColorView.setBackgroundColor(Color.WHITE);
        } else {
            keyColorView.setBackgroundColor(prefs.getInt("bg_color", 0));
        }

        if (prefs.getInt("text_color", 0) == 0) {
            fontColorView.setBackgroundColor(Color.WHITE);
        } else {
            fontColorView.setBackgroundColor(prefs.getInt("text_color", 0));
        }

        keyboardBgView = view.findViewById(R.id.iv_kbd_bg);
        customBgView = view.findViewById(R.id.customizebg);
        darkBgView = view.findViewById(R.id.iv_kbd_dark_bg);

        // Each key list is cleared before it is filled, so calling this again rebuilds the rows
        // without duplicate keys.
        numberKeys.clear();
        numberKeys.add("1");
        numberKeys.add("2");
        numberKeys.add("3");
        numberKeys.add("4");
        numberKeys.add("5");
        numberKeys.add("6");
        numberKeys.add("7");
        numberKeys.add("8");
        numberKeys.add("9");
        numberKeys.add("0");

        qwertyKeys.clear();
        qwertyKeys.add("q");
        qwertyKeys.add("w");
        qwertyKeys.add("e");
        qwertyKeys.add("r");
        qwertyKeys.add("t");
        qwertyKeys.add("y");
        qwertyKeys.add("u");
        qwertyKeys.add("i");
        qwertyKeys.add("o");
        qwertyKeys.add("p");

        asdfKeys.clear();
        asdfKeys.add("a");
        asdfKeys.add("s");
        asdfKeys.add("d");
        asdfKeys.add("f");
        asdfKeys.add("g");
        asdfKeys.add("h");
        asdfKeys.add("j");
        asdfKeys.add("k");
        asdfKeys.add("l");

        zxcKeys.clear();
        zxcKeys.add("z");
        zxcKeys.add("x");
        zxcKeys.add("c");
        zxcKeys.add("v");
        zxcKeys.add("b");
        zxcKeys.add("n");
        zxcKeys.add("m");

        // numberAdapter is created but not attached to any grid; refreshKeyboard still calls
        // notifyDataSetChanged on it, so it must not be left null.
        numberAdapter = new LetterAdapter(requireActivity(), numberKeys);
        qwertyAdapter = new LetterAdapter(requireActivity(), qwertyKeys);
        qwertyGrid.setAdapter(qwertyAdapter);
        asdfAdapter = new LetterAdapter(requireActivity(), asdfKeys);
        asdfGrid.setAdapter(asdfAdapter);
        zxcAdapter = new LetterAdapter(requireActivity(), zxcKeys);
        zxcGrid.setAdapter(zxcAdapter);
    }

    // Entry point called from onCreateView; later steps depend on earlier ones, so the order of
    // these calls must stay as it is.
    public void initViews(View view) {
        // The inflater and preferences come from requireActivity(), which throws if the fragment
        // is not attached; onCreateView runs while it is attached.
        inflater = LayoutInflater.from(requireActivity());
        prefs = requireActivity().getSharedPreferences("photo_keyboard", android.content.Context.MODE_PRIVATE);
        editor = prefs.edit();
        loadKeyImages();
        loadGradientBackgrounds();
        // Thumbnails need both the inflater and the loaded gradient list, so this call must come
        // after loadGradientBackgrounds.
        addGradientBackgrounds(view);
        bindKeyboardViews(view);
        // This call must come after bindKeyboardViews, which sets darkBgView.
        bindBackgroundControls(view);
        // The first refresh needs every view and adapter above, so it must stay last.
        refreshKeyboard();
    }

    // Opens a system picker for any image type; request code 1 is what onActivityResult uses to
    // recognise this result.
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    // Redraws the whole preview from stored preferences alone, so it shows the same result however
    // a setting was changed.
    public void refreshKeyboard() {
        // An unset text color (0) falls back to white on all three labels.
        if (prefs.getInt("text_color", 0) == 0) {
            keyLabel1.setTextColor(Color.WHITE);
            keyLabel2.setTextColor(Color.WHITE);
            keyLabel3.setTextColor(Color.WHITE);
        } else {
            keyLabel1.setTextColor(prefs.getInt("text_color", 0));
            keyLabel2.setTextColor(prefs.getInt("text_color", 0));
            keyLabel3.setTextColor(prefs.getInt("text_color", 0));
        }
        // Key backgrounds are cleared so that only the image resource set below is drawn for each
        // key.
        key1Image.setBackgroundResource(0);
        key2Image.setBackgroundResource(0);
        key3Image.setBackgroundResource(0);
        key4Image.setBackgroundResource(0);
        key5Image.setBackgroundResource(0);
        key6Image.setBackgroundResource(0);
        key7Image.setBackgroundResource(0);
        // With no key image chosen, every key shows key_b1; otherwise all seven keys get the same
        // stored resource id.
        if (prefs.getInt("key_bg", 0) == 0) {
            key1Image.setImageResource(R.drawable.key_b1);
            key2Image.setImageResource(R.drawable.key_b1);
            key3Image.setImageResource(R.drawable.key_b1);
            key4Image.setImageResource(R.drawable.key_b1);
            key5Image.setImageResource(R.drawable.key_b1);
            key6Image.setImageResource(R.drawable.key_b1);
            key7Image.setImageResource(R.drawable.key_b1);
        } else {
            key1Image.setImageResource(prefs.getInt("key_bg", 0));
            key2Image.setImageResource(prefs.getInt("key_bg", 0));
            key3Image.setImageResource(prefs.getInt("key_bg", 0));
            key4Image.setImageResource(prefs.getInt("key_bg", 0));
            key5Image.setImageResource(prefs.getInt("key_bg", 0));
            key6Image.setImageResource(prefs.getInt("key_bg", 0));
            key7Image.setImageResource(prefs.getInt("key_bg", 0));
        }

        // Passes the three stored background values together; applyBackground decides which one is
        // shown.
        applyBackground(prefs.getString("bg_uri", ""),
                prefs.getInt("theme_bg", 0),
                prefs.getInt("bg_color", 0));

        // Reapplies the overlay alpha, because its level is kept separately from the background
        // choice.
        updateDarkBgAlpha();

        // Notifying the adapters makes the letter rows rebind with the current settings.
        numberAdapter.notifyDataSetChanged();
        qwertyAdapter.notifyDataSetChanged();
        asdfAdapter.notifyDataSetChanged();
        zxcAdapter.notifyDataSetChanged();
    }

    // Priority: theme drawable, then solid color, then custom image, else the default background
    public void applyBackground(String selectedImageUri, int selectedTheme, int selectedBgcolor) {
        // Both preview layers are wiped first, so nothing from the previous background choice
        // shows through the new one.
        keyboardBgView.setImageResource(0);
        keyboardBgView.setBackgroundResource(0);
        customBgView.setImageResource(0);
        customBgView.setBackgroundResource(0);

        // Any positive theme id wins even if a URI is stored; the theme drawable acts as Glide's
        // placeholder for the stored URI, on both layers.
        if (selectedTheme > 0) {
            Glide.with(requireActivity()).load(Uri.parse(selectedImageUri)).placeholder(selectedTheme).diskCacheStrategy(DiskCacheStrategy.ALL).into(keyboardBgView);

            Glide.with(requireActivity()).load(Uri.parse(selectedImageUri)).placeholder(selectedTheme).diskCacheStrategy(DiskCacheStrategy.ALL).into(customBgView);
            keyboardBgView.invalidate();

        } else {
            // A solid color is drawn only on keyboardBgView; customBgView stays cleared in this
            // branch.
            if (selectedBgcolor != 0) {
                keyboardBgView.setBackgroundColor(selectedBgcolor);

            } else if (!selectedImageUri.equals("")) {
                keyboardBgView.setImageResource(0);
                keyboardBgView.setBackgroundResource(0);
                // For a cropped photo, both layers load the URI through Glide, with the default
                // themes1_background image shown as placeholder.
                Glide.with(requireActivity()).load(Uri.parse(selectedImageUri)).placeholder(R.mipmap.themes1_background).diskCacheStrategy(DiskCacheStrategy.ALL).into(keyboardBgView);

                Glide.with(requireActivity()).load(Uri.parse(selectedImageUri)).placeholder(R.mipmap.themes1_background).diskCacheStrategy(DiskCacheStrategy.ALL).into(customBgView);
                keyboardBgView.invalidate();


            } else {
                // With no theme, no color and no photo, the default background resource is used.
                keyboardBgView.setBackgroundResource(R.mipmap.themes1_background);


            }

        }
    }

    // Saves the picked color as bg_color and zeroes theme_bg and bg_uri, because a nonzero theme
    // would otherwise win in applyBackground.
    public void showBgColorPicker() {
        ColorPickerDialogBuilder.with(requireActivity())
                .setTitle("Choose Background color (After restarting apps!)")
                .initialColor(ContextCompat.getColor(requireActivity(), R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        // After commit, the swatch is updated directly from the picked value, not
                        // from preferences.
                        editor.putInt("bg_color", selectedColor);
                        editor.putInt("theme_bg", 0);
                        editor.putString("bg_uri", "");
                        editor.commit();
                        SimpleIME.invalidateKeyboard();
                        refreshKeyboard();
                        keyColorView.setBackgroundColor(selectedColor);
                    }
                })
                .setNegativeButton("cancel", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int i) {

                    }
                })
                .build().show();
    }

    // Despite its title, this picker stores "text_color", which refreshKeyboard applies to the key
    // labels and which the fntcolor swatch shows.
    public void showKeyColorPicker() {
        ColorPickerDialogBuilder.with(requireActivity())
                .setTitle("Choose Key's color")
                .initialColor(ContextCompat.getColor(requireActivity(), R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        // Only text_color changes here; the background keys are left as they are.
                        editor.putInt("text_color", selectedColor);
                        editor.commit();
                        SimpleIME.invalidateKeyboard();
                        refreshKeyboard();
                        fontColorView.setBackgroundColor(selectedColor);
                    }
                }).setNegativeButton("cancel", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialogInterface, int i) {

            }
        }).build().show();
    }

    // Shows a grid of key images in a plain dialog; tapping an image saves it at once.
    public void showKeyImagePicker() {
        final Dialog dialog = new Dialog(requireActivity());
        // FEATURE_NO_TITLE has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_for_key_selection);
        dialog.setTitle("Pick Background Image");
        GridView gridView = dialog.findViewById(R.id.grid_key_bg);
        // Grid positions line up with keyImages indices, because the adapter receives that same
        // list.
        gridView.setAdapter(new KeyImageAdapter(requireActivity(), keyImages));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
                dialog.dismiss();
                // The chosen drawable id is stored as key_bg, which refreshKeyboard then applies
                // to all seven preview keys.
                editor.putInt("key_bg", (int) keyImages.get(position));
                editor.commit();
                Toast.makeText(requireActivity(), "Key Set Successfully", Toast.LENGTH_SHORT).show();
                SimpleIME.invalidateKeyboard();
                refreshKeyboard();
            }
        });
        // Save and cancel both just dismiss the dialog; a choice is already committed on item
        // click, so cancel does not undo it.
        dialog.findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ll_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Request 1: image picked, hand it to the crop screen; request 2: crop done, apply it
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches below look only at the two request codes this fragment starts: 1 for the
        // image picker and 2 for the crop screen.
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results from either request fall through without any change.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
            // Crop finished: the preview first shows Photo.selectedImageUri, but the stored bg_uri
            // is Photo.croppedImageUri, which must be non-null here because toString() is called
            // on it.
            if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

                keyboardBgView.setImageURI(Photo.selectedImageUri);
                customBgView.setImageURI(Photo.selectedImageUri);
                // Clearing theme_bg and bg_color sends applyBackground to its photo branch; with
                // theme 0, color 0 and a non-empty URI, refreshKeyboard reloads the cropped image
                // through Glide over the direct setImageURI above.
                editor.putString("bg_uri", Photo.croppedImageUri.toString());
                editor.putInt("theme_bg", 0);
                editor.putInt("bg_color", 0);
                editor.commit();
                // Both static URIs are reset after use, so a later result cannot reuse an old
                // selection.
                Photo.croppedImageUri = null;
                Photo.selectedImageUri = null;
                refreshKeyboard();
            }
        } else if (data != null) {
            // The picked URI is handed to the crop screen through a static field on Photo rather
            // than through the intent.
            Photo.selectedImageUri = data.getData();
            // The crop screen is started with request code 2, so its result comes back to the
            // branch above.
            startActivityForResult(new Intent(requireActivity(), Crop.class), 2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated without attaching it to the container, as onCreateView requires,
        // and is fully set up before it is returned.
        View inflate = layoutInflater.inflate(R.layout.fragment_fragment_portrait, viewGroup, false);
        initViews(inflate);
        return inflate;
    }

    // Reads the saved overlay level and applies it as alpha; an unset value gives 0, which makes
    // the overlay invisible.
    public void updateDarkBgAlpha() {
        darkBgView.setAlpha(((float) prefs.getInt("dark_bg_transparancy", 0)) / 100.0f);
    }
}
