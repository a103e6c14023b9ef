package com.cyvimex.xianyubbs.ui.biu.view;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * An animation of one view: subclasses put their animators into getAnimatorAgent() in prepare,
 * and animate plays them together for the set duration.
 */
public abstract class BaseViewAnimator {
    private final AnimatorSet mAnimatorSet = new AnimatorSet();
    private long mDuration = 1000;

    public abstract void prepare(View target);

    public AnimatorSet getAnimatorAgent() {
        return mAnimatorSet;
    }

    public BaseViewAnimator setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public void animate(View target) {
        prepare(target);
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
    }
}
