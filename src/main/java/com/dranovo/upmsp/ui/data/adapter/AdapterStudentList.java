/*
 * Serves students to a GridView, one row each. Count and items come from the list given to the
 * constructor, and getView fills a row binding from the student at that position. Text fields
 * holding "null" show as blank.
 */
package com.dranovo.upmsp.ui.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dranovo.upmsp.databinding.GridviewrowStudentsBinding;
import com.dranovo.upmsp.ui.data.model.ModelStudent;

import java.util.ArrayList;

/**
 * Shows one gridviewrow_students row a student.
 */
public class AdapterStudentList extends BaseAdapter {

    private Context context;
    private ArrayList<ModelStudent> modelStudentArrayList;

    public AdapterStudentList(Context context, ArrayList<ModelStudent> modelStudentArrayList) {
        this.context = context;
        this.modelStudentArrayList = modelStudentArrayList;
    }

    @Override
    public int getCount() {
        return modelStudentArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelStudentArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView inflates a new row; otherwise the old row's views are rebound, so
        // scrolling reuses rows.
        GridviewrowStudentsBinding binding = convertView == null
                ? GridviewrowStudentsBinding.inflate(LayoutInflater.from(context), parent, false)
                : GridviewrowStudentsBinding.bind(convertView);

        ModelStudent modelStudent = modelStudentArrayList.get(position);
        binding.txtCandidateName.setText(showable(modelStudent.vc_CandidateName));
        binding.txtFormNumber.setText(showable(modelStudent.vc_FormNumber));
        binding.txtGender.setText(showable(modelStudent.ch_Gender));
        binding.txtAadharNumber.setText(showable(modelStudent.vc_AadharNumber));
        binding.txtAadharVerificationStatus.setText(showable(modelStudent.vc_AadharVerification_Status));
        // A verified student gets a disabled verify button; for example, IsVerified true means the
        // button is off.
        binding.btnVerifyAadhar.setEnabled(!modelStudent.IsVerified);

        return binding.getRoot();
    }

    // The fields hold JSON null as the text "null", which shows empty.
    private static String showable(String sValue) {
        // For example, "null" becomes "" and "0001" stays "0001"; a Java null passes through
        // unchanged.
        return "null".equals(sValue) ? "" : sValue;
    }
}
