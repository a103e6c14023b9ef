// Stand-in for the native video transcoder (com.example.apple.transcodedemo.TranscodeCmd): no codec
// here, so the source file is copied unchanged to the destination, on a worker thread, and the
// listener is told when it is done (0 copied, -1 failed).
package com.example.apple.transcodedemo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TranscodeCmd {

    public interface OnExecListener {
        void onExecuted(int ret);
    }

    public static void exec(final TranscodeParam param, final OnExecListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int ret = 0;
                try {
                    Files.copy(new File(param.srcpath).toPath(), new File(param.dstpath).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    ret = -1;
                }
                listener.onExecuted(ret);
            }
        }).start();
    }
}
