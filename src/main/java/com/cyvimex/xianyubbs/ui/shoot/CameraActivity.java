/*
 * Runs as an invisible relay. onCreate starts the system capture once, then onActivityResult
 * copies the returned video and finishes. The caller sees RESULT_VIDEO with the path only when a
 * file was saved, and otherwise the default cancelled result.
 */
package com.cyvimex.xianyubbs.ui.shoot;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records a short video with the device's camera app (the system video capture, at most 15 s),
 * copies it into the app's own folder and hands its path back as "path" with result code 102,
 * the way the callers read a recording.
 */
public class CameraActivity extends Activity {
    public static final int RESULT_VIDEO = 102;
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity is being recreated while the capture is already
        // running, for example after a rotation. Starting the capture again here would open a
        // second camera.
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        // resolveActivity returns null when no installed app handles video capture. Starting the
        // intent then would throw, so the screen closes with a toast instead.
        if (capture.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "打开相机失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyToAppFolder(data.getData());
            if (file != null) {
                setResult(RESULT_VIDEO, new Intent().putExtra("path", file.getAbsolutePath()));
            } else {
                Toast.makeText(this, "视频保存失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    private File copyToAppFolder(Uri uri) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The current time in milliseconds gives each recording its own file name.
        File file = new File(dir, System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null, and the copy then reports failure to the caller.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            // Removes the partly written file after a failed copy.
            file.delete();
            return null;
        }
    }
}
