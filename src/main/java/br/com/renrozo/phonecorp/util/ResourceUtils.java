/*
 * Groups independent static helpers that keep no state of their own. The file helpers share a
 * private copy loop and a cache directory chooser. A content uri is copied into the external
 * cache, or the internal one when there is none, before other code reads it as a File; files can
 * also become FileProvider uris or Base64 text. Image helpers load through Glide or decode a
 * sampled bitmap on a new thread that reports through LiveData. Text helpers add link and colour
 * spans or tints.
 */
package br.com.renrozo.phonecorp.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.renrozo.phonecorp.PhonecorpApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.linkedin.android.litr.MediaTransformer;
import com.linkedin.android.litr.TransformationListener;

import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Images, colours, links, files and media helpers shared by the screens.
 */
public class ResourceUtils {

    /** Case-insensitive: "MP4" is in {"mp4"}. */
    public static boolean contains(String value, String[] values) {
        // A null value is never contained; the array itself must not be null.
        if (value == null) return false;
        for (String v : values)
            if (v.equalsIgnoreCase(value)) return true;
        return false;
    }

    /**
     * A file, or a content uri copied into the external cache under its display name.
     */
    public static File getFile(Uri uri, Context context) {
        // A file uri already names a path, so nothing is copied.
        if ("file".equals(uri.getScheme()))
            return new File(uri.getPath());

        String name = null;
        // The display name comes from the provider; any query error is logged and leaves name
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name == null) name = uri.getLastPathSegment();
        // getName() drops any directory part, so a/b.jpg becomes b.jpg and the copy stays in the
        // cache directory; a copy with the same name replaces the earlier one.
        File file = new File(cacheDir(context), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream leaves an empty file; copy errors are logged and the possibly partial
            // file is still returned.
            if (in != null) copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** A content uri of the app's FileProvider. */
    public static Uri getUriFromFile(File file) {
        Context context = PhonecorpApplication.getInstance();
        // The authority is the package name plus .provider and must match the app's declared
        // provider, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Reads the whole file into memory before encoding; NO_WRAP gives one line with no line
     * breaks.
     */
    public static String convertFileToBase64(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }

    /**
     * Re-encodes the video at most 1280 px wide to H.264 in the destination file; the listener
     * gets the progress and the end under the given id.
     */
    public static void compressVideo(String id, Uri source, Context context, String destination, TransformationListener listener) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, source);
        int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        retriever.release();
        // The source's frame size, scaled down only when wider than 1280 px; the encoder takes even sizes.
        float scale = Math.min(1f, 1280f / width);
        // Example: 1920x1080 has scale 0.667 and becomes 1280x720. For 1281x721, 721 times the
        // scale is 720.44, halved 360.22, rounded 360, doubled 720, giving 1280x720. A 640x480
        // source keeps scale 1 and its size.
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", Math.round(width * scale / 2) * 2, Math.round(height * scale / 2) * 2);
        // About 2 Mbit/s at 30 fps, with a key frame every 5 seconds.
        video.setInteger(MediaFormat.KEY_BIT_RATE, 2_000_000);
        video.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        video.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);
        // Progress, completion and errors of the transform reach the caller only through the
        // listener, under the id.
        new MediaTransformer(context.getApplicationContext())
                .transform(id, source, destination, video, null, listener, null);
    }

    /** An html body as a page that fits the screen width. */
    public static String addHtml(String body) {
        // The viewport meta and the max-width rule keep images, iframes and videos inside the
        // screen width; a null body gives an empty page.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img,iframe,video{max-width:100%;height:auto}body{word-wrap:break-word}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    public static void setImage(Uri uri, ImageView view, int placeholder) {
        // Center-crops by default.
        setImage(uri, view, placeholder, true);
    }

    /** crop: center-cropped in the view, else fitted. */
    public static void setImage(Uri uri, ImageView view, int placeholder, boolean crop) {
        if (view == null) return;
        // The placeholder shows while loading and again when loading fails.
        RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(uri)
                .placeholder(placeholder).error(placeholder);
        (crop ? request.centerCrop() : request.fitCenter()).into(view);
    }

    public static void setCircularImage(Uri uri, ImageView view, int placeholder) {
        if (view == null) return;
        Glide.with(view.getContext()).load(uri).placeholder(placeholder).error(placeholder)
                .circleCrop().into(view);
    }

    /**
     * Decodes the image sampled down to about the given size, off the main thread; null when it
     * can't be read.
     */
    public static LiveData<Bitmap> loadOptimalBitmap(Uri uri, Context context, int width, int height) {
        // Starts empty and gets exactly one value, posted from the worker thread: the bitmap, or
        // null on any error.
        MutableLiveData<Bitmap> result = new MutableLiveData<>();
        new Thread(() -> {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the image size and allocates no pixels.
                options.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                int sample = 1;
                // Doubles the sample while the halved image still covers the target in both
                // dimensions. For 4000x3000 and a 1000x1000 target, sample 2 passes, sample 4
                // fails on 750, so the decode is 2000x1500.
                while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height)
                    sample *= 2;
                // Fresh options, so the real decode isn't bounds-only.
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                // The stream is opened again because the bounds pass consumed the first one.
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    result.postValue(BitmapFactory.decodeStream(in, null, options));
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.postValue(null);
            }
        }).start();
        return result;
    }

    /**
     * Makes each link text found in the view's text clickable with its span, in the given colour.
     */
    public static void makeLinks(TextView textView, String[] links, ClickableSpan[] spans, int color) {
        SpannableString text = new SpannableString(textView.getText());
        String lower = text.toString().toLowerCase(Locale.ROOT);
        // Pairs links and spans by index, stopping at the shorter array.
        for (int i = 0; i < links.length && i < spans.length; i++) {
            // Only the first occurrence of each link text is marked, matched without regard to
            // case.
            int start = lower.indexOf(links[i].toLowerCase(Locale.ROOT));
            if (start < 0) continue;
            int end = start + links[i].length();
            text.setSpan(spans[i], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the clickable spans wouldn't react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text, TextView.BufferType.SPANNABLE);
    }

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void tintProgressBar(ProgressBar progressBar, Context context, int colorRes) {
        if (progressBar == null) return;
        // Only the indeterminate drawable is tinted.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }

    /** A tinted copy of the drawable; the resource's other users keep its colour. */
    public static Drawable tint(Context context, int drawableRes, int colorRes) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        return drawable;
    }

    private static File cacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // Falls back to the internal cache when external storage isn't available.
        return dir != null ? dir : context.getCacheDir();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1; neither stream is closed here, because the
        // callers close them.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
    }
}
