/*
 * Fades the target from alpha 1 to 0 while moving it 40 pixels upward. Both run together so the
 * view appears to float away, as PraiseView's "+1" label does.
 */
package com.cyvimex.xianyubbs.ui.biu.view;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ObjectAnimator;

public class SlideOutUpAnimator extends BaseViewAnimator {

	@Override
	public void prepare(View target) {
		ViewGroup parent = (ViewGroup) target.getParent();
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "alpha", 1, 0),
				ObjectAnimator.ofFloat(target, "translationY", 0, -40)
		);
	}
}
