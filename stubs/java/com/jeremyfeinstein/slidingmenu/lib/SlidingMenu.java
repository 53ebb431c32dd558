package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library (not served here): a left menu behind the content.
 * showMenu() slides the content right, leaving the behind offset of it in view; a swipe that
 * starts in the left margin drags the menu open; a tap on the open content closes it.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    private static final int MARGIN_DP = 48;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int touchSlop;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private int behindOffset;
    private float fadeDegree;
    private float openFraction;
    private float downX;
    private float downFraction;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind);
        addView(above);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        applyOpenFraction(0f);
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view);
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view);
    }

    public void setMode(int mode) {
        // Only LEFT passes here; the library also accepts RIGHT and LEFT_RIGHT, which put a menu
        // on the right side.
        if (mode != LEFT) {
            throw new IllegalArgumentException("only the left menu is supported: " + mode);
        }
    }

    /** TOUCHMODE_MARGIN: a swipe opens the menu only when it starts in the left margin. */
    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    /** A right menu casts this shadow; the LEFT mode has none, so nothing draws it. */
    public void setSecondaryShadowDrawable(int resId) {
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How far the menu fades while it is only partly open: 0 not at all, 1 fully. */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void showMenu() {
        // Opens at once, with no slide, unlike the library's showMenu(), which animates the
        // content aside.
        applyOpenFraction(1f);
    }

    private void applyOpenFraction(float fraction) {
        openFraction = Math.max(0f, Math.min(1f, fraction));
        above.setTranslationX(openFraction * openWidth());
        behind.setVisibility(openFraction > 0f ? VISIBLE : INVISIBLE);
        behind.setAlpha(1f - fadeDegree * (1f - openFraction));
        invalidate();
    }

    private int openWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return width - behindOffset;
    }

    private boolean inMargin(float x) {
        // Any touch mode other than TOUCHMODE_MARGIN lets a swipe start anywhere, so the library's
        // TOUCHMODE_NONE, which blocks swiping, acts here like full-screen mode.
        return touchModeAbove != TOUCHMODE_MARGIN
                || x <= MARGIN_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        above.setTranslationX(openFraction * openWidth());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && openFraction > 0f) {
            int edge = (int) above.getTranslationX();
            shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downFraction = openFraction;
                dragging = false;
                return openFraction > 0f && downX >= above.getTranslationX();
            case MotionEvent.ACTION_MOVE:
                return openFraction == 0f && inMargin(downX) && event.getX() - downX > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return openFraction > 0f || inMargin(downX);
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    applyOpenFraction(downFraction + (event.getX() - downX) / openWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag snaps to the nearer end; a tap on the open content closes the menu.
                applyOpenFraction(dragging && openFraction > 0.5f ? 1f : 0f);
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
