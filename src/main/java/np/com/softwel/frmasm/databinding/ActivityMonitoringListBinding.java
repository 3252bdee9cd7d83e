/*
 * Inflates or wraps the activity_monitoring_list layout, whose root is a ScrollView, and gives
 * typed final references to 27 views inside it. Both inflate overloads end in bind, which fetches
 * every view by id in a fixed order and either builds the binding from all of them or throws a
 * NullPointerException naming the first id that is missing. There are no nested bindings: every
 * field points straight at the view found under the root. Nothing here sets listeners, adapters or
 * text. That is left to whoever holds the binding, and all fields stay valid for as long as the
 * inflated view tree does.
 */
package np.com.softwel.frmasm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import np.com.softwel.frmasm.R;

public final class ActivityMonitoringListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAssetPhoto;

  @NonNull
  public final Button btnCondition;

  @NonNull
  public final Button btnConstruction;

  @NonNull
  public final Button btnEmp;

  @NonNull
  public final Button btnFailure;

  @NonNull
  public final Button btnFlood;

  @NonNull
  public final EditText etCaption;

  @NonNull
  public final FloatingActionButton fabAddMonitoring;

  @NonNull
  public final ImageFilterButton fabLocation2;

  @NonNull
  public final ProgressBar gpsProgressBar2;

  @NonNull
  public final GridView gvImage;

  @NonNull
  public final LinearLayout llCondn;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final LinearLayout llFlood;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlListView;

  @NonNull
  public final RecyclerView rvMonitoring;

  @NonNull
  public final TextInputLayout tilCaption;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvElevation;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvPhotoDate;

  @NonNull
  public final TextView tvTitle;

  private ActivityMonitoringListBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAssetPhoto, @NonNull Button btnCondition, @NonNull Button btnConstruction,
      @NonNull Button btnEmp, @NonNull Button btnFailure, @NonNull Button btnFlood,
      @NonNull EditText etCaption, @NonNull FloatingActionButton fabAddMonitoring,
      @NonNull ImageFilterButton fabLocation2, @NonNull ProgressBar gpsProgressBar2,
      @NonNull GridView gvImage, @NonNull LinearLayout llCondn, @NonNull LinearLayout llFail,
      @NonNull LinearLayout llFlood, @NonNull LinearLayout llMenu, @NonNull LinearLayout llPhoto,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlListView,
      @NonNull RecyclerView rvMonitoring, @NonNull TextInputLayout tilCaption,
      @NonNull TextView tvAccuracy, @NonNull TextView tvElevation, @NonNull TextView tvHint,
      @NonNull TextView tvLatitude, @NonNull TextView tvLongitude, @NonNull TextView tvPhotoDate,
      @NonNull TextView tvTitle) {
    // Only assigns; all null checks happen in bind beforehand, which is why the constructor is
    // private and bind is the only way in.
    this.rootView = rootView;
    this.btnAssetPhoto = btnAssetPhoto;
    this.btnCondition = btnCondition;
    this.btnConstruction = btnConstruction;
    this.btnEmp = btnEmp;
    this.btnFailure = btnFailure;
    this.btnFlood = btnFlood;
    this.etCaption = etCaption;
    this.fabAddMonitoring = fabAddMonitoring;
    this.fabLocation2 = fabLocation2;
    this.gpsProgressBar2 = gpsProgressBar2;
    this.gvImage = gvImage;
    this.llCondn = llCondn;
    this.llFail = llFail;
    this.llFlood = llFlood;
    this.llMenu = llMenu;
    this.llPhoto = llPhoto;
    this.llTitle = llTitle;
    this.rlListView = rlListView;
    this.rvMonitoring = rvMonitoring;
    this.tilCaption = tilCaption;
    this.tvAccuracy = tvAccuracy;
    this.tvElevation = tvElevation;
    this.tvHint = tvHint;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvPhotoDate = tvPhotoDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitoringListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent, so the result is detached and uses
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitoringListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards so bind always gets the inflated root
    // itself; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_monitoring_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitoringListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_asset_photo;
      // Lookups run in field order, so if both btn_asset_photo and tv_title were missing, only
      // btn_asset_photo would be named in the error.
      Button btnAssetPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAssetPhoto == null) {
        break missingId;
      }

      id = R.id.btn_condition;
      Button btnCondition = ViewBindings.findChildViewById(rootView, id);
      if (btnCondition == null) {
        break missingId;
      }

      id = R.id.btn_construction;
      Button btnConstruction = ViewBindings.findChildViewById(rootView, id);
      if (btnConstruction == null) {
        break missingId;
      }

      id = R.id.btn_emp;
      Button btnEmp = ViewBindings.findChildViewById(rootView, id);
      if (btnEmp == null) {
        break missingId;
      }

      id = R.id.btn_failure;
      Button btnFailure = ViewBindings.findChildViewById(rootView, id);
      if (btnFailure == null) {
        break missingId;
      }

      id = R.id.btn_flood;
      Button btnFlood = ViewBindings.findChildViewById(rootView, id);
      if (btnFlood == null) {
        break missingId;
      }

      id = R.id.et_caption;
      EditText etCaption = ViewBindings.findChildViewById(rootView, id);
      if (etCaption == null) {
        break missingId;
      }

      id = R.id.fab_add_monitoring;
      FloatingActionButton fabAddMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (fabAddMonitoring == null) {
        break missingId;
      }

      id = R.id.fab_location2;
      ImageFilterButton fabLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation2 == null) {
        break missingId;
      }

      id = R.id.gps_progress_bar2;
      ProgressBar gpsProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBar2 == null) {
        break missingId;
      }

      id = R.id.gv_image;
      GridView gvImage = ViewBindings.findChildViewById(rootView, id);
      if (gvImage == null) {
        break missingId;
      }

      id = R.id.ll_condn;
      LinearLayout llCondn = ViewBindings.findChildViewById(rootView, id);
      if (llCondn == null) {
        break missingId;
      }

      id = R.id.ll_fail;
      LinearLayout llFail = ViewBindings.findChildViewById(rootView, id);
      if (llFail == null) {
        break missingId;
      }

      id = R.id.ll_flood;
      LinearLayout llFlood = ViewBindings.findChildViewById(rootView, id);
      if (llFlood == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_list_view;
      RelativeLayout rlListView = ViewBindings.findChildViewById(rootView, id);
      if (rlListView == null) {
        break missingId;
      }

      id = R.id.rv_monitoring;
      RecyclerView rvMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (rvMonitoring == null) {
        break missingId;
      }

      id = R.id.til_caption;
      TextInputLayout tilCaption = ViewBindings.findChildViewById(rootView, id);
      if (tilCaption == null) {
        break missingId;
      }

      id = R.id.tv_accuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_elevation;
      TextView tvElevation = ViewBindings.findChildViewById(rootView, id);
      if (tvElevation == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_latitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tv_longitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tv_photo_date;
      TextView tvPhotoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The 27 child references are passed in the constructor's parameter order; a reordering here
      // would assign views to the wrong fields of the same type, for example the Buttons.
      return new ActivityMonitoringListBinding((ScrollView) rootView, btnAssetPhoto, btnCondition,
          btnConstruction, btnEmp, btnFailure, btnFlood, etCaption, fabAddMonitoring, fabLocation2,
          gpsProgressBar2, gvImage, llCondn, llFail, llFlood, llMenu, llPhoto, llTitle, rlListView,
          rvMonitoring, tilCaption, tvAccuracy, tvElevation, tvHint, tvLatitude, tvLongitude,
          tvPhotoDate, tvTitle);
    }
    // id still holds the last lookup attempted, which is the one that failed, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
