// Stand-in for an obfuscated image-load callback (in the manner of AndroidQuery's
// BitmapAjaxCallback; not served by any registry here): fetches the image at e on a background
// thread and hands it, on the main looper, to B for the ImageView held in t.
package c.b.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class d_2 {
    /** Image URL. */
    public String e;
    /** Target width in px (0 = as fetched). */
    public int u;
    /** Fallback drawable resource shown when the load fails (0 = none). */
    public int v;
    /** Memory and file cache flags of the original; this stand-in keeps no cache. */
    public boolean l;
    public boolean k;
    public WeakReference<ImageView> t;

    /** Called with the fetched bitmap (null when the load failed). */
    public void B(String url, ImageView imageView, Bitmap bitmap, c_2 status) {
        N(imageView, bitmap, false);
    }

    /** Shows bitmap in imageView, or the fallback resource when there is none. */
    public void N(ImageView imageView, Bitmap bitmap, boolean animate) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (v != 0) {
            imageView.setImageResource(v);
        }
    }

    public void load() {
        final String url = e;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                int code = -101;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    code = connection.getResponseCode();
                    InputStream in = connection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    if (bitmap != null && u > 0 && bitmap.getWidth() != u) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, u, bitmap.getHeight() * u / bitmap.getWidth(), true);
                    }
                } catch (Exception ignored) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                final c_2 status = new c_2(code);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageView imageView = t == null ? null : t.get();
                        if (imageView != null) {
                            B(url, imageView, result, status);
                        }
                    }
                });
            }
        }).start();
    }
}
