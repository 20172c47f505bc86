/*
 * Binds the capture layout's views to typed fields once, so the fragment reaches them as fields
 * and not by repeated lookups. inflate builds the layout and hands its root to bind. bind looks up
 * each required child by id, and the first one missing raises a NullPointerException naming that
 * resource, so a layout edit that drops or renames an id fails at bind time rather than later. The
 * root must be a ConstraintLayout, because bind casts it to one.
 */
package com.dranovo.upmsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovo.upmsp.R;

/**
 * Holds the views of the capture layout: the three steps, the preview and the buttons.
 */
public final class FragmentCaptureImageBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns for the fragment to hand back from onCreateView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCapturePicture;

  @NonNull
  public final Button btnUploadImage;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ProgressBar pbbarupload;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtStep1;

  @NonNull
  public final TextView txtStep2;

  @NonNull
  public final TextView txtStep3;

  @NonNull
  public final TextView txtUploaded;

  private FragmentCaptureImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel,
      @NonNull Button btnCapturePicture,
      @NonNull Button btnUploadImage,
      @NonNull ImageView imgPreview,
      @NonNull ProgressBar pbbarupload,
      @NonNull TextView txtDesc,
      @NonNull TextView txtStep1,
      @NonNull TextView txtStep2,
      @NonNull TextView txtStep3,
      @NonNull TextView txtUploaded) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCapturePicture = btnCapturePicture;
    this.btnUploadImage = btnUploadImage;
    this.imgPreview = imgPreview;
    this.pbbarupload = pbbarupload;
    this.txtDesc = txtDesc;
    this.txtStep1 = txtStep1;
    this.txtStep2 = txtStep2;
    this.txtStep3 = txtStep3;
    this.txtUploaded = txtUploaded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to resolve against, and the
    // caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, then added by hand when asked, so the returned
    // root is the layout's own view and not the parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_capture_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureImageBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id and reports it below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the first in this order is
      // reported; for example, missing txtStep2 and txt_uploaded reports txtStep2.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCapturePicture;
      Button btnCapturePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapturePicture == null) {
        break missingId;
      }

      id = R.id.btnUploadImage;
      Button btnUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImage == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.pbbarupload;
      ProgressBar pbbarupload = ViewBindings.findChildViewById(rootView, id);
      if (pbbarupload == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtStep1;
      TextView txtStep1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStep1 == null) {
        break missingId;
      }

      id = R.id.txtStep2;
      TextView txtStep2 = ViewBindings.findChildViewById(rootView, id);
      if (txtStep2 == null) {
        break missingId;
      }

      id = R.id.txtStep3;
      TextView txtStep3 = ViewBindings.findChildViewById(rootView, id);
      if (txtStep3 == null) {
        break missingId;
      }

      id = R.id.txt_uploaded;
      TextView txtUploaded = ViewBindings.findChildViewById(rootView, id);
      if (txtUploaded == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new FragmentCaptureImageBinding((ConstraintLayout) rootView, btnCancel, btnCapturePicture, btnUploadImage, imgPreview, pbbarupload, txtDesc, txtStep1, txtStep2, txtStep3, txtUploaded);
    }
    // getResourceName gives the package:type/entry form, so the message names the id as it is
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
