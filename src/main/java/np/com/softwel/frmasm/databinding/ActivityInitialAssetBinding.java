/*
 * Collects typed references to the fourteen child views of the activity_initial_asset layout,
 * whose root is a ScrollView: two buttons, a progress bar, two LinearLayoutCompat containers, four
 * spinners and five EditText fields. inflate creates the tree and hands it to bind. bind looks the
 * views up one by one and builds the binding through the private constructor only when every
 * lookup succeeds. The binding holds no other state, and its fields always point at the views
 * found during bind.
 */
package np.com.softwel.frmasm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.frmasm.R;

/**
 * A view binding is a class that contains references to the views in
 * a layout file, making it possible to access the views directly.
 */
public final class ActivityInitialAssetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAssetsSave;

  @NonNull
  public final Button btnLocation;

  @NonNull
  public final ProgressBar gpsProgressBar;

  /**
   * Kept as a LinearLayoutCompat, which is a ViewGroup, so callers can act on the whole section at
   * once, for example by changing its visibility, rather than on single views.
   */
  @NonNull
  public final LinearLayoutCompat llAsset;

  @NonNull
  public final LinearLayoutCompat llContract;

  @NonNull
  public final Spinner spAssetName;

  @NonNull
  public final Spinner spContract;

  @NonNull
  public final Spinner spMainBasin;

  @NonNull
  public final Spinner spSubBasin;

  /**
   * These five fields are typed EditText, so the layout must declare each of them as an EditText
   * or a subclass; any other class throws ClassCastException during bind.
   */
  @NonNull
  public final EditText tvAccuracy;

  @NonNull
  public final EditText tvDate;

  @NonNull
  public final EditText tvElevation;

  @NonNull
  public final EditText tvLatitude;

  @NonNull
  public final EditText tvLongitude;

  /**
   * Private; bind is the only caller and passes the views in the same order as the fields.
   */
  private ActivityInitialAssetBinding(@NonNull ScrollView rootView, @NonNull Button btnAssetsSave,
      @NonNull Button btnLocation, @NonNull ProgressBar gpsProgressBar,
      @NonNull LinearLayoutCompat llAsset, @NonNull LinearLayoutCompat llContract,
      @NonNull Spinner spAssetName, @NonNull Spinner spContract, @NonNull Spinner spMainBasin,
      @NonNull Spinner spSubBasin, @NonNull EditText tvAccuracy, @NonNull EditText tvDate,
      @NonNull EditText tvElevation, @NonNull EditText tvLatitude, @NonNull EditText tvLongitude) {
    this.rootView = rootView;
    this.btnAssetsSave = btnAssetsSave;
    this.btnLocation = btnLocation;
    this.gpsProgressBar = gpsProgressBar;
    this.llAsset = llAsset;
    this.llContract = llContract;
    this.spAssetName = spAssetName;
    this.spContract = spContract;
    this.spMainBasin = spMainBasin;
    this.spSubBasin = spSubBasin;
    this.tvAccuracy = tvAccuracy;
    this.tvDate = tvDate;
    this.tvElevation = tvElevation;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitialAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitialAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout parameters here. Adding the
    // root to parent happens on the next lines.
    View root = inflater.inflate(R.layout.activity_initial_asset, parent, false);
    // If attachToParent is true and parent is null, this fails at addView, because nothing checks
    // parent first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitialAssetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run from btn_assets_save to tv_longitude in field order. If ll_contract and tv_date
    // were both absent, id still holds ll_contract's id when the break exits, so only ll_contract
    // is reported.
    missingId: {
      id = R.id.btn_assets_save;
      Button btnAssetsSave = ViewBindings.findChildViewById(rootView, id);
      if (btnAssetsSave == null) {
        break missingId;
      }

      id = R.id.btn_location;
      Button btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.gps_progress_bar;
      ProgressBar gpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBar == null) {
        break missingId;
      }

      id = R.id.ll_asset;
      // The generic lookup is assigned to LinearLayoutCompat without a check. A view with this id
      // of another ViewGroup class, such as a plain LinearLayout, therefore throws
      // ClassCastException here rather than breaking out.
      LinearLayoutCompat llAsset = ViewBindings.findChildViewById(rootView, id);
      if (llAsset == null) {
        break missingId;
      }

      id = R.id.ll_contract;
      LinearLayoutCompat llContract = ViewBindings.findChildViewById(rootView, id);
      if (llContract == null) {
        break missingId;
      }

      id = R.id.sp_asset_name;
      Spinner spAssetName = ViewBindings.findChildViewById(rootView, id);
      if (spAssetName == null) {
        break missingId;
      }

      id = R.id.sp_contract;
      Spinner spContract = ViewBindings.findChildViewById(rootView, id);
      if (spContract == null) {
        break missingId;
      }

      id = R.id.sp_main_basin;
      Spinner spMainBasin = ViewBindings.findChildViewById(rootView, id);
      if (spMainBasin == null) {
        break missingId;
      }

      id = R.id.sp_sub_basin;
      Spinner spSubBasin = ViewBindings.findChildViewById(rootView, id);
      if (spSubBasin == null) {
        break missingId;
      }

      id = R.id.tv_accuracy;
      EditText tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_date;
      EditText tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_elevation;
      EditText tvElevation = ViewBindings.findChildViewById(rootView, id);
      if (tvElevation == null) {
        break missingId;
      }

      id = R.id.tv_latitude;
      EditText tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tv_longitude;
      EditText tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; the cast here enforces the ScrollView
      // root type.
      return new ActivityInitialAssetBinding((ScrollView) rootView, btnAssetsSave, btnLocation,
          gpsProgressBar, llAsset, llContract, spAssetName, spContract, spMainBasin, spSubBasin,
          tvAccuracy, tvDate, tvElevation, tvLatitude, tvLongitude);
    }
    // getResourceName gives a name of the form package:id/tv_date for the failed id, and that name
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
