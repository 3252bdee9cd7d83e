/*
 * Gives typed, non-null access to the views of the fragment_failure layout under its ScrollView
 * root: a save button, twelve text fields, a floating action button, a progress bar, two image
 * views, a spinner and a text view. Both inflate overloads load the layout and pass its root to
 * bind, and callers that already hold an inflated tree can call bind directly. bind finds every
 * child by id and hands them to the private constructor. If a child is missing, binding stops with
 * an exception that names its id.
 */
package np.com.softwel.frmasm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.com.softwel.frmasm.R;

/**
 * Instances come only from bind, so every public field is non-null and lies in the same view tree
 * as the root.
 */
public final class FragmentFailureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnFailureSave;

  @NonNull
  public final EditText etAccuracy;

  @NonNull
  public final EditText etChainage;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etElevation;

  @NonNull
  public final EditText etFailDate;

  @NonNull
  public final EditText etFailDet;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etOtherReason;

  @NonNull
  public final EditText etPhoto1Desc;

  @NonNull
  public final EditText etPhoto2Desc;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final ProgressBar gpsProgressBar;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final Spinner spReason;

  @NonNull
  public final TextView textFailure;

  /**
   * Stores the views exactly as bind passes them and checks nothing itself. bind must supply 19
   * non-null children of rootView in this parameter order, and the compiler cannot catch a swap
   * among the many EditText arguments.
   */
  private FragmentFailureBinding(@NonNull ScrollView rootView, @NonNull Button btnFailureSave,
      @NonNull EditText etAccuracy, @NonNull EditText etChainage, @NonNull EditText etDate,
      @NonNull EditText etElevation, @NonNull EditText etFailDate, @NonNull EditText etFailDet,
      @NonNull EditText etLatitude, @NonNull EditText etLongitude, @NonNull EditText etOtherReason,
      @NonNull EditText etPhoto1Desc, @NonNull EditText etPhoto2Desc, @NonNull EditText etRemarks,
      @NonNull FloatingActionButton fabLocation, @NonNull ProgressBar gpsProgressBar,
      @NonNull ImageView ivPhoto1, @NonNull ImageView ivPhoto2, @NonNull Spinner spReason,
      @NonNull TextView textFailure) {
    this.rootView = rootView;
    this.btnFailureSave = btnFailureSave;
    this.etAccuracy = etAccuracy;
    this.etChainage = etChainage;
    this.etDate = etDate;
    this.etElevation = etElevation;
    this.etFailDate = etFailDate;
    this.etFailDet = etFailDet;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.etOtherReason = etOtherReason;
    this.etPhoto1Desc = etPhoto1Desc;
    this.etPhoto2Desc = etPhoto2Desc;
    this.etRemarks = etRemarks;
    this.fabLocation = fabLocation;
    this.gpsProgressBar = gpsProgressBar;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.spReason = spReason;
    this.textFailure = textFailure;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout parameters from a container, so
   * the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than parent, and bind relies on that for its ScrollView cast. A non-null parent still
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets any failed lookup jump to the error path while id still holds the
   * failing id. Lookups run top to bottom, so only the first missing view is reported: if
   * et_fail_date is absent, the block exits at that check and the later views are never searched.
   */
  @NonNull
  public static FragmentFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_failure_save;
      Button btnFailureSave = ViewBindings.findChildViewById(rootView, id);
      if (btnFailureSave == null) {
        break missingId;
      }

      id = R.id.et_accuracy;
      EditText etAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracy == null) {
        break missingId;
      }

      id = R.id.et_chainage;
      EditText etChainage = ViewBindings.findChildViewById(rootView, id);
      if (etChainage == null) {
        break missingId;
      }

      id = R.id.et_date;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_elevation;
      EditText etElevation = ViewBindings.findChildViewById(rootView, id);
      if (etElevation == null) {
        break missingId;
      }

      id = R.id.et_fail_date;
      EditText etFailDate = ViewBindings.findChildViewById(rootView, id);
      if (etFailDate == null) {
        break missingId;
      }

      id = R.id.et_fail_det;
      EditText etFailDet = ViewBindings.findChildViewById(rootView, id);
      if (etFailDet == null) {
        break missingId;
      }

      id = R.id.et_latitude;
      EditText etLatitude = ViewBindings.findChildViewById(rootView, id);
      if (etLatitude == null) {
        break missingId;
      }

      id = R.id.et_longitude;
      EditText etLongitude = ViewBindings.findChildViewById(rootView, id);
      if (etLongitude == null) {
        break missingId;
      }

      id = R.id.et_other_reason;
      EditText etOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReason == null) {
        break missingId;
      }

      id = R.id.et_photo1_desc;
      EditText etPhoto1Desc = ViewBindings.findChildViewById(rootView, id);
      if (etPhoto1Desc == null) {
        break missingId;
      }

      id = R.id.et_photo2_desc;
      EditText etPhoto2Desc = ViewBindings.findChildViewById(rootView, id);
      if (etPhoto2Desc == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.fab_location;
      FloatingActionButton fabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation == null) {
        break missingId;
      }

      id = R.id.gps_progress_bar;
      ProgressBar gpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_photo1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.sp_reason;
      Spinner spReason = ViewBindings.findChildViewById(rootView, id);
      if (spReason == null) {
        break missingId;
      }

      id = R.id.text_failure;
      TextView textFailure = ViewBindings.findChildViewById(rootView, id);
      if (textFailure == null) {
        break missingId;
      }

      // Reached only after all 19 lookups succeed. The cast needs the root to be a ScrollView; any
      // other root type fails here with a ClassCastException instead of the missing-view error.
      return new FragmentFailureBinding((ScrollView) rootView, btnFailureSave, etAccuracy,
          etChainage, etDate, etElevation, etFailDate, etFailDet, etLatitude, etLongitude,
          etOtherReason, etPhoto1Desc, etPhoto2Desc, etRemarks, fabLocation, gpsProgressBar,
          ivPhoto1, ivPhoto2, spReason, textFailure);
    }
    // Reached only by a break. getResourceName turns the numeric id into a full resource name of
    // the form package:type/entry, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the final fields from ever holding null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
