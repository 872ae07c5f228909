/*
 * Implements a soft keyboard as an InputMethodService that shows a KeyboardView beside emoji,
 * saved-message, language and settings panels, and writes text through the current
 * InputConnection. onCreateInputView inflates the layout, binds the views and registers the
 * listeners. onStartInputView then resets the panels and reloads the saved layout and background
 * whenever an editor starts input. Keys arrive through onPress, onKey and onRelease: onPress
 * switches layouts and the key preview, onKey commits text, deletes or sends Enter, and digits
 * commit on release depending on how long a countdown ran. Settings come from the "photo_keyboard"
 * SharedPreferences, and static fields share the connection, keyboard view and adapters with
 * static helpers.
 */
package com.syderex.samib.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import adapters.EmojiPagerAdapter;
import adapters.MessageListAdapter;
import adapters.LanguageListAdapter;
import database.MessageDatabase;
import utils.AppConfig;

/**
 * Soft keyboard service with emoji, saved message, language and settings panels.
 */
@SuppressLint("WrongConstant")
public class SimpleIME extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener  {
    //////////main keyboard variables///////////////////////

    ListView defaultMsgList;
    /**
     * Panels that the toolbar handlers show and hide as a group. The nine emojiTab layouts form
     * the tab strip of the emoji pager, with indexes 0 to 8.
     */
    LinearLayout keyboardContainer, customKeyboardPanel, defaultMsgPanel, moreSettingPanel, languagePanel, emojiTab1Layout, emojiTab2Layout, emojiTab3Layout, emojiTab4Layout, emojiTab5Layout, emojiTab6Layout, emojiTab7Layout, emojiTab8Layout, emojiTab9Layout;
    /**
     * Static so notifyLanguageAdapter can reach it without an instance. It is null until the first
     * loadLanguageList call, and each later call replaces it with a new adapter.
     */
    public static LanguageListAdapter languageAdapter;
    LinearLayout themesButton, setImageButton, setIconButton, hotKeysButton, languageSettingButton, settingButton;
    /**
     * Opened in onCreateInputView on the "photo_keyboard" file. Before that it is null, and
     * onConfigurationChanged's catch absorbs the failure that follows.
     */
    SharedPreferences prefs;
    /**
     * Static copy of getCurrentInputConnection, refreshed in onKey and onStartInputView. The
     * static commitString and the touch repeat handlers write to whichever editor either method
     * last saw.
     */
    public static InputConnection currentInputConnection;
    ListView selectedLanguageList;
    /**
     * Public static panel flags. The digit, status, more-setting, language, emoji and
     * back-to-keyboard handlers each clear the other flags before setting their own, so after any
     * of them runs at most one flag is true. The language toggle reuses statusShown as its own
     * flag.
     */
    public static boolean statusShown = false, digitsShown = false, moreSettingShown = false;
    MessageDatabase messageDb;
    /**
     * Replaced with a new instance on every layout change. onKey's shift branch calls setShifted
     * on whichever instance is current.
     */
    public Keyboard currentKeyboard;
    ImageView showMoreSettingButton, addLanguageButton, keyboardToggleIcon, addMsgButton;
    ImageView bgImage, darkImage;
    /**
     * Created from the kbd raw resource in onCreateInputView, which releases any earlier player
     * first. playClickSound starts it at the end of onKey.
     */
    MediaPlayer clickSound;
    /**
     * Created in onCreateInputView, and created again in onConfigurationChanged if it is still
     * null there.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Static so invalidateKeyboard can redraw it from a static context. It is set in
     * onCreateInputView and replaced whenever the input view is created again.
     */
    public static CustomKeyboardview keyboardView;
    /**
     * Root of the inflated keyboard layout. setupSpecialKeys, setupToolbarListeners and
     * setupSettingsButtons look up their views in it, so it must be inflated before they run.
     */
    View inputView;

    //////////////// emoji variables ///////////////////////////

    RelativeLayout emojiPanel;
    /**
     * Assigned after bindEmojiViews has registered the tab click listeners. Those listeners read
     * the field only when clicked, so it is set by then.
     */
    ViewPager emojiPager;

    /**
     * Tab labels. bindEmojiViews gives each one the asset font and a single code point.
     */
    TextView emojiLabel1,emojiLabel2,emojiLabel3,emojiLabel4,emojiLabel5,emojiLabel6, emojiLabel7, emojiLabel8, emojiLabel9;

    /**
     * Built over emojiList in onCreateInputView, with one page for each tab.
     */
    EmojiPagerAdapter pagerAdapter;
    /**
     * Whole seconds left on the digit countdown as of its last tick. It starts at 4, and
     * commitDigit sets it back to 4. The 3000 ms timer never reports more than 3, so before any
     * tick a release counts as a short press.
     */
    int countdownSeconds = 4 ;

    /**
     * The latest digit timer. It stays non-null after cancel, and while it is still null
     * commitDigit commits nothing.
     */
    CountDownTimer countdownTimer = null;

    //////////////// long press variables ///////////////////////////////

    public final Handler handler = new Handler();
    /**
     * Shared by the space, delete and enter repeats, so only one repeats at a time. Each touch-down
     * removes the callback it holds before replacing it, and ACTION_UP or ACTION_CANCEL removes it.
     */
    Runnable repeatRunnable;

    private boolean initialized = true;
    /**
     * Flipped by the shift key in onKey. While it is true, onKey upper-cases letter codes before
     * committing them.
     */
    private boolean shifted = false;
    /**
     * Holds 0, 1 or 2. onPress sets 1 for code 5001, sets 2 for 5011 and several language codes,
     * and sets 0 for 5002; the digit toggle also sets 0. onKey commits an A to Z code only when
     * this is 1 or 2, and with 1 it commits one letter and then returns to the qwerty layout.
     */
    int capsMode=0;
    /////////////////////////////////////////////////////////

    // Plays the system key click sound matching the pressed key
    private void playKeySound(int primaryCode) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Codes 32 and 10 are the char values of space and newline, so those keys match here as
        // characters. KEYCODE_DONE shares the return sound with 10.
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
                break;

            case 32: // Space key
                am.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR);
                break;
            case Keyboard.KEYCODE_DONE:
            case 10: // Enter key
                am.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
                break;
            default:
                am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
                break;
        }
    }

    /**
     * The null check covers calls made before onCreateInputView assigns the static view.
     * invalidate alone only draws the cached key buffer, so invalidateAllKeys is also needed to
     * repaint the keys themselves.
     */
    public static void invalidateKeyboard(){
        if(keyboardView != null){
            keyboardView.invalidate();
            keyboardView.invalidateAllKeys();
        }
    }


    /**
     * Static and null-safe: it does nothing until loadMessages has created an adapter.
     */
    public static void notifyMessageAdapter(){
        if(AppConfig.messageAdapter != null){
            AppConfig.messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until loadLanguageList has created languageAdapter.
     */
    public static void notifyLanguageAdapter(){
        if(languageAdapter != null){
            languageAdapter.notifyDataSetChanged();
        }
    }


    /////////////////////////////////////////////////////////////////
    // main custom functions
    // /////////////////////////////////////////////

    public void bindEmojiViews(View parent) {

        // Binds the nine tab layouts and labels under parent, gives each label the asset font and
        // one code point, and makes tab n open pager page n minus 1. It must run after inflation,
        // and its listeners read emojiPager only at click time.
        emojiTab1Layout = parent.findViewById(R.id.ll_e1);
        emojiTab2Layout = parent.findViewById(R.id.ll_e2);
        emojiTab3Layout = parent.findViewById(R.id.ll_e3);
        emojiTab4Layout = parent.findViewById(R.id.ll_e4);
        emojiTab5Layout = parent.findViewById(R.id.ll_e5);
        emojiTab6Layout = parent.findViewById(R.id.ll_e6);
        emojiTab7Layout = parent.findViewById(R.id.ll_e7);
        emojiTab8Layout = parent.findViewById(R.id.ll_e8);
        emojiTab9Layout = parent.findViewById(R.id.ll_e9);

        // One Typeface, loaded once per call and shared by all nine labels.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/TAU_BHON.TTF");


        // Initialize TextViews for each tab
        emojiLabel1 = parent.findViewById(R.id.tv_e1);
        emojiLabel1.setTypeface(font);
        // codePointToString turns each int into a String of one or two chars. 0x1F600 is above
        // 0xFFFF, so it becomes a surrogate pair of two chars, while 0x270C fits in a single char.
        emojiLabel1.setText(codePointToString(0x1F600));
        emojiLabel2 = parent.findViewById(R.id.tv_e2);
        emojiLabel2.setTypeface(font);
        emojiLabel2.setText(codePointToString(0x1F49A));
        emojiLabel3 = parent.findViewById(R.id.tv_e3);
        emojiLabel3.setTypeface(font);
        emojiLabel3.setText(codePointToString(0x270C));

        emojiLabel4 = parent.findViewById(R.id.tv_e4);
        emojiLabel4.setTypeface(font);
        emojiLabel4.setText(codePointToString(0x1F429));
        emojiLabel5 = parent.findViewById(R.id.tv_e5);
        emojiLabel5.setTypeface(font);
        emojiLabel5.setText(codePointToString(0x1F349));

        emojiLabel6 = parent.findViewById(R.id.tv_e6);
        emojiLabel6.setTypeface(font);
        emojiLabel6.setText(codePointToString(0x1F3E0));

        emojiLabel7 = parent.findViewById(R.id.tv_e7);
        emojiLabel7.setTypeface(font);
        emojiLabel7.setText(codePointToString(0x1F384));
        emojiLabel8 = parent.findViewById(R.id.tv_e8);
        emojiLabel8.setTypeface(font);
        emojiLabel8.setText(codePointToString(0x1F45C));
        emojiLabel9 = parent.findViewById(R.id.tv_e9);
        emojiLabel9.setTypeface(font);
        emojiLabel9.setText(codePointToString(0x1F4F5));

        // Set click listeners for tabs
        emojiTab1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab indexes map to zero-based pages, from tab 1 opening page 0 to tab 9 opening
                // page 8, matching the nine entries of emojiList. A page change fires the pager
                // listener set in onCreateInputView, which then highlights this tab.
                emojiPager.setCurrentItem(0);
            }
        });
        emojiTab2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPager.setCurrentItem(1);
            }
        });
        emojiTab3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPager.setCurrentItem(2);
            }
        });
        emojiTab4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPager.setCurrentItem(3);
            }
        });
        emojiTab5Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPager.setCurrentItem(4);
            }
        });
        emojiTab6Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPager.setCurrentItem(5);
            }
        });
        emojiTab7Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPager.setCurrentItem(6);
            }
        });
        emojiTab8Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPager.setCurrentItem(7);
            }
        });
        emojiTab9Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPager.setCurrentItem(8);
            }
        });


    }
    /**
     * Reloads the saved messages from messageDb into AppConfig's shared id and text lists, taking
     * column 0 as the id and column 1 as the text. The adapter is built and set inside the loop,
     * once per row, so three rows create it three times and the last one stays. With no rows, no
     * new adapter is set.
     */
    public void loadMessages(){
        Cursor messages = messageDb.getAllMessages();
        AppConfig.messageTexts.clear();
        AppConfig.messageIds.clear();
        while (messages.moveToNext()){
            AppConfig.messageIds.add(messages.getInt(0));
            AppConfig.messageTexts.add(messages.getString(1));
            AppConfig.messageAdapter = new MessageListAdapter(getApplicationContext(), AppConfig.messageIds, AppConfig.messageTexts);
            defaultMsgList.setAdapter(AppConfig.messageAdapter);
        }
        messages.close();
    }

    /**
     * Called from onRelease with a digit code '0' to '9'. It chooses between the digit and the
     * text saved under the matching "ed" key by how far the countdown started in onPress has run.
     * countdownSeconds of 2 or more counts as a short press and commits the digit; 1 or less
     * counts as a long press and commits the saved text. For example, releasing 7 after the tick
     * that reported 1 second left commits the "ed7" preference.
     */
    public void commitDigit(int k ){

        // A NullPointerException, such as a missing connection or missing preferences, is caught.
        // The press is then dropped, and neither the counter nor the timer is reset.
        try{
            if(countdownTimer != null){
                if (countdownSeconds <= 1) {
                    if (k == '0')
                        currentInputConnection.commitText(prefs.getString("ed0", ""), 1);
                    if (k == '1')
                        currentInputConnection.commitText(prefs.getString("ed1", ""), 1);
                    if (k == '2')
                        currentInputConnection.commitText(prefs.getString("ed2", ""), 1);
                    if (k == '3')
                        currentInputConnection.commitText(prefs.getString("ed3", ""), 1);
                    if (k == '4')
                        currentInputConnection.commitText(prefs.getString("ed4", ""), 1);
                    if (k == '5')
                        currentInputConnection.commitText(prefs.getString("ed5", ""), 1);
                    if (k == '6')
                        currentInputConnection.commitText(prefs.getString("ed6", ""), 1);
                    if (k == '7')
                        currentInputConnection.commitText(prefs.getString("ed7", ""), 1);
                    if (k == '8')
                        currentInputConnection.commitText(prefs.getString("ed8", ""), 1);
                    if (k == '9')
                        currentInputConnection.commitText(prefs.getString("ed9", ""), 1);
                }
                if (countdownSeconds >= 2) {
                    currentInputConnection.commitText(String.valueOf((char)k), 1);
                }
                countdownSeconds = 4;
                // Cancelling stops the timer from overwriting countdownSeconds with later ticks.
                // countdownTimer itself stays non-null.
                countdownTimer.cancel();

            }

        }catch (NullPointerException e){

        }
    }
    // Highlights the emoji tab at the given index
    public void highlightEmojiTab(int index) {

        // Change the background color of the selected tab
        int selectedColor = getApplicationContext().getResources().getColor(R.color.emoji_selected);
        int unselectedColor = getApplicationContext().getResources().getColor(R.color.emoji_unselected);


        // Each branch colours exactly one of the nine tabs as selected and the rest as unselected.
        // An index outside 0 to 8 matches no branch and leaves every tab as it was. For example,
        // index 2, from the third tab or page, colours emojiTab3Layout.
        if (index == 0) {
            emojiTab1Layout.setBackgroundColor(selectedColor);
            emojiTab2Layout.setBackgroundColor(unselectedColor);
            emojiTab3Layout.setBackgroundColor(unselectedColor);
            emojiTab4Layout.setBackgroundColor(unselectedColor);
            emojiTab5Layout.setBackgroundColor(unselectedColor);
            emojiTab6Layout.setBackgroundColor(unselectedColor);
            emojiTab7Layout.setBackgroundColor(unselectedColor);
            emojiTab8Layout.setBackgroundColor(unselectedColor);
            emojiTab9Layout.setBackgroundColor(unselectedColor);
        }
        if (index == 1) {
            emojiTab1Layout.setBackgroundColor(unselectedColor);
            emojiTab2Layout.setBackgroundColor(selectedColor);
            emojiTab3Layout.setBackgroundColor(unselectedColor);
            emojiTab4Layout.setBackgroundColor(unselectedColor);
            emojiTab5Layout.setBackgroundColor(unselectedColor);
            emojiTab6Layout.setBackgroundColor(unselectedColor);
            emojiTab7Layout.setBackgroundColor(unselectedColor);
            emojiTab8Layout.setBackgroundColor(unselectedColor);
            emojiTab9Layout.setBackgroundColor(unselectedColor);
        }
        if (index == 2) {
            emojiTab1Layout.setBackgroundColor(unselectedColor);
            emojiTab2Layout.setBackgroundColor(unselectedColor);
            emojiTab3Layout.setBackgroundColor(selectedColor);
            emojiTab4Layout.setBackgroundColor(unselectedColor);
            emojiTab5Layout.setBackgroundColor(unselectedColor);
            emojiTab6Layout.setBackgroundColor(unselectedColor);
            emojiTab7Layout.setBackgroundColor(unselectedColor);
            emojiTab8Layout.setBackgroundColor(unselectedColor);
            emojiTab9Layout.setBackgroundColor(unselectedColor);
        }
        if (index == 3) {
            emojiTab1Layout.setBackgroundColor(unselectedColor);
            emojiTab2Layout.setBackgroundColor(unselectedColor);
            emojiTab3Layout.setBackgroundColor(unselectedColor);
            emojiTab4Layout.setBackgroundColor(selectedColor);
            emojiTab5Layout.setBackgroundColor(unselectedColor);
            emojiTab6Layout.setBackgroundColor(unselectedColor);
            emojiTab7Layout.setBackgroundColor(unselectedColor);
            emojiTab8Layout.setBackgroundColor(unselectedColor);
            emojiTab9Layout.setBackgroundColor(unselectedColor);
        }
        if (index == 4) {
            emojiTab1Layout.setBackgroundColor(unselectedColor);
            emojiTab2Layout.setBackgroundColor(unselectedColor);
            emojiTab3Layout.setBackgroundColor(unselectedColor);
            emojiTab4Layout.setBackgroundColor(unselectedColor);
            emojiTab5Layout.setBackgroundColor(selectedColor);
            emojiTab6Layout.setBackgroundColor(unselectedColor);
            emojiTab7Layout.setBackgroundColor(unselectedColor);
            emojiTab8Layout.setBackgroundColor(unselectedColor);
            emojiTab9Layout.setBackgroundColor(unselectedColor);
        }
        if (index == 5) {
            emojiTab1Layout.setBackgroundColor(unselectedColor);
            emojiTab2Layout.setBackgroundColor(unselectedColor);
            emojiTab3Layout.setBackgroundColor(unselectedColor);
            emojiTab4Layout.setBackgroundColor(unselectedColor);
            emojiTab5Layout.setBackgroundColor(unselectedColor);
            emojiTab6Layout.setBackgroundColor(selectedColor);
            emojiTab7Layout.setBackgroundColor(unselectedColor);
            emojiTab8Layout.setBackgroundColor(unselectedColor);
            emojiTab9Layout.setBackgroundColor(unselectedColor);
        }
        if (index == 6) {
            emojiTab1Layout.setBackgroundColor(unselectedColor);
            emojiTab2Layout.setBackgroundColor(unselectedColor);
            emojiTab3Layout.setBackgroundColor(unselectedColor);
            emojiTab4Layout.setBackgroundColor(unselectedColor);
            emojiTab5Layout.setBackgroundColor(unselectedColor);
            emojiTab6Layout.setBackgroundColor(unselectedColor);
            emojiTab7Layout.setBackgroundColor(selectedColor);
            emojiTab8Layout.setBackgroundColor(unselectedColor);
            emojiTab9Layout.setBackgroundColor(unselectedColor);
        }

        if(index == 7){
            emojiTab1Layout.setBackgroundColor(unselectedColor);
            emojiTab2Layout.setBackgroundColor(unselectedColor);
            emojiTab3Layout.setBackgroundColor(unselectedColor);
            emojiTab4Layout.setBackgroundColor(unselectedColor);
            emojiTab5Layout.setBackgroundColor(unselectedColor);
            emojiTab6Layout.setBackgroundColor(unselectedColor);
            emojiTab7Layout.setBackgroundColor(unselectedColor);
            emojiTab8Layout.setBackgroundColor(selectedColor);
            emojiTab9Layout.setBackgroundColor(unselectedColor);
        }

        if(index == 8){
            emojiTab1Layout.setBackgroundColor(unselectedColor);
            emojiTab2Layout.setBackgroundColor(unselectedColor);
            emojiTab3Layout.setBackgroundColor(unselectedColor);
            emojiTab4Layout.setBackgroundColor(unselectedColor);
            emojiTab5Layout.setBackgroundColor(unselectedColor);
            emojiTab6Layout.setBackgroundColor(unselectedColor);
            emojiTab7Layout.setBackgroundColor(unselectedColor);
            emojiTab8Layout.setBackgroundColor(unselectedColor);
            emojiTab9Layout.setBackgroundColor(selectedColor);
        }
    }

    /**
     * Attaches the back-to-keyboard click and the touch repeat handlers for the space, delete and
     * enter buttons, all found in inputView. It must run after the inflation in onCreateInputView.
     */
    public void setupSpecialKeys(){
        LinearLayout backToKeyboard = inputView.findViewById(R.id.iv_kbd);

        backToKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the default toolbar state: all flags cleared, only the typing panels
                // visible, and the keyboard reloaded from the saved language id.
                keyboardToggleIcon.setImageResource(R.mipmap.iv_km_123);
                statusShown = false;
                digitsShown = false;
                moreSettingShown = false;
                moreSettingPanel.setVisibility(View.GONE);
                keyboardContainer.setVisibility(View.VISIBLE);
                customKeyboardPanel.setVisibility(View.VISIBLE);
                defaultMsgPanel.setVisibility(View.GONE);
                languagePanel.setVisibility(View.GONE);
                emojiPanel.setVisibility(View.GONE);
                resetKeyboard();
                }

        });


        LinearLayout specialSpace = inputView.findViewById(R.id.iv_space);
        specialSpace.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops any repeat still running, then runs once immediately on touch-down
                        // and reposts itself every 100 ms until ACTION_UP or ACTION_CANCEL removes it.
                        handler.removeCallbacks(repeatRunnable);
                        repeatRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Each run commits one space, so a one-second hold adds about
                                // eleven spaces: one on touch-down and about ten from the 100 ms
                                // reposts.
                                currentInputConnection.commitText(" ",1);
                                handler.postDelayed(this, 100); // Repeat every 100ms
                            }
                        };
                        repeatRunnable.run();
                        // Returning true on touch-down consumes the gesture, so this view keeps
                        // receiving the later UP and CANCEL events that stop the repeat.
                        return true;
                    // ACTION_UP or ACTION_CANCEL stops the repeat. Any other action returns false.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(repeatRunnable);
                        return true;
                }
                return false;
            }
        });

        LinearLayout delButton = inputView.findViewById(R.id.iv_delete);
        delButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.removeCallbacks(repeatRunnable);
                        repeatRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Delete the character before the cursor
                                String charBeforeCursor = (String) currentInputConnection.getTextBeforeCursor(1, 0);
                                // A Unicode identifier start, such as a letter, deletes one char.
                                // Any other char deletes two if its directionality is
                                // left-to-right, and one otherwise. A digit like 5 has
                                // European-number directionality and a space has whitespace
                                // directionality, so both delete one. An empty result deletes
                                // nothing, but the repeat still reposts.
                                if (!charBeforeCursor.isEmpty()) {
                                    char lastChar = charBeforeCursor.charAt(0);
                                    if (Character.isUnicodeIdentifierStart(lastChar))
                                        currentInputConnection.deleteSurroundingText(1, 0);
                                    else {
                                        if (Character.getDirectionality(lastChar) == Character.DIRECTIONALITY_LEFT_TO_RIGHT)
                                            currentInputConnection.deleteSurroundingText(2, 0);
                                        else
                                            currentInputConnection.deleteSurroundingText(1, 0);
                                    }

                                }
                                handler.postDelayed(this, 100); // Repeat every 100ms
                            }
                        };
                        repeatRunnable.run();
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(repeatRunnable);
                        return true;
                }
                return false;
            }
        });

        LinearLayout enterButton = inputView.findViewById(R.id.iv_enter);
        enterButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.removeCallbacks(repeatRunnable);
                        repeatRunnable = new Runnable() {
                            @Override
                            public void run() {
                                    // Read on every repeat, so the action follows whichever editor
                                    // is current while the button is held.
                                    int action = getCurrentInputEditorInfo().imeOptions & EditorInfo.IME_MASK_ACTION;
                                    // Go, search and send ask the editor to run its own action.
                                    // Any other action, including none, sends a plain Enter
                                    // key-down and key-up instead. Like the other keys, this
                                    // repeats every 100 ms while held.
                                    switch (action) {
                                        case EditorInfo.IME_ACTION_GO:
                                            sendDefaultEditorAction(true);
                                            break;
                                        case EditorInfo.IME_ACTION_SEARCH:
                                            sendDefaultEditorAction(true);
                                            break;
                                        case EditorInfo.IME_ACTION_SEND:
                                            sendDefaultEditorAction(true);
                                            break;
                                        case EditorInfo.IME_ACTION_NONE:
                                        default:
                                            // Send an Enter key-down and key-up (default action)
                                            currentInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                                            currentInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                                            break;
                                    }
                                handler.postDelayed(this, 100); // Repeat every 100ms
                            }
                        };
                        repeatRunnable.run();
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(repeatRunnable);
                        return true;
                }
                return false;
            }
        });


    }

    /**
     * Wires the add-language and show-more-settings buttons. It looks up selectedLanguageList and
     * showMoreSettingButton again after setupToolbarListeners already did, and gets the same views
     * from the same inputView.
     */
    public void setupSettingsButtons(){
        selectedLanguageList = inputView.findViewById(R.id.lv_selected_language);
        showMoreSettingButton = inputView.findViewById(R.id.iv_show_more_setting);
        addLanguageButton = inputView.findViewById(R.id.iv_s_add_languages);

        addLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.openScreen(getApplicationContext(), Languages.class);
            }
        });
        showMoreSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resetKeyboard reloads the saved layout before the more-setting panel replaces
                // the language list. The panel flags are left unchanged here.
                resetKeyboard();
                languagePanel.setVisibility(View.GONE);
                moreSettingPanel.setVisibility(View.VISIBLE);

                }
        });


    }

    /**
     * Binds the toolbar and more-setting views and attaches their handlers. Panel toggles change
     * only visibility and flags, while buttons that lead to other screens pass an activity class
     * to AppConfig.openScreen. The handlers read panel fields at click time, including emojiPanel,
     * which is assigned only after this method returns.
     */
    public void setupToolbarListeners(){
        selectedLanguageList = inputView.findViewById(R.id.lv_selected_language);
        showMoreSettingButton = inputView.findViewById(R.id.iv_show_more_setting);
        keyboardToggleIcon = inputView.findViewById(R.id.iv_123);
        defaultMsgList = inputView.findViewById(R.id.lv_default_msg);
        addMsgButton = inputView.findViewById(R.id.iv_add_msg);
        settingButton = inputView.findViewById(R.id.iv_s_setting);
        languageSettingButton = inputView.findViewById(R.id.iv_s_language);
        hotKeysButton = inputView.findViewById(R.id.ll_hot_keys);
        themesButton = inputView.findViewById(R.id.ll_themes);
        setImageButton = inputView.findViewById(R.id.ll_set_image);
        setIconButton = inputView.findViewById(R.id.ll_set_icon);

        addMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.openScreen(getApplicationContext(), AddStatus.class);
            }
        });
        Button toggleKbd = inputView.findViewById(R.id.iv_keyboard);
        toggleKbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput hides the input window if it is showing and shows it, forced, if
                // not.
                imeManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });

        LinearLayout emojiToggle = inputView.findViewById(R.id.iv_emoji);
        emojiToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the emoji panel and hides the keyboard container and the custom keyboard,
                // saved-message and more-setting panels. languagePanel keeps whatever visibility
                // it had.
                emojiPanel.setVisibility(View.VISIBLE);
                moreSettingShown = false;
                digitsShown = false;
                statusShown = false;
                defaultMsgPanel.setVisibility(View.GONE);
                moreSettingPanel.setVisibility(View.GONE);
                customKeyboardPanel.setVisibility(View.GONE);
                keyboardContainer.setVisibility(View.GONE);
            }
        });

        LinearLayout digitToggle = inputView.findViewById(R.id.iv_digit);
        digitToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreSettingShown = false;
                statusShown = false;
                capsMode = 0;
                // The first press loads the qwerty_123 layout and swaps the icon. A second press,
                // made while digitsShown is still true, goes back to the saved language layout.
                // capsMode returns to 0 either way.
                if(!digitsShown){
                    digitsShown = true;
                    keyboardToggleIcon.setImageResource(R.mipmap.iv_km_123_2);
                    currentKeyboard = new Keyboard(getApplicationContext(), R.xml.qwerty_123);
                    keyboardView.setKeyboard(currentKeyboard);
                    keyboardView.invalidate();
                }else{
                    keyboardToggleIcon.setImageResource(R.mipmap.iv_km_123);
                    digitsShown = false;
                    statusShown = false;
                    moreSettingShown = false;
                    resetKeyboard();

                }
                defaultMsgPanel.setVisibility(View.GONE);
                moreSettingPanel.setVisibility(View.GONE);
                languagePanel.setVisibility(View.GONE);
                customKeyboardPanel.setVisibility(View.VISIBLE);
                keyboardContainer.setVisibility(View.VISIBLE);
                emojiPanel.setVisibility(View.GONE);
            }
        });



        LinearLayout statusToggle = inputView.findViewById(R.id.iv_status);
        statusToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardToggleIcon.setImageResource(R.mipmap.iv_km_123);
                moreSettingShown = false;
                digitsShown = false;
                languagePanel.setVisibility(View.GONE);
                // The first press shows the saved-message panel and reloads it from the database.
                // A press while statusShown is true returns to the keys without reloading the
                // layout. The language toggle also sets statusShown, so pressing this while the
                // language list is open takes the else branch.
                if(!statusShown){
                    statusShown = true;
                    defaultMsgPanel.setVisibility(View.VISIBLE);
                    moreSettingPanel.setVisibility(View.GONE);
                    customKeyboardPanel.setVisibility(View.GONE);
                    keyboardContainer.setVisibility(View.VISIBLE);
                    emojiPanel.setVisibility(View.GONE);
                    loadMessages();
                }
                else{
                    statusShown = false;
                    moreSettingShown = false;
                    digitsShown = false;
                    defaultMsgPanel.setVisibility(View.GONE);
                    moreSettingPanel.setVisibility(View.GONE);
                    customKeyboardPanel.setVisibility(View.VISIBLE);
                    keyboardContainer.setVisibility(View.VISIBLE);
                    emojiPanel.setVisibility(View.GONE);
                }


            }
        });

        LinearLayout moreSetting = inputView.findViewById(R.id.iv_more_setting);
        moreSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardToggleIcon.setImageResource(R.mipmap.iv_km_123);
                statusShown = false;
                digitsShown = false;
                languagePanel.setVisibility(View.GONE);
                // The first press shows the more-setting panel in place of the keys. A second
                // press restores the keys and reloads the saved layout.
                if(!moreSettingShown){
                    moreSettingShown = true;
                    moreSettingPanel.setVisibility(View.VISIBLE);
                    keyboardContainer.setVisibility(View.VISIBLE);
                    customKeyboardPanel.setVisibility(View.GONE);
                    defaultMsgPanel.setVisibility(View.GONE);
                    emojiPanel.setVisibility(View.GONE);
                }
                else{
                    moreSettingShown = false;
                    statusShown = false;
                    digitsShown = false;
                    moreSettingPanel.setVisibility(View.GONE);
                    keyboardContainer.setVisibility(View.VISIBLE);
                    customKeyboardPanel.setVisibility(View.VISIBLE);
                    defaultMsgPanel.setVisibility(View.GONE);
                    moreSettingPanel.setVisibility(View.GONE);
                    emojiPanel.setVisibility(View.GONE);
                    resetKeyboard();
                }
            }
        });
        LinearLayout voiceSearch = inputView.findViewById(R.id.iv_voice_search);
        voiceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           AppConfig.openScreen(getApplicationContext(), VoiceSearch.class);
            }
        });

        LinearLayout googleSearch = inputView.findViewById(R.id.iv_google_search);
        googleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.openScreen(getApplicationContext(), GoogleSearch.class);
            }
        });

        LinearLayout languagesToggle  = inputView.findViewById(R.id.iv_home_language);
        languagesToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardToggleIcon.setImageResource(R.mipmap.iv_km_123);
                moreSettingShown = false;
                digitsShown = false;
                // Shares statusShown with the status toggle. After the saved-message panel is
                // opened, this press takes the else branch and returns to the keyboard instead of
                // opening the language list.
                if(!statusShown){
                    statusShown = true;
                    defaultMsgPanel.setVisibility(View.GONE);
                    moreSettingPanel.setVisibility(View.GONE);
                    customKeyboardPanel.setVisibility(View.GONE);
                    keyboardContainer.setVisibility(View.VISIBLE);
                    emojiPanel.setVisibility(View.GONE);
                    languagePanel.setVisibility(View.VISIBLE);
                    loadLanguageList();
                    }else{
                    moreSettingShown = false;
                    statusShown = false;
                    digitsShown = false;
                    moreSettingPanel.setVisibility(View.GONE);
                    keyboardContainer.setVisibility(View.VISIBLE);
                    customKeyboardPanel.setVisibility(View.VISIBLE);
                    defaultMsgPanel.setVisibility(View.GONE);
                    moreSettingPanel.setVisibility(View.GONE);
                    languagePanel.setVisibility(View.GONE);
                    emojiPanel.setVisibility(View.GONE);
                    resetKeyboard();
                }
            }
        });

        // This button, settingButton and themesButton all open MainPage.
        LinearLayout languageSetting = inputView.findViewById(R.id.iv_home_setting);
        languageSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.openScreen(getApplicationContext(), MainPage.class);
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.openScreen(getApplicationContext(), MainPage.class);
            }
        });

        // Switches from the more-setting panel to the language list and reloads it, without
        // changing any panel flag.
        languageSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreSettingPanel.setVisibility(View.GONE);
                languagePanel.setVisibility(View.VISIBLE);
                loadLanguageList();
            }
        });


        hotKeysButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.openScreen(getApplicationContext(), HotKeys.class);

            }
        });

        themesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.openScreen(getApplicationContext(), MainPage.class);
            }
        });

        setImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.openScreen(getApplicationContext(), Photo.class);
            }
        });

        setIconButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AppConfig.openScreen(getApplicationContext(), KeyIcon.class);
            }
        });
    }

    /**
     * Stores the new orientation as 0 for portrait or 1 for landscape, with commit writing it
     * before returning, then applies that orientation's background and dimming. Portrait keys have
     * no suffix and their dimming defaults to 0; landscape keys end in 2 and their dimming
     * defaults to 2, which is alpha 0.02. Other orientation values change nothing. Any exception,
     * such as prefs still being null before onCreateInputView, is swallowed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            if (prefsEditor == null) {
                prefsEditor = prefs.edit();
            }
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                prefsEditor.putInt("orientation", 0);
                prefsEditor.commit();
                applyBackground(prefs.getString("bg_uri", ""), prefs.getInt("theme_bg", 0), prefs.getInt("bg_color", 0));
                setDarkTransparency(prefs.getInt("dark_bg_transparancy", 0));
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                prefsEditor.putInt("orientation", 1);
                prefsEditor.commit();
                applyBackground(prefs.getString("bg_uri2", ""), prefs.getInt("theme_bg2", 0), prefs.getInt("bg_color2", 0));
                setDarkTransparency(prefs.getInt("dark_bg_transparancy2", 2));
            }
        } catch (Exception e) {
        }

    }


    /**
     * Builds the whole input view: preferences, layout, keyboard, database, panels, listeners,
     * sound, emoji pager and background, in an order where each step needs only what earlier steps
     * bound. Listeners read the panel fields at click time, so binding emojiPanel last is enough.
     */
    @Override
    public View onCreateInputView() {

        //////////////////////// shared preferences ///////////////////////////////////

        prefs = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        /////////////////////////// Main Custom Keyboard Code //////////////////////////////////////

        inputView = getLayoutInflater().inflate(R.layout.keyboard, null);
        keyboardView = inputView.findViewById(R.id.keyboard);
        // selected_lang_id stores a layout resource id, with R.xml.qwerty as the default.
        // resetKeyboard, code 5004 in onPress and onStartInputView read the same key.
        currentKeyboard = new Keyboard(this, prefs.getInt("selected_lang_id", R.xml.qwerty));
        keyboardView.setKeyboard(currentKeyboard);
        // Routes key events to this service's onPress, onKey and onRelease.
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.invalidate();

        // Serves both the saved-message list and the language list.
        messageDb = new MessageDatabase(getApplicationContext());
        keyboardContainer = inputView.findViewById(R.id.ll_keyboard);
        defaultMsgPanel = inputView.findViewById(R.id.ll_default_msg);
        customKeyboardPanel = inputView.findViewById(R.id.ll_custom_kbd);
        moreSettingPanel = inputView.findViewById(R.id.ll_more_setting);

        languagePanel = inputView.findViewById(R.id.ll_selected_language);

        ////////////////////////// special space, delete and enter buttons, toolbar and settings ////

        setupSpecialKeys()  ;

        // These setup calls need inputView and the panel fields bound above.
        setupToolbarListeners();

        setupSettingsButtons();

        ///////////////////////// setting typing sound ////////////////////

        if (clickSound != null) {
            // Releases the player from an earlier creation before a new one replaces it.
            clickSound.release();
        }
        clickSound = MediaPlayer.create(getApplicationContext(), R.raw.kbd);

        /////////////////////// emoji tab view and adapter ///////////////////////////////////////

        ArrayList<String> emojiList = new ArrayList<>();

        // Nine placeholder entries give the pager nine pages, one for each tab label and each
        // highlight branch.
        emojiList.add(" ");
        emojiList.add(" ");
        emojiList.add(" ");
        emojiList.add(" ");
        emojiList.add(" ");
        emojiList.add(" ");
        emojiList.add(" ");
        emojiList.add(" ");
        emojiList.add(" ");

        // Registers the tab listeners now. They read emojiPager, assigned just below, only when
        // clicked.
        bindEmojiViews(inputView);
        // Initialize the ViewPager's adapter
        pagerAdapter = new EmojiPagerAdapter(this, emojiList);
        emojiPager = inputView.findViewById(R.id.pager);
        emojiPager.setAdapter(pagerAdapter);
        emojiPager.setCurrentItem(0);
        // Highlights the first tab to match page 0 directly, because the page change listener is
        // added only below.
        highlightEmojiTab(0);

        /////////////////// changing keyboard backgroun  /////////

        bgImage = inputView.findViewById(R.id.iv_bg_image);
        darkImage = inputView.findViewById(R.id.iv_dark_image);
        // Applies the portrait background at creation. onStartInputView later applies the one for
        // the stored orientation.
        applyBackground(prefs.getString("bg_uri", ""), prefs.getInt("theme_bg", 0), prefs.getInt("bg_color", 0));

    ////////////// change emoji tab color when emoji swiped   //////
    emojiPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int value) {
        }

        @Override
        public void onPageSelected(int position) {
            // Highlight the tab of the selected page
            highlightEmojiTab(position);
        }
    });


        // Bound last. Handlers set up earlier read emojiPanel only when clicked, and
        // onStartInputView hides it.
        emojiPanel = inputView.findViewById(R.id.rel_emoji);

        ///////////////////////////////////////////////////////////////////////////

        return inputView;
    }

    /**
     * Handles a completed key. Codes 6001, DONE and DELETE first hide the preview, and the method
     * returns early if that throws. The connection is then refreshed and the system click plays
     * before delete, Enter, shift or a character is handled. Every key that gets past the first
     * check, digits included, ends with vibrate and playClickSound.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        if(primaryCode == 6001 || primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_DELETE) {
            try {
                disablePreview(primaryCode);
            } catch (Exception e) {
                return;
            }
        }

        // Refreshed on every key, so commitString and the touch handlers use the latest editor.
        currentInputConnection = getCurrentInputConnection();
        playKeySound(primaryCode);


        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            disablePreview(primaryCode);
            // Check the character before the cursor
            String charBeforeCursor = (String) currentInputConnection.getTextBeforeCursor(1, 0);
            // Follows the same deletion rule as the delete repeat in setupSpecialKeys; for
            // example, after the letter a, one char is removed.
            if (!charBeforeCursor.isEmpty()) {
                char lastChar = charBeforeCursor.charAt(0);
                if(Character.isUnicodeIdentifierStart(lastChar))
                    currentInputConnection.deleteSurroundingText(1, 0);
                else {
                    if (Character.getDirectionality(lastChar) == Character.DIRECTIONALITY_LEFT_TO_RIGHT ) {
                        // Delete two characters
                        currentInputConnection.deleteSurroundingText(2, 0);
                    } else{
                        currentInputConnection.deleteSurroundingText(1, 0);
                    }
                }

            }


        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            disablePreview(primaryCode);
            // Same choice as the enter button in setupSpecialKeys. Go, search and send run the
            // editor action; anything else sends an Enter key press.
            int action = getCurrentInputEditorInfo().imeOptions & EditorInfo.IME_MASK_ACTION;
            switch (action) {
                case EditorInfo.IME_ACTION_GO:
                    sendDefaultEditorAction(true);
                    break;
                case EditorInfo.IME_ACTION_SEARCH:
                    sendDefaultEditorAction(true);
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    sendDefaultEditorAction(true);
                    break;
                case EditorInfo.IME_ACTION_NONE:
                default:
                    // Send an Enter key-down and key-up (default action)
                    currentInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    currentInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                    break;
            }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {

            disablePreview(primaryCode);
            // Flips shifted and marks the current keyboard as shifted. invalidateAllKeys then
            // repaints the key labels.
            shifted = !shifted;

            currentKeyboard.setShifted(shifted);

            keyboardView.invalidateAllKeys();
        } else {
            // For example, primaryCode 97 with shifted true becomes A. Because 97 is outside the A
            // to Z range, which is tested on primaryCode below, it is committed directly whatever
            // capsMode is.
            char code = (char) primaryCode;
            if (Character.isLetter(code) && shifted) {
                code = Character.toUpperCase(code);
            }
            if (primaryCode >= '0' && primaryCode <= '9') {
                // digits are committed in onRelease
            } else {
                // Codes 'A' to 'Z' (65 to 90) depend on capsMode. A value of 1 commits one letter
                // and returns to the qwerty layout with capsMode 0, 2 commits on every press, and
                // 0 commits nothing.
                if (primaryCode >= 'A' && primaryCode <= 'Z') {
                    if (capsMode == 1) {
                        currentInputConnection.commitText(String.valueOf(code), 1);
                        setKeyboardLayout(R.xml.qwerty);
                        capsMode = 0;
                    }
                    if (capsMode == 2) {
                        currentInputConnection.commitText(String.valueOf(code), 1);
                    }
                }else{
                    // Any other code is cast to char and committed as one character.
                    currentInputConnection.commitText(String.valueOf(code), 1);
                }
            }
            }
            vibrate();
            playClickSound();

    }

    /**
     * Runs when a key goes down, before onKey. 6001, DONE and DELETE only hide the preview. The
     * other listed custom codes also hide it and load their layout through setKeyboardLayout, and
     * some of them set capsMode. Any other key shows the preview unless the "preview" preference
     * is off, and digit presses also start a countdown for commitDigit.
     */
    @Override public void onPress(int primaryCode) {
        if (primaryCode == 6001) {
            disablePreview(primaryCode);
        }else if (primaryCode == Keyboard.KEYCODE_DONE) {
            disablePreview(primaryCode);
        }
        else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            disablePreview(primaryCode);
        }
        else if (primaryCode == 5001) {
            // capsMode 1 makes the next A to Z key commit once, after which onKey returns to
            // R.xml.qwerty.
            capsMode = 1;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.eng_qwerty_captial);
        } else if (primaryCode == 5002) {
            capsMode = 0;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.qwerty);
        }
        else if (primaryCode == 5011) {
            // capsMode 2 keeps A to Z keys committing until code 5002 or the digit toggle sets it
            // to 0.
            capsMode = 2;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.eng_qwert_cap_lock);
        } else  if(primaryCode == 5003){
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.sym_qwerty1);
        }else  if(primaryCode == 5004){
            disablePreview(primaryCode);
            // Returns to the saved language layout, the same id that resetKeyboard uses.
            setKeyboardLayout(prefs.getInt("selected_lang_id", R.xml.qwerty));
        }else if(primaryCode == 5005){
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.sym_qwerty2);
        }else if(primaryCode == 5006){
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.sym_qwerty1);
        }else if(primaryCode == 5009){
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.guj_qwerty2);
        }else if(primaryCode == 5010){
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.guj_qwerty1);
        }

        else if (primaryCode == 6011) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.hindi2);
        }
        else if(primaryCode == 6012) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.hindi1);
        }
        else if (primaryCode == 6013) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.gujarati2);
        }
        else if(primaryCode == 6014) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.gujarati1);
        }
        else if (primaryCode == 6015) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.urdu2);
        }
        else if (primaryCode == 6016) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.urdu1);
        }
        else if (primaryCode == 6017) {
            // Like 5011, this code and the other layout codes that set capsMode 2 let A to Z keys
            // commit on every press.
            capsMode = 2;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.bulgarian2);
        }
        else if (primaryCode == 6018) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.bulgarian1);
        }
        else if (primaryCode == 6019) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.georgian2);
        }
        else if (primaryCode == 6020) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.georgian1);
        }
        else if (primaryCode == 6021) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.greek2);
        }
        else if (primaryCode == 6022) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.greek1);
        }
        else if (primaryCode == 6023) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.japanese2);
        }
        else if (primaryCode == 6024) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.japanese1);
        }
        else if (primaryCode == 6025) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.korean2);
        }
        else if (primaryCode == 6026) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.korean1);
        }
        else if (primaryCode == 6027) {
            capsMode = 2;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.norwegian2);
        }
        else if (primaryCode == 6028) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.norwegian1);
        }
        else if (primaryCode == 6029) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.russian2);
        }
        else if (primaryCode == 6030) {

            capsMode = 2;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.russian1);
        }
        else if (primaryCode == 6031) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.serbian2);
        }
        else if (primaryCode == 6032) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.serbian1);
        }
        else if (primaryCode == 6033) {
            capsMode = 2;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.swedish2);
        }
        else if (primaryCode == 6034) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.swedish1);
        }
        else if (primaryCode == 6035) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.thai2);
        }
        else if (primaryCode == 6036) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.thai1);
        }
        else if (primaryCode == 6037) {
            capsMode = 2;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.turkish2);
        }
        else if (primaryCode == 6038) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.turkish1);
        }
        else if (primaryCode == 6039) {
            capsMode = 2;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.ukrainian2);
        }
        else if (primaryCode == 6040) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.ukrainian1);
        }
        else if (primaryCode == 6041) {
            capsMode = 2;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.eng_azerty_captial);
        }
        else if (primaryCode == 6042) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.azerty1);
        }
        else if (primaryCode == 6043) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.qwertzy2);
        }
        else if (primaryCode == 6045) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.kannada);
        }
        else if (primaryCode == 6046) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.catalan);
        }
        else if (primaryCode == 6047) {
            capsMode = 2;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.catalan2);
        }
        else if (primaryCode == 6048) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.croatian);
        }
        else if (primaryCode == 6049) {
            capsMode = 2;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.croatian2);
        }
        else if (primaryCode == 6050) {
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.spanish1);
        }
        else if (primaryCode == 6051) {
            capsMode = 2;
            disablePreview(primaryCode);
            setKeyboardLayout(R.xml.spanish2);
        }
        else {
            // The preference is read on every press, with the preview on by default.
            if (prefs.getBoolean("preview", true)) {
                enablePreview(primaryCode);
            } else {
                disablePreview(primaryCode);
            }
        }



        // start a new countdown for digit keys
        if (primaryCode >= '0' && primaryCode <= '9') {
            // A fresh timer replaces countdownTimer on every digit press.
            createCountdownTimer();
        }

        }

    /**
     * Starts a 3000 ms timer that ticks every 1000 ms, and each tick stores the whole seconds
     * left. For example, 1999 ms left gives 1, the value at which commitDigit switches to the
     * saved text. The modulo 60 has no effect because the value never exceeds 3. onFinish leaves
     * the last value in place, so a longer hold still counts as long.
     */
    public void createCountdownTimer(){
       countdownTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
                int seconds = (int) ((millisUntilFinished / 1000) % 60);
                countdownSeconds = seconds;
            }
            public void onFinish() {
            }
        }.start();
    }


    /**
     * Digits commit here rather than in onKey, so commitDigit can see how far the countdown from
     * onPress has run.
     */
    @Override public void onRelease(int primaryCode) {

        if (primaryCode >= '0' && primaryCode <= '9') {
            commitDigit(primaryCode);
        }

    }

    /**
     * These listener callbacks have empty bodies and ignore their events.
     */
    @Override public void onText(CharSequence text) { }
    @Override public void swipeLeft() { }
    @Override public void swipeRight() { }
    @Override public void swipeDown() { }
    @Override public void swipeUp() { }

    /**
     * Runs when an editor starts input with this keyboard. It clears every panel flag, shows only
     * the typing panels, then reloads the saved layout and the stored orientation's background and
     * dimming before redrawing. It expects the views bound by onCreateInputView. A failure inside
     * the try is swallowed, and the steps after it are skipped.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        currentInputConnection = getCurrentInputConnection();
        statusShown = false;
        digitsShown = false;
        moreSettingShown = false;
        moreSettingPanel.setVisibility(View.GONE);
        keyboardContainer.setVisibility(View.VISIBLE);
        customKeyboardPanel.setVisibility(View.VISIBLE);
        defaultMsgPanel.setVisibility(View.GONE);
        languagePanel.setVisibility(View.GONE);
        emojiPanel.setVisibility(View.GONE);
        try {
            setKeyboardLayout(prefs.getInt("selected_lang_id", R.xml.qwerty));

            // The orientation is the value onConfigurationChanged last stored, with 0 (portrait)
            // as the default.
            if (prefs.getInt("orientation", 0) == 0) {
                applyBackground(prefs.getString("bg_uri", ""), prefs.getInt("theme_bg", 0), prefs.getInt("bg_color", 0));
                setDarkTransparency(prefs.getInt("dark_bg_transparancy", 0));
            } else {
                applyBackground(prefs.getString("bg_uri2", ""), prefs.getInt("theme_bg2", 0), prefs.getInt("bg_color2", 0));
                setDarkTransparency(prefs.getInt("dark_bg_transparancy2", 2));
            }

            invalidateKeyboard();
        }catch(Exception e){

        }

    }

    /**
     * Chooses the background in priority order. A themeBg above 0 loads bgUri through Glide with
     * themeBg as placeholder. Otherwise a nonzero bgColor fills the background, a non-empty bgUri
     * loads with the default placeholder, or the default image becomes the background. For
     * example, themeBg 0 with bgColor 0xFF202020 paints that colour and ignores bgUri. A colour
     * value of 0 counts as no colour.
     */
    public void applyBackground(String bgUri, int themeBg, int bgColor){
        // Clears any earlier resource or colour background first, so a colour or image from a
        // previous call is not left behind.
        bgImage.setBackgroundResource(0);
        if(themeBg > 0){
            Glide.with(getApplicationContext()).load(Uri.parse(bgUri)).placeholder(themeBg).diskCacheStrategy(DiskCacheStrategy.ALL).into(bgImage);
            bgImage.invalidate();
        }else{
            if(bgColor != 0){
                bgImage.setBackgroundResource(0);
                bgImage.setBackgroundColor(bgColor);
            }else if(!bgUri.equals("")){
                Glide.with(getApplicationContext()).load(Uri.parse(bgUri)).placeholder(R.mipmap.themes2_background).diskCacheStrategy(DiskCacheStrategy.ALL).into(bgImage);
            }else{
                bgImage.setBackgroundResource(R.mipmap.themes2_background);
            }
        }
    }

    /**
     * Shows the dim layer and maps a percentage to alpha: 40 gives 0.4, and the landscape default
     * of 2 gives 0.02.
     */
    public void setDarkTransparency(int dark_alpha){
        darkImage.setVisibility(View.VISIBLE);
        darkImage.setAlpha((float) dark_alpha / 100f);
    }

    /**
     * Builds a new Keyboard from layoutId with the service context and shows it. The previous
     * instance, and any shifted state set on it, is dropped.
     */
    public void setKeyboardLayout(int layoutId){
        currentKeyboard = new Keyboard(this, layoutId );
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.invalidate();
    }
    /**
     * Same as setKeyboardLayout with the saved language id, but built with the application
     * context.
     */
    public void resetKeyboard(){
        currentKeyboard = new Keyboard(getApplicationContext(), prefs.getInt("selected_lang_id", R.xml.qwerty) );
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.invalidate();
    }

    /**
     * Starts the single MediaPlayer, so with "sound" on, which is the default, the click plays at
     * the end of each onKey.
     */
    public void playClickSound(){

        if (prefs.getBoolean("sound", true)) {
            clickSound.start();
        }
    }

    /**
     * A 50 ms pulse at the default amplitude. Before API 26 the
     * duration-only call is used. Runs only when the "viberation" preference is on, which it is by
     * default.
     */
    public void vibrate(){

        if (prefs.getBoolean("viberation", true)) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(50);
            }
        }
    }

    /**
     * Fills AppConfig.languageNames from column 0 of messageDb.getLanguages and shows them through
     * a new static languageAdapter. languageIds and languageTags are cleared but not refilled
     * here. An empty result still sets an adapter, over an empty list.
     */
    public void loadLanguageList(){

        AppConfig.languageNames.clear();
        AppConfig.languageIds.clear();
        AppConfig.languageTags.clear();
        Cursor cursor = messageDb.getLanguages();
        while(cursor.moveToNext()){
            AppConfig.languageNames.add(cursor.getString(0));
        }
        cursor.close();

        languageAdapter = new LanguageListAdapter(getApplicationContext(), AppConfig.languageNames);
        selectedLanguageList.setAdapter(languageAdapter);
    }

    /////////////////////////////// reuseable functions ////////////////////////////////

    public static String codePointToString(int codePoint) {
        // Character.toChars gives one char below 0x10000 and a surrogate pair above it, and throws
        // IllegalArgumentException for an invalid code point.
        return new String(Character.toChars(codePoint));
    }

    public static void commitString(String emoji) {
        // Writes through the static connection last stored by onKey or onStartInputView, so
        // callers need no service instance.
        currentInputConnection.commitText(emoji, 1);
    }

    public void disablePreview(int primaryCode) {
        // primaryCode is not used; the preview setting applies to the whole keyboard view, and
        // enablePreview below works the same way.
        keyboardView.setPreviewEnabled(false); // Hide key preview
    }

    public void enablePreview(int primaryCode) {
        keyboardView.setPreviewEnabled(true); // Show key preview
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Returns true for every key code, so each hardware long press is reported as handled;
        // KEYCODE_META_LEFT also shows a short toast first.
        switch (keyCode) {
            case KeyEvent.KEYCODE_META_LEFT:
                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT ).show();
                return true;

        }

        return true;
    }

}
