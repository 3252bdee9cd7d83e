/*
 * Inflates or wraps the activity_monitoring layout and exposes its drawer root, its navigation
 * view and a nested binding for the app bar. Both inflate overloads end in bind, which looks up
 * each required child by id and throws a NullPointerException naming the first id it cannot find.
 * The app bar child is bound through AppBarMonitoringBinding.bind, so a view missing inside it is
 * reported by that class instead.
 */
package np.com.softwel.frmasm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import np.com.softwel.frmasm.R;

public final class ActivityMonitoringBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMonitoringBinding appBarMonitoring;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityMonitoringBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarMonitoringBinding appBarMonitoring, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarMonitoring = appBarMonitoring;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so the same bind runs in both
    // cases; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_monitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitoringBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.app_bar_monitoring;
      View appBarMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (appBarMonitoring == null) {
        break missingId;
      }
      // A missing fab or toolbar inside the app bar makes this call throw, naming that id rather
      // than app_bar_monitoring.
      AppBarMonitoringBinding binding_appBarMonitoring = AppBarMonitoringBinding.bind(appBarMonitoring);

      // Unchecked cast: a root that is not a DrawerLayout fails here with a ClassCastException,
      // not the missing-id error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMonitoringBinding((DrawerLayout) rootView, binding_appBarMonitoring,
          drawerLayout, navView);
    }
    // Reached only by a break, so id holds the lookup that failed; if nav_view is absent, the
    // message ends with the resource name of nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
