/*
 * Holds typed references to the 23 child views of the activity_emp layout and to its ScrollView
 * root, so callers reach them through fields instead of repeated lookups. Both inflate overloads
 * build the view tree from R.layout.activity_emp and hand it to bind. bind is the only path to the
 * private constructor: it resolves each id in a fixed order and passes every result to the
 * constructor at once. Beyond its final fields the binding keeps no state, and those fields point
 * at the same view objects for as long as the binding lives.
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
 * A view binding is a class that contains references to the views in
 * a layout file, making it possible to access the views directly.
 */
public final class ActivityEmpBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot. bind casts the view it is given to
   * ScrollView, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every view field is public and final. The constructor sets it once and it cannot be
   * reassigned, though the view it points to can still be changed through that view's own methods.
   */
  @NonNull
  public final Button btnEmpSave;

  @NonNull
  public final EditText etAccuracy;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etElevation;

  @NonNull
  public final EditText etEmpObs;

  @NonNull
  public final EditText etEmpRemark;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etPhoto1Desc;

  @NonNull
  public final EditText etPhoto2Desc;

  @NonNull
  public final EditText etPhoto3Desc;

  /**
   * Typed as the Material FloatingActionButton rather than a plain Button, so callers get that
   * class's methods without casting.
   */
  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final ProgressBar gpsProgressBar;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Five spinners are bound here. bind only finds views and sets nothing on any of them, so
   * adapters, selections and listeners are all left to callers.
   */
  @NonNull
  public final Spinner spCategory;

  @NonNull
  public final Spinner spEmpComp;

  @NonNull
  public final Spinner spEmpItem;

  @NonNull
  public final Spinner spEmpRating;

  @NonNull
  public final Spinner spSubCategory;

  @NonNull
  public final TextView tvVideoDesc;

  /**
   * The constructor is private, so an instance can only come from bind or from the inflate
   * overloads that call it. bind passes the views in the same order as the fields.
   */
  private ActivityEmpBinding(@NonNull ScrollView rootView, @NonNull Button btnEmpSave,
      @NonNull EditText etAccuracy, @NonNull EditText etDate, @NonNull EditText etElevation,
      @NonNull EditText etEmpObs, @NonNull EditText etEmpRemark, @NonNull EditText etLatitude,
      @NonNull EditText etLongitude, @NonNull EditText etPhoto1Desc, @NonNull EditText etPhoto2Desc,
      @NonNull EditText etPhoto3Desc, @NonNull FloatingActionButton fabLocation,
      @NonNull ProgressBar gpsProgressBar, @NonNull ImageView ivPhoto1, @NonNull ImageView ivPhoto2,
      @NonNull ImageView ivPhoto3, @NonNull ImageView ivVideo, @NonNull Spinner spCategory,
      @NonNull Spinner spEmpComp, @NonNull Spinner spEmpItem, @NonNull Spinner spEmpRating,
      @NonNull Spinner spSubCategory, @NonNull TextView tvVideoDesc) {
    this.rootView = rootView;
    this.btnEmpSave = btnEmpSave;
    this.etAccuracy = etAccuracy;
    this.etDate = etDate;
    this.etElevation = etElevation;
    this.etEmpObs = etEmpObs;
    this.etEmpRemark = etEmpRemark;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.etPhoto1Desc = etPhoto1Desc;
    this.etPhoto2Desc = etPhoto2Desc;
    this.etPhoto3Desc = etPhoto3Desc;
    this.fabLocation = fabLocation;
    this.gpsProgressBar = gpsProgressBar;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivVideo = ivVideo;
    this.spCategory = spCategory;
    this.spEmpComp = spEmpComp;
    this.spEmpItem = spEmpItem;
    this.spEmpRating = spEmpRating;
    this.spSubCategory = spSubCategory;
    this.tvVideoDesc = tvVideoDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received, on every call; this is the view a caller
    // puts on screen.
    return rootView;
  }

  @NonNull
  public static ActivityEmpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to create layout
    // parameters for the root. Attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_emp, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEmpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The lookups run in field order and stop at the first gap. If both et_date and iv_video were
    // absent, id would still hold et_date's id at the break, so only et_date is reported.
    missingId: {
      id = R.id.btn_emp_save;
      // findChildViewById returns null when no view under rootView has the id. Its result is
      // assigned to the declared type without a check, so a view with this id but of another class
      // throws ClassCastException here instead of breaking out.
      Button btnEmpSave = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpSave == null) {
        break missingId;
      }

      id = R.id.et_accuracy;
      EditText etAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracy == null) {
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

      id = R.id.et_emp_obs;
      EditText etEmpObs = ViewBindings.findChildViewById(rootView, id);
      if (etEmpObs == null) {
        break missingId;
      }

      id = R.id.et_emp_remark;
      EditText etEmpRemark = ViewBindings.findChildViewById(rootView, id);
      if (etEmpRemark == null) {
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

      id = R.id.et_photo3_desc;
      EditText etPhoto3Desc = ViewBindings.findChildViewById(rootView, id);
      if (etPhoto3Desc == null) {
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

      id = R.id.iv_photo3;
      ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.sp_category;
      Spinner spCategory = ViewBindings.findChildViewById(rootView, id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.sp_emp_comp;
      Spinner spEmpComp = ViewBindings.findChildViewById(rootView, id);
      if (spEmpComp == null) {
        break missingId;
      }

      id = R.id.sp_emp_item;
      Spinner spEmpItem = ViewBindings.findChildViewById(rootView, id);
      if (spEmpItem == null) {
        break missingId;
      }

      id = R.id.sp_emp_rating;
      Spinner spEmpRating = ViewBindings.findChildViewById(rootView, id);
      if (spEmpRating == null) {
        break missingId;
      }

      id = R.id.sp_sub_category;
      Spinner spSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (spSubCategory == null) {
        break missingId;
      }

      id = R.id.tv_video_desc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      // Reached only when all 23 lookups found a view; the cast here requires the layout root to
      // be a ScrollView.
      return new ActivityEmpBinding((ScrollView) rootView, btnEmpSave, etAccuracy, etDate,
          etElevation, etEmpObs, etEmpRemark, etLatitude, etLongitude, etPhoto1Desc, etPhoto2Desc,
          etPhoto3Desc, fabLocation, gpsProgressBar, ivPhoto1, ivPhoto2, ivPhoto3, ivVideo,
          spCategory, spEmpComp, spEmpItem, spEmpRating, spSubCategory, tvVideoDesc);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry, for
    // example ending in id/btn_emp_save, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so a caller never receives a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
