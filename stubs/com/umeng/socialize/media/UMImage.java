// Stand-in for UMeng's share image (com.umeng.socialize.media.UMImage): a resource or an image url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String imageUrl) {
    }
}
