// Stand-in for the dial library, which no registry here serves: a SeekBar (0 to 100) does the work.
package com.sdsmdg.harjot.crollerTest;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import dial.DialChangeListener;

public class Croller extends SeekBar {

    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public void setLabel(String label) {
        setContentDescription(label);
    }

    public void setOnCrollerChangeListener(final DialChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(Croller.this, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTracking(Croller.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTracking(Croller.this);
            }
        });
    }
}
