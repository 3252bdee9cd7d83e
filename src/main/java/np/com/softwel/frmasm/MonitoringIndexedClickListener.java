/*
 * Handles clicks on an indexed list row or on a navigation target. With the activity constructor,
 * kinds 0 to 9 pass the stored row position and the clicked view to a static
 * MonitoringListActivity method that edits a record or confirms its deletion. With the Bundle
 * constructor, kind is fixed at 10 and the click navigates through the view's NavController.
 */
package np.com.softwel.frmasm;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

public final class MonitoringIndexedClickListener implements View.OnClickListener {
   
   public final int kind;
   public final int position;
   /**
    * Holds either the activity or the Bundle; each branch of onClick casts it, so the constructor
    * used must agree with kind.
    */
   public final Object target;
   
   /**
    * Kind should be 0 to 9 here: any other value reaches default, which casts the activity to
    * Bundle and throws ClassCastException.
    */
   public MonitoringIndexedClickListener(final MonitoringListActivity activity, final int position, final int kind){
      this.kind = kind;
      this.target = activity;
      this.position = position;
   }
   
   public MonitoringIndexedClickListener(final int position, final Bundle bundle){
      this.kind = 10;
      this.position = position;
      this.target = bundle;
   }
   
   @Override
   public final void onClick(final View view){
      
      // Even kinds open an editor and the next odd kind confirms deletion of the same record type,
      // for example 4 opens the emp editor and 5 confirms emp deletion.
      switch(this.kind){
         case 0:
            MonitoringListActivity.openConstructionEditor((MonitoringListActivity)this.target, this.position, view);
            break;
         
         case 1:
            MonitoringListActivity.confirmConstructionDelete((MonitoringListActivity)this.target, this.position, view);
            break;
         
         case 2:
            MonitoringListActivity.openFailureEditor((MonitoringListActivity)this.target, this.position, view);
            break;
         
         case 3:
            MonitoringListActivity.confirmFailureDelete((MonitoringListActivity)this.target, this.position, view);
            break;
         
         case 4:
            MonitoringListActivity.openEmpEditor((MonitoringListActivity)this.target, this.position, view);
            break;
         
         case 5:
            MonitoringListActivity.confirmEmpDelete((MonitoringListActivity)this.target, this.position, view);
            break;
         
         case 6:
            MonitoringListActivity.openFloodEditor((MonitoringListActivity)this.target, this.position, view);
            break;
         
         case 7:
            MonitoringListActivity.confirmFloodDelete((MonitoringListActivity)this.target, this.position, view);
            break;
         
         case 8:
            MonitoringListActivity.openConditionEditor((MonitoringListActivity)this.target, this.position, view);
            break;
         
         case 9:
            MonitoringListActivity.confirmConditionDelete((MonitoringListActivity)this.target, this.position, view);
            break;
         
         default:
            // Here position is the destination id to navigate to, with the Bundle as arguments.
            Navigation.findNavController(view).navigate(this.position, (Bundle)this.target);
            break;
      }
   }
}
