/*
 * Gives typed, non-null access to the views of the fragment_flood layout under its ScrollView
 * root: a save button, seventeen text fields, a floating action button, a progress bar, two image
 * views, four spinners and a text view. The inflate overloads load the layout and pass its root to
 * bind, which any caller with an inflated tree may also use directly. bind looks up all 27
 * children by id in a fixed order and builds the instance through the private constructor. If an
 * id cannot be found, bind throws and names the first such id.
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
 * All fields are final and set once, so a binding stays tied to the one view tree it was built
 * from; a new tree needs a new bind call.
 */
public final class FragmentFloodBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a ScrollView to meet ViewBinding
   * with a narrower type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnFloodSave;

  @NonNull
  public final EditText etAccuracy;

  @NonNull
  public final EditText etAnimalLoss;

  @NonNull
  public final EditText etChainage;

  @NonNull
  public final EditText etCropLoss;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etElevation;

  @NonNull
  public final EditText etFloodActions;

  @NonNull
  public final EditText etFloodDate;

  @NonNull
  public final EditText etFloodDuration;

  @NonNull
  public final EditText etFloodNote;

  @NonNull
  public final EditText etHumanLoss;

  @NonNull
  public final EditText etLandErosion;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLocationName;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etPhoto1Desc;

  @NonNull
  public final EditText etPhoto2Desc;

  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final ProgressBar gpsProgressBar;

  /**
   * The image views are bound bare; nothing here loads images into them.
   */
  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  /**
   * The four Spinner fields are bare references; nothing here sets their adapters or selections.
   */
  @NonNull
  public final Spinner spExtent;

  @NonNull
  public final Spinner spFloodEf;

  @NonNull
  public final Spinner spSeverity;

  @NonNull
  public final Spinner spUrgency;

  @NonNull
  public final TextView textGallery;

  /**
   * Takes the root plus 27 views and stores them unchanged. Seventeen parameters share the
   * EditText type, so a swapped argument in bind would compile and silently bind the wrong field.
   * Keep that call and this parameter list in the same order.
   */
  private FragmentFloodBinding(@NonNull ScrollView rootView, @NonNull Button btnFloodSave,
      @NonNull EditText etAccuracy, @NonNull EditText etAnimalLoss, @NonNull EditText etChainage,
      @NonNull EditText etCropLoss, @NonNull EditText etDate, @NonNull EditText etElevation,
      @NonNull EditText etFloodActions, @NonNull EditText etFloodDate,
      @NonNull EditText etFloodDuration, @NonNull EditText etFloodNote, @NonNull EditText etHumanLoss,
      @NonNull EditText etLandErosion, @NonNull EditText etLatitude, @NonNull EditText etLocationName,
      @NonNull EditText etLongitude, @NonNull EditText etPhoto1Desc, @NonNull EditText etPhoto2Desc,
      @NonNull FloatingActionButton fabLocation, @NonNull ProgressBar gpsProgressBar,
      @NonNull ImageView ivPhoto1, @NonNull ImageView ivPhoto2, @NonNull Spinner spExtent,
      @NonNull Spinner spFloodEf, @NonNull Spinner spSeverity, @NonNull Spinner spUrgency,
      @NonNull TextView textGallery) {
    this.rootView = rootView;
    this.btnFloodSave = btnFloodSave;
    this.etAccuracy = etAccuracy;
    this.etAnimalLoss = etAnimalLoss;
    this.etChainage = etChainage;
    this.etCropLoss = etCropLoss;
    this.etDate = etDate;
    this.etElevation = etElevation;
    this.etFloodActions = etFloodActions;
    this.etFloodDate = etFloodDate;
    this.etFloodDuration = etFloodDuration;
    this.etFloodNote = etFloodNote;
    this.etHumanLoss = etHumanLoss;
    this.etLandErosion = etLandErosion;
    this.etLatitude = etLatitude;
    this.etLocationName = etLocationName;
    this.etLongitude = etLongitude;
    this.etPhoto1Desc = etPhoto1Desc;
    this.etPhoto2Desc = etPhoto2Desc;
    this.fabLocation = fabLocation;
    this.gpsProgressBar = gpsProgressBar;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.spExtent = spExtent;
    this.spFloodEf = spFloodEf;
    this.spSeverity = spSeverity;
    this.spUrgency = spUrgency;
    this.textGallery = textGallery;
  }

  /**
   * Returns the ScrollView given to bind, typed so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attach. The root gets no container layout parameters,
   * and the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentFloodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentFloodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root, which bind casts
    // to ScrollView. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_flood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id, then breaks out of the labeled block on null, leaving id set
   * to the failing view for the error path. Order decides which missing view gets reported: if
   * both sp_severity and text_gallery are absent, the exception names sp_severity and text_gallery
   * is never searched.
   */
  @NonNull
  public static FragmentFloodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_flood_save;
      Button btnFloodSave = ViewBindings.findChildViewById(rootView, id);
      if (btnFloodSave == null) {
        break missingId;
      }

      // The same id appears in other layouts, but the search covers only rootView's subtree, so it
      // finds this layout's field.
      id = R.id.et_accuracy;
      EditText etAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (etAccuracy == null) {
        break missingId;
      }

      id = R.id.et_animal_loss;
      EditText etAnimalLoss = ViewBindings.findChildViewById(rootView, id);
      if (etAnimalLoss == null) {
        break missingId;
      }

      id = R.id.et_chainage;
      EditText etChainage = ViewBindings.findChildViewById(rootView, id);
      if (etChainage == null) {
        break missingId;
      }

      id = R.id.et_crop_loss;
      EditText etCropLoss = ViewBindings.findChildViewById(rootView, id);
      if (etCropLoss == null) {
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

      id = R.id.et_flood_actions;
      EditText etFloodActions = ViewBindings.findChildViewById(rootView, id);
      if (etFloodActions == null) {
        break missingId;
      }

      id = R.id.et_flood_date;
      EditText etFloodDate = ViewBindings.findChildViewById(rootView, id);
      if (etFloodDate == null) {
        break missingId;
      }

      id = R.id.et_flood_duration;
      EditText etFloodDuration = ViewBindings.findChildViewById(rootView, id);
      if (etFloodDuration == null) {
        break missingId;
      }

      id = R.id.et_flood_note;
      EditText etFloodNote = ViewBindings.findChildViewById(rootView, id);
      if (etFloodNote == null) {
        break missingId;
      }

      id = R.id.et_human_loss;
      EditText etHumanLoss = ViewBindings.findChildViewById(rootView, id);
      if (etHumanLoss == null) {
        break missingId;
      }

      id = R.id.et_land_erosion;
      EditText etLandErosion = ViewBindings.findChildViewById(rootView, id);
      if (etLandErosion == null) {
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

      id = R.id.sp_extent;
      Spinner spExtent = ViewBindings.findChildViewById(rootView, id);
      if (spExtent == null) {
        break missingId;
      }

      id = R.id.sp_flood_ef;
      Spinner spFloodEf = ViewBindings.findChildViewById(rootView, id);
      if (spFloodEf == null) {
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

      // This is the last lookup; passing it means every required child was found.
      id = R.id.text_gallery;
      TextView textGallery = ViewBindings.findChildViewById(rootView, id);
      if (textGallery == null) {
        break missingId;
      }

      // The ScrollView cast is the only check on the root itself: a different root type fails with
      // a ClassCastException, not the missing-view message. The 28 arguments must follow the
      // constructor's order.
      return new FragmentFloodBinding((ScrollView) rootView, btnFloodSave, etAccuracy, etAnimalLoss,
          etChainage, etCropLoss, etDate, etElevation, etFloodActions, etFloodDate, etFloodDuration,
          etFloodNote, etHumanLoss, etLandErosion, etLatitude, etLocationName, etLongitude,
          etPhoto1Desc, etPhoto2Desc, fabLocation, gpsProgressBar, ivPhoto1, ivPhoto2, spExtent,
          spFloodEf, spSeverity, spUrgency, textGallery);
    }
    // Reached only by a break. getResourceName expands the id to package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
