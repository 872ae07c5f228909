/*
 * Types through the harness and checks the editor's text and the service's current layout. Layouts
 * are identified by their lists of key codes. Covered are deletion, one-shot and locked capitals,
 * shift, the editor action on done, sound, vibration and preview settings, symbol and digit pages,
 * and every language's switch keys.
 */
package com.syderex.samib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.os.Vibrator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTypingTest {

    /**
     * Takes the first code of each key in layout order; two layouts count as the same when these
     * lists are equal.
     */
    static List<Integer> codes(Keyboard keyboard) {
        List<Integer> codes = new ArrayList<>();
        for (Keyboard.Key key : keyboard.getKeys()) {
            codes.add(key.codes[0]);
        }
        return codes;
    }

    static List<Integer> codes(int layout) {
        return codes(new Keyboard(RuntimeEnvironment.getApplication(), layout));
    }

    @Test
    public void typesLettersSpaceAndDeletesByItsRule() {
        KeyboardHarness kb = new KeyboardHarness();
        kb.type("hi");
        // 32 is the space key.
        kb.tap(32);
        kb.type("yo");
        assertEquals("hi yo", kb.text());
        // The emoji is committed straight to the connection as a surrogate pair, two chars, and a
        // single delete must remove both.
        kb.ime.currentInputConnection.commitText("\uD83D\uDE00", 1);
        kb.tap(Keyboard.KEYCODE_DELETE);
        assertEquals("an emoji goes whole", "hi yo", kb.text());
        kb.tap(Keyboard.KEYCODE_DELETE);
        assertEquals("hi y", kb.text());
    }

    @Test
    public void capitalsOneShotLockAndBack() {
        KeyboardHarness kb = new KeyboardHarness();
        // 5001 gives capitals for a single letter and then reverts to qwerty; 5001 followed by
        // 5011 locks them until 5002.
        kb.tap(5001);
        assertEquals(codes(R.xml.eng_qwerty_captial), codes(kb.ime.currentKeyboard));
        kb.type("Hi");
        assertEquals("one capital, then lower case", "Hi", kb.text());
        assertEquals(codes(R.xml.qwerty), codes(kb.ime.currentKeyboard));
        kb.tap(5001);
        kb.tap(5011);
        assertEquals(codes(R.xml.eng_qwert_cap_lock), codes(kb.ime.currentKeyboard));
        kb.type("OK");
        assertEquals("HiOK", kb.text());
        kb.tap(5002);
        assertEquals(codes(R.xml.qwerty), codes(kb.ime.currentKeyboard));
        kb.type("a");
        assertEquals("HiOKa", kb.text());
    }

    @Test
    public void shiftUpperCasesLettersOnly() {
        KeyboardHarness kb = new KeyboardHarness();
        kb.ime.setKeyboardLayout(R.xml.qwertzy2);
        // Shift upper-cases ü to Ü but leaves ß as it is, and it stays on until pressed again.
        kb.tap(Keyboard.KEYCODE_SHIFT);
        assertTrue(kb.ime.currentKeyboard.isShifted());
        kb.type("üß");
        kb.tap(Keyboard.KEYCODE_SHIFT);
        kb.type("a");
        assertEquals("Üßa", kb.text());
    }

    @Test
    public void doneRunsTheEditorsAction() {
        // With a search action, done calls the editor's action listener with IME_ACTION_SEARCH.
        KeyboardHarness kb = new KeyboardHarness(EditorInfo.IME_ACTION_SEARCH);
        int[] action = {-1};
        kb.editor.setOnEditorActionListener((view, actionId, event) -> {
            action[0] = actionId;
            return true;
        });
        kb.tap(Keyboard.KEYCODE_DONE);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action[0]);
    }

    @Test
    public void doneInASingleLineFieldSendsEnterUpSoFocusMovesOn() {
        KeyboardHarness kb = new KeyboardHarness(EditorInfo.IME_ACTION_NEXT);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        LinearLayout form = new LinearLayout(screen.get());
        form.setOrientation(LinearLayout.VERTICAL);
        EditText next = new EditText(screen.get());
        // The harness editor has no parent yet, so it can be put in a form with a second field
        // after it.
        form.addView(kb.editor);
        form.addView(next);
        screen.get().setContentView(form);
        // Key events reach only a focused window, as on a device.
        screen.windowFocusChanged(true);
        kb.editor.requestFocus();
        kb.tap(Keyboard.KEYCODE_DONE);
        // Runs the key events done posted, before focus is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(next.hasFocus());
    }

    @Test
    public void soundVibrationAndPreviewFollowTheirSettings() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        KeyboardHarness.prefs().edit().putBoolean("viberation", false).putBoolean("sound", false)
                .putBoolean("preview", false).commit();
        KeyboardHarness kb = new KeyboardHarness();
        kb.tap('a');
        // Every effect is off while its preference is false.
        assertFalse(shadowOf(vibrator).isVibrating());
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(kb.ime.clickSound).getState());
        assertFalse(kb.ime.keyboardView.isPreviewEnabled());

        // The same service picks up the cleared preferences, whose defaults turn all three back
        // on, without a new harness.
        KeyboardHarness.prefs().edit().clear().commit();
        kb.tap('a');
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(kb.ime.clickSound).getState());
        assertTrue(kb.ime.keyboardView.isPreviewEnabled());
    }

    @Test
    public void symbolPagesAndBackToTheChosenLanguage() {
        KeyboardHarness.prefs().edit().putInt("selected_lang_id", R.xml.greek1).commit();
        KeyboardHarness kb = new KeyboardHarness();
        assertEquals(codes(R.xml.greek1), codes(kb.ime.currentKeyboard));
        // 5003 opens the first symbol page, 5005 and 5006 move between the symbol pages, and 5004
        // returns to the chosen language.
        kb.tap(5003);
        assertEquals(codes(R.xml.sym_qwerty1), codes(kb.ime.currentKeyboard));
        kb.tap(5005);
        assertEquals(codes(R.xml.sym_qwerty2), codes(kb.ime.currentKeyboard));
        kb.tap(5006);
        assertEquals(codes(R.xml.sym_qwerty1), codes(kb.ime.currentKeyboard));
        kb.type("@1");
        kb.tap(5004);
        assertEquals(codes(R.xml.greek1), codes(kb.ime.currentKeyboard));
        kb.click(R.id.iv_digit);
        assertEquals(codes(R.xml.qwerty_123), codes(kb.ime.currentKeyboard));
        kb.type("7");
        // @ and 1 come from the symbol page and 7 from the digit page.
        assertEquals("@17", kb.text());
        kb.click(R.id.iv_digit);
        assertEquals(codes(R.xml.greek1), codes(kb.ime.currentKeyboard));
    }

    /** Every language's first page and the pages its switch keys open, back and forth. */
    @Test
    public void everyLanguagePageSwitchesAndTypes() {
        KeyboardHarness kb = new KeyboardHarness();
        int[] firstPages = {R.xml.qwerty, R.xml.azerty1, R.xml.qwertzy2, R.xml.spanish1, R.xml.catalan,
                R.xml.croatian, R.xml.norwegian1, R.xml.swedish1, R.xml.turkish1, R.xml.ukrainian1,
                R.xml.bulgarian1, R.xml.russian1, R.xml.serbian1, R.xml.greek1, R.xml.georgian1, R.xml.thai1,
                R.xml.urdu1, R.xml.hindi1, R.xml.gujarati1, R.xml.japanese1, R.xml.korean1, R.xml.kannada};
        for (int first : firstPages) {
            List<Integer> start = codes(first);
            // Every first page needs delete (-5), done (-4), space, and either 5003 or 5010.
            assertTrue(start.contains(-5) && start.contains(-4) && start.contains(32));
            assertTrue(start.contains(5003) || start.contains(5010));
            for (int code : start) {
                // Only codes from 6000 to 6999 are treated as page-switch keys.
                if (code < 6000 || code > 6999) {
                    continue;
                }
                // Capitals and layout are reset before each switch key, so that no earlier step
                // decides which page shows.
                kb.ime.capsMode = 0;
                kb.ime.setKeyboardLayout(first);
                kb.tap(code);
                List<Integer> other = codes(kb.ime.currentKeyboard);
                assertNotEquals(start, other);
                int before = kb.text().length();
                // The first key of the opened page must add exactly one character.
                kb.tap(other.get(0));
                assertEquals("page opened by " + code + " types", before + 1, kb.text().length());
                // Every switch key on the opened page must lead back to the first page.
                for (int key : other) {
                    if (key >= 6000 && key <= 6999) {
                        kb.tap(key);
                        assertEquals(start, codes(kb.ime.currentKeyboard));
                    }
                }
            }
        }
    }
}
