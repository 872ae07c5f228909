package com.syderex.samib.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The keyboard's key area. Each key is drawn with the key image stored in key_bg (else key_b1)
 * and its label in text_color (else white); a letter label follows the keyboard's shift state.
 * The values are read on every draw, so SimpleIME.invalidateKeyboard() shows a new choice.
 */
public class CustomKeyboardview extends KeyboardView {
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomKeyboardview(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return;
        }
        SharedPreferences prefs = getContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        int keyImage = prefs.getInt("key_bg", 0);
        int textColor = prefs.getInt("text_color", 0);
        Drawable keyDrawable = getResources().getDrawable(keyImage == 0 ? R.drawable.key_b1 : keyImage, null);
        labelPaint.setColor(textColor == 0 ? Color.WHITE : textColor);
        float density = getResources().getDisplayMetrics().density;
        int gap = (int) (2 * density);
        for (Keyboard.Key key : keyboard.getKeys()) {
            int left = getPaddingLeft() + key.x, top = getPaddingTop() + key.y;
            keyDrawable.setBounds(left + gap, top + gap, left + key.width - gap, top + key.height - gap);
            keyDrawable.draw(canvas);
            if (key.label != null) {
                String label = labelFor(key.label.toString(), keyboard.isShifted());
                labelPaint.setTextSize((label.length() > 1 ? 14 : 20) * density);
                float baseline = top + (key.height - labelPaint.ascent() - labelPaint.descent()) / 2f;
                canvas.drawText(label, left + key.width / 2f, baseline, labelPaint);
            }
        }
    }

    /** A one-letter label in upper case while the keyboard is shifted; any other label as it is. */
    static String labelFor(String label, boolean shifted) {
        if (shifted && label.length() == 1 && Character.isLetter(label.charAt(0))) {
            return label.toUpperCase();
        }
        return label;
    }
}
