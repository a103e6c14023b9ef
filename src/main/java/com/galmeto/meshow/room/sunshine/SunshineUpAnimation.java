/*
 * Plays a rising sunshine effect on a RelativeLayout overlay. Each show() adds a balloon image
 * that follows two cubic Bezier legs, scaling and fading in during the first. When the balloon
 * finishes it is removed, a short explosion frame animation plays, and a "+1" text rises and fades
 * out. A Handler runs the delayed steps by message code: show +1, stop the explosion, remove a
 * view and hide the overlay. pendingCount tracks balloons in flight so the overlay hides only
 * after the last one. stop() cancels pending messages and hides the overlay, and release() drops
 * the handler, context and frames so the next show() sets them up again.
 */
package com.galmeto.meshow.room.sunshine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeto.kkcommon.util.CommonUtil;
import com.galmeto.meshow.room.R;

public class SunshineUpAnimation extends RelativeLayout {
    
    private AnimationDrawable frameAnimation;
    /**
     * Start position as dp margins from the right and bottom edges of this layout.
     */
    private int startX = 25;
    private int startY = 20;
    /**
     * The second leg starts where the first ends. The first curve ends at (-16dp, 82dp), and
     * PathUpdateListener subtracts x from the right margin and adds y to the bottom margin, giving
     * startX+16 and startY+82.
     */
    private int secondStartX = startX + 16;
    private int secondStartY = startY + 82;
    private ImageView explodeView;
    private Context context;

    /**
     * Raised by show() and lowered in recycleView; MSG_HIDE_VIEW hides the overlay only when it is
     * zero or less.
     */
    private int pendingCount;// 当前正在进行动画次数
    private MessageHandler handler;
    /**
     * Set by stop() and cleared by show(); while set, recycleView skips the explosion.
     */
    private boolean stopped;

    public SunshineUpAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        
    }
    
    /**
     * The handler doubles as the "already initialised" flag, so the explode view and its frames
     * are looked up once. After release() clears it, the next call looks them up again and takes
     * the context back.
     */
    private void initViews() {
        if (handler == null) {
            handler = new MessageHandler();
            context = getContext();
            explodeView = (ImageView) findViewById(R.id.explode);
            loadExplodeFrames();
        }
    }
    
    /**
     * Removes every queued message, including pending +1, removal and hide steps, and hides the
     * overlay. Balloon animators already running still reach recycleView, which then skips the
     * explosion.
     */
    public void stop(){
        stopped = true;
        pendingCount = 0;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); 
        }
        
        if (frameAnimation != null) {
            frameAnimation.stop();
            explodeView.setVisibility(View.GONE);
        }
        
        setVisibility(View.GONE);  
    }
    
    /**
     * Once the handler is null, the end callbacks post nothing more. The context stays null until
     * initViews runs again on the next show().
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); 
            handler = null;
        }
        context = null;
        if (frameAnimation != null) {
            frameAnimation.stop();
            frameAnimation = null;
        }
        explodeView = null;
        pendingCount = 0;
    }

    /**
     * Keeps the second leg's start offset 16 dp from the new start. startY has no setter, so
     * secondStartY stays fixed.
     */
    public void setStartX(int startX) {
        this.startX = startX;
        secondStartX = startX + 16; 
    }

    /**
     * Loads the frames once. The drawable must be an AnimationDrawable, or the cast fails.
     */
    private void loadExplodeFrames() {
        if (frameAnimation != null) {
            return;
        }
        explodeView.setImageResource(R.drawable.kk_sunshine_explode_anim);
        frameAnimation = (AnimationDrawable) explodeView.getDrawable();
    }

    /**
     * Over 360 ms the view fades out and rises 28 dp together. When the slide ends, the view is
     * hidden and its removal is posted 30 ms later instead of removing it inside the animation
     * callback.
     */
    private AnimationSet createFadeOutSet(final View v) {
        AlphaAnimation fade = new AlphaAnimation(1, 0);
        fade.setDuration(360);
        fade.setRepeatCount(0);
        
        TranslateAnimation slide = new TranslateAnimation(0, 0, 0, -CommonUtil.dpToPx(context, 28));
        slide.setDuration(360);
        slide.setRepeatCount(0);
        
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(fade);
        animationSet.addAnimation(slide);
        
        slide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
                v.setVisibility(View.GONE);
                if (handler != null) {
                    Message msg = new Message();
                    msg.obj = v;
                    msg.what = MSG_REMOVE_VIEW;
                    handler.sendMessageDelayed(msg, 30);
                }
            }
        });
        return animationSet;
    }
    
    /**
     * Runs when a balloon's animator ends. The explosion starts only if it is not already visible,
     * and each time it does, its stop is moved to 250 ms later. A +1 is queued for 180 ms. The
     * hide check is moved to 640 ms after this call, so with two balloons ending 100 ms apart a
     * single check runs 740 ms after the first.
     */
    private void recycleView(View v) {
        v.clearAnimation();
        removeView(v);
        pendingCount--;
        if (!stopped && explodeView != null) {
            if (explodeView.getVisibility() != View.VISIBLE) {
                explodeView.setVisibility(View.VISIBLE);
                frameAnimation.start();
                if (handler != null) {
                    handler.removeMessages(MSG_STOP_ANMATION);
                    handler.sendEmptyMessageDelayed(MSG_STOP_ANMATION, 250);
                }
            }
        }
        
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_SHOW_PLUSONE, 180);
            
            handler.removeMessages(MSG_HIDE_VIEW);
            handler.sendEmptyMessageDelayed(MSG_HIDE_VIEW, 640);
        }
    }
    
    /**
     * Message codes for the handler below; the values only need to be distinct.
     */
    private final static int MSG_STOP_ANMATION = 9;
    private final static int MSG_SHOW_PLUSONE = 8;
    private final static int MSG_REMOVE_VIEW = 11;
    private final static int MSG_HIDE_VIEW = 10;

    private class MessageHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_PLUSONE: {
                    showPlusOne();
                    break;
                }
                case MSG_STOP_ANMATION: {
                    if (explodeView != null) {
                        // explodeView and frameAnimation are set together in initViews and cleared
                        // together in release, so a non-null view means the frames are loaded.
                        frameAnimation.stop();
                        explodeView.setVisibility(View.GONE);
                    }
                    break;
                }
                case MSG_REMOVE_VIEW: {
                    if (msg.obj != null) {
                        removeView((View) msg.obj);
                    }
                    break;
                }
                case MSG_HIDE_VIEW: {
                    // Another balloon still in flight keeps the overlay visible.
                    if (pendingCount <= 0) {
                        setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }

    }

    /**
     * Places the text 5 dp nearer the right edge than startX and 161 dp above the bottom. It
     * relies on the context field, so it must run after initViews and before release.
     */
    public void showPlusOne() {
        TextView plusOne = new TextView(context);
        plusOne.setText("+1");
        plusOne.setTextColor(context.getResources().getColor(R.color.kk_text_white));
        plusOne.setTextSize(15);
        plusOne.setGravity(Gravity.CENTER);
        
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, 
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = CommonUtil.dpToPx(context, startX - 5);
        params.bottomMargin = CommonUtil.dpToPx(context, 161);
        addView(plusOne, params);
        plusOne.invalidate();

        plusOne.startAnimation(createFadeOutSet(plusOne));
    }

    public void show() {
        // initViews must run before the context field is used below, because release() sets it to
        // null.
        initViews();
        stopped = false;
        final ImageView balloon = new ImageView(context);
        balloon.setBackgroundResource(R.drawable.kk_meshow_vert_bottom_sum_n);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, 
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = CommonUtil.dpToPx(context, startX);
        params.bottomMargin = CommonUtil.dpToPx(context, startY);
        addView(balloon, params);
        balloon.invalidate();
        // Counted before the animation starts, so a hide check that is already queued cannot hide
        // the overlay while this balloon is flying.
        pendingCount++;
        setVisibility(View.VISIBLE);
        
        Animator animator = createAnimator(balloon);
        animator.addListener(new RemoveOnEndListener(balloon));
        animator.start();
    }

    
    /**
     * Plays the first leg, then the second. The linear interpolator set on the group applies to
     * both legs, so their movement depends only on the Bezier curves.
     */
    private Animator createAnimator(View view) {
        ValueAnimator firstAnim = createScaleFadeAnimator(view);
        ValueAnimator secondAnim = createSlideAnimator(view);
        AnimatorSet alphaScaleAnim = new AnimatorSet();
        alphaScaleAnim.play(firstAnim);
        alphaScaleAnim.play(secondAnim).after(firstAnim);
        alphaScaleAnim.setInterpolator(new LinearInterpolator());
        alphaScaleAnim.setTarget(view);
        return alphaScaleAnim;
    }
    
    
    /**
     * A 900 ms leg from (0,0) to (-16dp, 82dp), which moves the balloon up and to the right. Mode
     * 1 also drives scale and alpha.
     */
    private ValueAnimator createScaleFadeAnimator(View view) {
        ValueAnimator newAnim = ValueAnimator //
                .ofObject(new BezierEvaluator(
                        new PointF(-CommonUtil.dpToPx(context, 40), CommonUtil.dpToPx(context, 22)), 
                        new PointF(-CommonUtil.dpToPx(context, 40), CommonUtil.dpToPx(context, 63))),
                        new PointF(0, 0), 
                        new PointF(-CommonUtil.dpToPx(context, 16), CommonUtil.dpToPx(context, 82)));
        newAnim.addUpdateListener(new PathUpdateListener(view, 1));
        newAnim.setTarget(view);
        newAnim.setDuration(900);

        return newAnim;
    }
    
    /**
     * A 1200 ms leg from (0,0) to (23dp, 50dp), measured from the second start margins, so the
     * balloon moves further up and back to the left.
     */
    private ValueAnimator createSlideAnimator(View view) {
        ValueAnimator newAnim = ValueAnimator //
                .ofObject(new BezierEvaluator(
                        new PointF(CommonUtil.dpToPx(context, 32), CommonUtil.dpToPx(context, 18)),
                        new PointF(CommonUtil.dpToPx(context, 40), CommonUtil.dpToPx(context, 43))),
                        new PointF(0, 0), 
                        new PointF(CommonUtil.dpToPx(context, 23), CommonUtil.dpToPx(context, 50)));
        newAnim.addUpdateListener(new PathUpdateListener(view, 2));
        newAnim.setTarget(view);
        newAnim.setDuration(1200);

        return newAnim;
    }

    private class RemoveOnEndListener extends AnimatorListenerAdapter {

        private View view;

        public RemoveOnEndListener(View view) {
           this.view = view; 
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            recycleView(view);
        }
        
    }

    /**
     * Turns each curve point into margins relative to the leg's start: a positive x shrinks the
     * right margin, moving the view left, and a positive y raises it. Setting the layout params
     * again on each frame moves the view.
     */
    private class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View view;
        
        private int mode;
        public PathUpdateListener(View view, int mode) {
            this.view = view;
            this.mode = mode;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.rightMargin = CommonUtil.dpToPx(getContext(), mode == 1 ? startX : secondStartX) - (int) pointF.x;
            layoutParams.bottomMargin = CommonUtil.dpToPx(getContext(), mode == 1 ? startY : secondStartY) + (int) pointF.y;
            view.setLayoutParams(layoutParams);
            
            if (mode == 1) {
                // 缩放只做一次就行了
                float animatedFraction = animation.getAnimatedFraction();
                // At fraction 0 the balloon starts at scale 0.4 and alpha 0.5. At fraction 0.3 it
                // is at scale 0.7 and alpha 0.89. By fraction 0.5 the alpha would be 1.25 and is
                // clamped to 1, while the scale is 0.9. Scale reaches its 1 cap at fraction 0.6.
                float scaleFraction = 0.4f + animatedFraction;
                float alphaFraction = 0.5f + (1 + animatedFraction) * animatedFraction;
                view.setScaleX(scaleFraction > 1 ? 1 : scaleFraction);
                view.setScaleY(scaleFraction > 1 ? 1 : scaleFraction);
                view.setAlpha(alphaFraction > 1 ? 1 : alphaFraction);
            }
        }

    }


    /**
     * Evaluates a cubic Bezier curve whose start and end come from the animator and whose two
     * control points are fixed at construction.
     */
    public class BezierEvaluator implements TypeEvaluator {

        private PointF control1, control2;

        public BezierEvaluator(PointF control1, PointF control2) {
            this.control1 = control1;
            this.control2 = control2;
        }

        @Override
        public Object evaluate(float time, Object startValue, Object endValue) {
            return interpolate(time, (PointF) startValue, (PointF) endValue);
        }

        public PointF interpolate(float t, PointF p0, PointF p3) {
            float rt = 1 - t;
            PointF result = new PointF();
            // t=0 gives p0 and t=1 gives p3. At t=0.5 the weights are 1/8, 3/8, 3/8 and 1/8, so
            // the point is (p0 + 3·c1 + 3·c2 + p3) / 8.
            result.x = rt * rt * rt * p0.x + 3 * rt * rt * t * control1.x + 3 * rt * t * t * control2.x + t * t * t * p3.x;
            result.y = rt * rt * rt * p0.y + 3 * rt * rt * t * control1.y + 3 * rt * t * t * control2.y + t * t * t * p3.y;
            return result;
        }

    }
    
    
    /**
     * clear the Animation after stop the Animation.
     */
    public class ClearAnimationListener implements Animation.AnimationListener {
        private View view;

        ClearAnimationListener(View v) {
            this.view = v;
        }

        /**
         * Hides the view and posts its removal 30 ms later. The reference is then cleared, so a
         * second end callback does nothing.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            if (view != null)  {
                view.clearAnimation();
                view.setVisibility(View.GONE);
                Message msg = new Message();
                msg.obj = view;
                msg.what = MSG_REMOVE_VIEW; 
                handler.sendMessageDelayed(msg, 30);
                view = null;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

}
