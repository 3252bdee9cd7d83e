/*
 * Binds the fragment_condition layout, a ScrollView whose descendants include a save button,
 * fourteen EditText fields, four spinners, two image views, a floating action button, a progress
 * bar and a text view, to one holder with a public final field for each. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up all 24 ids in a fixed order and
 * constructs the binding only when every one is found. The first missing id ends the lookups and
 * is reported by resource name in a NullPointerException, so a layout that drops or renames any of
 * these views makes the whole bind fail rather than leaving a null field.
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

public final class FragmentConditionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConditionSave;

  @NonNull
  public final EditText etAccuracy;

  @NonNull
  public final EditText etActions;

  @NonNull
  public final EditText etAffectedLength;

  @NonNull
  public final EditText etChainage;

  @NonNull
  public final EditText etDamageReason;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etElevation;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLocationName;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etPhoto1Desc;

  @NonNull
  public final EditText etPhoto2Desc;

  @NonNull
  public final EditText etRcost;

  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final ProgressBar gpsProgressBar;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final Spinner spCondition;

  @NonNull
  public final Spinner spExtent;

  @NonNull
  public final Spinner spSeverity;

  @NonNull
  public final Spinner spUrgency;

  @NonNull
  public final TextView textSlideshow;

  /**
   * The constructor is private, so instances come only from bind, which supplies a view for every
   * parameter after all lookups succeed; the argument order in bind must match this list one for
   * one, because many parameters share a type and a swap would still compile.
   */
  private FragmentConditionBinding(@NonNull ScrollView rootView,
      @NonNull Button btnConditionSave, @NonNull EditText etAccuracy,
      @NonNull EditText etActions, @NonNull EditText etAffectedLength,
      @NonNull EditText etChainage, @NonNull EditText etDamageReason,
      @NonNull EditText etDate, @NonNull EditText etElevation, @NonNull EditText etLatitude,
      @NonNull EditText etLocationName, @NonNull EditText etLongitude, @NonNull EditText etNote,
      @NonNull EditText etPhoto1Desc, @NonNull EditText etPhoto2Desc, @NonNull EditText etRcost,
      @NonNull FloatingActionButton fabLocation, @NonNull ProgressBar gpsProgressBar,
      @NonNull ImageView ivPhoto1, @NonNull ImageView ivPhoto2, @NonNull Spinner spCondition,
      @NonNull Spinner spExtent, @NonNull Spinner spSeverity, @NonNull Spinner spUrgency,
      @NonNull TextView textSlideshow) {
    this.rootView = rootView;
    this.btnConditionSave = btnConditionSave;
    this.etAccuracy = etAccuracy;
    this.etActions = etActions;
    this.etAffectedLength = etAffectedLength;
    this.etChainage = etChainage;
    this.etDamageReason = etDamageReason;
    this.etDate = etDate;
    this.etElevation = etElevation;
    this.etLatitude = etLatitude;
    this.etLocationName = etLocationName;
    this.etLongitude = etLongitude;
    this.etNote = etNote;
    this.etPhoto1Desc = etPhoto1Desc;
    this.etPhoto2Desc = etPhoto2Desc;
    this.etRcost = etRcost;
    this.fabLocation = fabLocation;
    this.gpsProgressBar = gpsProgressBar;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.spCondition = spCondition;
    this.spExtent = spExtent;
    this.spSeverity = spSeverity;
    this.spUrgency = spUrgency;
    this.textSlideshow = textSlideshow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and nothing is
    // attached, so the caller receives a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's own root even when a parent is
    // given, since with true inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_condition, parent, false);
    if (attachToParent) {
      // Attaching only after inflation lets the parent's layout params apply while bind still
      // receives the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConditionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup below breaks out of this labelled block on failure, skipping the constructor and
    // reaching the shared exception with id still holding the id that failed.
    missingId: {
      // Lookups run in alphabetical order of their ids; when several views are missing, only the
      // first in this order is named in the exception.
      id = R.id.btn_condition_save;
      Button btnConditionSave = ViewBindings.findChildViewById(rootView, id);
      if (btnConditionSave == null) {
        break missingId;
      }

      id = R.id.et_accuracy;
      // findChildViewById returns null when no view under rootView has this id, and its result
      // type is taken from the variable, so a view of the wrong class would fail with
      // ClassCastException at this assignment rather than as null.
      EditText etAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracy == null) {
        break missingId;
      }

      id = R.id.et_actions;
      EditText etActions = ViewBindings.findChildViewById(rootView, id);
      if (etActions == null) {
        break missingId;
      }

      id = R.id.et_affected_length;
      EditText etAffectedLength = ViewBindings.findChildViewById(rootView, id);
      if (etAffectedLength == null) {
        break missingId;
      }

      id = R.id.et_chainage;
      EditText etChainage = ViewBindings.findChildViewById(rootView, id);
      if (etChainage == null) {
        break missingId;
      }

      id = R.id.et_damage_reason;
      EditText etDamageReason = ViewBindings.findChildViewById(rootView, id);
      if (etDamageReason == null) {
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

      id = R.id.et_latitude;
      EditText etLatitude = ViewBindings.findChildViewById(rootView, id);
      if (etLatitude == null) {
        break missingId;
      }

      id = R.id.et_location_name;
      EditText etLocationName = ViewBindings.findChildViewById(rootView, id);
      if (etLocationName == null) {
        break missingId;
      }

      id = R.id.et_longitude;
      EditText etLongitude = ViewBindings.findChildViewById(rootView, id);
      if (etLongitude == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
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

      id = R.id.et_rcost;
      EditText etRcost = ViewBindings.findChildViewById(rootView, id);
      if (etRcost == null) {
        break missingId;
      }

      id = R.id.fab_location;
      // The floating action button comes from the Material components library but is found the
      // same way as the platform widgets above.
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

      id = R.id.sp_condition;
      // The four spinner lookups follow the same rule: each must exist and be a Spinner, or
      // binding stops here.
      Spinner spCondition = ViewBindings.findChildViewById(rootView, id);
      if (spCondition == null) {
        break missingId;
      }

      id = R.id.sp_extent;
      Spinner spExtent = ViewBindings.findChildViewById(rootView, id);
      if (spExtent == null) {
        break missingId;
      }

      id = R.id.sp_severity;
      Spinner spSeverity = ViewBindings.findChildViewById(rootView, id);
      if (spSeverity == null) {
        break missingId;
      }

      id = R.id.sp_urgency;
      Spinner spUrgency = ViewBindings.findChildViewById(rootView, id);
      if (spUrgency == null) {
        break missingId;
      }

      id = R.id.text_slideshow;
      // This is the last of the 24 lookups; passing it means every field handed to the constructor
      // is non-null.
      TextView textSlideshow = ViewBindings.findChildViewById(rootView, id);
      if (textSlideshow == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView, matching the type getRoot
      // returns.
      return new FragmentConditionBinding((ScrollView) rootView, btnConditionSave, etAccuracy,
          etActions, etAffectedLength, etChainage, etDamageReason, etDate, etElevation, etLatitude,
          etLocationName, etLongitude, etNote, etPhoto1Desc, etPhoto2Desc, etRcost, fabLocation,
          gpsProgressBar, ivPhoto1, ivPhoto2, spCondition, spExtent, spSeverity, spUrgency,
          textSlideshow);
    }
    // getResourceName gives the package:type/entry form, so a missing et_date view is reported
    // with a name ending in id/et_date rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
