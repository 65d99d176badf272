/*
 * Fades a view in from fully transparent to fully opaque over 300 milliseconds, using a view
 * animation.
 */
package com.jaltazo.tucomunidad.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class CustomAnimations {
    public static void applyAlphaAppearAnimation(View view){
        AlphaAnimation anim = new AlphaAnimation(0.f, 1.f);
        anim.setDuration(300);
        view.startAnimation(anim);
    }
}
