/*
 * Holds the context, activity, image view and three strings for a dialog about an image. On a
 * button press it passes them unchanged, with the dialog and the pressed button index, to one of
 * four static CommonActivity handlers picked by kind. Both constructors fill the same seven final
 * fields and differ only in where context sits among the parameters.
 */
package np.com.softwel.frmasm;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

public final class CommonDialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Context context;
   public final CommonActivity activity;
   public final ImageView imageView;
   public final String firstText;
   public final String secondText;
   public final String thirdText;
   
   public CommonDialogClickListener(final Context context, final CommonActivity activity, final ImageView imageView, final String firstText, final String secondText, final String thirdText, final int kind){
      this.kind = kind;
      this.context = context;
      this.activity = activity;
      this.imageView = imageView;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }
   
   /**
    * Gives the same object as the first constructor for the same arguments; context comes after
    * the strings, as in the argument order of the second and third handlers.
    */
   public CommonDialogClickListener(final CommonActivity activity, final ImageView imageView, final String firstText, final String secondText, final Context context, final String thirdText, final int kind){
      this.kind = kind;
      this.activity = activity;
      this.imageView = imageView;
      this.firstText = firstText;
      this.secondText = secondText;
      this.context = context;
      this.thirdText = thirdText;
   }
   
   @Override
   public final void onClick(final DialogInterface dialog, final int which){
      
      // Kind 0 and any value other than 1 or 2 pass context first, while 1 and 2 pass it after the
      // strings; which is the button index reported by the dialog.
      switch(this.kind){
         case 0:
            CommonActivity.onImageDialogFirstClick(this.context, this.activity, this.imageView, this.firstText, this.secondText, this.thirdText, dialog, which);
            break;
         
         case 1:
            CommonActivity.onImageDialogSecondClick(this.activity, this.imageView, this.firstText, this.secondText, this.context, this.thirdText, dialog, which);
            break;
         
         case 2:
            CommonActivity.onImageDialogThirdClick(this.activity, this.imageView, this.firstText, this.secondText, this.context, this.thirdText, dialog, which);
            break;
         
         default:
            CommonActivity.onImageDialogFourthClick(this.context, this.activity, this.imageView, this.firstText, this.secondText, this.thirdText, dialog, which);
            break;
      }
   }
}
