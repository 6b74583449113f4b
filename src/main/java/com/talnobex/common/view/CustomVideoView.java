/*
 * A VideoView whose measured size follows two public fields rather than the playing video, and
 * which can set the loudness of any VideoView's internal MediaPlayer by reading a private field
 * reflectively. Callers assign mVideoWidth and mVideoHeight before layout; setVolume acts on the
 * VideoView passed in, not necessarily this one.
 */
package com.talnobex.common.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.talnobex.dexg;

import java.lang.reflect.Field;

public class CustomVideoView extends VideoView {
    public int mVideoWidth;
    public int mVideoHeight;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the field only when the spec is UNSPECIFIED and the spec size
        // otherwise, so these fields matter only when the parent sets no limit; unset fields then
        // give zero.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Sets the volume of the VideoView's internal MediaPlayer via reflection.
     */
    public void setVolume(float volume, VideoView videoView) {
        try {
            // Both the class name and the field name come from dexg.dexa at run time; any failure,
            // such as a missing class or field or a failed cast, is caught below and only printed.
            Class<?> clazz = Class.forName(dexg.dexa("boespje/xjehfu/WjefpWjfx"));
            Field field = clazz.getDeclaredField(dexg.dexa("nNfejbQmbzfs"));
            field.setAccessible(true);
            MediaPlayer mediaPlayer = (MediaPlayer) field.get(videoView);
            if (mediaPlayer != null) {
                // A null field is skipped, leaving the volume unchanged; the same value goes to
                // the left and right channels.
                mediaPlayer.setVolume(volume, volume);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
