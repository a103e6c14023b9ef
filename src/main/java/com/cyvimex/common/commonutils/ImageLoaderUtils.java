/*
 * Wraps Glide loads that keep both the original and the transformed image in the disk cache, with
 * placeholders chosen per use. The three nested BitmapTransformation classes do the pixel work:
 * Glide calls transform with the decoded bitmap and keys its cache by getId, so an id has to
 * differ whenever the output would. Rounded and blurred loads run CenterCrop first, so the shape
 * or blur is applied to the cropped picture.
 */
package com.cyvimex.common.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyvimex.xianyubbs.R;

/**
 * Image loading through Glide: plain, circle (avatars), rounded corners and blurred backgrounds.
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url, int placeholder, int error) {
        // DiskCacheStrategy.ALL keeps both the source and the resized result; centerCrop fills the
        // view and may cut the picture's edges, and crossFade fades the image in over the
        // placeholder.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .placeholder(placeholder).error(error).crossFade().into(imageView);
    }

    public static void display(Context context, ImageView imageView, String url) {
        // Uses the standard loading and empty-picture drawables.
        display(context, imageView, url, R.drawable.ic_image_loading, R.drawable.ic_empty_picture);
    }

    /** The icon of a forum block: the whole picture, fitted in. */
    public static void display_block(Context context, ImageView imageView, String url) {
        // fitCenter shows the whole icon without cropping, and there is no crossFade.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                .placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).into(imageView);
    }

    public static void displayNoPlaceholder(Context context, ImageView imageView, String url) {
        // No placeholder is set; a failed load shows the empty-picture drawable.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .error(R.drawable.ic_empty_picture).crossFade().into(imageView);
    }

    /** A video's cover: the whole frame, fitted into the player. */
    public static void displayVideoImage(Context context, ImageView imageView, String url) {
        // The same mipmap stands for both loading and failure.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                .placeholder(R.mipmap.ic_image_loading_h).error(R.mipmap.ic_image_loading_h).crossFade().into(imageView);
    }

    /** A video's cover in a list row: cropped to the row. */
    public static void displayVideoImage2(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .placeholder(R.mipmap.ic_image_loading_h).error(R.mipmap.ic_image_loading_h).crossFade().into(imageView);
    }

    public static void displayCircle(Context context, ImageView imageView, String url) {
        // CircleTransform replaces the crop step, so the circle is cut from the centred square of
        // the decoded bitmap; toux2 serves as both placeholder and error picture.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.toux2).error(R.drawable.toux2)
                .transform(new CircleTransform(context)).into(imageView);
    }

    /** A built-in avatar picture. */
    public static void displayCircleHead(Context context, ImageView imageView, int resId) {
        // The picture comes from a resource id, so no placeholder or error drawable is set.
        Glide.with(context).load(resId).transform(new CircleTransform(context)).into(imageView);
    }

    public static void displayRoundedCorners(Context context, ImageView imageView, String url) {
        // CenterCrop runs before RoundTransform, so the corners are rounded on the crop that fills
        // the view; 8 dp becomes 8 × density pixels, e.g. 24 px at density 3.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture)
                .transform(new CenterCrop(context), new RoundTransform(context, 8)).into(imageView);
    }

    /** Smaller corners, for the thumbnails of list rows. */
    public static void displayRoundedCorners2(Context context, ImageView imageView, String url) {
        // 4 dp, e.g. 12 px at density 3.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture)
                .transform(new CenterCrop(context), new RoundTransform(context, 4)).into(imageView);
    }

    /** A blurred copy of the picture, as a page background. */
    public static void displayBlurImage(Context context, ImageView imageView, String url) {
        // No placeholder or error drawable is set.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(context), new BlurTransform(context)).into(imageView);
    }

    public static void displayBlurImageHead(Context context, ImageView imageView, int resId) {
        // The same crop and blur, applied to a built-in resource instead of a URL.
        Glide.with(context).load(resId).transform(new CenterCrop(context), new BlurTransform(context)).into(imageView);
    }

    /** Crops to the centred circle. */
    static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The largest centred square: for a 300×200 source, size is 200, x is 50 and y is 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // A new ARGB_8888 bitmap keeps alpha, so everything outside the circle stays
            // transparent.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The radius is half the side and the centre is (r, r), so the circle touches all four
            // edges of the square.
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The transform has no parameters, so one fixed id covers every circle result.
            return "ImageLoaderUtils.Circle";
        }
    }

    /** Rounds the corners by radius dp. */
    static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context, int dp) {
            super(context);
            // Converts dp to pixels once; the radius is applied in pixels of the bitmap that
            // reaches transform.
            radius = context.getResources().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Same size as the source; only the corners outside the rounded rectangle end up
            // transparent.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so 8 dp and 4 dp results are cached apart.
            return "ImageLoaderUtils.Round" + radius;
        }
    }

    /** Blurs by shrinking the picture and scaling it back with filtering. */
    static class BlurTransform extends BitmapTransformation {
        /**
         * First shrink factor: each side is divided by 12.
         */
        private static final int SAMPLING = 12;

        BlurTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Math.max(1, …) keeps each side at least 1 for pictures narrower or shorter than 12
            // pixels, since a bitmap with a zero side can't be made.
            int w = Math.max(1, source.getWidth() / SAMPLING);
            int h = Math.max(1, source.getHeight() / SAMPLING);
            // For 1200×600: first 100×50, then 50×25, then back to 1200×600; the filtered upscale
            // spreads each small pixel over 24×24 source pixels, which gives the blur.
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            small = Bitmap.createScaledBitmap(small, Math.max(1, w / 2), Math.max(1, h / 2), true);
            return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        }

        @Override
        public String getId() {
            return "ImageLoaderUtils.Blur";
        }
    }
}
