/*
 * A TextSwitcher that makes its own centered text views and holds one incoming and one outgoing
 * animation, which next applies before a text change.
 */
package com.vm.vpnss.vpnview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * A TextSwitcher whose texts slide in from the left and out to the right.
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Animation mInAnimation;
    private Animation mOutAnimation;

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory has the switcher build its two TextViews through makeView, so it must run
        // before any setText.
        setFactory(this);
        mInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        mOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // The size is read as scaled pixels, the default unit of setTextSize(float).
        textView.setTextSize(20);
        textView.setTextColor(0xFFFFFFFF);
        return textView;
    }

    /**
     * Sets the animations for the coming setText.
     */
    public void next() {
        // Compared by identity, so calling next before every change does not reset animations that
        // are already set.
        if (getInAnimation() != mInAnimation) {
            setInAnimation(mInAnimation);
        }
        if (getOutAnimation() != mOutAnimation) {
            setOutAnimation(mOutAnimation);
        }
    }
}
