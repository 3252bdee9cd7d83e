/*
 * Runs the positive action of a confirmation dialog for one list position. Kinds 0 to 4 delete a
 * record of one type through MonitoringListActivity, and the HomePageActivity constructor fixes
 * kind at 5, which goes to that activity's tab handler.
 */
package np.com.softwel.frmasm;

import android.content.DialogInterface;

import np.com.softwel.frmasm.activities.HomePageActivity;

public final class MonitoringIndexedDialogListener implements DialogInterface.OnClickListener {
   
   public final int kind;
   public final int position;
   public final Object target;
   
   /**
    * A kind of 5 or more with this constructor reaches default, which casts the
    * MonitoringListActivity to HomePageActivity and throws.
    */
   public MonitoringIndexedDialogListener(final MonitoringListActivity activity, final int position, final int kind){
      this.kind = kind;
      this.target = activity;
      this.position = position;
   }
   
   public MonitoringIndexedDialogListener(final int position, final HomePageActivity activity){
      this.kind = 5;
      this.position = position;
      this.target = activity;
   }
   
   @Override
   public final void onClick(final DialogInterface dialog, final int which){
      
      // The type order here (failure, condition, construction, emp, flood) differs from
      // MonitoringIndexedClickListener, so kind values cannot be copied between the two.
      switch(this.kind){
         case 0:
            MonitoringListActivity.deleteFailureRecord((MonitoringListActivity)this.target, this.position, dialog, which);
            break;
         
         case 1:
            MonitoringListActivity.deleteConditionRecord((MonitoringListActivity)this.target, this.position, dialog, which);
            break;
         
         case 2:
            MonitoringListActivity.deleteConstructionRecord((MonitoringListActivity)this.target, this.position, dialog, which);
            break;
         
         case 3:
            MonitoringListActivity.deleteEmpRecord((MonitoringListActivity)this.target, this.position, dialog, which);
            break;
         
         case 4:
            MonitoringListActivity.deleteFloodRecord((MonitoringListActivity)this.target, this.position, dialog, which);
            break;
         
         default:
            HomePageActivity.onTabPositiveClick(this.position, (HomePageActivity)this.target, dialog, which);
            break;
      }
   }
}
