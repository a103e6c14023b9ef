package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import com.galmeto.kkcommon.room.listener.SurfaceViewListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The gift engine's renderer: it keeps the surface's state for GiftPlayCenter and hands each frame
 * to the native engine (libcocos2dcpp, not part of this build: without it the GL thread stops at
 * its first native call).
 */
public class Cocos2dxRenderer implements GLSurfaceView.Renderer {

    public enum SurfaceState {
        NONE, CREATING, CREATED, DESTROYING
    }

    private final GiftPlayCenter.ViewModel viewModel;
    private volatile SurfaceState surfaceState = SurfaceState.NONE;
    private SurfaceViewListener listener;

    public Cocos2dxRenderer(GiftPlayCenter.ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setSurfaceViewListener(SurfaceViewListener listener) {
        this.listener = listener;
    }

    public SurfaceState getSurfaceState() {
        return surfaceState;
    }

    public void setSurfaceState(SurfaceState state) {
        surfaceState = state;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        nativeInit(viewModel == GiftPlayCenter.ViewModel.VR ? 1 : 0);
        surfaceState = SurfaceState.CREATED;
        if (listener != null) {
            listener.onSurfaceCreated();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        nativeOnSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        nativeRender();
    }

    private static native void nativeInit(int viewModel);

    private static native void nativeOnSurfaceChanged(int width, int height);

    private static native void nativeRender();
}
