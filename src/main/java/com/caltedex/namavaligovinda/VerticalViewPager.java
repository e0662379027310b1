package com.caltedex.namavaligovinda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    /**
     * onTouchEvent uses this without a null check, so setDetector must run before the first touch.
     */
    private GestureDetectorCompat detector;

    public void setDetector(GestureDetectorCompat detector) {
        this.detector = detector;
    }

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The majority of the magic happens here
        setPageTransformer(true, new VerticalPageTransformer());
        // The easiest way to get rid of the overscroll drawing that happens on the left and right
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Maps each axis onto the other, scaled to the view's size, and changes the event in place. On
     * a 400x800 view, (100,400) becomes (200,200), and a second call gives (100,400) again.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);

        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev); // return touch coordinates to original reference frame for any child views
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees the unswapped, on-screen coordinates.
        detector.onTouchEvent(ev);
        return super.onTouchEvent(swapXY(ev));
    }
}
