/*
 * Gives typed access to the views of the fragment_login layout, so callers use final fields
 * instead of repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing root to bind. Both paths end in bind, which looks up every required
 * child by id and builds an instance only when all of them are found. After that the instance
 * holds fixed references, and getRoot returns the exact view that bind received.
 */
package com.dranovo.upmsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovo.upmsp.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root view handed to bind; getRoot returns it, and container refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutLoginControls;

  @NonNull
  public final LinearLayout LinearLayoutLoginHeader;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button login;

  @NonNull
  public final TextView loginfragHeader;

  @NonNull
  public final ImageView loginfragImageView;

  @NonNull
  public final TextView loginfragSubHeader;

  @NonNull
  public final TextView loginfragappversion;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText username;

  /**
   * Private, so every instance comes from bind, which has already checked each looked-up view for
   * null before calling this.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LinearLayoutLoginControls,
      @NonNull LinearLayout LinearLayoutLoginHeader, @NonNull ConstraintLayout container,
      @NonNull ProgressBar loading, @NonNull Button login, @NonNull TextView loginfragHeader,
      @NonNull ImageView loginfragImageView, @NonNull TextView loginfragSubHeader,
      @NonNull TextView loginfragappversion, @NonNull EditText password,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.LinearLayoutLoginControls = LinearLayoutLoginControls;
    this.LinearLayoutLoginHeader = LinearLayoutLoginHeader;
    this.container = container;
    this.loading = loading;
    this.login = login;
    this.loginfragHeader = loginfragHeader;
    this.loginfragImageView = loginfragImageView;
    this.loginfragSubHeader = loginfragSubHeader;
    this.loginfragappversion = loginfragappversion;
    this.password = password;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and the view is attached below. Inflating with attach set to true would
    // return the parent, and bind needs the layout root itself.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id and reports it below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break it still names the view that was
      // not found. findChildViewById searches under the root's children, not the root itself.
      id = R.id.LinearLayoutLoginControls;
      LinearLayout LinearLayoutLoginControls = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutLoginControls == null) {
        break missingId;
      }

      id = R.id.LinearLayoutLoginHeader;
      LinearLayout LinearLayoutLoginHeader = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutLoginHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than reaching
      // the missing-id report.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginfragHeader;
      TextView loginfragHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginfragHeader == null) {
        break missingId;
      }

      id = R.id.loginfragImageView;
      ImageView loginfragImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginfragImageView == null) {
        break missingId;
      }

      id = R.id.loginfragSubHeader;
      TextView loginfragSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginfragSubHeader == null) {
        break missingId;
      }

      id = R.id.loginfragappversion;
      TextView loginfragappversion = ViewBindings.findChildViewById(rootView, id);
      if (loginfragappversion == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new FragmentLoginBinding((ConstraintLayout) rootView, LinearLayoutLoginControls,
          LinearLayoutLoginHeader, container, loading, login, loginfragHeader, loginfragImageView,
          loginfragSubHeader, loginfragappversion, password, username);
    }
    // Example: if login is absent, the checks for both LinearLayouts and loading pass, id holds
    // R.id.login, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
