// Stand-in for the colour picker library, which no registry here serves: a hue and saturation
// wheel that turns a touch into a colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /** The colour under a point: hue by its angle round the centre, saturation by its distance. */
    public int colorAt(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = radius <= 0 ? 0 : (float) Math.min(1, Math.hypot(dx, dy) / radius);
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float step = radius / density;
        for (int ring = density; ring > 0; ring--) {
            for (int i = 0; i < density * 3; i++) {
                double angle = Math.PI * 2 * i / (density * 3);
                float x = (float) (getWidth() / 2f + Math.cos(angle) * (ring - 0.5f) * step);
                float y = (float) (getHeight() / 2f + Math.sin(angle) * (ring - 0.5f) * step);
                paint.setColor(colorAt(x, y));
                canvas.drawCircle(x, y, step / 2f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedColor = colorAt(event.getX(), event.getY());
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
