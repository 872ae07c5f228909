/*
 * Drives the keyboard settings screen: the text-colour picker and key-icon link, three switch
 * rows, and the feedback, share, rate, policy and back actions. Each setting is checked in two
 * places, the photo_keyboard preferences and the widget that shows it, and each action is checked
 * through the intent the screen starts.
 */
package com.syderex.samib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingTest {

    @Test
    public void textColourKeyIconAndAdSlot() {
        KeyboardSetting screen = Robolectric.buildActivity(KeyboardSetting.class).setup().get();
        // The ad slot stays hidden under these tests.
        assertEquals(View.GONE, screen.findViewById(R.id.my_template).getVisibility());
        screen.findViewById(R.id.key_color).performClick();
        // The colour returned by pickRed must reach both the text_color preference and the swatch.
        int red = ThemeEditorTest.pickRed();
        assertEquals(red, KeyboardHarness.prefs().getInt("text_color", 0));
        assertEquals(red, ((ColorDrawable) screen.findViewById(R.id.iv_key_color).getBackground()).getColor());
        screen.findViewById(R.id.key_icon).performClick();
        assertEquals(KeyIcon.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsToggleTheirSettingsAndSwitches() {
        KeyboardSetting screen = Robolectric.buildActivity(KeyboardSetting.class).setup().get();
        // Each row is paired with its switch, and keys is a parallel array of preference names, so
        // the three arrays must stay in the same order.
        int[][] rows = {{R.id.rl_key_viberation, R.id.viberation}, {R.id.rl_key_sound, R.id.sound},
                {R.id.rl_key_preview, R.id.preview}};
        String[] keys = {"viberation", "sound", "preview"};
        for (int i = 0; i < rows.length; i++) {
            Switch toggle = screen.findViewById(rows[i][1]);
            // A fresh setup shows all three switches on; each click flips the preference and the
            // switch together.
            assertTrue(toggle.isChecked());
            screen.findViewById(rows[i][0]).performClick();
            // Each getBoolean default is the opposite of the value expected, so a preference that
            // was never written fails the check.
            assertFalse(KeyboardHarness.prefs().getBoolean(keys[i], true));
            assertFalse(toggle.isChecked());
            screen.findViewById(rows[i][0]).performClick();
            assertTrue(KeyboardHarness.prefs().getBoolean(keys[i], false));
            assertTrue(toggle.isChecked());
        }
    }

    @Test
    public void feedbackShareRateAndPolicySendTheirIntents() {
        KeyboardSetting screen = Robolectric.buildActivity(KeyboardSetting.class).setup().get();
        screen.findViewById(R.id.ll_feedback).performClick();
        assertEquals("mailto", shadowOf(screen).getNextStartedActivity().getData().getScheme());
        screen.findViewById(R.id.ll_share_app).performClick();
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does, and that
        // inner intent is what gets checked.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Both the shared text and the rating link end with the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.syderex.samib.theme"));
        screen.findViewById(R.id.ll_rate_setting).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().endsWith("id=com.syderex.samib.theme"));
        screen.findViewById(R.id.ll_policy).performClick();
        assertEquals(AppSettings.Companion.getPolicyUrl(), shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackWithNoMailAppDoesNothing() {
        KeyboardSetting screen = Robolectric.buildActivity(KeyboardSetting.class).setup().get();
        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves, so the test passes only if the click handles that and the screen stays open.
        shadowOf(screen.getApplication()).checkActivities(true);
        screen.findViewById(R.id.ll_feedback).performClick();
        assertFalse(screen.isFinishing());
    }
}
