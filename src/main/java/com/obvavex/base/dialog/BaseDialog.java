/*
 * Lets subclasses supply the content view and wire it. onCreate, which Dialog runs once before the
 * first show, builds the view from getBindingView and then hands that same view to initView.
 */
package com.obvavex.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A dialog whose content comes from getBindingView; initView wires it up once, on the first show().
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Activity activity) {
        super(activity);
    }

    protected abstract View getBindingView(LayoutInflater inflater);

    protected abstract void initView(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getBindingView(getLayoutInflater());
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the content view's own shape show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initView(view);
    }
}
