/*
 * Wraps the activity_menu layout; no child view is bound, so the binding exposes only its
 * ScrollView root. inflate builds the tree and calls bind, which checks for null and then casts.
 */
package np.com.softwel.frmasm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import np.com.softwel.frmasm.R;

/**
 * A view binding is a class that contains references to the views in
 * a layout file, making it possible to access the views directly.
 */
public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityMenuBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and with no child lookups nothing else here would
    // touch rootView. This explicit check turns a null into a NullPointerException naming
    // rootView, instead of producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ScrollView.
    return new ActivityMenuBinding((ScrollView) rootView);
  }
}
