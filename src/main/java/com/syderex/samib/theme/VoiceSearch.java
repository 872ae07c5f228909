/*
 * Launches a free-form speech recognizer for a result, then starts a web search with the first
 * phrase it heard. finish runs on every path, including when no recognizer is installed.
 */
package com.syderex.samib.theme;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

/**
 * Runs the speech recognizer, then a web search for what was heard. Cancelled, it does nothing.
 */
public class VoiceSearch extends Activity {
    static final int SPEECH_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            // Throws when no app handles speech recognition; the screen then closes with nothing
            // done.
            startActivityForResult(intent, SPEECH_REQUEST);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, a cancelled, failed or empty result, skips the search and just
        // closes.
        if (requestCode == SPEECH_REQUEST && resultCode == RESULT_OK && data != null) {
            ArrayList<String> heard = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The recognizer orders its results by confidence, so index 0 is its best guess.
            if (heard != null && !heard.isEmpty()) {
                startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, heard.get(0)));
            }
        }
        finish();
    }
}
