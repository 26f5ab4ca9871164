/*
 * A TextView that, when inflated from XML, switches its typeface to the system plain sans-serif
 * family at normal weight.
 */
package com.veldaria.bluetechnews.custom_font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView_Regular extends TextView {

    public MyTextView_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
