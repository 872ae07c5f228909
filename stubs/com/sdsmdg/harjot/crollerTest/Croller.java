// Stand-in for the dial library, which no registry here serves: a SeekBar (0 to 100) does the work.
package com.sdsmdg.harjot.crollerTest;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class Croller extends SeekBar {

    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public void setLabel(String label) {
        // The label is only kept as a content description, whereas the library's dial draws it as
        // text.
        setContentDescription(label);
    }

    public void setOnCrollerChangeListener(final OnCrollerChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(Croller.this, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(Croller.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(Croller.this);
            }
        });
    }
}
