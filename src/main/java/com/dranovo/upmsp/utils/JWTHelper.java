/*
 * Parses a dot-separated token into its header JSON, payload JSON and signature text, and checks
 * whether its exp time has passed. The constructor URL-safe base64-decodes the first two parts. A
 * blank token, or any error while parsing, sets all three fields to null, and isValid then returns
 * false. Private helpers base64-encode JSON and bytes and compute an HMAC-SHA256 over a string.
 */
package com.dranovo.upmsp.utils;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class JWTHelper {
    public JSONObject header;
    public JSONObject payload;
    public String signature;
    private String secretKey = "YOUR_JWT_SECRET_KEY";

    /**
     * With the no-argument constructor private, callers can only create an instance from a token
     * string.
     */
    private JWTHelper(){}

    public JWTHelper(String token) throws Exception {
        try {
            if (token !=null && !token.trim().equals("")) {
                // The dot is escaped because split takes a regular expression. A token with fewer
                // than three parts throws ArrayIndexOutOfBoundsException, which the catch turns
                // into all-null fields.
                String[] parts = token.split("\\.");
                this.header = new JSONObject(decode(parts[0]));
                this.payload = new JSONObject(decode(parts[1]));
                this.signature = parts[2];
            }
            else{
                this.header = null;
                this.payload = null;
                this.signature = null;
            }
        }catch (Exception ex){
            this.header = null;
            this.payload = null;
            this.signature = null;
            Log.e("UPMSPV1", ex.toString());
        }
    }

    public boolean isValid() throws JSONException {
        boolean flag = false;
        try{
            if (this.header !=null && this.payload != null && this.signature!=null){
                // exp is compared in whole seconds, so the current milliseconds are divided by
                // 1000. Example: exp 1000 is valid at second 999 but not at second 1000, because
                // the test is strict. A missing or non-numeric exp throws and yields false.
                if (this.payload.getLong("exp") > System.currentTimeMillis() / 1000){
                    flag = true;
                }
            }
            return flag;
        }catch (Exception ex){
            Log.e("UPMSPV1", ex.toString());
            return false;
        }
    }

    /**
     * Decode Base64 encoded data.
     */
    private static String decode(String data) throws UnsupportedEncodingException {
        // URL_SAFE decodes the '-' and '_' alphabet used in tokens.
        byte[] decodedBytes = Base64.decode(data, Base64.URL_SAFE);
        return new String(decodedBytes, "UTF-8");
    }

    /**
     * Encode JSON object as Base64 string.
     */
    private static String encode(JSONObject object) {
        byte[] jsonBytes = object.toString().getBytes(StandardCharsets.UTF_8);
        // DEFAULT uses the standard '+' and '/' alphabet with padding and line breaks, so this
        // output differs from the URL-safe form that decode reads.
        String encodedString = Base64.encodeToString(jsonBytes, Base64.DEFAULT);
        return encodedString;
    }

    /**
     * Encode using Base64 (DEFAULT flags).
     */
    private static String encode(byte[] arg) {
        return Base64.encodeToString(arg, Base64.DEFAULT);
    }

    /**
     * Keys the MAC with the UTF-8 bytes of key and signs the UTF-8 bytes of data. It returns the
     * 32-byte result in DEFAULT base64, or null if the algorithm or key is rejected.
     */
    private String hmacSha256(String data, String key) {
        try {
            // get an hmac_sha256 key from the raw key bytes
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA256");

            // get an hmac_sha256 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);

            // compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));

            return encode(rawHmac);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            Log.e("UPMSPV1", e.toString());
            Logger.getLogger(JWTHelper.class.getName()).log(Level.SEVERE, e.getMessage(), e);
        }
        return null;
    }
}
