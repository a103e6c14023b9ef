/*
 * Owns one shared Cocos2dx GL surface view and its renderer, and sends gift animation requests to
 * native scene builders on the GL thread. initCenter must run first: it builds the view and marks
 * the surface CREATING. createGiftAnimate then gives each request a rising id, stores its optional
 * end callback under that id, and queues native work that runs only while the renderer reports
 * CREATED. Completion comes back through finishCallBackWithAnimateID and cocosEnded, both of which
 * post to the UI thread. destroyCocos2d queues native teardown, and cocosEnded then fires the
 * stored view listener and drops every reference through clear.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import com.galmeto.kkcommon.room.listener.SurfaceViewListener;
import com.galmeto.kkcommon.util.Logger;

import org.cocos2dx.lib.Cocos2dxRenderer.SurfaceState;

import java.util.HashMap;

public class GiftPlayCenter {
    private final static String TAG = "GiftPlayCenter";
    /**
     * Keyed by animation id. Entries are added in createGiftAnimate, taken out on finish, and
     * wiped by initCenter and clear.
     */
    private static HashMap<Integer, GiftPlayListener> callBacks = new HashMap<>();
    private static Cocos2dxGLSurfaceView glView;
    public static Cocos2dxRenderer renderer;
    /**
     * Last id handed out. initCenter resets it to 0, so the first animation after init gets id 1.
     */
    private static int animationId;
    private static GiftViewListener giftViewListener;

    public interface GiftPlayListener {
        void onGiftPlayEnd();
    }

    public interface GiftViewListener{
        void onGiftViewDestroy();
    }

    public enum ViewModel{
        NORMAL,VR
    }


    /**
     * Runs on the calling thread but posts the callback to the view's UI thread. The entry is
     * removed from callBacks when it is taken here, and an id registered without a callback finds
     * null and fires nothing.
     */
    public static void finishCallBackWithAnimateID(int id) {
        final GiftPlayListener listener = callBacks.remove(id);
        glView.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGiftPlayEnd();
                }
            }
        });
    }

    public static void initCenter(Context context, SurfaceViewListener listener, ViewModel viewModel) {
        // Restarting the ids and emptying the map keeps callbacks left from an earlier session
        // from firing for new ids.
        animationId = 0;
        callBacks.clear();
        createGLSurfaceView(context, listener,viewModel);
        // This must follow createGLSurfaceView, because setSurfaceState does nothing while the
        // renderer is null.
        setSurfaceState(SurfaceState.CREATING);
    }


    public static void destroyCocos2d(GiftViewListener listener) {
        animationId++;
        // Only a CREATED surface moves to DESTROYING, and from then on queued scene creation in
        // createGiftAnimate is skipped.
        if (getSurfaceState() == SurfaceState.CREATED)
            setSurfaceState(SurfaceState.DESTROYING);
        if (renderer != null)
            renderer.setSurfaceViewListener(null);
        // Kept for cocosEnded. A second destroy before cocosEnded runs replaces the first
        // listener.
        giftViewListener = listener;
        if (glView != null)
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    nativeDestoryCocos2d();
                }
            });
    }

    public static void cocosEnded() {
        // glView must still be non-null here. The listener fires before clear, so it can still
        // reach getGLView.
        glView.post(new Runnable() {
            @Override
            public void run() {
                if (giftViewListener != null) {
                    giftViewListener.onGiftViewDestroy();
                    giftViewListener = null;
                }
                clear();
            }
        });
    }

    public static void changeMode(ViewModel model){
    }

    public static native void changeMode(int viewModel);

    public static GiftPlayHandler createGiftAnimate(final GiftAnimationType giftType, final String file, final int count, GiftPlayListener callBack) {
        // Returns null before initCenter or after clear, so callers must check the handler.
        if (glView == null) return null;
        animationId++;
        // Without a callback no entry is made, and finishCallBackWithAnimateID later finds null
        // for this id.
        if (callBack != null) {
            callBacks.put(animationId, callBack);
        }
        // Captures the id for both closures. If animationId becomes 4 here, cancel and scene
        // creation both use 4 even after later calls advance the counter.
        final int mID = animationId;
        GiftPlayHandler handler = new GiftPlayHandler() {
            @Override
            public void cancelGiftAnimation() {
                if (glView != null) {
                    glView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            removeAnimateNodeById(mID);
                        }
                    });
                }
            }
        };

        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // The state is checked when the event runs on the GL thread, not when it is
                // queued. A destroy in between drops the request, but its callback stays in the
                // map until clear or initCenter.
                if (getSurfaceState() != SurfaceState.CREATED) return;
                // count goes to the native useType parameter. GIF, SHAPE and PARTICLE all use
                // createGifScene, and any other type creates nothing.
                switch (giftType) {
                    case SEQUENCE:
                        createSequenceScene(file, count, mID);
                        break;
                    case THREE_DIMENSION:
                        create3dScene(file, count, mID);
                        break;
                    case SWF:
                        createSWFScene(file, count, mID);
                        break;
                    case GIF:
                    case SHAPE:
                    case PARTICLE:
                        createGifScene(file, count, mID);
                        break;
                }
            }
        });
        return handler;
    }


    private static void createGLSurfaceView(Context context, SurfaceViewListener listener, ViewModel viewModel) {
        Cocos2dxGLSurfaceView view = new Cocos2dxGLSurfaceView(context);
        // Asks for 8 bits each of red, green, blue and alpha, an 8-bit depth buffer and no stencil
        // buffer.
        view.setEGLConfigChooser(8, 8, 8, 8, 8, 0);
        view.setDebugFlags(Cocos2dxGLSurfaceView.DEBUG_LOG_GL_CALLS);
        renderer = new Cocos2dxRenderer(viewModel);
        renderer.setSurfaceViewListener(listener);
        view.setCocos2dxRenderer(renderer);
        view.getHolder().setFormat(PixelFormat.RGBA_8888);
        // An RGBA_8888 surface placed on top lets transparent gift frames overlay the views
        // beneath.
        view.setZOrderOnTop(true);
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Logger.log(TAG, "GL>>>>surfaceDestroyed");
                // Dropping to NONE makes queued scene creations skip until the state is set to
                // CREATED again.
                setSurfaceState(SurfaceState.NONE);
            }
        });
        glView = view;
        glView.setOnTouchListener(null);
    }


    public static native void createGifScene(String uri, int useType, int id);

    public static native void createSWFScene(String uri, int useType, int id);

    public static native void create3dScene(String uri, int useType, int id);

    public static native void createSequenceScene(String uri, int useType, int id);

    public static native void removeAnimateNodeById(int id);

    public static native void nativeDestoryCocos2d();

    public static native void initManager(int capacity);

    public static void hasSound(boolean b) {
        Cocos2dxHelper.hasSound(b);
    }

    public static void endSound() {
        Cocos2dxHelper.end();
    }

    public static void initHelper(Context context) {
        Cocos2dxHelper.init(context);
    }

    public static Cocos2dxGLSurfaceView getGLView() {
        return glView;
    }


    /**
     * Does not reset animationId or giftViewListener. Afterwards getSurfaceState reports NONE, and
     * createGiftAnimate returns null.
     */
    public static void clear() {
        callBacks.clear();
        glView = null;
        renderer = null;
        Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView = null;
    }

    public static Cocos2dxRenderer getRenderer() {
        return renderer;
    }

    public static SurfaceState getSurfaceState() {
        // A missing renderer reads as NONE, both before initCenter and after clear.
        if (GiftPlayCenter.getRenderer() == null) return SurfaceState.NONE;
        else
            return GiftPlayCenter.getRenderer().getSurfaceState();
    }

    public static void setSurfaceState(SurfaceState state) {
        // Ignored without a renderer, so state changes made before createGLSurfaceView are lost.
        if (GiftPlayCenter.getRenderer() == null) return;
        GiftPlayCenter.getRenderer().setSurfaceState(state);
    }


}
