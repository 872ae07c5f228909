package utils;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import adapters.MessageListAdapter;

/**
 * Lists shared by the keyboard service and the language screen. The language lists are parallel
 * by index; the message lists too.
 */
public class AppConfig {
    public static final ArrayList<Integer> messageIds = new ArrayList<>();
    public static final ArrayList<String> messageTexts = new ArrayList<>();
    public static MessageListAdapter messageAdapter;

    public static final ArrayList<Integer> languageIds = new ArrayList<>();
    public static final ArrayList<String> languageNames = new ArrayList<>();
    public static final ArrayList<String> languageTags = new ArrayList<>();
    public static final ArrayList<Integer> languageSelected = new ArrayList<>();

    /**
     * Opens a screen from any context, the keyboard service included, which has no task of its
     * own.
     */
    public static void openScreen(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
