/*
 * Shows a grid of student records that are built from a fixed JSON array held in the code. Once
 * the view exists, onViewCreated calls getDataFromDatabase, which parses the array into
 * ModelStudent objects inside an AsyncTaskExecutorService task and wraps the outcome in a Result.
 * That Result goes to processAsyncTaskResponse, which stores the list in a field and, while the
 * view binding is still set, binds an AdapterStudentList to the grid. The binding is the state
 * shared by the lifecycle methods and the result handler: onCreateView sets it, onDestroyView
 * clears it, and the handler checks it first, so a result that arrives after the view is gone only
 * updates the stored list.
 */
package com.dranovo.upmsp.ui.teacher.student;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.dranovo.upmsp.databinding.FragmentStudentsBinding;
import com.dranovo.upmsp.infrastructure.AsyncTaskExecutorService;
import com.dranovo.upmsp.ui.data.Result;
import com.dranovo.upmsp.ui.data.adapter.AdapterStudentList;
import com.dranovo.upmsp.ui.data.model.ModelStudent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that owns the student grid and the list behind it. Its view can be created and
 * destroyed more than once over the fragment's life, and every new view starts its own load, so
 * the fields below must stay correct across those cycles.
 */
public class StudentsFragment extends  Fragment {

    /**
     * View binding for the grid layout. It is non-null only between onCreateView and
     * onDestroyView. processAsyncTaskResponse reads the grid through it, so any new code that
     * touches the views outside those lifecycle calls must make the same null check first.
     */
    private FragmentStudentsBinding binding;

    /**
     * This is set each time a successful result is applied while the view exists, and stays null
     * until then.
     */
    GridView gridviewStudents;
    /**
     * The list from the most recent successful load, and the same list the current adapter shows.
     * It is null before any load has finished and again after a load that ends in an error. The
     * parsing loop fills a local variable with the same name that hides this field, so this field
     * is written only in processAsyncTaskResponse, never from the background work.
     */
    ArrayList<ModelStudent> modelStudentArrayList = null;

    /**
     * Inflates the layout and keeps the binding so the later callbacks can reach the grid. It runs
     * again each time the fragment gets a new view, and each run replaces the binding.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The attach flag is false because the fragment framework adds the returned root view to
        // the container itself. Passing true would attach it twice.
        binding = FragmentStudentsBinding.inflate(inflater, container, false);
        // The root of this binding becomes the fragment's view, so binding.gridViewStudents
        // belongs to the view the user is seeing.
        return binding.getRoot();

    }

    /**
     * Starts one load for each view that is created. A fragment that comes back from the back
     * stack gets a new view, so it parses the data again and binds a fresh adapter instead of
     * reusing the old one.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts after the view exists, so the binding is set by the time a result is
        // applied, unless the view has been destroyed first.
        getDataFromDatabase();
    }

    /**
     * Ends the link between the fragment and a view that no longer exists. A load that is still
     * running can finish after this point, which is why processAsyncTaskResponse checks the
     * binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view is gone; drop the binding so it does not outlive it.
        binding = null;
    }

    /**
     * Builds the student list away from the result handler and hands the outcome to
     * processAsyncTaskResponse. It is protected, so a subclass can replace it. Each call starts a
     * new task, and nothing here cancels an earlier one, so when two loads overlap, the result
     * applied last decides what the field and the grid hold.
     */
    protected void getDataFromDatabase(){
        // The last type argument is the Result that doInBackground returns and onPostExecute
        // receives. The String parameter passed to doInBackground is not used by this code, and
        // execute is called with no arguments.
        new AsyncTaskExecutorService<String, String, Result<ArrayList<ModelStudent>>>(){

            // Returns a Result instead of throwing. Every problem is turned into Result.Error
            // inside the try, so the caller sees exactly two outcomes: a full list or an error.
            @Override
            protected Result<ArrayList<ModelStudent>> doInBackground(String s) {
                // One try covers both the JSON parsing and the conversion of each record. A
                // failure anywhere therefore discards all records, including the ones that were
                // already converted, and no partial list is ever returned.
                try {

                    // Student records are built from this fixed sample data.
                    JSONArray jarray = new JSONArray(("[\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"bbde25c5-4949-ed11-80cd-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0001\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 01\",\n" +
                            "        \"vc_FatherName\": \"FATHER 01\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 01\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"11/09/2006\",\n" +
                            "        \"vc_AadharNumber\": \"*******00001\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000001\",\n" +
                            "        \"vc_AadharVerification_Code\": \"1011=>0000\",\n" +
                            "        \"vc_AadharVerification_Status\": \"Not Verified(name  gender  dob)\",\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-11T09:30:34.297\",\n" +
                            "        \"IsVerified\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"bcde25c5-4949-ed11-80cd-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0002\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 02\",\n" +
                            "        \"vc_FatherName\": \"FATHER 02\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 02\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"15/06/2007\",\n" +
                            "        \"vc_AadharNumber\": \"*******00002\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000002\",\n" +
                            "        \"vc_AadharVerification_Code\": null,\n" +
                            "        \"vc_AadharVerification_Status\": null,\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-10T17:51:06.24\",\n" +
                            "        \"IsVerified\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"bdde25c5-4949-ed11-80cd-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0003\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 03\",\n" +
                            "        \"vc_FatherName\": \"FATHER 03\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 03\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"25/05/2008\",\n" +
                            "        \"vc_AadharNumber\": \"*******00003\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000003\",\n" +
                            "        \"vc_AadharVerification_Code\": null,\n" +
                            "        \"vc_AadharVerification_Status\": null,\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-10T17:51:13.797\",\n" +
                            "        \"IsVerified\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"bede25c5-4949-ed11-80cd-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0004\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 04\",\n" +
                            "        \"vc_FatherName\": \"FATHER 04\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 04\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"01/01/2007\",\n" +
                            "        \"vc_AadharNumber\": \"*******00004\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000004\",\n" +
                            "        \"vc_AadharVerification_Code\": \"1011=>1000\",\n" +
                            "        \"vc_AadharVerification_Status\": \"Verified(name) , Not Verified(gender  dob)\",\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-06T13:40:58.427\",\n" +
                            "        \"IsVerified\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"bfde25c5-4949-ed11-80cd-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0005\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 05\",\n" +
                            "        \"vc_FatherName\": \"FATHER 05\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 05\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"05/08/2009\",\n" +
                            "        \"vc_AadharNumber\": \"*******00005\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000005\",\n" +
                            "        \"vc_AadharVerification_Code\": \"1011=>1011\",\n" +
                            "        \"vc_AadharVerification_Status\": \"Verified(name  gender  dob)\",\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-06T13:41:37.82\",\n" +
                            "        \"IsVerified\": true\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"c0de25c5-4949-ed11-80cd-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0006\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 06\",\n" +
                            "        \"vc_FatherName\": \"FATHER 06\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 06\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"10/12/2008\",\n" +
                            "        \"vc_AadharNumber\": \"*******00006\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000006\",\n" +
                            "        \"vc_AadharVerification_Code\": \"1011=>1011\",\n" +
                            "        \"vc_AadharVerification_Status\": \"Verified(name  gender  dob)\",\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-10T17:24:57.09\",\n" +
                            "        \"IsVerified\": true\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"c1de25c5-4949-ed11-80cd-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0007\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 07\",\n" +
                            "        \"vc_FatherName\": \"FATHER 07\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 07\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"02/03/2007\",\n" +
                            "        \"vc_AadharNumber\": \"*******00007\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000007\",\n" +
                            "        \"vc_AadharVerification_Code\": \"1011=>1011\",\n" +
                            "        \"vc_AadharVerification_Status\": \"Verified(name  gender  dob)\",\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-11T09:11:45.817\",\n" +
                            "        \"IsVerified\": true\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"c2de25c5-4949-ed11-80cd-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0008\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 08\",\n" +
                            "        \"vc_FatherName\": \"FATHER 08\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 08\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"23/06/2008\",\n" +
                            "        \"vc_AadharNumber\": \"*******00008\",\n" +
                            "        \"vc_AadharVerification_Number\": null,\n" +
                            "        \"vc_AadharVerification_Code\": null,\n" +
                            "        \"vc_AadharVerification_Status\": null,\n" +
                            "        \"vc_AadharVerification_By\": null,\n" +
                            "        \"vc_AadharVerification_Date\": null,\n" +
                            "        \"IsVerified\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"c3de25c5-4949-ed11-80cd-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0009\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 09\",\n" +
                            "        \"vc_FatherName\": \"FATHER 09\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 09\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"02/12/2009\",\n" +
                            "        \"vc_AadharNumber\": \"*******00009\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000009\",\n" +
                            "        \"vc_AadharVerification_Code\": null,\n" +
                            "        \"vc_AadharVerification_Status\": null,\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-10T17:51:19.987\",\n" +
                            "        \"IsVerified\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"c4de25c5-4949-ed11-80cd-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0010\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 10\",\n" +
                            "        \"vc_FatherName\": \"FATHER 10\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 10\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"25/05/2007\",\n" +
                            "        \"vc_AadharNumber\": \"*******00010\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000010\",\n" +
                            "        \"vc_AadharVerification_Code\": \"1011=>1011\",\n" +
                            "        \"vc_AadharVerification_Status\": \"Verified(name  gender  dob)\",\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-06T13:41:34.037\",\n" +
                            "        \"IsVerified\": true\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"11434748-ee1d-ed11-80cb-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0011\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 11\",\n" +
                            "        \"vc_FatherName\": \"FATHER 11\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 11\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"21/06/2007\",\n" +
                            "        \"vc_AadharNumber\": \"*******00011\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000011\",\n" +
                            "        \"vc_AadharVerification_Code\": \"1011=>1011\",\n" +
                            "        \"vc_AadharVerification_Status\": \"Verified(name  gender  dob)\",\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-10T17:55:07.877\",\n" +
                            "        \"IsVerified\": true\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"633aeaff-ee1d-ed11-80cb-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0012\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 12\",\n" +
                            "        \"vc_FatherName\": \"FATHER 12\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 12\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"10/07/2006\",\n" +
                            "        \"vc_AadharNumber\": \"*******00012\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000012\",\n" +
                            "        \"vc_AadharVerification_Code\": \"1011=>1011\",\n" +
                            "        \"vc_AadharVerification_Status\": \"Verified(name  gender  dob)\",\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-06T13:41:07.91\",\n" +
                            "        \"IsVerified\": true\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"3e9c546a-f11d-ed11-80cb-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0013\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 13\",\n" +
                            "        \"vc_FatherName\": \"FATHER 13\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 13\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"31/03/2008\",\n" +
                            "        \"vc_AadharNumber\": \"*******00013\",\n" +
                            "        \"vc_AadharVerification_Number\": null,\n" +
                            "        \"vc_AadharVerification_Code\": null,\n" +
                            "        \"vc_AadharVerification_Status\": null,\n" +
                            "        \"vc_AadharVerification_By\": null,\n" +
                            "        \"vc_AadharVerification_Date\": null,\n" +
                            "        \"IsVerified\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"19cf661c-f21d-ed11-80cb-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0014\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 14\",\n" +
                            "        \"vc_FatherName\": \"FATHER 14\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 14\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"23/08/2009\",\n" +
                            "        \"vc_AadharNumber\": \"*******00014\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000014\",\n" +
                            "        \"vc_AadharVerification_Code\": \"1011=>1000\",\n" +
                            "        \"vc_AadharVerification_Status\": \"Verified(name) , Not Verified(gender  dob)\",\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-06T13:37:02.5\",\n" +
                            "        \"IsVerified\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"b8c68689-f21d-ed11-80cb-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0015\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 15\",\n" +
                            "        \"vc_FatherName\": \"FATHER 15\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 15\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"16/07/2008\",\n" +
                            "        \"vc_AadharNumber\": \"*******00015\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000015\",\n" +
                            "        \"vc_AadharVerification_Code\": null,\n" +
                            "        \"vc_AadharVerification_Status\": null,\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-10T17:51:31.31\",\n" +
                            "        \"IsVerified\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"4c6efae4-f41d-ed11-80cb-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0016\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 16\",\n" +
                            "        \"vc_FatherName\": \"FATHER 16\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 16\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"24/08/2005\",\n" +
                            "        \"vc_AadharNumber\": \"*******00016\",\n" +
                            "        \"vc_AadharVerification_Number\": null,\n" +
                            "        \"vc_AadharVerification_Code\": null,\n" +
                            "        \"vc_AadharVerification_Status\": null,\n" +
                            "        \"vc_AadharVerification_By\": null,\n" +
                            "        \"vc_AadharVerification_Date\": null,\n" +
                            "        \"IsVerified\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"221d7ac0-f71d-ed11-80cb-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0017\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 17\",\n" +
                            "        \"vc_FatherName\": \"FATHER 17\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 17\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"08/04/2006\",\n" +
                            "        \"vc_AadharNumber\": \"*******00017\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000017\",\n" +
                            "        \"vc_AadharVerification_Code\": \"1011=>1011\",\n" +
                            "        \"vc_AadharVerification_Status\": \"Verified(name  gender  dob)\",\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-06T13:41:41.823\",\n" +
                            "        \"IsVerified\": true\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"1815c89a-f81d-ed11-80cb-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0018\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 18\",\n" +
                            "        \"vc_FatherName\": \"FATHER 18\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 18\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"01/01/2004\",\n" +
                            "        \"vc_AadharNumber\": \"*******00018\",\n" +
                            "        \"vc_AadharVerification_Number\": null,\n" +
                            "        \"vc_AadharVerification_Code\": null,\n" +
                            "        \"vc_AadharVerification_Status\": null,\n" +
                            "        \"vc_AadharVerification_By\": null,\n" +
                            "        \"vc_AadharVerification_Date\": null,\n" +
                            "        \"IsVerified\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"27b0e54c-f91d-ed11-80cb-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0019\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 19\",\n" +
                            "        \"vc_FatherName\": \"FATHER 19\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 19\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"01/01/2009\",\n" +
                            "        \"vc_AadharNumber\": \"*******00019\",\n" +
                            "        \"vc_AadharVerification_Number\": null,\n" +
                            "        \"vc_AadharVerification_Code\": null,\n" +
                            "        \"vc_AadharVerification_Status\": null,\n" +
                            "        \"vc_AadharVerification_By\": null,\n" +
                            "        \"vc_AadharVerification_Date\": null,\n" +
                            "        \"IsVerified\": false\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"PrimaryKey\": \"65f45a99-b61e-ed11-80cb-ac1f6badbda7\",\n" +
                            "        \"ch_DistrictCode\": \"00\",\n" +
                            "        \"ch_SchoolCode\": \"0000\",\n" +
                            "        \"ch_Class\": \"09\",\n" +
                            "        \"vc_FormNumber\": \"0020\",\n" +
                            "        \"vc_CandidateName\": \"STUDENT 20\",\n" +
                            "        \"vc_FatherName\": \"FATHER 20\",\n" +
                            "        \"vc_MotherName\": \"MOTHER 20\",\n" +
                            "        \"ch_Gender\": \"1\",\n" +
                            "        \"vc_ddmmyyyy\": \"06/06/2006\",\n" +
                            "        \"vc_AadharNumber\": \"*******00020\",\n" +
                            "        \"vc_AadharVerification_Number\": \"000000000020\",\n" +
                            "        \"vc_AadharVerification_Code\": \"1011=>1011\",\n" +
                            "        \"vc_AadharVerification_Status\": \"Verified(name  gender  dob)\",\n" +
                            "        \"vc_AadharVerification_By\": \"T0000000000001\",\n" +
                            "        \"vc_AadharVerification_Date\": \"2023-07-06T13:41:46.897\",\n" +
                            "        \"IsVerified\": true\n" +
                            "    }\n" +
                            "]"));

                    // This local list is filled in array order, so the grid shows the records in
                    // the order they appear in the JSON. With the twenty records above, form
                    // numbers 0001 to 0020 end up at positions 0 to 19.
                    ArrayList<ModelStudent> modelStudentArrayList = new ArrayList<ModelStudent>(){};
                    // jarray.length() is read on every pass, and the array is never changed inside
                    // the loop. An empty array would skip the loop and produce a successful, empty
                    // list rather than an error.
                    for(int i=0; i<jarray.length(); i++) {
                        // getJSONObject throws when an element is not an object. That exception is
                        // caught below and ends the whole load as an error.
                        JSONObject jsonObject = jarray.getJSONObject(i);
                        // A fresh model is created for each record, so no field values carry over
                        // from the previous element.
                        ModelStudent modelStudent = new ModelStudent();

                        // UUID.fromString accepts only the hyphenated form of five hex groups with
                        // 8-4-4-4-12 digits. A key in any other shape throws
                        // IllegalArgumentException, which the catch below turns into a failed
                        // load.
                        modelStudent.PrimaryKey = UUID.fromString(jsonObject.get("PrimaryKey").toString());
                        // JSONObject.get throws JSONException when the key is missing, so every
                        // record must contain every key read here. For string values, toString
                        // returns the text unchanged, for example "00" for this field.
                        modelStudent.ch_DistrictCode = jsonObject.get("ch_DistrictCode").toString();
                        modelStudent.ch_SchoolCode = jsonObject.get("ch_SchoolCode").toString();
                        modelStudent.ch_Class = jsonObject.get("ch_Class").toString();
                        modelStudent.vc_FormNumber = jsonObject.get("vc_FormNumber").toString();
                        // The name fields are copied as they are. No trimming or case change
                        // happens here, so the adapter receives exactly the text stored in the
                        // JSON.
                        modelStudent.vc_CandidateName = jsonObject.get("vc_CandidateName").toString();
                        modelStudent.vc_FatherName = jsonObject.get("vc_FatherName").toString();
                        modelStudent.vc_MotherName = jsonObject.get("vc_MotherName").toString();
                        modelStudent.ch_Gender = jsonObject.get("ch_Gender").toString();
                        // The date is kept as its original text, such as "11/09/2006". Nothing
                        // here parses or checks it as a date.
                        modelStudent.vc_ddmmyyyy = jsonObject.get("vc_ddmmyyyy").toString();
                        modelStudent.vc_AadharNumber = jsonObject.get("vc_AadharNumber").toString();
                        // The five verification fields that follow can hold a JSON null. org.json
                        // returns JSONObject.NULL for that, and its toString gives the four-letter
                        // text "null", so the model field holds that string rather than a Java
                        // null. In the record with form number 0008, for example, all five fields
                        // become "null".
                        modelStudent.vc_AadharVerification_Number = jsonObject.get("vc_AadharVerification_Number").toString();
                        // In several records only this field and the status field are null while
                        // the number, the By field and the date are set. The form number 0002
                        // record shows this: its Code and Status become the text "null" and its
                        // other fields keep their values.
                        modelStudent.vc_AadharVerification_Code = jsonObject.get("vc_AadharVerification_Code").toString();
                        modelStudent.vc_AadharVerification_Status = jsonObject.get("vc_AadharVerification_Status").toString();
                        modelStudent.vc_AadharVerification_By = jsonObject.get("vc_AadharVerification_By").toString();
                        // A date with a fractional second, such as "2023-07-11T09:30:34.297", is
                        // copied as text and never parsed. Because the fractions have different
                        // lengths, the values cannot be assumed to share one fixed-width format.
                        modelStudent.vc_AadharVerification_Date = jsonObject.get("vc_AadharVerification_Date").toString();
                        // The cast unboxes the Boolean that org.json returns for a bare true or
                        // false. A value given as a quoted string, or as null, would throw
                        // ClassCastException. The catch below would catch it and the whole load
                        // would fail.
                        modelStudent.IsVerified = (boolean)jsonObject.get("IsVerified");

                        // A record is added only after all of its fields have been read without
                        // error, so the list never holds a half-filled model.
                        modelStudentArrayList.add(modelStudent);
                    }
                    // Only the local list is wrapped here. The fragment's field and the grid stay
                    // unchanged until processAsyncTaskResponse applies this result.
                    return new Result.Success<>(modelStudentArrayList);
                } catch (Exception e) {
                    // Every exception raised above, whether a JSON parse error, a missing key, a
                    // malformed UUID or a wrong value type, is wrapped as the cause of a new
                    // IOException. The original stack trace is therefore still reachable through
                    // getCause.
                    return new Result.Error(new IOException("Error logging in", e));
                }

            }

            // Whatever Result reaches this callback is passed on unchanged. All of the decisions
            // about the list and the grid are made in processAsyncTaskResponse.
            @Override
            protected void onPostExecute(Result<ArrayList<ModelStudent>> result) {
                // Handing the result to a public method lets other code apply a Result without
                // running a task, and it keeps the rules about the binding check in one place.
                processAsyncTaskResponse(result);
            }
        }.execute();
    }

    /**
     * This applies a load result to the screen. On Success it stores the list and, while the view
     * exists, binds a new adapter to the grid. On any other result it clears the stored list and
     * leaves the grid as it was.
     */
    public void processAsyncTaskResponse(Result<ArrayList<ModelStudent>> result) {

        // This checks only the outer Result type. A Result.Error, or a null result, fails the
        // instanceof test and takes the else branch.
        if( result instanceof Result.Success) {
            // The generic cast is unchecked at runtime; the instanceof test above only confirms
            // the Success class. The stored list is the same object that doInBackground built, so
            // the field and the adapter share one list.
            modelStudentArrayList = ((Result.Success<ArrayList<ModelStudent>>) result).getData();
            // The adapter is created before the binding check, so it is built even when there is
            // no view left to show it. getContext returns null once the fragment is detached, and
            // in that case null is what gets passed in here.
            AdapterStudentList adapterStudentList = new AdapterStudentList(getContext(), modelStudentArrayList);
            // The grid is read from the binding at this point. onDestroyView sets it to null, and
            // then there is no grid to fill.
            if (binding != null) {
                // The grid is read again from the current binding on each call, not kept from an
                // earlier one. A recreated view has a new GridView, and the field from a previous
                // view would point at one that is no longer on screen.
                gridviewStudents = binding.gridViewStudents;
                // setAdapter replaces any earlier adapter. The grid therefore shows only the
                // latest successful list, and rows from a previous load are never merged with it.
                gridviewStudents.setAdapter(adapterStudentList);
            }
        }
        else{
            // Only the field is cleared on failure. The grid keeps whatever adapter it had, so
            // after an earlier success the screen still shows the old rows even though the field
            // is now null.
            modelStudentArrayList = null;
        }
    }

}
