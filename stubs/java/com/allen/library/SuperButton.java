// Stand-in for SuperButton (com.allen.library): the library is not served for android.support. setUseShape gives
// the button a rounded background in the colour set.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class SuperButton extends AppCompatButton {
    private int solidColor;

    public SuperButton(Context context, AttributeSet attrs) {
        // Only standard button attributes apply here; the library's own shape attributes set in
        // XML are ignored.
        super(context, attrs);
    }

    public SuperButton setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public SuperButton setUseShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solidColor);
        shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(shape);
        return this;
    }
}
