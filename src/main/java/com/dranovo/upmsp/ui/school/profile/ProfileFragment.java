/*
 * Loads a school profile from the server and shows it. After the view is inflated, onViewCreated
 * copies the widgets it needs out of the generated binding and starts GetProfileData.
 * GetProfileData runs a GET request in the background, with the progress bar visible while the
 * request runs. The response string goes to processAsyncTaskResponse, which parses it as a JSON
 * object and fills the upload date, location, address and, when present, a base64-encoded image.
 * Any parse or lookup error is logged and shown as a toast.
 */
package com.dranovo.upmsp.ui.school.profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranovo.upmsp.databinding.FragmentProfileBinding;
import com.dranovo.upmsp.infrastructure.AsyncTaskExecutorService;
import com.dranovo.upmsp.infrastructure.HttpPostHelper;
import com.dranovo.upmsp.utils.Base64Utils;

import org.json.JSONObject;

public class ProfileFragment extends Fragment {

    private FragmentProfileBinding binding;
    private TextView txtGeoTaggedImageUploadedonDate;
    private TextView txtGeoTaggedImageLocation;
    private TextView txtGeoTaggedImageAddress;
    ImageView imgPreview;
    ProgressBar pbbarupload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The third argument is false because the fragment framework attaches the returned root
        // view to the container itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The widgets are cached only here, after onCreateView has set binding, and before the
        // request whose callbacks write to them is started.
        imgPreview = binding.imgPreview;
        pbbarupload = binding.pbbarupload;
        txtGeoTaggedImageUploadedonDate = binding.txtGeoTaggedImageUploadedonDate;
        txtGeoTaggedImageLocation= binding.txtGeoTaggedImageLocation;
        txtGeoTaggedImageAddress = binding.txtGeoTaggedImageAddress;

        try {
            GetProfileData();
        }catch (Exception ex){

        }
    }


    private void GetProfileData() {

        new AsyncTaskExecutorService<String, String, String>() {
            @Override
            protected void onPreExecute() {
                // The bar stays visible until onPostExecute hides it, whether the request
                // succeeded or not.
                pbbarupload.setVisibility( View.VISIBLE);
            }
            @Override
            protected String doInBackground(String s) {
                try {
                    return HttpPostHelper.HttpPostHelperDoVerb("GET", "School/GetProfile", null, null);
                }catch (Exception ex){
                    // Returning the exception text means the post-execute step always gets a
                    // string. That text is not a JSON object, so processAsyncTaskResponse's catch
                    // block reports it.
                    return ex.toString();
                }
            }
            @Override
            protected void onPostExecute(String result) {
                pbbarupload.setVisibility(  View.GONE);
                processAsyncTaskResponse(result);
            }
        }.execute();
    }
    public void processAsyncTaskResponse(String result) {
        try{
            JSONObject APIResult = new JSONObject(result);
            // An empty date string is replaced with a fixed message. If the key is missing, get
            // throws and control jumps to the catch block, so the fields after this one keep their
            // old text.
            txtGeoTaggedImageUploadedonDate.setText(APIResult.get("GeoTaggedImageUploadedonDate").toString().equals("") ? "Profile Image Not Updated !" : APIResult.get("GeoTaggedImageUploadedonDate").toString());
            txtGeoTaggedImageLocation.setText(APIResult.get("GeoTaggedImageLocation").toString().equals("") ? "Location Not Updated !" : APIResult.get("GeoTaggedImageLocation").toString());
            // Unlike the two fields above, an empty address is shown as-is.
            txtGeoTaggedImageAddress.setText(APIResult.get("GeoTaggedImageAddress").toString());
            // isNull is true both for a missing key and for a JSON null, so in either case the
            // preview keeps whatever image it had.
            if (!APIResult.isNull("GeoTaggedImageInBase64"))
            {
                Bitmap bitMap = Base64Utils.decodeBase64ToImage(APIResult.get("GeoTaggedImageInBase64").toString());
                imgPreview.setImageBitmap( bitMap );
            }
        } catch (Exception ex) {
            Log.e("UPMSPV1",ex.toString());
            // The response can arrive after the fragment is detached, and getContext returns null
            // then, so the toast is skipped.
            if (getContext() != null) {
                Toast.makeText(getContext().getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
