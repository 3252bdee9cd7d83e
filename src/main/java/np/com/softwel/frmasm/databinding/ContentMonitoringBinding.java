/*
 * Inflates or wraps the content_monitoring layout and exposes only its ConstraintLayout root,
 * since no child view is looked up. bind checks for null and then casts, so it fails only on a
 * null or wrongly typed root.
 */
package np.com.softwel.frmasm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import np.com.softwel.frmasm.R;

public final class ContentMonitoringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentMonitoringBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, as it passes no parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when asked; attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.content_monitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMonitoringBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView, since the cast
    // below would pass a null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast: a root of any other type throws a ClassCastException here.
    return new ContentMonitoringBinding((ConstraintLayout) rootView);
  }
}
