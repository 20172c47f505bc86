/*
 * Gives typed access to the fragment_students layout, which has a ConstraintLayout root and one
 * required child, a GridView. Inflating goes through bind, as with the other bindings. bind fails
 * with the missing view's resource name if the grid is not under the root.
 */
package com.dranovo.upmsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovo.upmsp.R;

public final class FragmentStudentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gridViewStudents;

  private FragmentStudentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView gridViewStudents) {
    this.rootView = rootView;
    this.gridViewStudents = gridViewStudents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind gets the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.fragment_students, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentsBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id and reports it below.
    int id;
    missingId: {
      id = R.id.gridViewStudents;
      GridView gridViewStudents = ViewBindings.findChildViewById(rootView, id);
      if (gridViewStudents == null) {
        break missingId;
      }

      // The root is cast only after the grid is found, so a missing grid is reported before a
      // wrong root type would be.
      return new FragmentStudentsBinding((ConstraintLayout) rootView, gridViewStudents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
