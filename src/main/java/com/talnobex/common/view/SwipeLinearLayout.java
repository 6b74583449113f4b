/*
 * A LinearLayout that tells an OnSwipeListener when the user first presses it or clicks it,
 * depending on the interaction type. In types 1 and 3, onTouchEvent reports the first ACTION_DOWN
 * as a swipe. For type 2, setInteracType installs a click listener that reports clicks. The press
 * position is kept in downX and downY for callers.
 */
package com.talnobex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 描述：划线或点击事件
 */
public class SwipeLinearLayout extends LinearLayout {

    public final int swipe = 1;
    public final int click = 2;
    public final int mixClick = 3;//交互类型
    public int interacType = 3;//划线或者点击事件
    /**
     * Nothing in this class resets it, so only the first press on an instance is reported as a
     * swipe; later presses go to LinearLayout's normal handling.
     */
    public boolean isTouched = false;//用于控制动作只执行一次
    public OnSwipeListener listener;
    public float downX, downY;

    public SwipeLinearLayout(Context context) {
        super(context);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    /**
     * 动作类型 1：划线 2：点击 3：划线或点击均可
     *
     * @param interactionType 动作类型
     */
    public void setInteracType(int interactionType) {
        interacType = interactionType;
        // Only type 2 installs a listener, and it is not removed if the type changes later. The
        // default type 3 has no click listener unless one is set elsewhere.
        if (interactionType == click) {
            setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClick(SwipeLinearLayout.this);
                }
            });
        }


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The position is stored on every press, including presses that are not reported as a
            // swipe.
            downX = event.getX();
            downY = event.getY();
            if (interacType == swipe || interacType == mixClick) {
                if (!isTouched) {
                    isTouched = true;
                    if (listener != null) {
                        listener.onSwipe(SwipeLinearLayout.this);
                    }
                    // Returning true consumes the down event, so the rest of the gesture is
                    // delivered here and falls through to super.
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }


    public float getDownX() {
        return downX;
    }

    public void setDownX(float downX) {
        this.downX = downX;
    }

    public float getDownY() {
        return downY;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    public interface OnSwipeListener {
        void onSwipe(SwipeLinearLayout linearLayout);

        void onClick(SwipeLinearLayout linearLayout);
    }
}
