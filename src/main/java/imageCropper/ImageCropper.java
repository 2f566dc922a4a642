package imageCropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Static helpers that download an image, crop it to a centered circle, optionally add a border,
 * and save it as a PNG in app-private storage.
 */
public class ImageCropper {

    /**
     * Create an image file with a suffix to rounded image according to url.
     * Also add border with given color and width.
     *
     * @param imageUrl    - image url.
     * @param suffix      - name of the new file, without extension.
     * @param borderColor - border color.
     * @param borderWidth - border width.
     * @param parentWidth - reference to compute the border
     * @param context     - context.
     * @return file's path, or an empty string if the image could not be loaded.
     */
    public static String cropToRound(String imageUrl, String suffix, String borderColor, int borderWidth, int parentWidth, Context context) {
        // Null covers an empty URL, a network failure, or undecodable data; callers get "" instead
        // of a path.
        Bitmap circularImage = getBitmap(imageUrl);

        if (circularImage == null) {
            return "";
        }

        if (borderWidth > 0) {
            circularImage = getInnerBorderedBitmap(circularImage, borderColor, borderWidth, parentWidth);
        }
        save(suffix + ".png", context, circularImage);
        // Path is built to match where openFileOutput writes; a failed save still returns this
        // path.
        return context.getFilesDir() + "/" + suffix + ".png";
    }

    private static Bitmap getBitmap(String url) {
        return getCircularBitmap(getBitmapFromURL(url));
    }

    private static Bitmap getBitmapFromURL(String src) {
        if (src == null || src.isEmpty()) {
            return null;
        }
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // Neither the stream nor the connection is closed here.
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Calculate the image circle diameter and crop it by the smallest side.
     *
     * @param bitmap - image to make circular.
     * @return - circular image.
     */
    private static Bitmap getCircularBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final Bitmap output;
        final Rect rect;
        final Rect rectForDrawing;
        // Crops the centered square of the shorter side, e.g. 400x300 gives a 300x300 output taken
        // from x=50..350.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            output = Bitmap.createBitmap(bitmap.getHeight(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            int left = bitmap.getWidth() / 2 - bitmap.getHeight() / 2;
            rect = new Rect(left, 0, left + bitmap.getHeight(), bitmap.getHeight());
            rectForDrawing = new Rect(0, 0, bitmap.getHeight(), bitmap.getHeight());
        } else {
            output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getWidth(), Bitmap.Config.ARGB_8888);
            int top = bitmap.getHeight() / 2 - bitmap.getWidth() / 2;
            rect = new Rect(0, top, bitmap.getWidth(), top + bitmap.getWidth());
            rectForDrawing = new Rect(0, 0, bitmap.getWidth(), bitmap.getWidth());
        }

        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();

        final float roundPx;

        if (bitmap.getWidth() > bitmap.getHeight()) {
            // Integer division before the float assignment, so an odd side of 301 gives radius
            // 150.
            roundPx = bitmap.getHeight() / 2;
        } else {
            roundPx = bitmap.getWidth() / 2;
        }

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);

        // The opaque circle becomes the mask; SRC_IN then keeps bitmap pixels only where the
        // circle was drawn.
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rectForDrawing, paint);
        return output;
    }

    /**
     * Draw the bitmap with a colored circular stroke inside its edge.
     *
     * @param bitmap      - bitmap image.
     * @param borderColor - color of the border.
     * @param borderWidth - width of the border.
     * @param parentWidth - reference to compute the border.
     * @return - bordered circular bitmap.
     */
    private static Bitmap getInnerBorderedBitmap(Bitmap bitmap,
                                                String borderColor,
                                                int borderWidth,
                                                int parentWidth) {
        Bitmap outputBitmap;
        int radius;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            outputBitmap = Bitmap.createBitmap(bitmap.getHeight(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            radius = bitmap.getHeight() / 2;
        } else {
            outputBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getWidth(), Bitmap.Config.ARGB_8888);
            radius = bitmap.getWidth() / 2;
        }
        int stroke;
        // Border scales with the image: parentWidth 100 and borderWidth 5 give 20, so a radius of
        // 150 gives a 7-pixel stroke. When borderWidth exceeds parentWidth the quotient is held at
        // 1, so the stroke spans the whole radius.
        int parentPercentage = Math.max(1, parentWidth / borderWidth);
        stroke = radius / parentPercentage;

        Canvas canvas = new Canvas(outputBitmap);
        // Input is already square from getCircularBitmap, so drawing at origin fills the output.
        canvas.drawBitmap(bitmap, 0, 0, null);

        Paint strokePaint = new Paint();
        // Color.parseColor throws IllegalArgumentException for a null or unparseable color, which
        // is not caught here.
        strokePaint.setColor(Color.parseColor(borderColor));
        strokePaint.setStrokeWidth(stroke);
        strokePaint.setStyle(Paint.Style.STROKE);

        // The stroke is centered on its path, so shrinking the radius by half the width keeps it
        // inside the edge.
        canvas.drawCircle(radius, radius, radius - stroke / 2, strokePaint);
        return outputBitmap;
    }

    /**
     * Save the bitmap image in file.
     *
     * @param fileName - file name.
     * @param context - context.
     * @param bitmap  - bitmap image.
     */
    private static void save(String fileName, Context context, Bitmap bitmap) {
        try {
            FileOutputStream fileOutputStream
                    = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // PNG keeps the transparent corners; the quality value 100 is ignored for this
            // lossless format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
