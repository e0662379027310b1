package com.caltedex.namavaligovinda;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a fling into the direction the finger moved along its longer axis. Subclasses override
 * onSwipe; its result is the fling's result.
 */
public class OnSwipeListener extends GestureDetector.SimpleOnGestureListener {

    public enum Direction {
        up, down, left, right
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        Direction direction;
        if (Math.abs(dy) > Math.abs(dx)) {
            // Screen y grows downwards, so a finger moving up gives a negative dy.
            direction = dy < 0 ? Direction.up : Direction.down;
        } else {
            direction = dx < 0 ? Direction.left : Direction.right;
        }
        return onSwipe(direction);
    }

    public boolean onSwipe(Direction direction) {
        return false;
    }
}
