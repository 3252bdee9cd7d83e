/*
 * Gives typed access to the four buttons of the activity_home_page layout under its ScrollView
 * root. Callers get an instance from inflate or bind. bind looks for btn_edit, btn_new, btn_sync
 * and btn_upload in that order and stops at the first one that is absent, putting its resource
 * name into the thrown NullPointerException.
 */
package np.com.softwel.frmasm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.frmasm.R;

/**
 * A view binding is a class that contains references to the views in
 * a layout file, making it possible to access the views directly.
 */
public final class ActivityHomePageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final Button btnUpload;

  private ActivityHomePageBinding(@NonNull ScrollView rootView, @NonNull Button btnEdit,
      @NonNull Button btnNew, @NonNull Button btnSync, @NonNull Button btnUpload) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnNew = btnNew;
    this.btnSync = btnSync;
    this.btnUpload = btnUpload;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters without the root
    // being added to it. If attachToParent is true, parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.activity_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // id is overwritten before every lookup, so after a break it holds the id that failed. With
    // btn_new and btn_upload both absent, the message names btn_new.
    missingId: {
      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_new;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btn_sync;
      Button btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      // Reached only when all four buttons were found; the root must be a ScrollView or the cast
      // throws ClassCastException.
      return new ActivityHomePageBinding((ScrollView) rootView, btnEdit, btnNew, btnSync,
          btnUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
