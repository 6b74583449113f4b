/*
 * A FrameLayout that passes each touch event reaching its intercept step to an optional
 * SwipeCallback, while leaving the interception decision to FrameLayout itself.
 */
package com.talnobex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 将拦截到的触摸事件回调给SwipeCallback的FrameLayout
 *
 */
public class SwipeFrameLayout extends FrameLayout {

    public SwipeCallback swipeCallback;
    public SwipeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SwipeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeCallback(SwipeCallback swipeCallback) {
        this.swipeCallback = swipeCallback;
    }





    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The callback only observes the event: nothing it does changes the returned value, so
        // children still get the events as usual. Without a callback the layout acts as a plain
        // FrameLayout.
        if (this.swipeCallback != null) {
            this.swipeCallback.swipe(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }


    public interface SwipeCallback {
        void swipe(MotionEvent event);
    }
}
