package com.syderex.samib.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The keyboard service as the system runs it, typing into a real editor. */
class KeyboardHarness {
    final SimpleIME ime;
    final View inputView;
    final EditText editor;

    KeyboardHarness(int imeOptions) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        ime = Robolectric.buildService(SimpleIME.class).create().get();
        inputView = ime.onCreateInputView();
        editor = new EditText(RuntimeEnvironment.getApplication());
        editor.setImeOptions(imeOptions);
        EditorInfo info = new EditorInfo();
        InputConnection connection = editor.onCreateInputConnection(info);
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ReflectionHelpers.ClassParameter.from(InputConnection.class, connection),
                ReflectionHelpers.ClassParameter.from(EditorInfo.class, info),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        ime.onStartInputView(info, false);
    }

    KeyboardHarness() {
        this(EditorInfo.IME_ACTION_NONE);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
    }

    /** A key as the keyboard view reports it: pressed, typed, released. */
    void tap(int code) {
        ime.onPress(code);
        ime.onKey(code, new int[]{code});
        ime.onRelease(code);
    }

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
