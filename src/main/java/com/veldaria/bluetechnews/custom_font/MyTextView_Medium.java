/*
 * A TextView that, when inflated from XML, switches its typeface to the system sans-serif-medium
 * family at normal weight.
 */
package com.veldaria.bluetechnews.custom_font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView_Medium extends TextView {

    public MyTextView_Medium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
