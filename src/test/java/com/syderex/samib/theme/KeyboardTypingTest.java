package com.syderex.samib.theme;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTypingTest {

    @Test
    public void typesLettersAndSpace() {
        KeyboardHarness kb = new KeyboardHarness();
        kb.type("hi");
        kb.tap(32);
        kb.type("yo");
        assertEquals("hi yo", kb.text());
    }
}
