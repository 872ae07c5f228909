/*
 * Exercises the service's panels through its input view: emoji pages and held keys, saved
 * messages, hot keys on held digits, the language list, the more-settings buttons, and the voice
 * and web search activities. Started activities are read from the application's shadow.
 * Robolectric does not launch them, so tests that need one, such as AddStatus, build it themselves
 * and then return to the keyboard to check the effect.
 */
package com.syderex.samib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import database.MessageDatabase;

@RunWith(RobolectricTestRunner.class)
public class KeyboardPanelsTest {

    /**
     * Each call takes the next intent off the queue of started activities and returns null once
     * the queue is empty, so every click should be followed by exactly one read.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The tab's background must be a ColorDrawable, or the cast fails.
     */
    static int tabColor(KeyboardHarness kb, int tab) {
        return ((ColorDrawable) kb.inputView.findViewById(tab).getBackground()).getColor();
    }

    /**
     * Builds a fresh row view from the adapter and clicks it, which only works if the adapter puts
     * the click listener on the row itself rather than relying on the ListView's item click.
     */
    static void tapRow(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
    }

    @Test
    public void emojiPanelTabsSwipesTypesAndGoesBack() {
        KeyboardHarness kb = new KeyboardHarness();
        int selected = kb.ime.getResources().getColor(R.color.emoji_selected);
        // Opening the emoji panel hides the letter keyboard, and the two visibilities are checked
        // together.
        kb.click(R.id.iv_emoji);
        assertEquals(View.VISIBLE, kb.inputView.findViewById(R.id.rel_emoji).getVisibility());
        assertEquals(View.GONE, kb.inputView.findViewById(R.id.ll_keyboard).getVisibility());
        ViewPager pager = kb.inputView.findViewById(R.id.pager);
        // Tab ids count from 1 and pager items from 0, so ll_e3 opens item 2 and item 5 lights
        // ll_e6.
        kb.click(R.id.ll_e3);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(selected, tabColor(kb, R.id.ll_e3));
        // Changing the page directly must also move the highlight, so the tabs follow the pager's
        // page changes and not only their own clicks.
        pager.setCurrentItem(5);
        assertEquals(selected, tabColor(kb, R.id.ll_e6));
        assertTrue(selected != tabColor(kb, R.id.ll_e3));

        // Lets the pager create its page views before they are searched.
        ShadowLooper.idleMainLooper();
        String pageStart = SimpleIME.codePointToString(0x1F3E0);
        // Only pages the pager has created are children, and the page is recognised by its first
        // emoji rather than by its index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            if (grid.getAdapter().getItem(0).equals(pageStart)) {
                // Position 1 on the page that starts at U+1F3E0 is expected to type U+1F3E1.
                grid.performItemClick(null, 1, 1);
            }
        }
        assertEquals(SimpleIME.codePointToString(0x1F3E1), kb.text());

        View space = kb.inputView.findViewById(R.id.iv_space);
        long down = SystemClock.uptimeMillis();
        // Space is held for 250 ms and then released; three spaces are expected in all, and the
        // 500 ms idle after release shows the repeat has stopped.
        space.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        space.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("space repeats while held", SimpleIME.codePointToString(0x1F3E1) + "   ", kb.text());

        // The keyboard button closes the emoji panel and brings the custom keyboard back.
        kb.click(R.id.iv_kbd);
        assertEquals(View.GONE, kb.inputView.findViewById(R.id.rel_emoji).getVisibility());
        assertEquals(View.VISIBLE, kb.inputView.findViewById(R.id.ll_custom_kbd).getVisibility());
    }

    @Test
    public void aRepeatStopsWhenAnotherKeyIsPressedOrItsTouchIsCancelled() {
        KeyboardHarness kb = new KeyboardHarness();
        kb.type("abc");
        View space = kb.inputView.findViewById(R.id.iv_space), delete = kb.inputView.findViewById(R.id.iv_delete);
        long down = SystemClock.uptimeMillis();
        // All four events share one timestamp and nothing runs in between, so only the final idle
        // could fire a repeat; the text must stay as typed.
        space.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        delete.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        space.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 1, 1, 0));
        delete.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("abc", kb.text());
    }

    @Test
    public void savedMessagesAreListedTypedAndAdded() {
        KeyboardHarness kb = new KeyboardHarness();
        kb.click(R.id.iv_status);
        ListView list = kb.inputView.findViewById(R.id.lv_default_msg);
        assertEquals(View.VISIBLE, kb.inputView.findViewById(R.id.ll_default_msg).getVisibility());
        int count = list.getAdapter().getCount();
        assertTrue(count > 0);
        // Tapping a row types that message exactly as the adapter holds it.
        tapRow(list, 0);
        assertEquals(list.getAdapter().getItem(0), kb.text());

        kb.click(R.id.iv_add_msg);
        // The add button only starts AddStatus; the test then builds the screen itself to save a
        // message through it.
        assertEquals(AddStatus.class.getName(), nextStarted().getComponent().getClassName());
        ActivityController<AddStatus> addStatus = Robolectric.buildActivity(AddStatus.class).setup();
        ((EditText) addStatus.get().findViewById(R.id.et_message)).setText("Running late");
        addStatus.get().findViewById(R.id.ll_save).performClick();
        assertTrue(addStatus.get().isFinishing());

        // The panel is closed and opened again so that the list is rebuilt and shows the message
        // just added, at the end.
        kb.click(R.id.iv_status);
        kb.click(R.id.iv_status);
        assertEquals(count + 1, list.getAdapter().getCount());
        assertEquals("Running late", list.getAdapter().getItem(count));
    }

    @Test
    public void heldDigitTypesItsHotKeyAndShortPressTheDigit() {
        ActivityController<HotKeys> hotKeys = Robolectric.buildActivity(HotKeys.class).setup();
        ((EditText) hotKeys.get().findViewById(R.id.ed3)).setText("see you");
        hotKeys.get().findViewById(R.id.ll_save).performClick();
        // The saved hot key goes into preferences under the field's id, and a newly built HotKeys
        // screen shows it again.
        assertEquals("see you", KeyboardHarness.prefs().getString("ed3", null));
        assertEquals("see you", ((EditText) Robolectric.buildActivity(HotKeys.class).setup().get()
                .findViewById(R.id.ed3)).getText().toString());

        KeyboardHarness kb = new KeyboardHarness();
        // The digit button switches to the page that has the '3' key.
        kb.click(R.id.iv_digit);
        // Robolectric's clock has no drift, so the timer's ticks fall on whole seconds left (3, 2, 1):
        // the hot key comes with the tick at two seconds, where a device's comes at about one.
        kb.tap('3', 2000);
        kb.tap('3', 100);
        assertEquals("see you3", kb.text());
    }

    @Test
    public void languageListStoresTheTappedLanguagesFirstLayout() {
        // Marks a second language as selected, so the list shows two rows and French is the
        // second.
        new MessageDatabase(RuntimeEnvironment.getApplication()).updateLanguageSelection(2, 1);
        KeyboardHarness kb = new KeyboardHarness();
        kb.click(R.id.iv_home_language);
        ListView list = kb.inputView.findViewById(R.id.lv_selected_language);
        assertEquals(View.VISIBLE, kb.inputView.findViewById(R.id.ll_selected_language).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("French", list.getAdapter().getItem(1));
        tapRow(list, 1);
        // Tapping a row stores that language's first layout; the keyboard only switches to it when
        // the panel closes.
        assertEquals(R.xml.azerty1, KeyboardHarness.prefs().getInt("selected_lang_id", 0));
        kb.click(R.id.iv_home_language);
        // Layouts are compared by their key codes, because a Keyboard inflated afresh is always a
        // different object.
        assertEquals(KeyboardTypingTest.codes(R.xml.azerty1), KeyboardTypingTest.codes(kb.ime.currentKeyboard));
        assertEquals(View.GONE, kb.inputView.findViewById(R.id.ll_selected_language).getVisibility());
    }

    @Test
    public void toolbarAndMoreSettingButtonsOpenTheirScreens() {
        KeyboardHarness kb = new KeyboardHarness();
        kb.click(R.id.iv_more_setting);
        assertEquals(View.VISIBLE, kb.inputView.findViewById(R.id.ll_more_setting).getVisibility());
        // Each button id is paired with the activity it must start, and every one must start with
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
        // non-activity context such as this service.
        Object[][] buttons = {{R.id.iv_voice_search, VoiceSearch.class}, {R.id.iv_google_search, GoogleSearch.class},
                {R.id.iv_home_setting, MainPage.class}, {R.id.iv_s_setting, MainPage.class},
                {R.id.ll_hot_keys, HotKeys.class}, {R.id.ll_themes, MainPage.class}, {R.id.ll_set_image, Photo.class},
                {R.id.ll_set_icon, KeyIcon.class}, {R.id.iv_s_add_languages, Languages.class}};
        for (Object[] button : buttons) {
            kb.click((Integer) button[0]);
            Intent started = nextStarted();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        // The language button in more settings swaps that panel for the language list.
        kb.click(R.id.iv_s_language);
        assertEquals(View.GONE, kb.inputView.findViewById(R.id.ll_more_setting).getVisibility());
        assertEquals(View.VISIBLE, kb.inputView.findViewById(R.id.ll_selected_language).getVisibility());
    }

    @Test
    public void voiceSearchSearchesWhatWasHeardAndCancelledDoesNothing() {
        VoiceSearch voice = Robolectric.buildActivity(VoiceSearch.class).setup().get();
        Intent recognizer = nextStarted();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        ArrayList<String> heard = new ArrayList<>();
        heard.add("weather today");
        // The first recognised phrase becomes the query of a web search, and the screen then
        // finishes.
        shadowOf(voice).receiveResult(recognizer, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        Intent search = nextStarted();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("weather today", search.getStringExtra(SearchManager.QUERY));
        assertTrue(voice.isFinishing());

        VoiceSearch cancelled = Robolectric.buildActivity(VoiceSearch.class).setup().get();
        // A cancelled recognition starts nothing further, but the screen still finishes.
        shadowOf(cancelled).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        assertNull(nextStarted());
        assertTrue(cancelled.isFinishing());

        GoogleSearch google = Robolectric.buildActivity(GoogleSearch.class).setup().get();
        // GoogleSearch starts a view intent as soon as it is set up, then finishes.
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        assertTrue(google.isFinishing());
    }
}
