// Stand-in for the NIM chat SDK's file upload (com.netease.nimlib.sdk.nos.NosService): nothing leaves
// the device; the url of an uploaded file is its own file:// url (code 404 if it does not exist).
package com.netease.nimlib.sdk.nos;

import android.net.Uri;

import com.netease.nimlib.sdk.InvocationFuture;

import java.io.File;

public class NosService {
    private static final int CODE_NOT_FOUND = 404;

    public InvocationFuture<String> upload(File file, String mimeType) {
        if (!file.isFile()) {
            return new InvocationFuture<>(CODE_NOT_FOUND, null);
        }
        return new InvocationFuture<>(InvocationFuture.CODE_SUCCESS, Uri.fromFile(file).toString());
    }
}
