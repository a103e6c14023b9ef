/*
 * Reports and clears Glide's image cache through one shared instance. getCacheSize walks the disk
 * cache folder recursively, sums file lengths and formats the total in 1024-based units.
 * clearImageAllCache clears the memory cache on the main thread, then clears the disk cache and
 * deletes leftover files on a new thread. The finish is handed to the current listener or, if none
 * is set, kept in finishedUnheard until setmClearListener hands it over once.
 */
package com.cyvimex.xianyubbs.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of Glide's image cache (the disk cache in the app's cache folder and the
 * memory cache).
 */
public class GlideCacheUtil {

    /**
     * One shared instance, so every caller shares the same listener and pending-finish flag.
     */
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private ClearListener mClearListener;
    /** A clear that finished before anybody listened; the next listener hears of it at once. */
    private boolean finishedUnheard;

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Size of the disk cache, e.g. "0.00B", "12.50KB", "3.20MB".
     */
    public String getCacheSize(Context context) {
        return formatSize(folderSize(cacheDir(context)));
    }

    /**
     * Clears the memory cache now and the disk cache on a worker thread; the listener set with
     * setmClearListener hears when both are done (on the worker thread).
     */
    public GlideCacheUtil clearImageAllCache(final Context context) {
        final Context appContext = context.getApplicationContext();
        Runnable clearMemory = new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearMemory();
            }
        };
        // Glide requires clearMemory on the main thread, so it runs directly there or is posted to
        // it otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearMemory.run();
        } else {
            new Handler(Looper.getMainLooper()).post(clearMemory);
        }
        // Resetting here keeps a finish left over from an earlier clear from being reported as
        // this one.
        synchronized (this) {
            finishedUnheard = false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Glide requires clearDiskCache off the main thread, hence the worker thread.
                Glide.get(appContext).clearDiskCache();
                deleteContents(cacheDir(appContext));
                ClearListener listener;
                // Reading the listener and setting the flag under the lock setmClearListener uses
                // means a finish is delivered exactly once, here or there.
                synchronized (GlideCacheUtil.this) {
                    listener = mClearListener;
                    finishedUnheard = listener == null;
                }
                // The callback runs outside the lock, so the listener may call back into this
                // object.
                if (listener != null) {
                    listener.onClearFinish();
                }
            }
        }).start();
        return this;
    }

    public void setmClearListener(ClearListener listener) {
        boolean finished;
        synchronized (this) {
            mClearListener = listener;
            // Setting null leaves a pending finish waiting for a later non-null listener.
            finished = finishedUnheard && listener != null;
            if (finished) {
                finishedUnheard = false;
            }
        }
        if (finished) {
            listener.onClearFinish();
        }
    }

    public interface ClearListener {
        void onClearFinish();
    }

    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }

    private static long folderSize(File file) {
        // A missing folder counts as 0; an unlistable folder also adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Subfolders are emptied first because a non-empty folder can't be deleted; the top folder
        // itself stays.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        DecimalFormat format = new DecimalFormat("0.00");
        // E.g. 512 bytes gives "512.00B"; 1536 bytes gives 1.5 KB, "1.50KB".
        if (bytes < 1024) {
            return format.format(bytes) + "B";
        }
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024.0) + "GB";
    }
}
