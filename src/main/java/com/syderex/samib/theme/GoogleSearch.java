/*
 * Starts a browser view of Google's home page and finishes at once, so only the browser stays in
 * view.
 */
package com.syderex.samib.theme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens a web search page.
 */
public class GoogleSearch extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/")));
        finish();
    }
}
