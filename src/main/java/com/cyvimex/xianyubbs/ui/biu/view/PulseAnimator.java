/*
 * Plays one pulse on the target: scaleX and scaleY run together from 1 up to 1.2 and back to 1.
 * Callers such as PraiseView set the duration, for example 1000 ms.
 */
package com.cyvimex.xianyubbs.ui.biu.view;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class PulseAnimator extends BaseViewAnimator {

	@Override
	public void prepare(View target) {
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.2f,1f),
				ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.2f,1f)
		);
	}
}
