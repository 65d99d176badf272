/*
 * A FrameLayout base that holds one inflated layout at a time. setContentView swaps out the whole
 * content, and showToast gives subclasses a short toast tied to the view's context.
 */
package com.jaltazo.tucomunidad.common;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * Description: customized view that other views should extend
 */
public class BaseCustomView extends FrameLayout {

    private LayoutInflater inflater;

    public BaseCustomView(Context context) {
        super(context);
    }

    public BaseCustomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setContentView(@LayoutRes final int resource) {

        // Clearing first keeps exactly one content child, so a second call replaces the layout
        // rather than stacking it.
        removeAllViews();

        inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the root's XML layout params are dropped; the next line sets
        // MATCH_PARENT both ways so the child fills this frame.
        View child = inflater.inflate(resource, null);
        child.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        addView(child);
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
