/*
 * Walks the user through a three-step flow: capture one geotagged photo, preview it, then upload
 * it. Tapping capture first requests camera, location, network and storage permissions. The camera
 * then writes into a new file in the external cache gallery folder, reached through a FileProvider
 * URI. On success the image is compressed, stamped with a logo and text lines and rewritten as PNG
 * before preview. Upload sends coordinates, address and the Base64 file to School/PostProfile in
 * the background and toasts the reply. iCurrentStep drives which views showStep displays, and only
 * the captured file path is kept in the saved instance state.
 */
package com.dranovo.upmsp.ui.school.captureimage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dranovo.upmsp.R;
import com.dranovo.upmsp.cSingletonVariables;
import com.dranovo.upmsp.cSuperAppApplication;
import com.dranovo.upmsp.databinding.FragmentCaptureImageBinding;
import com.dranovo.upmsp.infrastructure.AsyncTaskExecutorService;
import com.dranovo.upmsp.infrastructure.HttpPostHelper;
import com.dranovo.upmsp.utils.Base64Utils;
import com.dranovo.upmsp.utils.BitmapUtils;
import com.dranovo.upmsp.utils.GpsTrackerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class CaptureImageFragment extends Fragment {

    // Define the button and imageview type variables

    private FragmentCaptureImageBinding binding;

    private Button btnCapturePicture;
    private Button btnUploadImage;
    private Button btnCancel;
    private TextView txtStep1;
    private TextView txtStep2;
    private TextView txtStep3;
    private TextView txtDescription;
    private TextView txtUploaded;
    ImageView imgPreview;
    ProgressBar pbbarupload;

    /**
     * 1 means ready to capture, 2 means photo taken and previewed, 3 means the upload attempt
     * finished. showStep draws any other value like 3. It is not saved, so a recreated fragment
     * starts at 1.
     */
    private int iCurrentStep = 1;

    private Uri uriCapturedImage;
    /**
     * Set before the camera is launched and read afterwards by watermarking, preview and upload.
     * The camera result only carries a boolean, so this path is the only link to the image.
     */
    private String sCapturedImageFilePath;

    /**
     * STEP_IMAGE is the only content type used. showStep shows the capture button and preview only
     * for it.
     */
    private static String STEP_IMAGE = "IMAGE";
    private String KEY_CurrentStep = "CurrentStep";
    private String KEY_ContentType = "CurrentStepType";
    private String KEY_CapturedImageFilePath = "CapturedImageFilePath";
    private String sContentType = STEP_IMAGE;

    /**
     * Built at most once per fragment instance, because showPermissionDialog only creates it while
     * the field is null.
     */
    AlertDialog alertDialog;
    ArrayList<String> permissionsList;
    /**
     * Counts permissions denied without a rationale in the latest permission result; rebuilt on
     * every callback.
     */
    int permissionsCount = 0;
    /**
     * The full set requested on every capture tap. The system reports already-granted entries as
     * granted without prompting again.
     */
    String[] permissionsStr = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentCaptureImageBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnCapturePicture = binding.btnCapturePicture;
        btnUploadImage = binding.btnUploadImage;
        btnCancel = binding.btnCancel;
        imgPreview = binding.imgPreview;
        pbbarupload = binding.pbbarupload;
        txtStep1 = binding.txtStep1;
        txtStep2 = binding.txtStep2;
        txtStep3 = binding.txtStep3;
        txtDescription = binding.txtDesc;
        txtUploaded = binding.txtUploaded;

        // A fragment recreated while the camera is open gets back the file the camera writes to.
        if (savedInstanceState != null) {
            sCapturedImageFilePath = savedInstanceState.getString(KEY_CapturedImageFilePath);
        }


        // Draws the current step. On a fresh or recreated fragment iCurrentStep is 1, so the
        // capture screen appears.
        showStep(sContentType);



        btnCapturePicture.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)

            {

                try {


                    //First all the needed permissions


                    permissionsList = new ArrayList<>();
                    permissionsList.addAll(Arrays.asList(permissionsStr));
                    // Camera launch is deferred to the permissions callback, which calls
                    // startCaptureImage.
                    askForPermissions(permissionsList);




                }
                catch (Exception e)
                {
                    Log.e("UPMSPV1",e.toString());
                    Toast.makeText(getContext().getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)

            {

                // Returns to the capture screen. Nothing here deletes the captured file or clears
                // sCapturedImageFilePath.
                iCurrentStep = 1;
                showStep(sContentType);
            }
        });


        btnUploadImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)

            {

                // Background upload: onPreExecute shows the progress bar, and onPostExecute hides
                // it and moves to step 3.
                new AsyncTaskExecutorService<String,String, String>(){

                    @Override
                    protected void onPreExecute()
                    {
                        pbbarupload.setVisibility(View.VISIBLE);
                    }
                    @Override
                    protected String doInBackground(String s)
                    {

                        try {
                            //the main GeoTag Information


                            JSONObject jsonParamWatermark = new JSONObject();

                            try {

                                // The location values come from the singleton, filled by
                                // SaveLocationToGlobalVariable when the photo was processed. If
                                // location was unavailable then, they keep whatever was stored
                                // before.
                                jsonParamWatermark.put("GeoTaggedImageLocation",cSingletonVariables.getInstance().getGeoLocation());
                                jsonParamWatermark.put("GeoTaggedImageLatitude",cSingletonVariables.getInstance().sLatitude);
                                jsonParamWatermark.put("GeoTaggedImageLongitude",cSingletonVariables.getInstance().sLongitude);
                                jsonParamWatermark.put("GeoTaggedImageAddress",cSingletonVariables.getInstance().sCompleteAddressString);
                                // Encodes the file as rewritten by addInformationToCapturedImage,
                                // so the watermarked PNG is sent.
                                jsonParamWatermark.put("GeoTaggedImageInBase64",Base64Utils.encodeFileToBase64Binary(sCapturedImageFilePath));


                            } catch (Exception e) {
                                // Wrapping lets the outer catch turn any JSON or encoding failure
                                // into the returned text.
                                throw new RuntimeException(e);
                            }

                            // The helper's string result becomes the message shown to the user.
                            return HttpPostHelper.HttpPostHelperDoVerb("POST","School/PostProfile",null,jsonParamWatermark);

                        } catch (Exception e) {
                            // Errors come back as text, so the user sees them in the toast and the
                            // screen still moves to step 3.
                            return e.toString();




                        }
                    }

                    @Override
                    protected void onPostExecute(String result) {

                        pbbarupload.setVisibility(View.GONE);


                        processAsyncTaskResponse(result);

                    }

                }.execute();

            }
        });


    }

    private boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Tells the user permissions are required; the null check keeps the dialog from being created
     * twice.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle("Permission required")
                .setMessage("Some permissions are needed to be allowed to use this app without any problems.")
                .setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());

        if (alertDialog == null){
            alertDialog = builder.create();
            if (!alertDialog.isShowing()){
                alertDialog.show();
            }
        }
    }

    /**
     * Copies the list into the array form the multiple-permissions launcher expects.
     */
    private void askForPermissions(ArrayList<String> permissionsLists){

        String[] newPermissionStr = new String[permissionsLists.size()];
        for (int i = 0; i < newPermissionStr.length; i++){
            newPermissionStr[i] = permissionsLists.get(i);
        }





        if (newPermissionStr.length > 0) {
            permissionsLauncher.launch(newPermissionStr);
        } else {
            // Nothing left to request, so tell the user that permissions are required
            showPermissionDialog();
        }

    }

    /**
     * Sorts the results. Permissions the system would still explain, meaning denied but askable,
     * are requested again. Others still not granted are only counted in permissionsCount. Capture
     * starts once no re-askable permission remains. For example, camera denied once is asked
     * again; camera denied with "don't ask again" is counted, and startCaptureImage still runs.
     */
    ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> isGranted) {
            //here you will get permissions list with grant result. Check If all permissions are granted or not
            ArrayList<String> list = new ArrayList<>(isGranted.keySet());
            permissionsList = new ArrayList<>();
            permissionsCount = 0;
            for (int i = 0; i < list.size(); i++) {
                if (shouldShowRequestPermissionRationale(list.get(i))) {
                    //Permission was denied but can still be asked for again
                    permissionsList.add(list.get(i));
                } else if (!hasPermission(cSuperAppApplication.getContext(), list.get(i))) {
                    //here it will give that permission is permanent denied
                    permissionsCount++;
                }
            }
            if (permissionsList.size() > 0) {
                //Some permissions are denied and can be asked again.
                askForPermissions(permissionsList);

            }
            else
            {
                startCaptureImage();
            }



        }

    });


    /**
     * Runs after every upload attempt, successful or not. getContext is checked because the
     * fragment may be detached by the time the task finishes.
     */
    public void processAsyncTaskResponse(String result)
    {
        iCurrentStep = 3;

        showStep(STEP_IMAGE);
        if (getContext() != null) {
            Toast.makeText(getContext().getApplicationContext(), result, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation, matching the restore in onViewCreated.
        outState.putString(KEY_CapturedImageFilePath, sCapturedImageFilePath);
    }
    /**
     * Returns a timestamped path under the gallery folder in the external cache; the file itself
     * is not created here. Returns null if the folder cannot be made or if type matches neither
     * the image nor the video constant. Names use second resolution, so two captures in the same
     * second get the same name.
     */
    public static File getOutputMediaFile(int type){

        File mediaStorageDir = new File(cSuperAppApplication.getContext().getExternalCacheDir(),
                cSingletonVariables.getInstance().GALLERY_DIRECTORY_NAME);



        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.e(cSingletonVariables.getInstance().GALLERY_DIRECTORY_NAME, "Oops! Failed create "
                        + cSingletonVariables.getInstance().GALLERY_DIRECTORY_NAME + " directory");

                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == cSingletonVariables.getInstance().MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + cSingletonVariables.getInstance().IMG + timeStamp + "." + cSingletonVariables.getInstance().IMAGE_EXTENSION);
        }else if (type == cSingletonVariables.getInstance().MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + cSingletonVariables.getInstance().VID + timeStamp + "." + cSingletonVariables.getInstance().VIDEO_EXTENSION);
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * success means the camera wrote into the file behind uriCapturedImage. The step is set to 2
     * before the image is processed so previewCapturedImage shows the preview layout. A cancel
     * leaves the step unchanged. An exception sets it back to 1 for the next showStep call.
     */
    ActivityResultLauncher<Uri> mTakePicture = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean success) {

            try {
                if (success) {
                    iCurrentStep = 2;
                    addInformationToCapturedImage(sCapturedImageFilePath);
                    previewCapturedImage(sCapturedImageFilePath);

                } else {
                    Toast.makeText(getContext().getApplicationContext(), "User Cancelled", Toast.LENGTH_LONG).show();

                }
            }

            catch (Exception e)
            {
                Log.e("UMPSP - onActivityResult",e.toString());
                iCurrentStep = 1;
                Toast.makeText(getContext().getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }



        }
    });

    private void startCaptureImage()
    {

        try {

            File outputMediaFile = getOutputMediaFile(cSingletonVariables.getInstance().MEDIA_TYPE_IMAGE);

            if (outputMediaFile != null) {
                // Stored before launch because the camera callback only receives a boolean.
                sCapturedImageFilePath = outputMediaFile.toString();



                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared with that authority, or getUriForFile throws. That
                // exception is caught below.
                uriCapturedImage = FileProvider.getUriForFile(
                        cSuperAppApplication.getContext(),
                        cSuperAppApplication.getContext().getPackageName() + ".provider",
                        outputMediaFile);


                mTakePicture.launch(uriCapturedImage);
            }
            else
            {
                Log.e("UPMSPV1","Unable to Create File");
                Toast.makeText(getContext().getApplicationContext(), "Unable to create File.", Toast.LENGTH_LONG).show();
            }


        }
        catch (Exception e)
        {
            Log.e("UPMSPV1",e.toString());
            Toast.makeText(getContext().getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }


    }

    private void addInformationToCapturedImage(String sImagePath)
    {
        Bitmap pictureBitmap = BitmapUtils.compressImage(sImagePath);

        // Refreshes the singleton location first, because the watermark lines and the later upload
        // read it.
        SaveLocationToGlobalVariable();


        pictureBitmap = BitmapUtils.addWatermarkMultilineText(
                getActivity().getApplicationContext(),
                sImagePath,
                pictureBitmap,
                BitmapFactory.decodeResource(getActivity().getApplicationContext().getResources(), R.drawable.upmsp_logo),


                new String[] {
                        cSingletonVariables.getInstance().getSavedUser().getDisplayName(),
                        cSingletonVariables.getInstance().getGeoLocation(),
                        Calendar.getInstance().getTime().toString(),
                        cSingletonVariables.getInstance().getCompleteAddressStringLine1(),
                        cSingletonVariables.getInstance().getCompleteAddressStringLine2()
                }
        );


        try {

            // Saving the watermarked bitmap back to the file
            FileOutputStream out = new FileOutputStream(sImagePath);
            pictureBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }

        catch (Exception e) {
            // Failures are only printed, so preview and upload use whatever the file then holds.
            e.printStackTrace();
        }
    }
    private void previewCapturedImage(String sImagePath) {
        try {

            showStep(STEP_IMAGE);



            // decodeFile yields null for an unreadable file, which leaves the preview empty rather
            // than throwing.
            Bitmap b = BitmapFactory.decodeFile(sImagePath);
            imgPreview.setImageBitmap(b);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * The parameter shadows the sContentType field. Only steps 1 and 2 consult it, to decide
     * whether the capture button and preview are shown. Step 3 keeps cancel visible so the user
     * can start over.
     */
    private void showStep(String sContentType)
    {
        // The NullPointerException catch covers calls made before onViewCreated has bound the
        // views.
        try
        {
            if (iCurrentStep == 1)
            {
                txtStep1.setTypeface(null, Typeface.BOLD);
                txtStep2.setTypeface(null, Typeface.NORMAL);
                txtStep3.setTypeface(null, Typeface.NORMAL);

                txtDescription.setVisibility(View.VISIBLE);
                txtUploaded.setVisibility(View.GONE);

                imgPreview.setVisibility(View.GONE);

                if (sContentType.equals(STEP_IMAGE)) {
                    btnCapturePicture.setVisibility(View.VISIBLE);

                }
                btnCancel.setVisibility(View.GONE);
                btnUploadImage.setVisibility(View.GONE);
            }
            else if (iCurrentStep == 2)
            {
                txtStep1.setTypeface(null, Typeface.NORMAL);
                txtStep2.setTypeface(null, Typeface.BOLD);
                txtStep3.setTypeface(null, Typeface.NORMAL);

                txtDescription.setVisibility(View.GONE);
                txtUploaded.setVisibility(View.GONE);

                if (sContentType.equals(STEP_IMAGE)) {
                    imgPreview.setVisibility(View.VISIBLE);

                }
                btnCapturePicture.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                btnUploadImage.setVisibility(View.VISIBLE);
            }
            else
            {
                txtStep1.setTypeface(null, Typeface.NORMAL);
                txtStep2.setTypeface(null, Typeface.NORMAL);
                txtStep3.setTypeface(null, Typeface.BOLD);

                txtDescription.setVisibility(View.GONE);
                txtUploaded.setVisibility(View.VISIBLE);

                imgPreview.setVisibility(View.GONE);

                btnCapturePicture.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                btnUploadImage.setVisibility(View.GONE);
            }



        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores latitude and longitude as strings in the singleton, so 12.5 becomes "12.5", along
     * with the full address. If location is unavailable, it shows the settings prompt and leaves
     * earlier values in place.
     */
    public void SaveLocationToGlobalVariable()
    {
        GpsTrackerUtils gpsTracker = new GpsTrackerUtils(getActivity());

        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();

            String sLocationComplete = gpsTracker.getCompleteAddressString();

            cSingletonVariables.getInstance().sLatitude = String.valueOf(latitude);
            cSingletonVariables.getInstance().sLongitude = String.valueOf(longitude);
            cSingletonVariables.getInstance().sCompleteAddressString = sLocationComplete;
        }
        else {
            gpsTracker.showSettingsAlert();

        }
    }

}
