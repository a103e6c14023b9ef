/*
 * Scrolls queued text items right to left across a GL ES 1 surface, one at a time. show queues an
 * item. Each onDrawFrame advances the text by the real time since the last frame, and when no item
 * is running step takes the next one, renders its text to a bitmap and leaves it in pending, which
 * the same frame uploads into the single texture. Listener calls come from step, so from the
 * thread that draws frames.
 */
package com.galmeto.kkcommon.room.flyway;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLES10;
import android.opengl.GLUtils;
import android.os.SystemClock;

import com.galmeto.kkcommon.DisplayConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs each item's text from the right edge to the left across the surface (GL ES 1), repeatCount
 * times, then the next item. The listener hears when an item starts, repeats, is on its last run
 * (near end) and ends.
 */
public class FlyWayRenderer implements MarqueeRenderer {
    /** Speed of the text, dp per second. */
    private static final float SPEED_DP = 80f;

    protected final Context context;
    /** Width of the surface (MarqueeView sets it when it is laid out). */
    public int width;
    private int height;
    /**
     * show adds items and step removes them, possibly on different threads, so the list is
     * synchronized.
     */
    private final List<MarqueeItem> items = Collections.synchronizedList(new ArrayList<MarqueeItem>());
    private MarqueeView.MarqueeListener listener;
    /**
     * Volatile so that getCurrentItem reads the latest item from any thread.
     */
    private volatile MarqueeItem current;
    private int run;
    private float x;
    private int textWidth;
    /**
     * Zero means no frame yet, so the first frame moves nothing.
     */
    private long lastFrame;
    private boolean paused;
    private int texture;
    private boolean textureReady;
    private Bitmap pending;

    public FlyWayRenderer(Context context) {
        this.context = context;
    }

    @Override
    public List<MarqueeItem> getItems() {
        return items;
    }

    @Override
    public void setListener(MarqueeView.MarqueeListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(MarqueeItem item) {
        items.add(item);
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    /** The item running now, or null. */
    public MarqueeItem getCurrentItem() {
        return current;
    }

    /** The picture of an item's text. */
    protected Bitmap renderItem(MarqueeItem item) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(14 * DisplayConfig.density);
        paint.setColor(item.getTextColor());
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // At least one pixel wide and high, because a bitmap of size 0 cannot be created, e.g. for
        // empty text.
        int w = Math.max(1, (int) Math.ceil(paint.measureText(item.getText())));
        int h = Math.max(1, fm.bottom - fm.top);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Drawing the baseline at -top puts the tallest glyphs at the bitmap's top edge.
        new Canvas(bitmap).drawText(item.getText(), 0, -fm.top, paint);
        return bitmap;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        // A new surface has a new texture with no image, so if a running item has no bitmap
        // waiting, it is rendered again and uploaded on the next frame.
        texture = ids[0];
        textureReady = false;
        if (current != null && pending == null) {
            pending = renderItem(current);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        width = w;
        height = h;
        gl.glViewport(0, 0, w, h);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Top-left origin with y growing downward, in pixels, like x.
        gl.glOrthof(0, w, h, 0, -1, 1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = SystemClock.uptimeMillis();
        float dt = lastFrame == 0 ? 0 : (now - lastFrame) / 1000f;
        lastFrame = now;
        gl.glClearColor(0, 0, 0, 0);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // lastFrame is still updated above, so resuming does not jump the text forward by the
        // paused time.
        if (paused) {
            return;
        }
        step(dt);
        if (current == null) {
            return;
        }
        if (pending != null) {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, pending, 0);
            pending.recycle();
            pending = null;
            textureReady = true;
        }
        if (textureReady) {
            drawText(gl);
        }
    }

    /** Moves the text on by dt seconds and starts, repeats or ends items as they come and go. */
    private void step(float dt) {
        if (current == null) {
            if (items.isEmpty()) {
                return;
            }
            current = items.remove(0);
            run = 0;
            Bitmap bitmap = renderItem(current);
            textWidth = bitmap.getWidth();
            pending = bitmap;
            textureReady = false;
            // The text starts just off the right edge, and this frame does not move it.
            x = width;
            if (listener != null) {
                listener.onItemStart(current);
            }
            return;
        }
        // e.g. density 2 and a 16 ms frame: 80 * 2 * 0.016 = 2.56 pixels.
        x -= SPEED_DP * DisplayConfig.density * dt;
        // The pass lasts until the text's right end passes the left edge.
        if (x + textWidth >= 0) {
            return;
        }
        run++;
        // With repeatCount 3, passes 1 and 2 restart the text and pass 2 also reports near end;
        // pass 3 ends the item. A count of 1 or less ends after the first pass with no repeat
        // calls.
        if (run < current.getRepeatCount()) {
            x = width;
            if (listener != null) {
                listener.onItemRepeat(run);
                if (run == current.getRepeatCount() - 1) {
                    listener.onItemNearEnd(current);
                }
            }
        } else {
            // The next frame's step takes the next queued item.
            current = null;
            if (listener != null) {
                listener.onItemEnd();
            }
        }
    }

    private void drawText(GL10 gl) {
        // The quad is at most 20 dp high and centred; the bitmap is stretched to that height while
        // its width stays textWidth.
        float h = Math.min(height, 20 * DisplayConfig.density);
        float y = (height - h) / 2f;
        FloatBuffer vertices = buffer(new float[]{x, y, x, y + h, x + textWidth, y, x + textWidth, y + h});
        FloatBuffer coords = buffer(new float[]{0, 0, 0, 1, 1, 0, 1, 1});
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        // Blending with a source factor of one assumes colors premultiplied by alpha, as Android
        // bitmaps are.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coords);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    private static FloatBuffer buffer(float[] values) {
        // Direct buffer in native byte order, four bytes per float, which GL reads from position
        // 0.
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(values).position(0);
        return b;
    }
}
