/*
 * Routes a touch on a view to a static handler picked by kind, with the activity stored at
 * construction. It returns that handler's result as whether the touch was consumed.
 */
package np.com.softwel.frmasm;

import android.view.MotionEvent;
import android.view.View;

import np.com.softwel.frmasm.activities.FailureActivity;
import np.com.softwel.frmasm.activities.FloodActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
   
   public final int kind;
   /**
    * Held as Object and cast in onTouch: kind 0 needs a MonitoringListActivity, 1 a
    * FailureActivity and any other value a FloodActivity, or the cast throws ClassCastException.
    */
   public final Object activity;
   
   public ActivityTouchListener(final CommonActivity activity, final int kind){
      this.kind = kind;
      this.activity = activity;
   }
   
   @Override
   public final boolean onTouch(final View v, final MotionEvent event){
      
      switch(this.kind){
         case 0:
            return MonitoringListActivity.onGridTouch((MonitoringListActivity)this.activity, v, event);
         
         case 1:
            return FailureActivity.onDateFieldTouch((FailureActivity)this.activity, v, event);
         
         default:
            return FloodActivity.onDateTouch((FloodActivity)this.activity, v, event);
      }
   }
}
