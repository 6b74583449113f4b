/*
 * Tests the custom views. CustomVideoView measures itself to its video size within the parent's
 * spec. SwipeFrameLayout passes intercepted events to a callback. SwipeLinearLayout reports a
 * single swipe, or a click when it is in click mode. WmExpressLayout sizes its rich-media and
 * picture children for its left-right and top-bottom modes. Listener calls are recorded in events,
 * so each check compares both order and count.
 */
package com.talnobex.common.view;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records listener calls in the order they happen.
     */
    final List<String> events = new ArrayList<>();

    /**
     * A single ACTION_DOWN at (5, 7) with no meta state.
     */
    static MotionEvent down() {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5f, 7f, 0);
    }

    @Test
    public void customVideoViewMeasuresToTheVideoSizeWithinTheSpec() {
        CustomVideoView view = new CustomVideoView(app);
        view.mVideoWidth = 320;
        view.mVideoHeight = 180;
        // An unspecified width gives the video width of 320. The AT_MOST 100 height caps the
        // video's 180 to 100, and the width is not scaled to keep the aspect ratio.
        view.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(100, AT_MOST));
        assertEquals(320, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
        // An EXACTLY width of 640 overrides the video width, and an unspecified height gives the
        // video height of 180.
        view.measure(makeMeasureSpec(640, EXACTLY), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals(640, view.getMeasuredWidth());
        assertEquals(180, view.getMeasuredHeight());
        // The player field's class name is hidden, so setting the volume finds nothing and does nothing.
        view.setVolume(0f, new VideoView(app));
    }

    @Test
    public void swipeFrameLayoutPassesEveryInterceptedEventOn() {
        SwipeFrameLayout layout = new SwipeFrameLayout(app);
        MotionEvent event = down();
        // The layout never claims the event, with or without a callback.
        assertFalse(layout.onInterceptTouchEvent(event));
        layout.setSwipeCallback(e -> events.add("swipe " + e.getX()));
        // The callback still sees the event, here with x = 5.0.
        assertFalse(layout.onInterceptTouchEvent(event));
        assertEquals("[swipe 5.0]", events.toString());
    }

    @Test
    public void swipeLinearLayoutSwipesOnceOrClicksInClickMode() {
        SwipeLinearLayout.OnSwipeListener listener = new SwipeLinearLayout.OnSwipeListener() {
            @Override
            public void onSwipe(SwipeLinearLayout linearLayout) {
                events.add("swipe");
            }

            @Override
            public void onClick(SwipeLinearLayout linearLayout) {
                events.add("click");
            }
        };
        SwipeLinearLayout swipe = new SwipeLinearLayout(app);
        swipe.setOnSwipeListener(listener);
        // The down is consumed and fires onSwipe.
        assertTrue(swipe.onTouchEvent(down()));
        // A second down does not fire onSwipe again, so the log still holds a single swipe.
        swipe.onTouchEvent(down());
        assertEquals(5f, swipe.getDownX(), 0);
        assertEquals(7f, swipe.getDownY(), 0);
        assertEquals("[swipe]", events.toString());

        SwipeLinearLayout click = new SwipeLinearLayout(app);
        click.setOnSwipeListener(listener);
        // In click mode a touch does not swipe, and performClick reaches onClick.
        click.setInteracType(click.click);
        click.onTouchEvent(down());
        click.performClick();
        assertEquals("[swipe, click]", events.toString());
    }

    /**
     * Adds a child with a minimum height whose layout params WmExpressLayout can overwrite.
     */
    static View child(ViewGroup parent, int height) {
        View view = new View(parent.getContext());
        view.setMinimumHeight(height);
        parent.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Test
    public void expressLayoutFitsTheRichAreaInBothModes() {
        WmExpressLayout layout = new WmExpressLayout(app);
        View top = child(layout, 40);
        View rich = child(layout, 0);
        View pic = child(layout, 0);
        // Without title and logo views, the layout uses left-right mode.
        layout.setView(top, rich, 700, 300);
        layout.setPicView(pic, 1000, 500);
        layout.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        // Left-right: the rich area takes 3/7 of the width at 16:9.
        assertEquals(300, rich.getLayoutParams().width);
        // 700 * 3 / 7 = 300 wide, and 300 * 9 / 16 = 168.75, which truncates to 168.
        assertEquals(168, rich.getLayoutParams().height);
        assertEquals(300, pic.getLayoutParams().width);
        // The 1000x500 picture scaled to a width of 300 is 150 high.
        assertEquals(150, pic.getLayoutParams().height);

        View title = child(layout, 30);
        View logo = child(layout, 20);
        // Passing title and logo views switches the layout to top-bottom mode.
        layout.setView(top, rich, title, logo, 700, 300);
        layout.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        // Top-bottom: full width, with the height cut to what the top, title and logo leave.
        assertEquals(700, rich.getLayoutParams().width);
        // At full width, 16:9 would need 393, so the height is cut to 300 - 40 - 30 - 20 = 210.
        assertEquals(210, rich.getLayoutParams().height);
        // The 2:1 picture fits the 210 height, which makes it 420 wide.
        assertEquals(420, pic.getLayoutParams().width);
        assertEquals(210, pic.getLayoutParams().height);
    }

    @Test
    public void expressLayoutWithWrapHeightKeepsSixteenByNineAndSetsItsOwnParams() {
        FrameLayout parent = new FrameLayout(app);
        WmExpressLayout layout = new WmExpressLayout(app);
        parent.addView(layout);
        View rich = child(layout, 0);
        // A height of 0 makes the layout set its own params: 640 wide and wrap_content high.
        layout.setView(null, rich, 640, 0);
        assertEquals(640, layout.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, layout.getLayoutParams().height);
        layout.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        // 640 * 3 / 7 = 274.28, which truncates to 274, and 274 * 9 / 16 = 154.125, which
        // truncates to 154.
        assertEquals(274, rich.getLayoutParams().width);
        assertEquals(154, rich.getLayoutParams().height);
    }
}
