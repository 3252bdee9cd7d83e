/*
 * Binds the condition activity layout. It inflates or takes a ConstraintLayout root, finds the
 * nested view with id condition and wraps it in a FragmentConditionBinding, failing fast if that
 * view is absent.
 */
package np.com.softwel.frmasm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.frmasm.R;

public final class ActivityConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentConditionBinding condition;

  private ActivityConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentConditionBinding condition) {
    this.rootView = rootView;
    this.condition = condition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater still uses parent to build layout params but returns
    // the layout root itself, so bind receives the ConstraintLayout. The root is added to parent
    // by hand afterwards.
    View root = inflater.inflate(R.layout.activity_condition, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConditionBinding bind(@NonNull View rootView) {
    View condition = ViewBindings.findChildViewById(rootView, R.id.condition);
    if (condition == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.condition)));
    }
    FragmentConditionBinding binding_condition = FragmentConditionBinding.bind(condition);

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivityConditionBinding((ConstraintLayout) rootView, binding_condition);
  }
}
