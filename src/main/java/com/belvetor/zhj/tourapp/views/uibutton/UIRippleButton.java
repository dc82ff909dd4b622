/*
 * A plain Button subclass that passes the context and XML attributes on and adds no behaviour.
 */
package com.belvetor.zhj.tourapp.views.uibutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 按钮(普通Button)
 */
public class UIRippleButton extends Button {

    public UIRippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
