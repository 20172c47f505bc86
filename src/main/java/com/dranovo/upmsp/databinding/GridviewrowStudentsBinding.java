/*
 * Gives typed access to the views of the gridviewrow_students layout: one button, one LinearLayout
 * and five TextViews under a ConstraintLayout root. Callers either inflate the layout, optionally
 * attaching it to a parent, or bind a root they already have. bind finds each child by id in a
 * fixed order and throws on the first missing one. Several resource ids differ in spelling from
 * their fields: the underscores in ids such as txt_AadharNumber are dropped in field names like
 * txtAadharNumber.
 */
package com.dranovo.upmsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovo.upmsp.R;

public final class GridviewrowStudentsBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; it is not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnVerifyAadhar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView txtAadharNumber;

  @NonNull
  public final TextView txtAadharVerificationStatus;

  @NonNull
  public final TextView txtCandidateName;

  @NonNull
  public final TextView txtFormNumber;

  @NonNull
  public final TextView txtGender;

  /**
   * Only bind calls this, after every view argument has passed its null check.
   */
  private GridviewrowStudentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnVerifyAadhar, @NonNull LinearLayout linearLayout,
      @NonNull TextView txtAadharNumber, @NonNull TextView txtAadharVerificationStatus,
      @NonNull TextView txtCandidateName, @NonNull TextView txtFormNumber,
      @NonNull TextView txtGender) {
    this.rootView = rootView;
    this.btnVerifyAadhar = btnVerifyAadhar;
    this.linearLayout = linearLayout;
    this.txtAadharNumber = txtAadharNumber;
    this.txtAadharVerificationStatus = txtAadharVerificationStatus;
    this.txtCandidateName = txtCandidateName;
    this.txtFormNumber = txtFormNumber;
    this.txtGender = txtGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewrowStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewrowStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.gridviewrow_students, parent, false);
    // When this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewrowStudentsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id and reports it below.
    int id;
    missingId: {
      id = R.id.btnVerifyAadhar;
      Button btnVerifyAadhar = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyAadhar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The id is spelled txt_AadharNumber while the field is txtAadharNumber, so renaming the id
      // in the layout means changing this lookup.
      id = R.id.txt_AadharNumber;
      TextView txtAadharNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAadharNumber == null) {
        break missingId;
      }

      id = R.id.txt_AadharVerification_Status;
      TextView txtAadharVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAadharVerificationStatus == null) {
        break missingId;
      }

      id = R.id.txt_CandidateName;
      TextView txtCandidateName = ViewBindings.findChildViewById(rootView, id);
      if (txtCandidateName == null) {
        break missingId;
      }

      id = R.id.txt_FormNumber;
      TextView txtFormNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtFormNumber == null) {
        break missingId;
      }

      id = R.id.txt_Gender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new GridviewrowStudentsBinding((ConstraintLayout) rootView, btnVerifyAadhar,
          linearLayout, txtAadharNumber, txtAadharVerificationStatus, txtCandidateName,
          txtFormNumber, txtGender);
    }
    // Example: if txt_Gender alone is missing, the first six checks pass and the message ends with
    // the resource name of R.id.txt_Gender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
