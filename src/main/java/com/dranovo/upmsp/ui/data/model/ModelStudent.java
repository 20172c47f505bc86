package com.dranovo.upmsp.ui.data.model;

import java.util.UUID;

/**
 * One student record as StudentsFragment reads it; JSON nulls are held as the text "null".
 */
public class ModelStudent {
    /**
     * Public fields read directly by AdapterStudentList; the class has no methods.
     */
    public UUID PrimaryKey;
    public String ch_DistrictCode;
    public String ch_SchoolCode;
    public String ch_Class;
    public String vc_FormNumber;
    public String vc_CandidateName;
    public String vc_FatherName;
    public String vc_MotherName;
    public String ch_Gender;
    public String vc_ddmmyyyy;
    public String vc_AadharNumber;
    public String vc_AadharVerification_Number;
    public String vc_AadharVerification_Code;
    public String vc_AadharVerification_Status;
    public String vc_AadharVerification_By;
    public String vc_AadharVerification_Date;
    /**
     * True disables the row's verify button.
     */
    public boolean IsVerified;
}
