/*
 * Reads the text field on each tap of Save and trims it. When anything is left, it inserts the
 * text into the messages table and closes; an empty or all-blank entry leaves the screen open with
 * nothing saved.
 */
package com.syderex.samib.theme;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import database.MessageDatabase;

/**
 * Saves a new message, which the keyboard's message panel lists from then on.
 */
public class AddStatus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_status);
        final EditText message = findViewById(R.id.et_message);
        findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = message.getText().toString().trim();
                if (!text.isEmpty()) {
                    // The new row's AUTOINCREMENT id is above every earlier one, so the message
                    // lists last in id order.
                    new MessageDatabase(getApplicationContext()).insertMessage(text);
                    finish();
                }
            }
        });
    }
}
