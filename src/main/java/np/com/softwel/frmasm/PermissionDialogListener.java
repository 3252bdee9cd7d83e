package np.com.softwel.frmasm;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import np.com.softwel.frmasm.activities.HomePageActivity;
import np.com.softwel.frmasm.activities.TabForReportDeleteAdapter;

/**
 * Handles a dialog button press in one of two ways chosen by kind, with both stored values held as
 * Object and cast at click time.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
   
   public final int kind;
   public final Object context;
   public final Object data;
   
   /**
    * Kind 0 needs a Context and a List for PermissionUtils; any other kind needs a
    * HomePageActivity and a String for report deletion, or the casts throw ClassCastException.
    */
   public PermissionDialogListener(final Context context, final Object data, final int kind){
      this.kind = kind;
      this.context = context;
      this.data = data;
   }
   
   @Override
   public final void onClick(final DialogInterface dialog, final int which){
      
      switch(this.kind){
         case 0:
            PermissionUtils.onPermissionDialogClick((Context)this.context, (List)this.data, dialog, which);
            break;
         
         default:
            TabForReportDeleteAdapter.deleteReport((HomePageActivity)this.context, (String)this.data, dialog, which);
            break;
      }
   }
}
