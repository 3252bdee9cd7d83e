/*
 * Binds the gridview_single_layout cell, a RelativeLayout root holding one ImageView and one
 * caption TextView, either by inflating the layout or by wrapping an existing root through bind.
 */
package np.com.softwel.frmasm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.frmasm.R;

public final class GridviewSingleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView tvCaption;

  private GridviewSingleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView photo,
      @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.photo = photo;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, since addView is called on it;
   * otherwise the parent only informs layout parameters.
   */
  @NonNull
  public static GridviewSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gridview_single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up photo, then tv_caption. On the first null it leaves the labeled block with id still
   * set, and that id's name goes into the thrown exception.
   */
  @NonNull
  public static GridviewSingleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new GridviewSingleLayoutBinding((RelativeLayout) rootView, photo, tvCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
