/*
 * Holds app-wide constants (role names, bitmap scaling limits, media file naming, the API base
 * URL) plus one lazily created shared instance that carries the current location and address. The
 * logged-in user is stored as four string keys in the private "Login" SharedPreferences file.
 * setSavedUser writes those keys, getSavedUser reads them back, setClearUser blanks them, and
 * isJwtTokenValid checks the saved token through JWTHelper. The two address helpers split
 * sCompleteAddressString into two display lines at the same space.
 */
package com.dranovo.upmsp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dranovo.upmsp.ui.data.model.LoggedInUser;
import com.dranovo.upmsp.utils.JWTHelper;

public class cSingletonVariables {


    /*
    Role Name Constants.
     */
    public static String RoleName_TEACHER = "TEACHER";
    public static String RoleName_BOARD = "BOARD";
    public static String RoleName_DIOS = "DIOS";
    public static String RoleName_REGION = "REGION";
    public static String RoleName_SCHOOL = "SCHOOL";

    /*
        Step1 - for Scaling the bitmap for uploading
     */
    public static final int BITMAP_IMAGE_MAX_SIZE = 1280;
    /*
        Step2 - calculate image size which needs to sample as well
    */
    public static final int BITMAP_SAMPLE_SIZE_SCALE = 4;

    public static final int BITMAP_TEXT_MAX_SIZE = 500;


    public static final String GALLERY_DIRECTORY_NAME = "UPMSPV1";
    public static final String IMAGE_EXTENSION = "jpg";
    public static final String VIDEO_EXTENSION = "mp4";
    public static final String IMG = "IMG_";
    public static final String VID = "VID_";

    public static String ApiBaseURL = "https://exam-board.example/api/";

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    private static cSingletonVariables instance = null;


    public String sLatitude;
    public String sLongitude;
    public String sCompleteAddressString;


    protected cSingletonVariables() {

    }

    /**
     * The instance is created on the first call and the same object is returned on every later
     * call.
     */
    public static cSingletonVariables getInstance() {
        if (instance == null) {
            instance = new cSingletonVariables();
        }

        return instance;
    }

    /**
     * String concatenation prints "null" for a coordinate that has not been set yet.
     */
    public String getGeoLocation() {
        return "lat/lng: (" + this.sLatitude + "," + this.sLongitude + ")";
    }

    /*
        Splits the address at the first space after its middle.
     */
    public String getCompleteAddressStringLine1() {
        // sCompleteAddressString must be non-null. Example: "12 Main Street City" has length 19,
        // and the search from index 9 finds the space at 14, giving "12 Main Street".
        int iLength = sCompleteAddressString.length();

        int iSpaceLocation = sCompleteAddressString.indexOf(" ", iLength / 2);

        if (iSpaceLocation < 0) {
            return sCompleteAddressString.trim();
        }

        return sCompleteAddressString.substring(0, iSpaceLocation).trim();

    }


    public String getCompleteAddressStringLine2() {
        int iLength = sCompleteAddressString.length();

        int iSpaceLocation = sCompleteAddressString.indexOf(" ", iLength / 2);

        if (iSpaceLocation < 0) {
            return "";
        }

        return sCompleteAddressString.substring(iSpaceLocation).trim();

    }


    public Boolean isJwtTokenValid() {

        Boolean bValid = false;

        // Any exception thrown while reading or checking the token is logged, and the method
        // returns false.
        try {
            bValid = (new JWTHelper(getSavedUser().getJwtToken()).isValid());
        } catch (Exception ex) {
            Log.e("UPMSPV1", ex.toString());
        }

        return bValid;
    }


    public void setSavedUser(LoggedInUser oLoggedIn) {

        try {
            SharedPreferences settings = cSuperAppApplication
                    .getContext()
                    .getSharedPreferences("Login", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = settings.edit();

            editor.putString("roleName", oLoggedIn.getRoleName());
            editor.putString("userName", oLoggedIn.getUserName());
            editor.putString("displayName", oLoggedIn.getDisplayName());
            editor.putString("jwtToken", oLoggedIn.getJwtToken());

            // commit writes synchronously, unlike apply.
            editor.commit(); //For Immediate return.

        } catch (Exception ex) {

            Log.e("UPMSPV1", ex.toString());

        }


    }

    public LoggedInUser getSavedUser() {

        LoggedInUser oLoggedIn = null;
        try {

            SharedPreferences settings = cSuperAppApplication.getContext()
                    .getSharedPreferences("Login", Context.MODE_PRIVATE);

            String strRoleName = settings.getString("roleName", "");
            String strUserName = settings.getString("userName", "");
            String strDisplayname = settings.getString("displayName", "");
            String jwtToken = settings.getString("jwtToken", "");

            // A missing key reads back as "", so a user that was never saved comes back with four
            // empty strings, the same as the fallback below.
            oLoggedIn = new LoggedInUser(strRoleName, strUserName, strDisplayname, jwtToken);

        } catch (Exception ex) {
            Log.e("UPMSPV1", ex.toString());

            oLoggedIn = new LoggedInUser("", "", "", "");
        }


        return oLoggedIn;

    }

    public void setClearUser() {
        // There is no try/catch here, unlike in the save and load methods, so a failure here
        // reaches the caller.
        SharedPreferences settings = cSuperAppApplication
                .getContext()
                .getSharedPreferences("Login", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        editor.putString("roleName", "");
        editor.putString("userName", "");
        editor.putString("displayName", "");
        editor.putString("jwtToken", "");

        editor.commit(); //For Immediate return.
    }
}
