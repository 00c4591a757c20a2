package com.pelvifen;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * <p>
 * custom viewpager class
 * used to intrept the scroll event
 * when using zoom imageview
 * for managing scroll
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be set through setImage before the first move event; every ACTION_MOVE dereferences it.
     */
    private ImageViewTouch image;

    /**
     * backup previous previous x axis
     */
    private float oldX;

    public MyViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float newx;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Updated only on ACTION_DOWN, so direction is measured from where the touch
                // started, not from the last move.
                oldX = ev.getX();
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:

                //  to know forward or backworder movement
                newx = ev.getX();
                // Rightward or no finger movement checks canScroll(1), leftward checks
                // canScroll(-1). The pager takes the gesture only when the image cannot scroll
                // further that way.
                if (newx >= oldX) {

                    //to check scroll intercept or not
                    if (!image.canScroll(1)) {
                        return super.onInterceptTouchEvent(ev);
                    }
                } else {
                    //to check scroll intercept or not
                    if (!image.canScroll(-1)) {
                        return super.onInterceptTouchEvent(ev);
                    }
                }
                // the image can still scroll, so let it handle the move
                return false;

            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Set the ImageviewTouch Instance
     *
     * @param image
     */
    public void setImage(ImageViewTouch image) {
        this.image = image;

    }
}
