/*
 * Wraps the custom_spinner_dropdown layout, whose root is a single TextView. That one view is
 * exposed twice, as the value of getRoot and as the public field tvCustomSpinnerDropdown, so both
 * names refer to the same object. Inflation ends in bind, which checks for null and casts.
 */
package np.com.softwel.frmasm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import np.com.softwel.frmasm.R;

public final class CustomSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCustomSpinnerDropdown;

  private CustomSpinnerDropdownBinding(@NonNull TextView rootView,
      @NonNull TextView tvCustomSpinnerDropdown) {
    this.rootView = rootView;
    this.tvCustomSpinnerDropdown = tvCustomSpinnerDropdown;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerDropdownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is filled from the root itself rather than by a child lookup, so text set through
    // it is text set on the root; a root of another type fails here with ClassCastException.
    TextView tvCustomSpinnerDropdown = (TextView) rootView;

    return new CustomSpinnerDropdownBinding((TextView) rootView, tvCustomSpinnerDropdown);
  }
}
