/*
 * Binds one list row from layout_upload_report_listview_row: a LinearLayout root with two
 * TextViews. Inflating a new row and wrapping an existing one both end in bind, which finds the
 * two text views by id and fails with the missing id's name.
 */
package np.com.softwel.frmasm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.frmasm.R;

public final class LayoutUploadReportListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backupReportName;

  @NonNull
  public final LinearLayout llListRow;

  @NonNull
  public final TextView reportName;

  private LayoutUploadReportListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backupReportName, @NonNull LinearLayout llListRow,
      @NonNull TextView reportName) {
    this.rootView = rootView;
    this.backupReportName = backupReportName;
    this.llListRow = llListRow;
    this.reportName = reportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadReportListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadReportListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row's own root reaches bind; a parent, if given, supplies only
    // layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.layout_upload_report_listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadReportListviewRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backup_report_name;
      TextView backupReportName = ViewBindings.findChildViewById(rootView, id);
      if (backupReportName == null) {
        break missingId;
      }

      // llListRow is the root itself, cast rather than searched for, so it needs no null check and
      // is the same object getRoot returns. A root that is not a LinearLayout fails here with a
      // ClassCastException.
      LinearLayout llListRow = (LinearLayout) rootView;

      id = R.id.report_name;
      TextView reportName = ViewBindings.findChildViewById(rootView, id);
      if (reportName == null) {
        break missingId;
      }

      return new LayoutUploadReportListviewRowBinding((LinearLayout) rootView, backupReportName,
          llListRow, reportName);
    }
    // Reached only when one of the two text lookups breaks out; id then holds that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
