/*
 * Runs the keyboard service under Robolectric the way the system would, typing into a real
 * single-line EditText. The constructor builds the service, shows its input view in an activity
 * window, binds the editor's input connection through doStartInput and onStartInputView, then
 * idles the main looper. Tests press keys with synthesized touches at a key's centre, or click
 * panel views by id, and read the editor's text afterwards. prefs() opens the photo_keyboard
 * preferences, which tests write before they build a harness.
 */
package com.syderex.samib.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** The keyboard service as the system runs it, typing into a real editor. */
class KeyboardHarness {
    final SimpleIME ime;
    final View inputView;
    final EditText editor;

    KeyboardHarness(int imeOptions) {
        // Every media source reports a 50 ms duration and no preparation delay, so a player the
        // service creates can be prepared and started under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        ime = Robolectric.buildService(SimpleIME.class).create().get();
        inputView = ime.onCreateInputView();
        // The system shows the input view in a window of its own; an activity's window stands in.
        Robolectric.setupActivity(Activity.class).setContentView(inputView);
        editor = new EditText(RuntimeEnvironment.getApplication());
        editor.setSingleLine(true);
        editor.setImeOptions(imeOptions);
        EditorInfo info = new EditorInfo();
        InputConnection connection = editor.onCreateInputConnection(info);
        // doStartInput is not public, so it is reached by reflection; it binds the editor's
        // connection with restarting false, and it has to run before onStartInputView.
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ReflectionHelpers.ClassParameter.from(InputConnection.class, connection),
                ReflectionHelpers.ClassParameter.from(EditorInfo.class, info),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        ime.onStartInputView(info, false);
        // Runs anything the service posted while starting, so a test sees the keyboard in its
        // settled state.
        ShadowLooper.idleMainLooper();
    }

    KeyboardHarness() {
        this(EditorInfo.IME_ACTION_NONE);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
    }

    /** Touches the key with this code on the keyboard view, holds it for holdMillis, lets go. */
    void tap(int code, long holdMillis) {
        // The loop keeps the last match, so if two keys share a code, the later one in the layout
        // is touched.
        Keyboard.Key key = null;
        for (Keyboard.Key k : ime.keyboardView.getKeyboard().getKeys()) {
            if (k.codes[0] == code) {
                key = k;
            }
        }
        if (key == null) {
            throw new AssertionError("no key " + code + " on this page");
        }
        // Dividing by 2f keeps the centre fractional; a 101-wide key at x 10 is touched at 60.5,
        // not 60.
        float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
        long down = SystemClock.uptimeMillis();
        ime.keyboardView.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the clock by holdMillis while the key is down, so long-press and repeat timers
        // fire as they would under a held finger.
        ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        // Reuses the down time of the press, so the view treats down and up as a single gesture.
        ime.keyboardView.onTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    void tap(int code) {
        tap(code, 50);
    }

    /**
     * Each character is tapped as its own key code, so every character must have a key on the page
     * showing at that moment, or tap throws.
     */
    void type(String text) {
        for (char c : text.toCharArray()) {
            tap(c);
        }
    }

    String text() {
        return editor.getText().toString();
    }

    void click(int id) {
        inputView.findViewById(id).performClick();
    }
}
