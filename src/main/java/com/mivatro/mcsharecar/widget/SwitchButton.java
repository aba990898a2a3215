/*
 * Draws a toggle as a thick round-capped line with a white circle at its left end when unchecked
 * and its right end when checked. onMeasure derives every size from the measured width and creates
 * both paints, so onDraw and the state setters depend on it having run. setCheck jumps straight to
 * a state, while setCheckAnim and changeStatus post a chain of Handler messages that step the
 * circle and blend the line colour frame by frame. The isAniming flag, shared by setCheckAnim, the
 * handler and onDetachedFromWindow, stops a second toggle from starting mid-animation.
 */
package com.mivatro.mcsharecar.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mivatro.mcsharecar.R;

public class SwitchButton extends View {
    
    private int lineLength;
    private int lineWidth;
    private int radius;
    /**
     * Added to radius to give the circle's centre x; it runs from radius when unchecked to radius
     * * 4 when checked.
     */
    private int circleOffset;
    private boolean isCheck;
    private int checkedColor;
    private int unCheckColor;
    
    private Paint linePaint;
    private Paint circleButtonPaint;
    
    private ArgbEvaluator mEvaluator;
    /**
     * Number of animation frames; with 16 ms between them a toggle takes about 20 * 16 = 320 ms.
     */
    private int duration = 20;
    /**
     * Line colours the handler blends between, from the old state's colour to the new state's
     * colour.
     */
    private int startColor;
    private int endColor;
    private boolean isAniming;
    
    /**
     * Left x of the line, half the stroke width, so the round cap that extends that far past the
     * end starts at x = 0.
     */
    private int pading;
    private boolean isWaiting;
    
    public SwitchButton(Context context) {
        this(context, null);
    }
    
    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    
    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton, defStyleAttr, 0);
        // An unset checkedColor falls back to the app's primary colour and an unset unCheckColor
        // to gray.
        checkedColor = typedArray.getColor(R.styleable.SwitchButton_checkedColor, getResources().getColor(R.color.colorPrimary));
        unCheckColor = typedArray.getColor(R.styleable.SwitchButton_unCheckColor, Color.GRAY);
        typedArray.recycle();
        
        mEvaluator = new ArgbEvaluator();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Width is split into sevenths: for 700 px the line is 400 long and 300 thick, the radius
        // is 100 and pading is 150, so the capped line spans x 0 to 700 and y 0 to 300.
        lineLength = measureWidth * 4 / 7;
        lineWidth = measureWidth * 3 / 7;
        
        radius = measureWidth / 7;
        // With those numbers the circle's centre sits at x = 200 unchecked and x = 500 checked.
        circleOffset = isCheck ? radius * 4 : radius;
        
        pading = lineWidth / 2;
        
        // Paints are rebuilt on every measure pass, and setCheck and setCheckAnim test them for
        // null to know the sizes are ready.
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(isCheck ? checkedColor : unCheckColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        
        circleButtonPaint = new Paint();
        circleButtonPaint.setAntiAlias(true);
        circleButtonPaint.setColor(Color.WHITE);
        circleButtonPaint.setStyle(Paint.Style.FILL);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        //线
        canvas.drawLine(pading, lineWidth / 2, pading + lineLength, lineWidth / 2, linePaint);
        //小球
        canvas.drawCircle(radius + circleOffset, lineWidth / 2, radius, circleButtonPaint);
    }
    
    public void setCheck(boolean check) {
        isCheck = check;
        // Before the first measure only the flag is stored; onMeasure later reads it to set the
        // offset and colour.
        if (linePaint != null) {
            circleOffset = isCheck ? radius * 4 : radius;
            linePaint.setColor(isCheck ? checkedColor : unCheckColor);
            invalidate();
        }
    }
    
    public void setCheckAnim(boolean check) {
        // Does nothing before the first measure, when the state would not change, or while a
        // toggle is still running.
        if (linePaint != null && isCheck != check && !isAniming) {
            // The flag flips at once, so the handler knows the direction and isCheck() already
            // reports the new state during the animation.
            isCheck = check;
            isAniming = true;
            startColor = check ? unCheckColor : checkedColor;
            endColor = check ? checkedColor : unCheckColor;
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = 1;
            mHandler.sendMessage(msg);
        }
    }
    
    /**
     * Built without a Looper, so messages are handled on the thread that created the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Colour fraction is arg1 / duration; frame 10 of 20 blends halfway between
                    // startColor and endColor.
                    linePaint.setColor((Integer) mEvaluator.evaluate(msg.arg1 * 1f / duration, startColor, endColor));
                    if (msg.arg1 < duration) {
                        // Moves the circle 3 * radius in duration steps; with radius 100, frame 10
                        // gives 100 + 10 * 300 / 20 = 250 when checking and 400 - 150 = 250 when
                        // unchecking.
                        circleOffset = isCheck ? radius + msg.arg1 * 3 * radius / duration : radius * 4 - msg.arg1 * 3 * radius / duration;
                        invalidate();
                        Message message = Message.obtain();
                        message.arg1 = msg.arg1 + 1;
                        message.what = 1;
                        sendMessageDelayed(message, 16);
                    } else {
                        // The last frame sets the end position and clears isAniming so new toggles
                        // are accepted.
                        circleOffset = isCheck ? radius * 4 : radius;
                        isAniming = false;
                        invalidate();
                    }
                    break;
            }
        }
    };
    
    public void changeStatus(){
        setCheckAnim(!isCheck);
    }
    
    public boolean isCheck() {
        return isCheck;
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            // Pending frames would otherwise keep running after detach. A toggle cut short this
            // way ends at once in its final state, so later animated toggles still run.
            mHandler.removeCallbacksAndMessages(null);
            isAniming = false;
            setCheck(isCheck);
        }
    }
    
}
