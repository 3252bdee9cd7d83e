/*
 * Inflates or wraps the activity_video_record layout, whose root is a ScrollView, and exposes a
 * Button, an EditText and a FrameLayout inside it. Both inflate overloads end in bind, which looks
 * up mybutton, video_desc and videoview in that order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package np.com.softwel.frmasm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.frmasm.R;

public final class ActivityVideoRecordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button mybutton;

  @NonNull
  public final EditText videoDesc;

  @NonNull
  public final FrameLayout videoview;

  private ActivityVideoRecordBinding(@NonNull ScrollView rootView, @NonNull Button mybutton,
      @NonNull EditText videoDesc, @NonNull FrameLayout videoview) {
    this.rootView = rootView;
    this.mybutton = mybutton;
    this.videoDesc = videoDesc;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, then added explicitly; with attachToParent
    // true a null parent throws a NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.mybutton;
      // Searched under the root by id, so two views sharing this id would yield whichever the
      // lookup meets first.
      Button mybutton = ViewBindings.findChildViewById(rootView, id);
      if (mybutton == null) {
        break missingId;
      }

      id = R.id.video_desc;
      EditText videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }

      id = R.id.videoview;
      FrameLayout videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ScrollView throws a ClassCastException rather than
      // the missing-view error.
      return new ActivityVideoRecordBinding((ScrollView) rootView, mybutton, videoDesc, videoview);
    }
    // id holds the failed lookup; for example, a missing video_desc gives a message naming
    // video_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
