/*
 * Binds the construction activity layout, whose root is a ScrollView, to typed fields for its
 * twenty-two child views. bind looks each view up by id in a fixed order and stops at the first
 * one that is missing, reporting that id by resource name. The inflate overloads produce a root
 * and hand it to bind, so every path yields either a fully populated binding or an exception.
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

public final class ActivityConstructionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ScrollView rather
   * than View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is final and set once by the private constructor, and bind passes only
   * non-null views, so callers need no null checks.
   */
  @NonNull
  public final Button btnConstructionSave;

  @NonNull
  public final EditText etAccuracy;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etElevation;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etObsNote;

  @NonNull
  public final EditText etPhoto1Desc;

  @NonNull
  public final EditText etPhoto2Desc;

  @NonNull
  public final EditText etPhoto3Desc;

  @NonNull
  public final EditText etPhoto4Desc;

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
  public final ImageView ivPhoto4;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final Spinner spObsItem;

  @NonNull
  public final Spinner spRating;

  @NonNull
  public final TextView tvVideoDesc;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. It copies the arguments
   * into the fields without further checks.
   */
  private ActivityConstructionBinding(@NonNull ScrollView rootView,
      @NonNull Button btnConstructionSave, @NonNull EditText etAccuracy, @NonNull EditText etDate,
      @NonNull EditText etElevation, @NonNull EditText etLatitude, @NonNull EditText etLocation,
      @NonNull EditText etLongitude, @NonNull EditText etObsNote, @NonNull EditText etPhoto1Desc,
      @NonNull EditText etPhoto2Desc, @NonNull EditText etPhoto3Desc,
      @NonNull EditText etPhoto4Desc, @NonNull FloatingActionButton fabLocation,
      @NonNull ProgressBar gpsProgressBar, @NonNull ImageView ivPhoto1, @NonNull ImageView ivPhoto2,
      @NonNull ImageView ivPhoto3, @NonNull ImageView ivPhoto4, @NonNull ImageView ivVideo,
      @NonNull Spinner spObsItem, @NonNull Spinner spRating, @NonNull TextView tvVideoDesc) {
    this.rootView = rootView;
    this.btnConstructionSave = btnConstructionSave;
    this.etAccuracy = etAccuracy;
    this.etDate = etDate;
    this.etElevation = etElevation;
    this.etLatitude = etLatitude;
    this.etLocation = etLocation;
    this.etLongitude = etLongitude;
    this.etObsNote = etObsNote;
    this.etPhoto1Desc = etPhoto1Desc;
    this.etPhoto2Desc = etPhoto2Desc;
    this.etPhoto3Desc = etPhoto3Desc;
    this.etPhoto4Desc = etPhoto4Desc;
    this.fabLocation = fabLocation;
    this.gpsProgressBar = gpsProgressBar;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.ivVideo = ivVideo;
    this.spObsItem = spObsItem;
    this.spRating = spRating;
    this.tvVideoDesc = tvVideoDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root has none
    // until it is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params. Passing false returns the
    // ScrollView itself instead of the parent, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_construction, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConstructionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the labeled block is left early it still names the view
    // whose lookup failed.
    int id;
    // Every lookup breaks out of this block on null. The success path returns from inside the
    // block, so the lines after it run only for a missing view.
    missingId: {
      // Lookups run in alphabetical order of resource name, so when several views are missing the
      // error names the first in that order. For example, with et_date and iv_video both absent,
      // et_date is reported.
      id = R.id.btn_construction_save;
      // findChildViewById is generic, so a view with this id but of an incompatible class fails
      // with ClassCastException at this assignment, not with the missing-view message.
      Button btnConstructionSave = ViewBindings.findChildViewById(rootView, id);
      if (btnConstructionSave == null) {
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

      id = R.id.et_latitude;
      EditText etLatitude = ViewBindings.findChildViewById(rootView, id);
      if (etLatitude == null) {
        break missingId;
      }

      id = R.id.et_location;
      EditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.et_longitude;
      EditText etLongitude = ViewBindings.findChildViewById(rootView, id);
      if (etLongitude == null) {
        break missingId;
      }

      id = R.id.et_obs_note;
      EditText etObsNote = ViewBindings.findChildViewById(rootView, id);
      if (etObsNote == null) {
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

      id = R.id.et_photo4_desc;
      EditText etPhoto4Desc = ViewBindings.findChildViewById(rootView, id);
      if (etPhoto4Desc == null) {
        break missingId;
      }

      // Declared as FloatingActionButton, so the layout must use that class or a subclass of it
      // for this id.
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

      id = R.id.iv_photo4;
      ImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.sp_obs_item;
      Spinner spObsItem = ViewBindings.findChildViewById(rootView, id);
      if (spObsItem == null) {
        break missingId;
      }

      id = R.id.sp_rating;
      Spinner spRating = ViewBindings.findChildViewById(rootView, id);
      if (spRating == null) {
        break missingId;
      }

      id = R.id.tv_video_desc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      // Casting rootView to ScrollView means bind accepts only a ScrollView root. Any other root
      // passes the lookups and then fails here with ClassCastException.
      return new ActivityConstructionBinding((ScrollView) rootView, btnConstructionSave,
          etAccuracy, etDate, etElevation, etLatitude, etLocation, etLongitude, etObsNote,
          etPhoto1Desc, etPhoto2Desc, etPhoto3Desc, etPhoto4Desc, fabLocation, gpsProgressBar,
          ivPhoto1, ivPhoto2, ivPhoto3, ivPhoto4, ivVideo, spObsItem, spRating, tvVideoDesc);
    }
    // getResourceName gives the package:type/entry form, so a missing et_date produces a message
    // ending in the package name followed by :id/et_date.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates through both inflate overloads, so a layout missing any of these
    // ids fails at inflation time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
