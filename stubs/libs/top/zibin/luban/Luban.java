/*
 * Stand-in for Luban (top.zibin:Luban, no registry serves it): compresses pictures to JPEG files,
 * scaled down to at most 1280 pixels on the longer side, over Bitmap.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final List<File> files = new ArrayList<>();
        private String targetDir;

        Builder(Context context) {
            targetDir = context.getCacheDir().getPath();
        }

        /** Files or paths. */
        public <T> Builder load(List<T> list) {
            for (T item : list) {
                files.add(item instanceof File ? (File) item : new File(String.valueOf(item)));
            }
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public List<File> get() throws IOException {
            List<File> compressed = new ArrayList<>();
            for (File file : files) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                decode(file, options);
                int side = Math.max(options.outWidth, options.outHeight);
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                // The sample size doubles until the longer side fits in 1280 pixels, e.g. a side
                // of 4000 goes 4000 → 2000 → 1000 and gives 4, unlike Luban, which picks it from
                // the picture's aspect ratio and longer side.
                while (side / options.inSampleSize > 1280) {
                    options.inSampleSize *= 2;
                }
                Bitmap bitmap = decode(file, options);
                if (bitmap == null) {
                    throw new IOException("not a picture: " + file);
                }
                // Every picture is re-encoded, even a small one, where Luban by default returns
                // files under 100 KB unchanged.
                File target = new File(targetDir, System.currentTimeMillis() + "_" + compressed.size() + ".jpg");
                try (OutputStream out = new FileOutputStream(target)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                }
                compressed.add(target);
            }
            return compressed;
        }

        private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
            try (InputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
    }
}
