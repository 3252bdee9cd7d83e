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
public final class ActivityFloodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout, bound through FragmentFloodBinding.bind when this binding is
   * created.
   */
  @NonNull
  public final FragmentFloodBinding flood;

  private ActivityFloodBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentFloodBinding flood) {
    this.rootView = rootView;
    this.flood = flood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout root; attachToParent with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.activity_flood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloodBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.flood;
      View flood = ViewBindings.findChildViewById(rootView, id);
      if (flood == null) {
        break missingId;
      }
      // A missing view inside the included layout fails in FragmentFloodBinding.bind, with that
      // layout's id in the message.
      FragmentFloodBinding binding_flood = FragmentFloodBinding.bind(flood);

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityFloodBinding((ConstraintLayout) rootView, binding_flood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
