/*
 * Sizes the media area of an ad layout and scales the picture or video views inside it so they fit
 * without cropping. setView chooses a mode, records the root size and the views around the media
 * area, and setPicView or setVideoView records the media views and the native material size.
 * onMeasure then works out the media box: its width is 3/7 of the root width in left/right mode or
 * the inner width in top/bottom mode. Its height is 16:9 of that width, capped by the room the
 * other views leave. It fits each visible media view into the box before RelativeLayout measures
 * as usual.
 */
package com.talnobex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Fit / Contain layout for Express ads.
 * - Root layout size comes from the ad view style set by setView(...).
 * - Use "contain" so materials NEVER get cropped by the container.
 */
public class WmExpressLayout extends RelativeLayout {
    public final static int MODE_LEFT_RIGHT = 1;
    public final static int MODE_TOP_BOTTOM = 2;

    public int currentMode = MODE_LEFT_RIGHT;

    /**
     * A value of -1 means no fixed size; the resolve methods use these fields only when they are
     * positive.
     */
    public int fixedRootWidth = -1;
    public int fixedRootHeight = -1;

    public View downloaderContainer;
    public View richContainer;
    public View mainPic;
    public View videoView;
    public View prePic;
    public View endPic;
    public View title2;
    public View logoView;

    /**
     * The picture and video setters share these fields, so the setter called last decides the
     * material size.
     */
    public int materialWidth = 0;
    public int materialHeight = 0;

    public WmExpressLayout(Context context) {
        super(context);
    }

    public WmExpressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WmExpressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left/right mode: sets the child views and the ad view size.
     */
    public void setView(View topView, View bottomView, int adWidth, int adHeight) {
        currentMode = MODE_LEFT_RIGHT;

        downloaderContainer = topView;
        richContainer = bottomView;
        // Clears any title and logo left over from an earlier top/bottom call.
        title2 = null;
        logoView = null;

        fixedRootWidth = adWidth;
        // Storing 0 as -1 makes resolveRootHeight fall back to the spec size instead of a fixed
        // height.
        fixedRootHeight = adHeight == 0 ? -1 : adHeight; // 0 => wrap_content

        // The size is applied as new FrameLayout params only when the view already has params;
        // otherwise it takes effect only through the fixed root fields while measuring.
        if (getLayoutParams() != null) {
            FrameLayout.LayoutParams ctlp =
                    new FrameLayout.LayoutParams(adWidth, adHeight == 0 ? LayoutParams.WRAP_CONTENT : adHeight);
            setLayoutParams(ctlp);
        }
    }

    /**
     * Top/bottom mode: sets the child views and the ad view size.
     */
    public void setView(View topView, View bottomView, View title, View logo, int adWidth, int adHeight) {
        currentMode = MODE_TOP_BOTTOM;

        downloaderContainer = topView;
        richContainer = bottomView;
        title2 = title;
        logoView = logo;

        fixedRootWidth = adWidth;
        fixedRootHeight = adHeight == 0 ? -1 : adHeight; // 0 => wrap_content

        if (getLayoutParams() != null) {
            FrameLayout.LayoutParams ctlp =
                    new FrameLayout.LayoutParams(adWidth, adHeight == 0 ? LayoutParams.WRAP_CONTENT : adHeight);
            setLayoutParams(ctlp);
        }
    }

    /**
     * val's width/height MUST be native material size (not view size).
     */
    public void setPicView(View imageView, int valsWidth, int valsHeight) {
        mainPic = imageView;
        materialWidth = valsWidth;
        materialHeight = valsHeight;
    }

    /**
     * val's width/height MUST be native material size (not view size).
     */
    public void setVideoView(View videoPlayer, View prePic, View endPic, int valsWidth, int valsHeight) {
        this.videoView = videoPlayer;
        this.prePic = prePic;
        this.endPic = endPic;

        materialWidth = valsWidth;
        materialHeight = valsHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolve root size (used for non-exact measure passes)
        int rootW = resolveRootWidth(widthMeasureSpec);
        int rootH = resolveRootHeight(heightMeasureSpec);

        // Padding is removed and the result is kept at zero or more.
        int innerW = Math.max(0, rootW - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, rootH - getPaddingTop() - getPaddingBottom());

        // height == 0 (wrap_content) => use 16:9 rich by width
        if (rootH == 0) {
            if (isVisible(richContainer)) {
                int richW = computeRichWidth(rootW, innerW);
                int richH = (int) (richW * 9 / 16f);
                setSizeIfChanged(richContainer, richW, richH);
                fitAllContent(richW, richH);
            }
            // The parent measure runs after the child params change, so RelativeLayout measures
            // the media views at their new sizes.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // height > 0 (fixed) => split remaining height
        int topH = measureWrapHeight(downloaderContainer, innerW);
        // Title and logo heights count only in top/bottom mode; left/right reserves room for the
        // top view alone.
        int title2H = (currentMode == MODE_TOP_BOTTOM) ? measureWrapHeight(title2, innerW) : 0;
        int logoH = (currentMode == MODE_TOP_BOTTOM) ? measureWrapHeight(logoView, innerW) : 0;

        if (isVisible(richContainer)) {
            int richW = computeRichWidth(rootW, innerW);
            int reserve = (currentMode == MODE_LEFT_RIGHT) ? topH : (topH + title2H + logoH);

            // For example, with innerH 400 and richW 640, the 16:9 height is 360; a reserve of 80
            // gives 440, which is more than 400, so the height becomes 320.
            int richH = computeRichHeightWithReserve(richW, innerH, reserve);
            setSizeIfChanged(richContainer, richW, richH);
            fitAllContent(richW, richH);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int resolveRootWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        // if parent forces EXACT size, trust it
        if (mode == MeasureSpec.EXACTLY) return size;

        // otherwise use style fixed size if available
        if (fixedRootWidth > 0) return fixedRootWidth;

        return size;
    }

    private int resolveRootHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == MeasureSpec.EXACTLY) return size;

        // fixedRootHeight == -1 => wrap_content
        if (fixedRootHeight > 0) return fixedRootHeight;

        return size;
    }

    private int computeRichWidth(int rootW, int innerW) {
        // Left/right mode takes 3/7 of the root width including padding, while top/bottom mode
        // uses the padded inner width.
        int w = (currentMode == MODE_LEFT_RIGHT)
                ? (int) (rootW * 3 / 7f)
                : innerW;
        return w;
    }

    private int computeRichHeightWithReserve(int richW, int innerH, int reserveH) {
        int h = (int) (richW * 9 / 16f);
        if (h + reserveH > innerH) {
            h = Math.max(0, innerH - reserveH);
        }
        return h;
    }

    private void fitAllContent(int richW, int richH) {
        if (isVisible(mainPic)) fitContain(mainPic, richW, richH, materialWidth, materialHeight);
        if (isVisible(videoView)) fitContain(videoView, richW, richH, materialWidth, materialHeight);
        if (isVisible(prePic)) fitContain(prePic, richW, richH, materialWidth, materialHeight);
        if (isVisible(endPic)) fitContain(endPic, richW, richH, materialWidth, materialHeight);
    }

    private int measureWrapHeight(View v, int innerW) {
        if (!isVisible(v)) return 0;

        // The child's params must be MarginLayoutParams, or this cast throws. The child is
        // measured at its exact available width with unlimited height, so the result is its
        // natural height plus its vertical margins.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        int maxW = Math.max(0, innerW - mlp.leftMargin - mlp.rightMargin);

        v.measure(
                MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        return v.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
    }

    private boolean isVisible(View v) {
        // Only GONE views are skipped; INVISIBLE views still take space and are sized.
        return v != null && v.getVisibility() != GONE;
    }

    private void setSizeIfChanged(View v, int w, int h) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // setLayoutParams asks for a new layout, so it is called only when the size changes, which
        // keeps repeated measure passes from requesting layout again.
        if (mlp.width != w || mlp.height != h) {
            mlp.width = w;
            mlp.height = h;
            v.setLayoutParams(mlp);
        }
    }

    /**
     * Fit (contain) material into (maxW,maxH). Keeps aspect ratio and NEVER crops.
     */
    private void fitContain(View v, int maxW, int maxH, int matW, int matH) {
        // If the box or the material size is zero, for example before a material setter runs, the
        // view keeps its current size.
        if (maxW <= 0 || maxH <= 0 || matW <= 0 || matH <= 0) return;

        // For example, a 300x168 box and 1280x720 material give min(0.2344, 0.2333) = 0.2333, so
        // the view becomes 299x168 and is letterboxed rather than cropped.
        float scale = Math.min(maxW / (float) matW, maxH / (float) matH);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Rounding can reach zero for extreme ratios, so each side is kept at 1 pixel or more.
        int w = Math.max(1, Math.round(matW * scale));
        int h = Math.max(1, Math.round(matH * scale));

        if (mlp.width != w || mlp.height != h) {
            mlp.width = w;
            mlp.height = h;
            v.setLayoutParams(mlp);
        }
    }
}
