/*
 * Makes one HttpURLConnection per call to the web API for the data sources, such as
 * LoginDataSource. It sends an optional JSON body with the saved bearer token and returns the
 * reply as UTF-8 text. Error codes are turned into localized messages through the application
 * context kept by cSuperAppApplication.
 */
package com.dranovo.upmsp.infrastructure;

import com.dranovo.upmsp.R;
import com.dranovo.upmsp.cSingletonVariables;
import com.dranovo.upmsp.cSuperAppApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Calls the web API at cSingletonVariables.ApiBaseURL with the saved user's token.
 */
public class HttpPostHelper {

    /**
     * Sends verb to ApiBaseURL + sPath (+ "?" + sQueryString when given), with jsonParam as the
     * body when given, and returns the reply body. A reply of 400 or more throws an IOException.
     */
    public static String HttpPostHelperDoVerb(String sVerb, String sPath, String sQueryString, JSONObject jsonParam) throws IOException {

        // sPath is appended directly, so ApiBaseURL must end in "/"; for example, base ".../" plus
        // "Account/Login".
        HttpURLConnection conn = (HttpURLConnection) new URL(cSingletonVariables.ApiBaseURL + sPath
                + (sQueryString == null ? "" : "?" + sQueryString)).openConnection();
        try {
            conn.setRequestMethod(sVerb);
            // The token is read at call time, so a login that saves a user affects the next call.
            conn.setRequestProperty("Authorization", "Bearer " + cSingletonVariables.getInstance().getSavedUser().getJwtToken());

            // With no body, no output stream is opened and only headers are sent.
            if (jsonParam != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(jsonParam.toString().getBytes(StandardCharsets.UTF_8));
                }
            }

            // getResponseCode sends the request; an unreachable host throws IOException here.
            int iResponseCode = conn.getResponseCode();
            if (iResponseCode >= 400) {
                // The index is code minus 400, so 400 maps to 0 and 404 to 4; 405 and up use the
                // server's own text, for example "HTTP 500 Internal Server Error".
                int[] iErrorMessages = {R.string.http_error_400, R.string.http_error_401, R.string.http_error_402, R.string.http_error_403, R.string.http_error_404};
                throw new IOException(iResponseCode <= 404
                        ? cSuperAppApplication.getContext().getString(iErrorMessages[iResponseCode - 400])
                        : "HTTP " + iResponseCode + " " + conn.getResponseMessage());
            }

            try (InputStream is = conn.getInputStream()) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = is.read(buffer)) > 0; ) {
                    baos.write(buffer, 0, n);
                }
                return baos.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every throw, including the error-code throw above.
            conn.disconnect();
        }
    }
}
