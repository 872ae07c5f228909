/*
 * Builds a theme editor screen that previews a keyboard and saves each choice to the
 * "photo_keyboard" shared preferences. onCreateView passes the inflated layout to initFragment.
 * initFragment loads the key-image and background resource lists, fills the thumbnail strip, binds
 * the preview views and then wires up the color, key-image, photo and dimming controls. Most
 * controls commit their preference, tell SimpleIME to invalidate its keyboard and call
 * refreshKeyboardPreview, which re-reads the stored values and redraws the preview. A photo
 * background passes through two activity results, a content pick with request 1 and then the Crop
 * activity with request 2, and the uris travel between them in static fields on Photo.
 */
package app.valdetix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import adapters.KeyImageAdapter;
import adapters.LetterAdapter;

// Fragment displaying the visual theme editor for the photo keyboard
@SuppressLint("WrongConstant")
public class KeyboardThemeFragment extends Fragment {

    // Letters shown on the rows of the preview keyboard
    ArrayList middleRowKeys = new ArrayList();
    ArrayList numberKeys = new ArrayList();
    ArrayList topRowKeys = new ArrayList();
    // Pre-bundled background thumbnails
    ArrayList blackBgImages = new ArrayList();
    ArrayList bottomRowKeys = new ArrayList();
    LinearLayout bgColorLayout;
    ImageView customBgView;
    Croller darkBgCroller;
    ImageView darkBgView;
    ImageView fontColorView;
    LetterAdapter numberAdapter;
    LetterAdapter topRowAdapter;
    LetterAdapter middleRowAdapter;
    LetterAdapter bottomRowAdapter;
    GridView middleRowGrid;
    GridView topRowGrid;
    GridView bottomRowGrid;
    ImageView keyColorPreview;
    LinearLayout keyColorLayout;
    LinearLayout keyIconLayout;
    ImageView keyImage1, keyImage2, keyImage3, keyImage4, keyImage5, keyImage6;
    ImageView keyImage7;
    /**
     * Resource ids of the 66 key images offered in the key picker dialog; a grid position in that
     * dialog is an index into this list.
     */
    ArrayList keyImages;
    TextView keyLabel1, keyLabel2, keyLabel3;
    ImageView keyboardBgView;
    /**
     * Built from the host activity in initFragment and used to inflate each background thumbnail;
     * it is a separate object from the inflater parameter of onCreateView.
     */
    private LayoutInflater inflater;
    /**
     * Both point at the "photo_keyboard" preferences; the one editor is reused by every listener,
     * and each listener commits its own puts.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    CardView changeImageCard;
    NestedScrollView scrollView;

    /**
     * Adds one thumbnail per entry of blackBgImages to the horizontal strip, so loadBgImageList
     * and the inflater must be ready before this runs.
     */
    public void populateBgThumbnails(View fragmentView) {
        ViewGroup imageContainer =
                fragmentView.findViewById(R.id.ll_horizontal_view);
        // Iterate over bundled background resources
        for (int index = 0; index < blackBgImages.size(); index++) {
            View itemView =
                    inflater.inflate(R.layout.raw_item_hv_theme, null);
            ImageView bgItem =
                    itemView.findViewById(R.id.hor_image_item);
            // The view id doubles as the list index: the fourth thumbnail gets id 3, and a click
            // on it stores black_f as theme_bg and 3 as theme_pos.
            bgItem.setId(index);
            bgItem.setImageResource(((Integer) blackBgImages.get(index)));
            bgItem.setVisibility(View.VISIBLE);
            bgItem.setOnClickListener(new View.OnClickListener() {
                // Persist the selection and reload the keyboard theme
                @Override
                public void onClick(final View view) {
                    int clickedId = view.getId();
                    prefsEditor.putInt("theme_bg",
                            ((Integer) blackBgImages.get(clickedId)));
                    // Clearing the uri and the color leaves theme_bg as the only background source
                    // stored.
                    prefsEditor.putString("bg_uri", "");
                    prefsEditor.putInt("bg_color", 0);
                    prefsEditor.putInt("theme_pos", clickedId);
                    // commit() writes before returning, so the new values are already stored when
                    // SimpleIME is invalidated and the preview re-reads them.
                    prefsEditor.commit();
                    SimpleIME.invalidateKeyboard();
                    refreshKeyboardPreview();
                    ((Activity) view.getContext()).finish();
                }
            });

            imageContainer.addView(itemView);
        }
    }

    /**
     * Fills keyImages with k1 to k66 in order; the dialog grid shows them in this order, and
     * showKeyImagePicker maps a clicked position back to the same index.
     */
    public void loadKeyImageList() {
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

    /**
     * Eleven bundled backgrounds in the order the thumbnail strip shows them, which is not
     * alphabetical; a stored theme_pos is an index into this order, and clear() keeps repeated
     * calls from adding duplicates.
     */
    public void loadBgImageList() {
        blackBgImages.clear();
        blackBgImages.add(R.drawable.black_a);
        blackBgImages.add(R.drawable.black_b);
        blackBgImages.add(R.drawable.black_d);
        blackBgImages.add(R.drawable.black_f);
        blackBgImages.add(R.drawable.black_c);
        blackBgImages.add(R.drawable.black_e);
        blackBgImages.add(R.drawable.black_j);
        blackBgImages.add(R.drawable.black_h);
        blackBgImages.add(R.drawable.black_i);
        blackBgImages.add(R.drawable.black_k);
        blackBgImages.add(R.drawable.black_l);
    }

    /**
     * Finds the four option controls and the dimming dial and attaches their listeners; it uses
     * darkBgView, so setupKeyboardViews must have run first.
     */
    public void setupColorControls(View fragmentView) {
        bgColorLayout = fragmentView.findViewById(R.id.iv_bg_color);
        keyIconLayout = fragmentView.findViewById(R.id.iv_key_icon);
        keyColorLayout = fragmentView.findViewById(R.id.iv_key_color);
        changeImageCard = fragmentView.findViewById(R.id.iv_change_image);
        darkBgCroller = fragmentView.findViewById(R.id.sb_dark_bg);
        // Stored dimming is a 0 to 100 percentage and alpha runs from 0 to 1, so a stored 40 gives
        // alpha 0.4; with no stored value the overlay starts fully transparent.
        darkBgView.setAlpha(prefs.getInt("dark_bg_transparancy", 0) / 100.0f);
        darkBgCroller.setProgress(prefs.getInt("dark_bg_transparancy", 0));
        darkBgCroller.setLabel("");
        bgColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBgColorPicker();
            }
        });

        keyIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyImagePicker();
            }
        });

        keyColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyColorPicker();
            }
        });

        changeImageCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 storage access is granted at install, so the picker opens directly;
                // from API 23 on it opens only once first_time_permission is set, and otherwise
                // Photo asks for the permission.
                if (Build.VERSION.SDK_INT < 23) {
                    openImagePicker();
                } else if (prefs.getBoolean("first_time_permission", false)) {
                    openImagePicker();
                } else {
                    Photo.requestStoragePermission();
                }
            }
        });
        scrollView =
                fragmentView.findViewById(R.id.scrollview);
        darkBgCroller.setOnCrollerChangeListener(new OnCrollerChangeListener() {
            @Override
            public void onProgressChanged(Croller croller,
                                          int progress) {
                // Each step of the dial writes and commits at once, so a drag makes one commit per
                // progress change; the start and stop tracking callbacks do nothing.
                darkBgView.setAlpha(progress / 100.0f);
                prefsEditor.putInt("dark_bg_transparancy", progress);
                prefsEditor.commit();
            }

            @Override
            public void onStartTrackingTouch(Croller croller) {
            }

            @Override
            public void onStopTrackingTouch(Croller croller) {
            }
        });
    }

    /**
     * Binds the preview views, colors the two swatches from the stored values and fills the row
     * grids with their letters.
     */
    public void setupKeyboardViews(View fragmentView) {
        topRowGrid = fragmentView.findViewById(R.id.grid_qwer);
        middleRowGrid = fragmentView.findViewById(R.id.grid_asdf);
        bottomRowGrid = fragmentView.findViewById(R.id.grid_zxc);
        // Key icon image slots
        keyImage1 = fragmentView.findViewById(R.id.iv_k1);
        keyImage2 = fragmentView.findViewById(R.id.iv_k2);
        keyImage3 = fragmentView.findViewById(R.id.iv_k3);
        keyImage4 = fragmentView.findViewById(R.id.iv_k4);
        keyImage5 = fragmentView.findViewById(R.id.iv_k5);
        keyImage6 = fragmentView.findViewById(R.id.iv_k6);
        keyImage7 = fragmentView.findViewById(R.id.iv_k7);
        keyLabel1 = fragmentView.findViewById(R.id.tv_k1);
        keyLabel2 = fragmentView.findViewById(R.id.tv_k2);
        keyLabel3 = fragmentView.findViewById(R.id.tv_k3);
        keyColorPreview = fragmentView.findViewById(R.id.keycolorshown);
        fontColorView = fragmentView.findViewById(R.id.fntcolor);
        // A stored color of 0 means unset and shows white, so a picked color of exactly 0 does too.
        if (this.prefs.getInt("bg_color", 0) == 0) {
            this.keyColorPreview.setBackgroundColor(Color.WHITE);
        } else {
            this.keyColorPreview.
                    setBackgroundColor(this.prefs.getInt("bg_color",
                            0));
        }
        // The text color swatch follows the same rule: an unset or zero text_color shows white.
        if (this.prefs.getInt("text_color", 0) == 0) {
            this.fontColorView.setBackgroundColor(Color.WHITE);
        } else {
            this.fontColorView.
                    setBackgroundColor(this.prefs.getInt("text_color",
                            0));
        }
        // The background, custom background and dark overlay views are found here, before
        // setupColorControls and refreshKeyboardPreview need them.
        keyboardBgView =
                fragmentView.findViewById(R.id.iv_kbd_bg);
        customBgView =
                fragmentView.findViewById(R.id.customizebg);
        darkBgView =
                fragmentView.findViewById(R.id.iv_kbd_dark_bg);
        // Each row list is cleared before it is filled, so a second call does not double the keys.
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
        topRowKeys.clear();
        topRowKeys.add("q");
        topRowKeys.add("w");
        topRowKeys.add("e");
        topRowKeys.add("r");
        topRowKeys.add("t");
        topRowKeys.add("y");
        topRowKeys.add("u");
        topRowKeys.add("i");
        topRowKeys.add("o");
        topRowKeys.add("p");
        middleRowKeys.clear();
        middleRowKeys.add("a");
        middleRowKeys.add("s");
        middleRowKeys.add("d");
        middleRowKeys.add("f");
        middleRowKeys.add("g");
        middleRowKeys.add("h");
        middleRowKeys.add("j");
        middleRowKeys.add("k");
        middleRowKeys.add("l");
        bottomRowKeys.clear();
        bottomRowKeys.add("z");
        bottomRowKeys.add("x");
        bottomRowKeys.add("c");
        bottomRowKeys.add("v");
        bottomRowKeys.add("b");
        bottomRowKeys.add("n");
        bottomRowKeys.add("m");
        // The adapters are built from the host activity, so the fragment must be attached here;
        // requireActivity() throws otherwise.
        numberAdapter = new LetterAdapter(requireActivity(), numberKeys);
        topRowAdapter = new LetterAdapter(requireActivity(), topRowKeys);
        topRowGrid.setAdapter(topRowAdapter);
        middleRowAdapter = new LetterAdapter(requireActivity(), middleRowKeys);
        middleRowGrid.setAdapter(middleRowAdapter);
        bottomRowAdapter = new LetterAdapter(requireActivity(), bottomRowKeys);
        bottomRowGrid.setAdapter(bottomRowAdapter);
    }

    /**
     * Runs the setup in a fixed order: the inflater and preferences first, both resource lists
     * before the thumbnail strip, and the keyboard views before the color controls that read
     * darkBgView. The preview refresh comes last because it needs every view and adapter.
     */
    public void initFragment(View fragmentView) {
        inflater = LayoutInflater.from(requireActivity());
        prefs =
                requireActivity().getSharedPreferences("photo_keyboard",
                        Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        loadKeyImageList();
        loadBgImageList();
        populateBgThumbnails(fragmentView);
        setupKeyboardViews(fragmentView);
        setupColorControls(fragmentView);
        refreshKeyboardPreview();
    }

    /**
     * Request code 1 sends the result to the first branch of onActivityResult.
     */
    public void openImagePicker() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, 1);
    }

    /**
     * Redraws the preview from the stored preferences alone, so a setting committed elsewhere
     * appears on the next call.
     */
    public void refreshKeyboardPreview() {
        // A text_color of 0 counts as unset, and the three labels fall back to white.
        if (prefs.getInt("text_color", 0) == 0) {
            this.keyLabel1.setTextColor(Color.WHITE);
            this.keyLabel2.setTextColor(Color.WHITE);
            this.keyLabel3.setTextColor(Color.WHITE);
        } else {
            this.keyLabel1.
                    setTextColor(prefs.getInt("text_color",
                            0));
            this.keyLabel2.
                    setTextColor(prefs.getInt("text_color",
                            0));
            this.keyLabel3.
                    setTextColor(prefs.getInt("text_color",
                            0));
        }
        // Background resources are cleared before the key image is set, so an earlier key
        // background does not stay behind it.
        this.keyImage1.setBackgroundResource(0);
        this.keyImage2.setBackgroundResource(0);
        this.keyImage3.setBackgroundResource(0);
        this.keyImage4.setBackgroundResource(0);
        this.keyImage5.setBackgroundResource(0);
        this.keyImage6.setBackgroundResource(0);
        this.keyImage7.setBackgroundResource(0);
        // key_bg holds a resource id chosen in showKeyImagePicker; 0 means none was chosen, and
        // key_b1 is used.
        if (prefs.getInt("key_bg", 0) == 0) {
            this.keyImage1.setImageResource(R.drawable.key_b1);
            this.keyImage2.setImageResource(R.drawable.key_b1);
            this.keyImage3.setImageResource(R.drawable.key_b1);
            this.keyImage4.setImageResource(R.drawable.key_b1);
            this.keyImage5.setImageResource(R.drawable.key_b1);
            this.keyImage6.setImageResource(R.drawable.key_b1);
            this.keyImage7.setImageResource(R.drawable.key_b1);
        } else {
            this.keyImage1.setImageResource(prefs.getInt("key_bg", 0));
            this.keyImage2.setImageResource(prefs.getInt("key_bg", 0));
            this.keyImage3.setImageResource(prefs.getInt("key_bg", 0));
            this.keyImage4.setImageResource(prefs.getInt("key_bg", 0));
            this.keyImage5.setImageResource(prefs.getInt("key_bg", 0));
            this.keyImage6.setImageResource(prefs.getInt("key_bg", 0));
            this.keyImage7.setImageResource(prefs.getInt("key_bg", 0));
        }
        // The preview background comes from the three stored values, and applyBackground decides
        // which of them wins.
        applyBackground(prefs.getString("bg_uri", ""),
                this.prefs.getInt("theme_bg", 0),
                this.prefs.getInt("bg_color", 0));
        updateDarkBgAlpha();
        numberAdapter.notifyDataSetChanged();
        topRowAdapter.notifyDataSetChanged();
        middleRowAdapter.notifyDataSetChanged();
        bottomRowAdapter.notifyDataSetChanged();
    }

    /**
     * Applies one background source in a fixed priority: a bundled theme resource, then a solid
     * color, then a picked image uri, then the default themes1_background. For example, theme_bg 0
     * with bg_color red paints the preview red whatever uri is stored.
     */
    public void applyBackground(String bgUriString,
                                int themeResId, int bgColor) {
        // The image and background of both views are cleared first, so the previous source does
        // not show under the new one.
        keyboardBgView.setImageResource(0);
        keyboardBgView.setBackgroundResource(0);
        customBgView.setImageResource(0);
        customBgView.setBackgroundResource(0);
        // The theme resource is passed as Glide's placeholder, so it is what both views show while
        // the stored uri loads.
        if (themeResId > 0) {
            Glide.with(requireActivity()).load(Uri.parse(bgUriString))
                    .placeholder(themeResId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(keyboardBgView);
            Glide.with(requireActivity()).load(Uri.parse(bgUriString))
                    .placeholder(themeResId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(customBgView);
            keyboardBgView.invalidate();
        } else if (bgColor != 0) {
            keyboardBgView.setBackgroundColor(bgColor);
        } else if (!bgUriString.equals("")) {
            keyboardBgView.setImageResource(0);
            keyboardBgView.setBackgroundResource(0);
            Glide.with(requireActivity()).load(Uri.parse(bgUriString))
                    .placeholder(R.mipmap.themes1_background)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(keyboardBgView);
            Glide.with(requireActivity()).load(Uri.parse(bgUriString))
                    .placeholder(R.mipmap.themes1_background)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(customBgView);
            keyboardBgView.invalidate();
        } else {
            // No source is stored, so the default background resource is used.
            keyboardBgView.setBackgroundResource(R.mipmap.themes1_background);
        }
    }

    /**
     * Stores the picked color as bg_color and clears theme_bg and bg_uri, so applyBackground falls
     * through to the color branch. The swatch it updates is keyColorPreview, which
     * setupKeyboardViews also colors from bg_color.
     */
    public void showBgColorPicker() {
        ColorPickerDialogBuilder.with(
                requireActivity()).
                setTitle("Choose Background color (After restarting apps!)").
                initialColor(ContextCompat.getColor(requireActivity(),
                        R.color.white)).
                wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).
                density(12).
                setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        prefsEditor.putInt("bg_color", selectedColor);
                        prefsEditor.putInt("theme_bg", 0);
                        prefsEditor.putString("bg_uri", "");
                        keyColorPreview.setBackgroundColor(selectedColor);
                        prefsEditor.commit();
                        SimpleIME.invalidateKeyboard();
                        refreshKeyboardPreview();
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            // Cancel does nothing; the dialog closes and no preference changes.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).build().
                show();
    }

    /**
     * Stores the picked color as text_color, which refreshKeyboardPreview applies to the three key
     * labels and which this listener also shows on fontColorView.
     */
    public void showKeyColorPicker() {
        ColorPickerDialogBuilder.with(
                requireActivity()).
                setTitle("Choose Key's color").
                initialColor(ContextCompat.getColor(requireActivity(),
                        R.color.white)).
                wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).
                density(12).
                setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        prefsEditor.putInt("text_color", selectedColor);
                        prefsEditor.commit();
                        SimpleIME.invalidateKeyboard();
                        refreshKeyboardPreview();
                        fontColorView.setBackgroundColor(selectedColor);
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).build().
                show();
    }

    /**
     * Shows a grid of the keyImages in a dialog without a title bar. A tap saves that image as
     * key_bg at once, so the save and cancel buttons below only dismiss the dialog.
     */
    public void showKeyImagePicker() {
        final Dialog dialog = new Dialog(requireActivity());
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_for_key_selection);
        dialog.setTitle("Pick Background Image");
        GridView bgGrid = dialog.findViewById(R.id.grid_key_bg);
        bgGrid.setAdapter(
                new KeyImageAdapter(requireActivity(), keyImages));
        bgGrid.
                setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView adapterView, View view,
                                            int position, long j) {
                        // The adapter gets the same list, so position indexes keyImages directly:
                        // position 0 stores k1.
                        dialog.dismiss();
                        prefsEditor.putInt("key_bg",
                                ((Integer) keyImages.get(position)));
                        prefsEditor.commit();
                        Toast.makeText(requireActivity(),
                                "Key Set Successfully", Toast.LENGTH_SHORT).
                                show();
                        SimpleIME.invalidateKeyboard();
                        refreshKeyboardPreview();
                    }
                });
        dialog.findViewById(R.id.ll_save).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.findViewById(R.id.ll_cancle).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Handles two chained results: request 1 from openImagePicker and request 2 from the Crop
     * activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves everything unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // The picked uri is kept in Photo.selectedImageUri before the crop activity starts with request
            // code 2.
            Photo.selectedImageUri = data.getData();
            startActivityForResult(new Intent(requireActivity(),
                    Crop.class), 2);
        }
        // After cropping, the preview shows the picked image at once while bg_uri stores the
        // cropped uri. theme_bg and bg_color are zeroed so applyBackground takes the uri branch.
        // Photo.croppedImageUri must be non-null here because toString() is called on it.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            keyboardBgView.setImageURI(Photo.selectedImageUri);
            customBgView.setImageURI(Photo.selectedImageUri);
            prefsEditor.putString("bg_uri", Photo.croppedImageUri.toString());
            prefsEditor.putInt("theme_bg", 0);
            prefsEditor.putInt("bg_color", 0);
            prefsEditor.commit();
            // Both static uris are cleared after use, so a later result does not pick them up
            // again.
            Photo.croppedImageUri = null;
            Photo.selectedImageUri = null;
            refreshKeyboardPreview();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the returned view.
        View fragmentView =
                inflater.inflate(R.layout.fragment_fragment_portrait,
                        container, false);
        initFragment(fragmentView);
        return fragmentView;
    }

    /**
     * Uses the same percentage-to-alpha rule as the dial: a stored 75 gives alpha 0.75.
     */
    public void updateDarkBgAlpha() {
        darkBgView.setAlpha(prefs.getInt("dark_bg_transparancy", 0) / 100.0f);
    }
}
