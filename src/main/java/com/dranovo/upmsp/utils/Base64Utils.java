package com.dranovo.upmsp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public final class Base64Utils
{

    /**
     * Encodes the image file at the given path into a base64-encoded JPEG string.
     *
     * @param fileName
     *            the path of the file to be encoded
     *
     * @return the base64-encoded string, or an empty string if the file is missing or empty
     */
    public static String encodeFileToBase64Binary(String fileName) throws IOException
    {
        // A missing or zero-length file yields "" rather than an exception.
        String encodedfile = "";
        File file = new File(fileName);
        if (file.exists() && file.length()>0){
            Bitmap bm = BitmapFactory.decodeFile(fileName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
            byte[] b = baos.toByteArray();
            // The file is always re-encoded as a quality-100 JPEG, whatever its original format.
            // DEFAULT flags insert line breaks into the output.
            encodedfile = android.util.Base64.encodeToString(b, android.util.Base64.DEFAULT);
        }
        return encodedfile;
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray returns
     * null if the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64ToImage(String base64ImageString) {
        byte[] decodedBytes = Base64.decode(base64ImageString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }
}
