/*
 * Clicks each launcher button and checks which screen or system settings page it opens.
 */
package com.syderex.samib.theme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    @Test
    public void launcherReachesTheScreensAndTheInputMethodSettings() {
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        // The enable button opens the system's input method settings.
        main.findViewById(R.id.btn_enable_keyboard).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        Object[][] buttons = {{R.id.btn_themes, Photo.class}, {R.id.btn_keyboard_setting, KeyboardSetting.class},
                {R.id.btn_languages, Languages.class}, {R.id.btn_hot_keys, HotKeys.class}};
        // Each read consumes the intent it checks, so every button is matched with the intent from
        // its own click.
        for (Object[] button : buttons) {
            main.findViewById((Integer) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
