/*
 * Covers the language chooser: checking rows, saving the selection to the database and to
 * AppConfig, falling back to English when none is checked, and the consent dialog. selectedIds
 * reads the saved state back from the database.
 */
package com.syderex.samib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import database.MessageDatabase;
import utils.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {

    /**
     * Reads every language row; column 2 equal to 1 marks a selected language, and column 0 is its
     * id.
     */
    static List<Integer> selectedIds(Languages screen) {
        List<Integer> ids = new ArrayList<>();
        try (Cursor cursor = new MessageDatabase(screen).queryLanguages()) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(2) == 1) {
                    ids.add(cursor.getInt(0));
                }
            }
        }
        return ids;
    }

    /**
     * Each row view is a CheckBox built fresh by the adapter.
     */
    static CheckBox row(ListView list, int position) {
        return (CheckBox) list.getAdapter().getView(position, null, list);
    }

    @Test
    public void checkingAndSavingSelectsLanguagesAndNoneFallsBackToEnglish() {
        Languages screen = Robolectric.buildActivity(Languages.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_languages);
        // All 22 languages are listed, and row 0 starts checked.
        assertEquals(22, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.my_template).getVisibility());
        assertTrue(row(list, 0).isChecked());
        // The click updates AppConfig at once, but the database only changes on save; row 2 is
        // saved as id 3, so id is position plus 1.
        row(list, 2).performClick();
        assertEquals(1, (int) AppConfig.languageSelected.get(2));
        screen.findViewById(R.id.ll_save).performClick();
        assertEquals(List.of(1, 3), selectedIds(screen));

        // Unchecking both and saving leaves none selected, so English (id 1, row 0) is stored on
        // its own.
        row(list, 0).performClick();
        row(list, 2).performClick();
        screen.findViewById(R.id.ll_save).performClick();
        assertEquals(List.of(1), selectedIds(screen));
        assertEquals(1, (int) AppConfig.languageSelected.get(0));
    }

    @Test
    public void consentFormIsShownWhileTheStatusIsUnknown() {
        // A fresh setup shows the consent dialog with both of its buttons.
        Robolectric.buildActivity(Languages.class).setup();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertTrue(form.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        assertTrue(form.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
    }
}
