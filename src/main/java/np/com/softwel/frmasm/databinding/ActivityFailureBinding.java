/*
 * Binds the activity_failure layout, whose ConstraintLayout root holds one view with id failure,
 * and wraps that view in a nested FragmentFailureBinding so callers reach it through the failure
 * field. inflate builds the tree and defers to bind, the only path to the private constructor.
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

/**
 * A view binding is a class that contains references to the views in
 * a layout file, making it possible to access the views directly.
 */
public final class ActivityFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a binding, not a View: it holds what FragmentFailureBinding.bind returned for
   * the view with id failure.
   */
  @NonNull
  public final FragmentFailureBinding failure;

  private ActivityFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentFailureBinding failure) {
    this.rootView = rootView;
    this.failure = failure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFailureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.failure;
      View failure = ViewBindings.findChildViewById(rootView, id);
      if (failure == null) {
        break missingId;
      }
      // The nested bind runs only after the lookup has succeeded. Any exception it throws passes
      // straight out of this method and never reaches the missing-id message below.
      FragmentFailureBinding binding_failure = FragmentFailureBinding.bind(failure);

      return new ActivityFailureBinding((ConstraintLayout) rootView, binding_failure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
