/*
 * A two-state toggle button: it inflates a layout holding one image, and that image switches
 * between a closed and an open drawable read from styled attributes. A click flips the state, and
 * setChecked forces it; both routes update the image and then report the new state to the
 * registered listener. Touch down and touch up play shrink and grow animations. A listener must be
 * registered before any click or setChecked call, because both call it directly.
 */
package com.vm.vpnss.vpnview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vm.vpnss.R;

public class CustomButton extends LinearLayout implements View.OnClickListener,View.OnTouchListener{

    /**
     * The toggle state starts false so that it matches the closed drawable the constructor shows.
     */
    private boolean isConnect=false ;
    private ImageView buttonTV;
    private Drawable drawableClose;
    private Drawable drawableOpen;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private View view;
    private Animation animation;
    private Context context;

    @Override
    public void onClick(View v) {

        // The state is flipped before the branch, so a false state becomes true and shows the open
        // drawable.
        isConnect =!isConnect;
        if(isConnect){
            buttonTV.setImageDrawable(drawableOpen);
            mOnCheckedChangeListener.onCheckedChanged(true);
        }else{
            buttonTV.setImageDrawable(drawableClose);
            mOnCheckedChangeListener.onCheckedChanged(false);
        }


    }
    /**
     * The listener is notified even when the status is unchanged, so setChecked(false) on a new
     * button still reports false.
     */
    public void setChecked(boolean status){

        if(isConnect!=status){
            isConnect = status;
        }
        if(isConnect){
            buttonTV.setImageDrawable(drawableOpen);
            mOnCheckedChangeListener.onCheckedChanged(true);
        }else{
            buttonTV.setImageDrawable(drawableClose);
            mOnCheckedChangeListener.onCheckedChanged(false);
        }
    }
    public interface OnCheckedChangeListener{
        void onCheckedChanged(boolean isChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        this.mOnCheckedChangeListener = listener;
    }

    public CustomButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        //使用LayoutInflater来替换setContentView()--inflate()，创建一个View

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomButton);
        // Index 0 and index 1 are positions in the CustomButton styleable array: the closed
        // drawable comes first and the open drawable second.
        drawableClose=array.getDrawable(0);
        drawableOpen=array.getDrawable(1);
        array.recycle();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this LinearLayout.
        view = inflater.inflate(R.layout.custom_button, this);
        buttonTV=(ImageView)view.findViewById(R.id.buttonTV);
        buttonTV.setOnClickListener(this);
        buttonTV.setImageDrawable(drawableClose);
        buttonTV.setOnTouchListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            animation = AnimationUtils.loadAnimation(context, R.anim.anim_scale_down);
            v.startAnimation(animation);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            }
        }
        if(event.getAction()==MotionEvent.ACTION_UP){
            animation = AnimationUtils.loadAnimation(context, R.anim.anim_scale_up);
            v.startAnimation(animation);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            }
        }
        // Returning false leaves the touch event unconsumed, so the click listener still receives
        // it and onClick runs.
        return false;
    }
}
