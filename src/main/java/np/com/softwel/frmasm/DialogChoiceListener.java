/*
 * Supplies a fixed set of shared dialog button listeners, each built with an index that picks one
 * static handler when the dialog reports a click. Indexes 0 to 5 go to CommonActivity handlers, 6
 * to the image adapter of MonitoringListActivity, 7 to HomePageActivity and anything else to the
 * report delete adapter. The handlers receive only the dialog and the button index and nothing per
 * dialog is stored, so one instance can serve many dialogs.
 */
package np.com.softwel.frmasm;

import android.content.DialogInterface;

import np.com.softwel.frmasm.activities.HomePageActivity;
import np.com.softwel.frmasm.activities.TabForReportDeleteAdapter;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
   
   /**
    * Each constant's index matches the switch case it triggers, from alertOk at 0 to
    * ninthOption at 8.
    */
   public static final DialogChoiceListener alertOk = new DialogChoiceListener(0);
   public static final DialogChoiceListener imageClose = new DialogChoiceListener(1);
   public static final DialogChoiceListener thirdOption = new DialogChoiceListener(2);
   public static final DialogChoiceListener fourthOption = new DialogChoiceListener(3);
   public static final DialogChoiceListener fifthOption = new DialogChoiceListener(4);
   public static final DialogChoiceListener sixthOption = new DialogChoiceListener(5);
   public static final DialogChoiceListener photoClose = new DialogChoiceListener(6);
   public static final DialogChoiceListener editWarningOk = new DialogChoiceListener(7);
   public static final DialogChoiceListener ninthOption = new DialogChoiceListener(8);
   /**
    * Set once in the constructor; besides the nine shared constants, new instances can be built
    * with any int.
    */
   public final int index;
   
   public DialogChoiceListener(final int index){
      this.index = index;
   }
   
   @Override
   public final void onClick(final DialogInterface dialog, final int which){
      
      // Any index outside 0 to 7, such as 8 or a negative value from a directly built instance,
      // lands in default and reaches the report delete adapter.
      switch(this.index){
         case 0:
            CommonActivity.onAlertOkClick(dialog, which);
            break;
         
         case 1:
            CommonActivity.onImageCloseClick(dialog, which);
            break;
         
         case 2:
            CommonActivity.onThirdOptionClick(dialog, which);
            break;
         
         case 3:
            CommonActivity.onFourthOptionClick(dialog, which);
            break;
         
         case 4:
            CommonActivity.onFifthOptionClick(dialog, which);
            break;
         
         case 5:
            CommonActivity.onSixthOptionClick(dialog, which);
            break;
         
         case 6:
            MonitoringListActivity.ImageAdapter.dismissDialog(dialog, which);
            break;
         
         case 7:
            HomePageActivity.onEditWarningOkClick(dialog, which);
            break;
         
         default:
            TabForReportDeleteAdapter.dismissDialog(dialog, which);
            break;
      }
   }
}
