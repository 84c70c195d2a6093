// Stand-in for Glide's request builder: loads a Uri's image off the main thread into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Decodes each image at full size with no cache, placeholder or error image, and does not cancel
 * an earlier load into the same ImageView, unlike Glide; a failed load leaves the view as it was.
 */
public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private final Glide glide;
    private final Context context;
    private Uri model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
            Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder<TranscodeType> load(Uri model) {
        this.model = model;
        return this;
    }

    public void into(ImageView target) {
        Uri uri = model;
        CenterCrop crop = transformation;
        glide.executor.execute(() -> {
            Bitmap bitmap = decode(uri);
            if (bitmap == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (crop != null) {
                    crop.apply(target);
                }
                target.setImageBitmap(bitmap);
            });
        });
    }

    private Bitmap decode(Uri uri) {
        try (InputStream in = open(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                Log.w("ImageLoad", "Not an image: " + uri);
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            Log.w("ImageLoad", "Cannot load " + uri, e);
            return null;
        }
    }

    private InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new URL(uri.toString()).openConnection().getInputStream();
        }
        if ("file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
