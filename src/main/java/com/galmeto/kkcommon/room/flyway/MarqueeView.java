/*
 * A transparent GL surface that shows marquee items through a renderer, which setMarqueeType
 * creates and installs. Requests to show or hide go through a Handler as message 1 (hide and
 * report the end) or message 2 (recompute visibility). Queuing either one cancels a pending copy
 * of the other, so the latest request wins. The renderer's callbacks track whether a marquee is
 * running and pass events on to the outer listener. Near the end of an item that repeats two or
 * more times, they start a sweep animation of an optional flow image. renderer stays null until
 * setMarqueeType picks a type.
 */
package com.galmeto.kkcommon.room.flyway;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galmeto.kkcommon.DisplayConfig;
import com.galmeto.kkcommon.R;
import com.galmeto.kkcommon.util.Logger;

public class MarqueeView extends GLSurfaceView {

    /**
     * Height used together with a fixed width in onMeasure: 29 units scaled by the display scale.
     */
    public static final float DEFAULT_HEIGHT = 29 * DisplayConfig.scale;
    private final String TAG = MarqueeView.class.getSimpleName();
    private MarqueeRenderer renderer;
    private float viewWidth;//用于自定義view的固定寬度
    private boolean marqueeRunning;
    /**
     * Alpha channel size in bits requested from EGL in initRenderer; the default is 8.
     */
    private int bgAlpha = 8;
    private ImageView flowView;

    private Context context;
    public MarqueeListener marqueeListener;

    public MarqueeView(Context context) {
        super(context);
        initRenderer();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The alpha is read before initRenderer because the EGL config is chosen there; setBgAlpha
        // after construction only changes the field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        setBgAlpha(typedArray.getInt(R.styleable.MarqueeView_kk_bg_alpha, 8));
        typedArray.recycle();


        initRenderer();

    }
    RunwayListener runwayListener;
    VisibilityChecker visibilityChecker;
    /**
     * Message 1 hides the view and reports the end of the runway. Message 2 recomputes visibility.
     * Any other message goes to the default handling.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideAndNotifyRunway();
                    break;
                case 2:
                    refreshVisibility();
                    break;
                default:
                    super.dispatchMessage(msg);
            }
        }
    };

    public void setShowByHoriOrVert(VisibilityChecker visibilityChecker) {
        this.visibilityChecker = visibilityChecker;
    }

    public void updateRendererWidth() {
        if (renderer != null) {
            // Only a FlyWayRenderer gets the width. getWidth returns 0 before layout, so this call
            // is meaningful only after the view is measured.
            if (renderer instanceof FlyWayRenderer) {
                FlyWayRenderer flyWayRenderer = (FlyWayRenderer) renderer;
                flyWayRenderer.width = getWidth();
            }
        }
    }

    /**
     * With no checker, the view is always shown. With a checker, it is shown only if the checker
     * allows it and the renderer has queued items or a marquee is running. The listener then hears
     * start or end according to the final visibility. This reads renderer.getItems(), so a
     * renderer must already be set.
     */
    public void refreshVisibility() {
        if (null != visibilityChecker) {
            if (visibilityChecker.isVisible()) {
                if (!(renderer.getItems().size() > 0 || marqueeRunning)) {
                    setVisibility(INVISIBLE);
                } else {
                    setVisibility(VISIBLE);
                }
            } else {
                setVisibility(INVISIBLE);
            }
        } else {
            setVisibility(VISIBLE);
        }
        if (getVisibility() == VISIBLE) {
            if (runwayListener != null) {
                runwayListener.onRunwayStart();
            }
        } else {
            if (runwayListener != null) {
                runwayListener.onRunwayEnd();
            }
        }
    }

    public void hideAndNotifyRunway() {
        setVisibility(INVISIBLE);
        if (runwayListener != null) {
            runwayListener.onRunwayEnd();
        }
    }

    public void setBgAlpha(int alpha) {
        bgAlpha = alpha;
    }

    private void initRenderer() {
        // The layout editor does no EGL setup, so configuration is skipped there.
        if (isInEditMode()) {
            return;
        }

        // Asks for 8-bit RGB, bgAlpha-bit alpha, a 16-bit depth buffer and no stencil. Together
        // with the RGBA_8888 surface and placement on top, this lets the transparent pixels show
        // what lies behind the view.
        setEGLConfigChooser(8, 8, 8, bgAlpha, 16, 0);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        setZOrderOnTop(true);
    }

    public void setViewWidth(int width) {
        this.viewWidth = width;
    }

    public void setMargueeListener(MarqueeListener angleListener) {
        this.marqueeListener = angleListener;
    }

    /**
     * 根据类型创建渲染器并设置监听
     * @param type
     */
    public void setMarqueeType(int type) {

        // Types other than 1 and 2 keep whatever renderer is already set. The wrapping listener
        // updates marqueeRunning and the runway state before or after forwarding to
        // marqueeListener.
        switch (type) {
            case 1:
                this.renderer = new FlyWayRenderer(context);
                break;
            case 2:
                this.renderer = new ViewFlyWayRenderer(this, context);
                break;
            default:
                break;
        }

        this.renderer.setListener(new MarqueeListener() {
            @Override
            public void onItemStart(MarqueeItem item) {
                Logger.debug(TAG, "onMarqueeStart");
                // While this flag is true, refreshVisibility keeps the view visible even when the
                // renderer has no queued items.
                marqueeRunning = true;
                if (marqueeListener != null) {
                    marqueeListener.onItemStart(item);
                }
            }

            @Override
            public void onItemRepeat(int item) {
                Logger.debug(TAG, "onMarqueeRepeat:" + item);
                if (marqueeListener != null) {
                    marqueeListener.onItemRepeat(item);
                }
            }

            @Override
            public void onItemEnd() {
                Logger.debug(TAG, "onMarqueeEnd");
                if (marqueeListener != null) {
                    marqueeListener.onItemEnd();
                }
                // Drops any pending refresh and queues a hide, so the end of an item overrides an
                // earlier show request.
                messageHandler.removeMessages(2);
                messageHandler.sendEmptyMessage(1);
                marqueeRunning = false;
            }

            @Override
            public void onItemNearEnd(MarqueeItem item) {
                // Only items repeated at least twice get the flow sweep.
                if (item != null && item.getRepeatCount() >= 2) {
                    startFlowAnimation();
                }
            }
        });
        setRenderer(renderer);
    }

    private void startFlowAnimation() {
        if (flowView != null) {
            // Posting makes the animator be created and started on the handler's thread, whichever
            // thread calls onItemNearEnd.
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (flowAnimator == null) {
                        // Built once and reused. It moves the flow image from just off the left
                        // edge (minus its own width) to the view's right edge in 1500 ms, with
                        // both widths taken when the animator is created.
                        flowAnimator = ObjectAnimator.ofFloat(flowView, "translationX", -flowView.getWidth(), getWidth());
                        flowAnimator.setDuration(1500);
                        flowAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                flowView.setVisibility(VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                flowView.setVisibility(GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                    }
                    flowView.setVisibility(VISIBLE);
                    Logger.info("devlog","start flow");
                    flowAnimator.start();
                }
            });
        }
    }

    private ObjectAnimator flowAnimator;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger.debug(TAG, "onFinishInflate");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed width set through setViewWidth overrides the layout's measure specs and uses
        // DEFAULT_HEIGHT; otherwise normal measuring applies.
        if (viewWidth > 0) {
            setMeasuredDimension((int) viewWidth, (int) DEFAULT_HEIGHT);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * A null item is ignored. Otherwise the item goes to the renderer after a visibility message
     * is queued: showing cancels a pending hide and queues a refresh, and hiding does the reverse.
     */
    public void showItem(MarqueeItem marqueeItem, boolean isShown) {
        if (marqueeItem == null) {
            return;
        }
        if (isShown) {
            messageHandler.removeMessages(1);
            messageHandler.sendEmptyMessage(2);
        } else {
            messageHandler.removeMessages(2);
            messageHandler.sendEmptyMessage(1);
        }

        if (renderer != null) {
            renderer.show(marqueeItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the renderer's own state after the GL surface's pause.
        if (renderer != null) {
            this.renderer.pause();
        }
    }

    public MarqueeItem getFlyWayMarqueeCurItem() {
        MarqueeItem item = null;
        if (renderer != null) {
            // Only a FlyWayRenderer reports a current item; any other case returns null.
            if (renderer instanceof FlyWayRenderer) {
                item = ((FlyWayRenderer) renderer).getCurrentItem();
            }
        }
        return item;
    }

    /**
     * Events passed on from the renderer. onItemNearEnd on the wrapping listener is used inside
     * this view to start the flow animation and is not forwarded.
     */
    public interface MarqueeListener {
        void onItemStart(MarqueeItem item);

        void onItemRepeat(int item);

        void onItemEnd();

        void onItemNearEnd(MarqueeItem item);
    }

    public void setZOrder(boolean onTop) {
        setZOrderOnTop(onTop);
    }

    public void setRunwayListener(RunwayListener runwayListener) {
        this.runwayListener = runwayListener;
    }

    /**
     * Told when refreshVisibility leaves the view visible (start) or hidden (end), and when
     * message 1 hides it.
     */
    public interface RunwayListener {
        void onRunwayStart();

        void onRunwayEnd();
    }

    /**
     * Decides whether the runway may be shown at all, for example by screen orientation;
     * refreshVisibility consults it.
     */
    public interface VisibilityChecker {
        boolean isVisible();
    }

    public void setFlowView(ImageView flowView) {
        this.flowView = flowView;
    }
}
