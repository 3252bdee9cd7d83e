/*
 * Dispatches a click to one of eight static MonitoringListActivity methods, passing the stored
 * activity and the clicked view. Kinds 0 to 5 each show one monitoring type, 6 calls
 * onAddMonitoringClicked and any other value calls startGpsLocation.
 */
package np.com.softwel.frmasm;

import android.view.View;

public final class MonitoringListClickListener implements View.OnClickListener {
   
   public final int kind;
   public final MonitoringListActivity activity;
   
   public MonitoringListClickListener(final MonitoringListActivity activity, final int kind){
      this.kind = kind;
      this.activity = activity;
   }
   
   @Override
   public final void onClick(final View view){
      
      // Negative kinds and values above 6 all fall to default, so a mistyped kind runs the GPS
      // method instead of failing.
      switch(this.kind){
         case 0:
            MonitoringListActivity.showConstructionMonitoring(this.activity, view);
            break;
         
         case 1:
            MonitoringListActivity.showConditionMonitoring(this.activity, view);
            break;
         
         case 2:
            MonitoringListActivity.showFloodMonitoring(this.activity, view);
            break;
         
         case 3:
            MonitoringListActivity.showFailureMonitoring(this.activity, view);
            break;
         
         case 4:
            MonitoringListActivity.showPhotoMonitoring(this.activity, view);
            break;
         
         case 5:
            MonitoringListActivity.showEmpMonitoring(this.activity, view);
            break;
         
         case 6:
            MonitoringListActivity.onAddMonitoringClicked(this.activity, view);
            break;
         
         default:
            MonitoringListActivity.startGpsLocation(this.activity, view);
            break;
      }
   }
}
