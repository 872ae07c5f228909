package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Saved messages and the keyboard's languages. Each language keeps the name of its first keyboard
 * layout (a file in res/xml) and a selected flag, 1 meaning selected.
 */
public class MessageDatabase extends SQLiteOpenHelper {
    private static final String[] DEFAULT_MESSAGES = {
            "Good morning!", "On my way.", "I'll call you later.", "Thank you!", "Happy birthday!"};
    // Name and first layout of each language; English, the first, has id 1 and is selected at first.
    private static final String[][] LANGUAGES = {
            {"English", "qwerty"}, {"French", "azerty1"}, {"German", "qwertzy2"},
            {"Spanish", "spanish1"}, {"Catalan", "catalan"}, {"Croatian", "croatian"},
            {"Norwegian", "norwegian1"}, {"Swedish", "swedish1"}, {"Turkish", "turkish1"},
            {"Ukrainian", "ukrainian1"}, {"Bulgarian", "bulgarian1"}, {"Russian", "russian1"},
            {"Serbian", "serbian1"}, {"Greek", "greek1"}, {"Georgian", "georgian1"},
            {"Thai", "thai1"}, {"Urdu", "urdu1"}, {"Hindi", "hindi1"}, {"Gujarati", "gujarati1"},
            {"Japanese", "japanese1"}, {"Korean", "korean1"}, {"Kannada", "kannada"}};

    public MessageDatabase(Context context) {
        super(context, "photo_keyboard.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT NOT NULL)");
        db.execSQL("CREATE TABLE languages (id INTEGER PRIMARY KEY, name TEXT NOT NULL, "
                + "selected INTEGER NOT NULL DEFAULT 0, layout TEXT NOT NULL)");
        for (String message : DEFAULT_MESSAGES) {
            insert(db, message);
        }
        for (int i = 0; i < LANGUAGES.length; i++) {
            ContentValues values = new ContentValues();
            values.put("id", i + 1);
            values.put("name", LANGUAGES[i][0]);
            values.put("selected", i == 0 ? 1 : 0);
            values.put("layout", LANGUAGES[i][1]);
            db.insert("languages", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static long insert(SQLiteDatabase db, String message) {
        ContentValues values = new ContentValues();
        values.put("message", message);
        return db.insert("messages", null, values);
    }

    public long insertMessage(String message) {
        return insert(getWritableDatabase(), message);
    }

    /** Column 0 the id, column 1 the text. */
    public Cursor getAllMessages() {
        return getReadableDatabase().rawQuery("SELECT id, message FROM messages ORDER BY id", null);
    }

    /** The names of the selected languages, in id order. */
    public Cursor getLanguages() {
        return getReadableDatabase().rawQuery("SELECT name FROM languages WHERE selected = 1 ORDER BY id", null);
    }

    /** Column 0 the id, column 1 the name, column 2 the selected flag. */
    public Cursor queryLanguages() {
        return getReadableDatabase().rawQuery("SELECT id, name, selected FROM languages ORDER BY id", null);
    }

    public void updateLanguageSelection(int id, int selected) {
        ContentValues values = new ContentValues();
        values.put("selected", selected);
        getWritableDatabase().update("languages", values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** The name of the language's first layout, or null for an unknown language. */
    public String getLanguageLayout(String name) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT layout FROM languages WHERE name = ?", new String[]{name})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
