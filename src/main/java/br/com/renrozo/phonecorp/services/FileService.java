/*
 * Moves files between the network, content URIs and app or external storage, and reports their
 * size, MIME type or Base64 content. Downloads use HttpsURLConnection or URL streams. Results are
 * handed out as Uris built with Uri.fromFile up to KitKat and through the FileProvider authority
 * of package name plus .provider on later versions. Most methods catch errors and return null, 0
 * or false instead of throwing, so callers must check the result. resolveInside keeps names taken
 * from URIs inside the external storage root.
 */
package br.com.renrozo.phonecorp.services;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import br.com.renrozo.phonecorp.PhonecorpApplication;
import br.com.renrozo.phonecorp.old.util.NoSSLv3SocketFactory;

import com.google.android.gms.security.ProviderInstaller;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import timber.log.Timber;

public class FileService {
    private static final String DIRECTORY = "file_phonecorp";
    /**
     * 350 MiB, that is 367,001,600 bytes; the int product fits below Integer.MAX_VALUE before
     * widening to long.
     */
    public static final long FILE_MAX_SIZE = 350 * 1024 * 1024;

    /**
     * Creates an empty file in the external cache directory if absent and returns a shareable Uri
     * for it; a creation failure is only printed, and the Uri is still built.
     */
    public static Uri createFile(Context context, String filename) {
        Uri uri;

        File file = new File(context.getExternalCacheDir(), filename);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            uri = Uri.fromFile(file);
        else
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

        return uri;
    }

    /**
     * Downloads url into app-private storage under nameFile and returns a Uri for it, or null on
     * an HTTP error status or any exception.
     */
    public static Uri saveFile(String nameFile, String url) {
        try {

            File dir = new File(PhonecorpApplication.getInstance().getFilesDir(), DIRECTORY);
            if (!dir.exists()) dir.mkdir();

            File existingFile = new File(dir.getPath(), nameFile);
            // If the file already exists in the subdirectory and there is no network, null is
            // returned instead of a Uri.
            if (existingFile.exists() && !PhonecorpApplication.isNetworkAvailable()) return null;

            // Plain http is rewritten to https, because the connection below is cast to
            // HttpsURLConnection.
            if (url.contains("http://")) {
                url = url.replace("http://", "https://");
            }

            // Updates the Play services security provider, then builds a TLSv1.2 context wrapped
            // in NoSSLv3SocketFactory.
            ProviderInstaller.installIfNeeded(PhonecorpApplication.getInstance().getApplicationContext());
            SSLContext sslcontext = SSLContext.getInstance("TLSv1.2");
            sslcontext.init(null, null, null);
            SSLSocketFactory noSslV3Factory = new NoSSLv3SocketFactory(sslcontext.getSocketFactory());

            URL u = new URL(url);
            // This sets the default factory for every later HttpsURLConnection in the process, not
            // only this one.
            HttpsURLConnection.setDefaultSSLSocketFactory(noSslV3Factory);
            HttpsURLConnection conn = (HttpsURLConnection) u.openConnection();

            conn.setRequestMethod("GET");
            // Only the read timeout is set (40 seconds); connecting uses the default timeout.
            conn.setReadTimeout(40000);
            conn.connect();
            int statusCode = conn.getResponseCode();
            // Any status of 400 or above returns null; for example, a 404 body is read to the end
            // and discarded.
            if (statusCode >= 400) {

                // Drain the error body before giving up.
                InputStream errorIs = conn.getErrorStream();
                try (final BufferedReader br = new BufferedReader(new InputStreamReader(errorIs, StandardCharsets.UTF_8))) {
                    String responseLine = null;
                    while ((responseLine = br.readLine()) != null) {
                    }
                }

                return null;
            }


            // openFileOutput writes into the app's files directory, and MODE_PRIVATE replaces any
            // earlier content. The connection is closed in finally whether or not the copy
            // succeeds.
            try (FileOutputStream clientdownload = PhonecorpApplication.getInstance().openFileOutput(nameFile, Context.MODE_PRIVATE);
                 InputStream is = conn.getInputStream()) {

                byte[] buffer = new byte[4096];
                int len = 0;
                while ((len = is.read(buffer)) > 0) {
                    clientdownload.write(buffer, 0, len);
                }
            } finally {
                conn.disconnect();
            }

            // If a file of that name exists in the file_phonecorp subdirectory, its Uri is
            // returned. Otherwise the copy in the files directory from getFile is used, and the
            // result is null if neither exists.
            Uri path = null;
            if (existingFile.exists()) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
                    path = Uri.fromFile(existingFile);
                else
                    path = FileProvider.getUriForFile(PhonecorpApplication.getInstance(), PhonecorpApplication.getInstance().getPackageName() + ".provider", existingFile);
            } else {
                File fallbackFile = getFile(PhonecorpApplication.getInstance(), nameFile);
                if (fallbackFile.exists()) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
                        path = Uri.fromFile(fallbackFile);
                    else
                        path = FileProvider.getUriForFile(PhonecorpApplication.getInstance(), PhonecorpApplication.getInstance().getPackageName() + ".provider", fallbackFile);
                }
            }

            return path;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * getFileStreamPath resolves the same location that openFileOutput writes to.
     */
    public static File getFile(Context context, String nameFile) {
        return context.getFileStreamPath(nameFile);
    }

    /**
     * Downloads an image to a new temp file in the external Pictures directory and returns its
     * Uri, or null on any failure.
     */
    public static Uri saveFile(Context context, String name, String url) {
        try {
            File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The last four characters are cut off as an extension and .png is used instead;
            // createTempFile adds a unique part, so repeated downloads get distinct files.
            // Example: "photo.jpg" gives the prefix "photo", while "ab.png" gives "ab", under the
            // three-character minimum, so the call throws and null is returned.
            File file = File.createTempFile(name.substring(0, name.length() - 4), ".png", root);

            try (InputStream input = new URL(url).openStream();
                 OutputStream output = new FileOutputStream(file.toString())) {

                byte[] buffer = new byte[4096];
                int len;
                while (true) {
                    len = input.read(buffer, 0, buffer.length);
                    if (len < 0) break;
                    output.write(buffer, 0, len);
                }

                output.flush();
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
                return Uri.fromFile(file);
            else
                return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

        } catch (Exception e) {
            return null;
        }
    }

    public static long getFileSize(Context context, String url) {
        long fileSize;
        if (url.contains("file://")) {
            Uri uri = Uri.parse(url);
            fileSize = new File(Environment.getExternalStorageDirectory(), uri.getLastPathSegment()).length();
        } else {
            Cursor returnCursor = context.getContentResolver().query(Uri.parse(url), null, null, null, null);
            if (returnCursor == null) {
                return 0;
            }
            try {
                int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                // Size is 0 when the SIZE column is absent or the cursor is empty.
                fileSize = (sizeIndex >= 0 && returnCursor.moveToFirst()) ? returnCursor.getLong(sizeIndex) : 0;
            } finally {
                returnCursor.close();
            }
        }

        return fileSize;
    }

    /**
     * Any error, or an unknown length of -1, yields false, so only a known length over
     * FILE_MAX_SIZE returns true.
     */
    public static boolean hasFileSizeReachedMaximum(Context context, Uri uri) {
        boolean hasReachedMaximum = false;
        try {
            AssetFileDescriptor assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            if (assetFileDescriptor != null && assetFileDescriptor.getLength() > FILE_MAX_SIZE) {
                hasReachedMaximum = true;
            }
            if (assetFileDescriptor != null) assetFileDescriptor.close();
        } catch (Exception e) {}

        return hasReachedMaximum;
    }

    /**
     * Returns the URI's content as Base64 text, an empty string when no stream opens, or null
     * after an exception.
     */
    public static String getBase64(Context context, Uri uri) {
        String content_base64 = null;
        try {
            InputStream ins = context.getContentResolver().openInputStream(uri);

            if (ins == null) return "";

            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Base64.DEFAULT breaks lines every 76 characters.
            Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

            while ((bytesRead = ins.read(buffer)) != -1) {
                output64.write(buffer, 0, bytesRead);
            }
            output64.flush();
            // Closing the Base64 stream writes the final group and padding, so it must happen
            // before toByteArray.
            output64.close();
            content_base64 = new String(output.toByteArray(), "UTF-8");

            ins.close();
            output.flush();
            output.close();

        } catch (Exception e) {
            Timber.w(e);
            content_base64 = null;
        }

        return content_base64;
    }

    /**
     * content: URIs ask the resolver; other schemes guess from the extension in the URI text,
     * lower-cased before lookup. A null uri or scheme gives null.
     */
    public static String getMimeType(Context context, Uri uri) {
        if (uri != null && uri.getScheme() != null) {
            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                ContentResolver cR = context.getContentResolver();
                return cR.getType(uri);

            } else {
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());

            }

        } else {
            return null;
        }
    }

    /**
     * Copies the content at path to the external storage root under the last segment of nameFile,
     * overwriting any file there; errors are only printed.
     */
    public static void saveFile(Context context, Uri path, Uri nameFile) {
        try {
            File target = resolveInside(Environment.getExternalStorageDirectory(), nameFile.getLastPathSegment());
            try (InputStream inputStream = context.getContentResolver().openInputStream(path);
                 FileOutputStream outputStream = new FileOutputStream(target, false)) {
                byte[] buffer = new byte[8092];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy, named after path's own last segment; returns the written path, or null on
     * failure.
     */
    public static String saveFile(Context context, Uri path) {
        try {
            String pathFile = resolveInside(Environment.getExternalStorageDirectory(), path.getLastPathSegment()).getPath();
            InputStream inputStream = context.getContentResolver().openInputStream(path);
            FileOutputStream outputStream = new FileOutputStream(pathFile, false);
            byte[] buffer = new byte[8092];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return pathFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rejects names that resolve outside base after canonicalisation. Appending the separator also
     * rejects base itself and sibling directories: with base /sdcard, "../x" and "../sdcard2/x"
     * both throw.
     */
    private static File resolveInside(File base, String name) throws IOException {
        File file = new File(base, name);
        String basePath = base.getCanonicalPath();
        if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }
}
