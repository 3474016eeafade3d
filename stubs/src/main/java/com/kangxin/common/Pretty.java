// Stand-in for the maker's image loader: loads an http(s) URL or a local file path into an
// ImageView off the main thread (OkHttp + BitmapFactory).
package com.kangxin.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Pretty {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client = new OkHttpClient();
    private String url;

    public static Pretty create() {
        return new Pretty();
    }

    public Pretty loadImage(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        // The tag drops a late result when a recycled view has been given another image meanwhile.
        view.setTag(url);
        Schedulers.io().scheduleDirect(() -> {
            Bitmap bitmap = null;
            try {
                if (url.startsWith("http")) {
                    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(url);
                }
            } catch (Exception e) {
                Log.e("Pretty", "cannot load " + url, e);
            }
            Bitmap result = bitmap;
            MAIN.post(() -> {
                if (result != null && url.equals(view.getTag())) {
                    view.setImageBitmap(result);
                }
            });
        });
    }

    public static class Builder {
        private Context context;

        public Builder init(Context context) {
            this.context = context.getApplicationContext();
            return this;
        }

        public Pretty build() {
            client = new OkHttpClient.Builder()
                    .cache(new Cache(new File(context.getCacheDir(), "pretty"), 20L * 1024 * 1024))
                    .build();
            return create();
        }
    }
}
