/*
 * Gives typed access to the views of the fragment_profile layout, whose root is a FrameLayout.
 * Both inflate methods delegate to bind. bind checks the eight required child views in a fixed
 * order and stops at the first one that is missing. A binding exists only when every reference is
 * non-null, and getRoot then returns the view that was bound.
 */
package com.dranovo.upmsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovo.upmsp.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root view given to bind. Unlike the other fields it is private and reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutCaptureButtons;

  @NonNull
  public final LinearLayout LinearLayoutData;

  @NonNull
  public final LinearLayout LinearLayoutPreview;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ProgressBar pbbarupload;

  @NonNull
  public final TextView txtGeoTaggedImageAddress;

  @NonNull
  public final TextView txtGeoTaggedImageLocation;

  @NonNull
  public final TextView txtGeoTaggedImageUploadedonDate;

  /**
   * Callers cannot construct this directly. bind supplies arguments that have each passed a null
   * check, and the root comes from a cast.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout LinearLayoutCaptureButtons, @NonNull LinearLayout LinearLayoutData,
      @NonNull LinearLayout LinearLayoutPreview, @NonNull ImageView imgPreview,
      @NonNull ProgressBar pbbarupload, @NonNull TextView txtGeoTaggedImageAddress,
      @NonNull TextView txtGeoTaggedImageLocation,
      @NonNull TextView txtGeoTaggedImageUploadedonDate) {
    this.rootView = rootView;
    this.LinearLayoutCaptureButtons = LinearLayoutCaptureButtons;
    this.LinearLayoutData = LinearLayoutData;
    this.LinearLayoutPreview = LinearLayoutPreview;
    this.imgPreview = imgPreview;
    this.pbbarupload = pbbarupload;
    this.txtGeoTaggedImageAddress = txtGeoTaggedImageAddress;
    this.txtGeoTaggedImageLocation = txtGeoTaggedImageLocation;
    this.txtGeoTaggedImageUploadedonDate = txtGeoTaggedImageUploadedonDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind receives the inflated root rather than the parent that
    // inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true flag with a null parent fails on the addView call with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id and reports it below.
    int id;
    missingId: {
      // The lookups run in a fixed order, and each assigns id first, so the reported id is always
      // the first required view that is absent.
      id = R.id.LinearLayoutCaptureButtons;
      LinearLayout LinearLayoutCaptureButtons = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutCaptureButtons == null) {
        break missingId;
      }

      id = R.id.LinearLayoutData;
      LinearLayout LinearLayoutData = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutData == null) {
        break missingId;
      }

      id = R.id.LinearLayoutPreview;
      LinearLayout LinearLayoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutPreview == null) {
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

      id = R.id.txtGeoTaggedImageAddress;
      TextView txtGeoTaggedImageAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtGeoTaggedImageAddress == null) {
        break missingId;
      }

      id = R.id.txtGeoTaggedImageLocation;
      TextView txtGeoTaggedImageLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtGeoTaggedImageLocation == null) {
        break missingId;
      }

      id = R.id.txtGeoTaggedImageUploadedonDate;
      TextView txtGeoTaggedImageUploadedonDate = ViewBindings.findChildViewById(rootView, id);
      if (txtGeoTaggedImageUploadedonDate == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException even though every
      // child was found.
      return new FragmentProfileBinding((FrameLayout) rootView, LinearLayoutCaptureButtons,
          LinearLayoutData, LinearLayoutPreview, imgPreview, pbbarupload, txtGeoTaggedImageAddress,
          txtGeoTaggedImageLocation, txtGeoTaggedImageUploadedonDate);
    }
    // Example: if imgPreview is missing, the three LinearLayout checks pass, the fourth breaks
    // with id equal to R.id.imgPreview, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
