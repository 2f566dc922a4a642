package wix.com.mediamanager.newupload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.Size;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

class Utils {

    /**
     * Reads until read returns 0 or -1, then decodes all the collected bytes with the platform
     * default charset. The stream is not closed here.
     */
    public static String readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[9 * 1000];
        int read;
        while ((read = inputStream.read(buffer)) > 0) {
            result.write(buffer, 0, read);
        }
        return result.toString();
    }

    static String extractIdFromUri(Uri uri) {
        return uri.toString().split("images/media/")[1];
    }

    /**
     * Scales the longer side to resultDimension and keeps the aspect ratio, truncating the other
     * side. For example, 4000x3000 with 1000 gives 1000x750, and 3000x4000 gives 750x1000. A
     * square image takes the else branch, so 500x500 gives 1000x1000.
     */
    static Size resize(int origWidth, int origHeight, int resultDimension) {
        if (origWidth > origHeight) {
            return new Size(resultDimension, (int) (resultDimension * (float) origHeight / origWidth));
        } else {
            return new Size((int) (resultDimension * (float) origWidth / origHeight), resultDimension);
        }
    }

    /**
     * Uses the last dot, so a.b.jpg gives jpg. A name without a dot comes back unchanged rather
     * than as an empty string.
     */
    static String getExt(String fileName) {
        int pos = fileName.lastIndexOf('.');
        if (pos == -1) return fileName;
        return fileName.substring(pos + 1);
    }

    /**
     * Strips only the last extension, so a.b.jpg gives a.b, and a name without a dot comes back
     * unchanged.
     */
    static String getFileName(String fileName) {
        int pos = fileName.lastIndexOf('.');
        if (pos == -1) return fileName;
        return fileName.substring(0, pos);
    }

    /**
     * Each call creates a new directory named with the current millisecond time under the app's
     * external documents folder. The returned file itself is not created.
     */
    static File fileForCompression(Context context, String name) {
        File parent = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File imageDir = new File(parent, "compressed_" + System.currentTimeMillis());
        if (!imageDir.exists())
            imageDir.mkdirs();
        return new File(imageDir, name);
    }

    static String uriToExternal(String uri) {
        return "file://" + uri;
    }

    static String uriToInternal(String uri) {
        return uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
    }

    static boolean isFile(String uri) {
        return uri.startsWith("file://");
    }

    static boolean isContent(String uri) {
        return uri.startsWith("content://");
    }

    /**
     * The MIME type comes from the file name's extension alone, not from the contents. A name with
     * an unknown extension yields ZEROS.
     */
    public static MetaData getMetaData(Context context, Uri uri, String fileName) {
        String mimeType = URLConnection.guessContentTypeFromName(fileName);
        if (mimeType == null) {
            return MetaData.ZEROS;
        }
        if (mimeType.startsWith("video/")) {

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // Exceptions from setDataSource or extraction propagate to the caller; the finally
                // block only releases the retriever.
                retriever.setDataSource(context, uri);
                // Duration arrives in milliseconds and is truncated to whole seconds; for example,
                // 12345 becomes 12. A missing key becomes 0 through safeInt.
                return new MetaData(
                        safeInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                        safeInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)),
                        safeInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000
                );
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        } else if (mimeType.startsWith("image/")) {
            // The try-with-resources closes the stream. Any failure while opening or decoding is
            // ignored, and the method falls through to ZEROS.
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                Rect outPadding = new Rect();
                // only read the image dimensions, without decoding the pixels
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, outPadding, options);
                // Images have no duration, so it is set to 0.
                return new MetaData(options.outWidth, options.outHeight, 0);
            } catch (Exception ignored) {
            }
        }

        return MetaData.ZEROS;
    }

    /**
     * Null or empty becomes 0; any other non-numeric text throws NumberFormatException.
     */
    private static int safeInt(String intString) {
        if (intString != null && !intString.isEmpty()) {
            return Integer.parseInt(intString);
        } else {
            return 0;
        }
    }

    /**
     * Maps the EXIF orientation to a clockwise angle of 0, 90, 180 or 270. Mirrored orientations
     * and undefined or unknown values all give 0, so flips are not reflected in the result. An
     * IOException while reading is printed and also yields 0.
     */
    public static int getRotationDegree(String filePath) {
        int rotate = 0;
        try {
            final ExifInterface exif = new ExifInterface(filePath);
            final int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
            );
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                case ExifInterface.ORIENTATION_TRANSVERSE:
                case ExifInterface.ORIENTATION_NORMAL:
                    rotate = 0;
                    break;
                default:
                    rotate = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Returns the same bitmap instance when degree is 0; otherwise it returns a new rotated,
     * filtered bitmap and leaves src as it is. For example, a 400x300 source rotated by 90 becomes
     * 300x400.
     */
    public static Bitmap rotateImage(Bitmap src, int degree) {
        if (degree == 0) return src;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Width and height are in pixels, and duration is in whole seconds for videos and 0 for
     * images. ZEROS is the shared result for unknown types and failed image reads.
     */
    public static class MetaData {

        public static final MetaData ZEROS = new MetaData(0, 0, 0);

        public final int width;
        public final int height;
        public final int duration;

        public MetaData(int width, int height, int duration) {
            this.width = width;
            this.height = height;
            this.duration = duration;
        }
    }
}
