/*
 * Photo helpers that stamp watermarks onto bitmaps and shrink image files on disk. Each watermark
 * method draws the source into a new ARGB_8888 bitmap of the same size through a Canvas, adds its
 * marks on top, and returns that copy. compressImage picks a target size capped by
 * BITMAP_IMAGE_MAX_SIZE and gets a subsample factor from calculateInSampleSize. It then decodes
 * and rescales the image, rotates it by its EXIF orientation, overwrites the file as JPEG, and
 * reads the file back. addWatermarkMultilineText uses calculateMaxTextSize to fit its text to a
 * fixed box width.
 */
package com.dranovo.upmsp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.util.Log;

import com.dranovo.upmsp.R;
import com.dranovo.upmsp.cSingletonVariables;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Stamps the launcher icon in the bottom-right corner, scaled to 40% of the source height.
     * Example: for a 1000x800 source and a 200x200 icon, scale = 800*0.4/200 = 1.6, so the icon is
     * drawn 320x320 with its top-left corner at (680, 480).
     */
    public static Bitmap addWatermarkAppLogo(Resources resources, Bitmap source) {
        int w, h;
        Canvas c;
        Paint paint;
        Bitmap result, watermark;
        Matrix matrix;
        float scale;
        RectF r;

        w = source.getWidth();
        h = source.getHeight();
        // Create the new bitmap
        result = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888);
        // Copy the original bitmap into the new one
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        c = new Canvas(result);
        c.drawBitmap(source, 0, 0, paint);
        // Load the watermark
        watermark = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher);
        // Scale the watermark to be approximately 40% of the source image height
        scale = (float) (h * 0.40 / watermark.getHeight());
        matrix = new Matrix();
        matrix.postScale(scale, scale);
        r = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
        // mapRect turns r into the icon's size after scaling, so the translation below puts the
        // icon's bottom-right corner exactly on the image's bottom-right corner.
        matrix.mapRect(r);
        // postTranslate applies after the scale, so the offset is in output pixels rather than
        // icon pixels.
        matrix.postTranslate(w - r.width(), h - r.height());

        // Draw the watermark
        c.drawBitmap(watermark, matrix, paint);
        // Free up the bitmap memory
        watermark.recycle();

        return result;
    }

    /**
     * ratio is the watermark's height as a fraction of the source height, and its width follows
     * its own aspect ratio. Example: with ratio 0.25, an 800-high source and a 100-high wm, scale
     * = 2, so wm is drawn 200 high. wm is not recycled here, unlike the icon in
     * addWatermarkAppLogo.
     */
    public static Bitmap addWatermarkCustomImage(Bitmap source, Bitmap wm, float ratio) {

        int w = 0, h = 0;
        Canvas c;
        Paint paint;
        Bitmap result,watermark;
        Matrix matrix;
        float scale;
        RectF r;

        w = source.getWidth();
        h = source.getHeight();

        // Create the new bitmap
        result = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888);

        // Copy the original bitmap into the new one
        paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG|Paint.DITHER_FLAG);
        c = new Canvas(result);
        c.drawBitmap(source, 0, 0, paint);
        // Load the watermark
        watermark = wm;
        // Scale the watermark to the given ratio of the source image height
        scale = ratio * h / watermark.getHeight();
        // Create the matrix
        matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Determine the post-scaled size of the watermark
        r = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
        matrix.mapRect(r);
        // Move the watermark to the bottom right corner
        matrix.postTranslate(w - r.width(), h - r.height());
        // Draw the watermark

        c.drawBitmap(watermark, matrix, paint);

        return result;
    }

    /**
     * First rotates the source upright using the EXIF orientation of imagePath. It then draws
     * watermarkLogo at 120x120 in the top-left corner and writes each string of watermarktext as a
     * white line inside a black box at the bottom left. watermarktext must hold at least one
     * string, because element 0 is read unconditionally.
     */
    public static Bitmap addWatermarkMultilineText(Context context, String imagePath, Bitmap source, Bitmap watermarkLogo, String[] watermarktext) {
        int lineHeightPixels = 0;

        try {

            int orientation = ExifInterface.ORIENTATION_UNDEFINED;
            // If the EXIF data cannot be read, the IOException is caught and the unrotated source
            // is used.
            ExifInterface exif = new ExifInterface(imagePath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int result_orientation_degree = 0;
            // Only the three rotate values set an angle. Normal, undefined and mirrored
            // orientations leave it at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    result_orientation_degree = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    result_orientation_degree = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    result_orientation_degree = 270;
                    break;
                }
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(result_orientation_degree);
            // A 90 or 270 degree rotation swaps width and height, so every later size is taken
            // from this rotated bitmap.
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        float scale = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        // xPos serves as the margin for the logo, the text's left edge and the box padding.
        Integer xPos = 20;

        Bitmap scaleLogo = Bitmap.createScaledBitmap(watermarkLogo, 120, 120, true);

        Bitmap result = Bitmap.createBitmap( source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, paint);

        canvas.drawBitmap(scaleLogo, xPos, xPos, null);

        Typeface tf = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(tf);
        textPaint.setTextAlign(Paint.Align.LEFT);

        int longestString = 0;
        // The longest line is chosen by character count, and on a tie the earliest line is kept.
        for (int i = 1; i < watermarktext.length; i++) {
            if (watermarktext[longestString].length() < watermarktext[i].length()) {
                longestString = i;
            }
        }

        float minTextSize= 14; // in pixels
        String longestText = watermarktext[longestString];
        int textWidthLimit = cSingletonVariables.BITMAP_TEXT_MAX_SIZE; // width of the text box in pixels
        // The size is the largest that keeps the longest line narrower than textWidthLimit and
        // shorter than the image. Below 14 pixels, 14 is used.
        float textFontSize = calculateMaxTextSize(longestText, textPaint, textWidthLimit, result.getHeight());
        textPaint.setTextSize((textFontSize<minTextSize) ? minTextSize : textFontSize);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fm.top is negative, so bottom - top is the full glyph height, and leading is then
        // subtracted from it.
        float textLineHeight = fm.bottom - fm.top - fm.leading;

        lineHeightPixels =  (int)textLineHeight;

        int boxHeight = (lineHeightPixels * watermarktext.length);
        Paint prect = new Paint();
        prect.setStyle(Paint.Style.FILL);
        prect.setColor(Color.BLACK);
        // The box spans x from 0 to 40 + textWidthLimit. Example: for a 1000-high image with 3
        // lines of 30 pixels, boxHeight = 90, so the box runs from y = 1000 - 90 - 60 = 850 down
        // to y = 980.
        canvas.drawRect(0, result.getHeight() - boxHeight - (xPos*3), (xPos*2) + textWidthLimit, result.getHeight() - xPos, prect);

        for(int j = 0; j < watermarktext.length; j++){
            int textYPos = result.getHeight() - ((watermarktext.length - j)*lineHeightPixels ) - (xPos/2) ;
            canvas.drawText(watermarktext[j], xPos, textYPos, textPaint);
        }

        return result;
    }

    /**
     * Raises the text size one pixel at a time until the measured bounds reach maxWidth or
     * maxHeight, then returns the size just below that. The first measurement uses whatever size
     * the paint already has. The paint is left at the overflowing size, so the caller sets the
     * size again afterwards. Null input gives 0, which the caller raises to its minimum.
     */
    private static float calculateMaxTextSize(String longestString, Paint paint, int maxWidth, int maxHeight) {
        if ((longestString == null) || (paint == null)) return 0f;
        float currentSize = 1f;
        Rect textBounds = new Rect();
        while (true) {
            paint.getTextBounds(longestString, 0, longestString.length(), textBounds);
            if (textBounds.width() >= maxWidth || textBounds.height() >= maxHeight) {
                return (currentSize - 1f);
            }
            currentSize = currentSize + 1f;
            paint.setTextSize(currentSize);
        }

    }

    public static Bitmap compressImage(String filePath) {

        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        // With inJustDecodeBounds set, only outWidth and outHeight are filled in, and bmp is null
        // at this point.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath,options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = (float) actualWidth / (float) actualHeight;

        float maxHeight = cSingletonVariables.BITMAP_IMAGE_MAX_SIZE;
        float maxWidth = cSingletonVariables.BITMAP_IMAGE_MAX_SIZE;

        int targetHeight = actualHeight, targetWidth = actualWidth;
        // The longer side is capped and the aspect ratio is kept. Example: with a cap of 1000, a
        // 3000x4000 portrait (ratio 0.75) gets the target 750x1000. An image already within the
        // cap keeps its own size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < 1)
            {
                targetWidth = (int) (maxHeight / actualHeight * actualWidth);
                targetHeight = (int) (maxHeight);
            }
            else if (imgRatio > 1)
            {
                targetHeight = (int) (maxWidth / actualWidth * actualHeight);
                targetWidth = (int) (maxWidth);
            }
            else
            {
                targetHeight = (int) (maxHeight);
                targetWidth = (int) (maxHeight);
            }
        }

        // For 3000x4000 to 750x1000 this gives 4, so the decoder produces about 750x1000 instead
        // of the full 12 million pixels.
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);

        // The flag must be cleared so that this second decode returns real pixels.
        options.inJustDecodeBounds = false;

        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the sampled decode, outWidth and outHeight hold the decoded size, so these ratios
        // map the decoded bitmap exactly onto the target size.
        float ratioX = targetWidth / (float) options.outWidth;
        float ratioY = targetHeight / (float) options.outHeight;
        float middleX = targetWidth / 2.0f;
        float middleY = targetHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the centre, together with drawing the bitmap centred on (middleX,
        // middleY), makes the scaled image fill the target bitmap.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        try {
            ExifInterface exif = new ExifInterface(filePath);

            // Any orientation other than the three rotations leaves the matrix as identity, so the
            // copy below is not rotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("UPMSPV1 - EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
                Log.d("UPMSPV1 - EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
                Log.d("UPMSPV1 - EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
                Log.d("UPMSPV1 - EXIF", "Exif: " + orientation);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        try {
            // The original file at filePath is overwritten with a JPEG at quality 50.
            out = new FileOutputStream(filePath);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The returned bitmap is decoded again from the rewritten file rather than taken from
        // scaledBitmap.
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * Starts with the smaller of the rounded height and width ratios, so the decoded image stays
     * at least about as large as the target on one side. The loop then raises the factor until the
     * decoded pixel count is at most twice the target pixel count. Example: 3000x3000 to 1000x1000
     * gives 3, and 9,000,000 / 9 = 1,000,000 is within the 2,000,000 cap, so the result is 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > targetHeight || width > targetWidth) {
            final int heightRatio = Math.round((float) height / (float) targetHeight);
            final int widthRatio = Math.round((float) width / (float) targetWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        final float totalPixels = width * height;
        final float totalReqPixelsCap = targetWidth * targetHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        Log.e("UPMSPV1 - In Sample Size..",""+inSampleSize);
        return inSampleSize;
    }

}
