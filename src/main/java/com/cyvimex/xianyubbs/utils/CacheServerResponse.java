package com.cyvimex.xianyubbs.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects (server answers, the signed-in user, tokens) in files of the app,
 * one file per key, optionally for a limited time. Saving null removes the key.
 */
public class CacheServerResponse {
    private static final String DIR = "server_cache";

    private static File file(Context context, String key) {
        File dir = new File(context.getFilesDir(), DIR);
        dir.mkdirs();
        return new File(dir, key);
    }

    /** Keeps object until it is replaced. */
    public static boolean saveObject(Context context, String key, Object object) {
        return save(context, key, object, Long.MAX_VALUE);
    }

    /** Keeps object for the given number of seconds. */
    public static boolean saveObject(Context context, String key, Object object, int seconds) {
        return save(context, key, object, System.currentTimeMillis() + seconds * 1000L);
    }

    /** true when the object was written (saving null removes the key and answers false). */
    private static synchronized boolean save(Context context, String key, Object object, long deadline) {
        File f = file(context, key);
        if (object == null) {
            f.delete();
            return false;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(f));
            out.writeLong(deadline);
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            f.delete();
            return false;
        } finally {
            close(out);
        }
    }

    /** The kept object, or null when there is none or its time is over. */
    public static synchronized Object readObject(Context context, String key) {
        File f = file(context, key);
        if (!f.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(f));
            if (in.readLong() < System.currentTimeMillis()) {
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /** True when nothing valid is kept under key: never saved, removed, or its time is over. */
    public static synchronized boolean isCacheDataFailure(Context context, String key) {
        File f = file(context, key);
        if (!f.exists()) {
            return true;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(f));
            return in.readLong() < System.currentTimeMillis();
        } catch (Exception e) {
            return true;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
