/*
 * Turns one MediaStore query into LocalVedio objects that carry only a path. The duration text is
 * left unset here, and the query and the file checks run on the calling thread.
 */
package com.cyvimex.xianyubbs.ui.shoot.video;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's videos from MediaStore, newest first, keeping those whose file exists.
 */
public class LocalVideoProvider implements ILocalVideoProvider {
    private final Context context;

    public LocalVideoProvider(Context context) {
        this.context = context;
    }

    @Override
    public List<LocalVedio> getList() {
        List<LocalVedio> list = new ArrayList<>();
        // Only the DATA column is asked for, so each path is at index 0 below; query can return
        // null, and then the caller gets an empty list rather than null.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // A row may have no path or point to a file that is gone; such rows are dropped,
                // so the list can be shorter than the cursor.
                if (path != null && new File(path).exists()) {
                    list.add(new LocalVedio(path));
                }
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return list;
    }
}
