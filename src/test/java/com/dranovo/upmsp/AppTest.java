/*
 * Drives the app from end to end on Robolectric. Each test starts a BoardApiStub server on a free
 * port with the users in stubs/users.txt, starts the launcher activity, and acts through views and
 * menu items. Network calls run on real background threads, so waitFor polls while idling the main
 * looper to deliver their posted results. AppRun shares the static helpers. The Geocoder shadow
 * and the FileProvider cache reset keep one test's state from leaking into the next.
 */
package com.dranovo.upmsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dranovo.upmsp.ui.data.Result;
import com.dranovo.upmsp.ui.data.model.LoggedInUser;
import com.dranovo.upmsp.ui.login.LoginFragment;
import com.dranovo.upmsp.ui.school.captureimage.CaptureImageFragment;
import com.dranovo.upmsp.ui.school.profile.ProfileFragment;
import com.dranovo.upmsp.ui.teacher.student.StudentsFragment;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import boardapi.BoardApiStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, run as a user runs them: MainActivity from the launcher, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.AnyGeocoder.class)
public class AppTest {

    /** Robolectric's Geocoder answers per instance; this one gives every instance the test's address. */
    @Implements(Geocoder.class)
    public static class AnyGeocoder {
        /**
         * Null until giveLocation sets it, so until then the address lookup finds nothing.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    private HttpServer api;
    private Context context;

    /** Starts the API stand-in on a free local port and points the app at it. */
    static HttpServer startApi() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        HttpServer server = BoardApiStub.start(0, Paths.get("stubs/users.txt"));
        // Ends in "/" because HttpPostHelper appends paths directly.
        cSingletonVariables.ApiBaseURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }

    @Before
    public void setUp() throws Exception {
        api = startApi();
        // The application context supplies strings and system services to the tests.
        context = RuntimeEnvironment.getApplication();
        // FileProvider keeps its roots in a static cache, which outlives each test's own cache dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection must make it accessible before it is cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopApi() {
        api.stop(0);
    }

    static Activity launch() throws Exception {
        // The activity class comes from the manifest's launcher intent, so tests start whatever
        // the device would launch.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dranovo.upmsp");
        // setup runs create, start and resume; idling then runs posted work such as the fragment
        // commit from showStartScreen.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 20 s; each pass idles the main looper so results posted by
        // background tasks run on this thread.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // Fails the test instead of hanging.
        throw new AssertionError("timed out");
    }

    static Fragment screen(Activity activity) {
        // The single fragment MainActivity keeps in its container.
        return ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    /**
     * Each setText fires the TextWatcher, so one call checks the form twice, the second time with
     * both new values.
     */
    static void type(Activity activity, String userName, String password) {
        ((EditText) activity.findViewById(R.id.username)).setText(userName);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
    }

    static Activity signIn(String userName, String password) throws Exception {
        Activity activity = launch();
        type(activity, userName, password);
        activity.findViewById(R.id.login).performClick();
        // Success changes the screen and failure only toasts, so either ends the wait; an old
        // toast must be reset first or the wait ends at once.
        waitFor(() -> !(screen(activity) instanceof LoginFragment) || ShadowToast.getLatestToast() != null);
        return activity;
    }

    /**
     * exp is in seconds since the epoch; header and payload are base64url without padding, and the
     * third part is a fixed string.
     */
    static String jwt(long exp) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"HS256\"}".getBytes()) + "."
                + encoder.encodeToString(("{\"exp\":" + exp + "}").getBytes()) + ".c2ln";
    }

    @Test
    public void loginFormShowsFieldErrorsAndEnablesButtonForValidInput() throws Exception {
        Activity activity = launch();
        assertTrue(screen(activity) instanceof LoginFragment);
        EditText username = activity.findViewById(R.id.username);
        EditText password = activity.findViewById(R.id.password);
        Button login = activity.findViewById(R.id.login);
        // The button is off before any typing.
        assertFalse(login.isEnabled());

        // An empty username is rejected.
        type(activity, "", "abc");
        assertEquals(context.getString(R.string.invalid_username), username.getError());
        assertFalse(login.isEnabled());

        // "a@b" is rejected as a username too.
        type(activity, "a@b", "abcdef");
        assertEquals(context.getString(R.string.invalid_username), username.getError());

        // The username passes now, but the test expects the padded password to be rejected and the
        // button to stay off.
        type(activity, "teacher01", "  abc12  ");
        assertEquals(null, username.getError());
        assertEquals(context.getString(R.string.invalid_password), password.getError());
        assertFalse(login.isEnabled());

        // Valid values in both fields clear the errors and enable the button.
        type(activity, "teacher01", "teacher123");
        assertEquals(null, password.getError());
        assertTrue(login.isEnabled());
    }

    @Test
    public void teacherSignsInAndSeesTheStudentsGrid() throws Exception {
        Activity activity = signIn("teacher01", "teacher123");
        // The toast joins the welcome text with the display name, and the role is saved for later
        // launches.
        assertEquals(context.getString(R.string.welcome) + "Teacher One", ShadowToast.getTextOfLatestToast());
        assertEquals("TEACHER", cSingletonVariables.getInstance().getSavedUser().getRoleName());
        assertTrue(screen(activity) instanceof StudentsFragment);

        GridView grid = activity.findViewById(R.id.gridViewStudents);
        // The adapter is set only after the background load returns.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(20, grid.getAdapter().getCount());
        // A null convertView takes the inflate path.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("STUDENT 01", ((TextView) first.findViewById(R.id.txt_CandidateName)).getText().toString());
        assertEquals("0001", ((TextView) first.findViewById(R.id.txt_FormNumber)).getText().toString());
        assertEquals("*******00001", ((TextView) first.findViewById(R.id.txt_AadharNumber)).getText().toString());
        // Passing the first row as convertView takes the rebind path, so values must be
        // overwritten and not left over.
        View second = grid.getAdapter().getView(1, first, grid);
        // The server's second student has a null status, which shows blank, and is unverified, so
        // its button is on.
        assertEquals("", ((TextView) second.findViewById(R.id.txt_AadharVerification_Status)).getText().toString());
        assertTrue(second.findViewById(R.id.btnVerifyAadhar).isEnabled());
        View fifth = grid.getAdapter().getView(4, null, grid);
        // The fifth student is verified, so its button is off.
        assertFalse(fifth.findViewById(R.id.btnVerifyAadhar).isEnabled());
        View last = grid.getAdapter().getView(19, null, grid);
        assertEquals("STUDENT 20", ((TextView) last.findViewById(R.id.txt_CandidateName)).getText().toString());

        // a load that finishes after the teacher has left the screen
        StudentsFragment students = (StudentsFragment) screen(activity);
        logout(activity);
        // Passes if the fragment takes a result after its view is gone without throwing.
        students.processAsyncTaskResponse(new Result.Success<>(new ArrayList<>()));
    }

    static void logout(Activity activity) {
        // clickMenuItem goes through onOptionsItemSelected; idling runs the commit of the login
        // fragment.
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongPasswordOrUnreachableApiShowsLoginFailed() throws Exception {
        Activity activity = signIn("school01", "wrong-password");
        // A rejected password shows login_failed, keeps the login screen and saves no token.
        assertEquals(context.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity) instanceof LoginFragment);
        assertEquals("", cSingletonVariables.getInstance().getSavedUser().getJwtToken());

        // With the server stopped, the next login cannot connect; toasts are reset so signIn's
        // wait does not end on the previous one.
        api.stop(0);
        ShadowToast.reset();
        activity = signIn("school01", "school123");
        assertEquals(context.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity) instanceof LoginFragment);
    }

    @Test
    public void savedTokenSkipsLoginUntilItExpiresAndLogoutClearsIt() throws Exception {
        Activity activity = signIn("school01", "school123");
        assertTrue(screen(activity) instanceof CaptureImageFragment);

        // A new activity reads the saved user and skips login.
        activity = launch();
        assertTrue(screen(activity) instanceof CaptureImageFragment);
        // RoboMenu lets the test call the menu callbacks directly and check which items a school
        // sees.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.nav_profile).isVisible());
        assertTrue(menu.findItem(R.id.action_logout).isVisible());

        logout(activity);
        // Logout leaves an empty user name, and the screen returns to login.
        assertEquals("", cSingletonVariables.getInstance().getSavedUser().getUserName());
        assertTrue(screen(activity) instanceof LoginFragment);

        // A token that expired a minute ago sends a new launch to login.
        cSingletonVariables.getInstance().setSavedUser(new LoggedInUser("TEACHER", "teacher01", "Teacher One", jwt(System.currentTimeMillis() / 1000 - 60)));
        assertTrue(screen(launch()) instanceof LoginFragment);
        // A token valid for ten more minutes sends a new launch straight to the students grid.
        cSingletonVariables.getInstance().setSavedUser(new LoggedInUser("TEACHER", "teacher01", "Teacher One", jwt(System.currentTimeMillis() / 1000 + 600)));
        assertTrue(screen(launch()) instanceof StudentsFragment);
    }

    private void giveLocation(boolean on) {
        // Runs pending work first, so it sees the location settings before they change.
        shadowOf(Looper.getMainLooper()).idle();
        // Grants every permission the capture path may ask for, so no prompt interrupts it.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(on);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        // Network is off, so GpsTrackerUtils takes its location from GPS.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates appear later on the profile as "lat/lng: (26.85,80.95)".
        location.setLatitude(26.85);
        location.setLongitude(80.95);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "Government Inter College, Station Road, Lucknow");
        // Every Geocoder instance returns this one address.
        AnyGeocoder.addresses = Collections.singletonList(address);
    }

    /** Taps capture and answers the camera with a 1600x1200 grey JPEG written to its uri; a given controller's activity is recreated while the camera is open. */
    private File capture(Activity activity, ActivityController<?> recreated) throws Exception {
        activity.findViewById(R.id.btnCapturePicture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera intent is taken from the shadow, so no camera app is needed.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The uri path's "/external_cache/" prefix maps to the external cache dir, so the test
        // writes where the app reads.
        File file = new File(context.getExternalCacheDir(), uri.getPath().replaceFirst("^/external_cache/", ""));
        // The name is IMG_, eight digits, an underscore, six digits, then .jpg.
        assertTrue(file.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (recreated != null) {
            // The result then reaches the new activity, not the one that started the camera.
            activity = recreated.recreate().get();
        }
        // Delivers RESULT_OK, then idles so the fragment handles it.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    @Test
    public void schoolCapturesStampsUploadsAndSeesItsProfile() throws Exception {
        Activity activity = signIn("school01", "school123");
        giveLocation(true);
        // Before a capture, only the capture button shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCapturePicture).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnUploadImage).getVisibility());

        File file = capture(activity, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgPreview).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnUploadImage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnCapturePicture).getVisibility());
        Bitmap stamped = BitmapFactory.decodeFile(file.getPath());
        // The stamped photo was rewritten 1280 wide from the 1600-wide capture.
        assertEquals(1280, stamped.getWidth());
        // ORing in 0xff000000 forces full alpha, so only the RGB values are compared.
        assertEquals(Color.rgb(21, 101, 192), stamped.getPixel(80, 80) | 0xff000000);
        assertEquals(Color.BLACK, stamped.getPixel(510, stamped.getHeight() - 30));
        int textPixels = 0;
        // Counts pure white pixels in a 480 by 250 box near the bottom left; more than 2000 means
        // text was drawn there.
        for (int y = stamped.getHeight() - 280; y < stamped.getHeight() - 30; y++) {
            for (int x = 20; x < 500; x++) {
                textPixels += stamped.getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        assertTrue(textPixels > 2000);
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgPreview)).getDrawable()).getBitmap());

        // Cancel returns to the capture step and hides the preview.
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCapturePicture).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imgPreview).getVisibility());

        // A fresh controller is needed because capture recreates the activity through it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        capture(controller.get(), controller);
        activity = controller.get();
        activity.findViewById(R.id.btnUploadImage).performClick();
        TextView uploaded = activity.findViewById(R.id.txt_uploaded);
        // Waits for both the uploaded label and the server's reply shown as a toast.
        waitFor(() -> uploaded.getVisibility() == View.VISIBLE && "Profile image uploaded.".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(activity).clickMenuItem(R.id.nav_profile);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof ProfileFragment);
        TextView location = activity.findViewById(R.id.txtGeoTaggedImageLocation);
        // The profile loads in the background; the location text comes from the uploaded
        // coordinates.
        waitFor(() -> location.getText().toString().equals("lat/lng: (26.85,80.95)"));
        // The date starts with a yyyy-mm-dd form followed by a space.
        assertTrue(((TextView) activity.findViewById(R.id.txtGeoTaggedImageUploadedonDate)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d .*"));
        assertEquals("Government Inter College, Station Road, Lucknow", ((TextView) activity.findViewById(R.id.txtGeoTaggedImageAddress)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgPreview)).getDrawable()).getBitmap();
        assertEquals(1280, shown.getWidth());
    }

    @Test
    public void schoolWithoutUploadSeesNotUpdatedProfile() throws Exception {
        Activity activity = signIn("school02", "school234");
        shadowOf(activity).clickMenuItem(R.id.nav_profile);
        shadowOf(Looper.getMainLooper()).idle();
        TextView date = activity.findViewById(R.id.txtGeoTaggedImageUploadedonDate);
        // school02 has no upload, so both fields show their placeholder texts.
        waitFor(() -> date.getText().toString().equals("Profile Image Not Updated !"));
        assertEquals("Location Not Updated !", ((TextView) activity.findViewById(R.id.txtGeoTaggedImageLocation)).getText().toString());

        // a reply that fails to parse after the school has left the screen
        ProfileFragment profile = (ProfileFragment) screen(activity);
        logout(activity);
        // "{}" lacks every field; passes if the late reply does not throw after logout.
        profile.processAsyncTaskResponse("{}");
    }

    @Test
    public void uploadWithApiDownShowsTheErrorAndLocationOffShowsSettingsAlert() throws Exception {
        Activity activity = signIn("school01", "school123");
        giveLocation(true);
        capture(activity, null);
        // With the server stopped, the upload cannot connect; the label still shows and the toast
        // carries the connection error text.
        api.stop(0);
        activity.findViewById(R.id.btnUploadImage).performClick();
        waitFor(() -> activity.findViewById(R.id.txt_uploaded).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Connect"));

        activity.findViewById(R.id.btnCancel).performClick();
        // With location off, a capture shows the settings alert instead of stamping.
        giveLocation(false);
        capture(activity, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // an upload that finishes after the school has left the screen
        CaptureImageFragment captureImage = (CaptureImageFragment) screen(activity);
        logout(activity);
        // Passes if the late upload result does not throw after logout.
        captureImage.processAsyncTaskResponse("Profile image uploaded.");
    }
}
