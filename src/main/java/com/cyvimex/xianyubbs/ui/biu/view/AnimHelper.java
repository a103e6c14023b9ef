/*
 * A small builder over a BaseViewAnimator: with wraps one animator, duration keeps a length in
 * milliseconds (1000 by default), and playOn hands that length to the animator and starts it on
 * the target.
 */
package com.cyvimex.xianyubbs.ui.biu.view;

import android.view.View;

/**
 * Plays a BaseViewAnimator on a view, e.g. AnimHelper.with(new PulseAnimator()).duration(1000).playOn(v).
 */
public class AnimHelper {
    private final BaseViewAnimator animator;
    private long duration = 1000;

    private AnimHelper(BaseViewAnimator animator) {
        this.animator = animator;
    }

    public static AnimHelper with(BaseViewAnimator animator) {
        return new AnimHelper(animator);
    }

    public AnimHelper duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void playOn(View target) {
        animator.setDuration(duration).animate(target);
    }
}
