/*
 * Passes each new String from the observed value to a static binding method on one of three
 * fragments, which writes it into the TextView held here; kind picks the fragment.
 */
package app.ui.observer;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import np.com.softwel.frmasm.activities.ui.condition.ConditionFragment;
import np.com.softwel.frmasm.activities.ui.construction.ConstructionFragment;
import np.com.softwel.frmasm.activities.ui.flood.FloodFragment;

public final class TextViewObserver implements Observer<String> {
   public final int kind;
   public final TextView textView;
   
   public TextViewObserver(final TextView textView, final int kind){
      this.kind = kind;
      this.textView = textView;
   }
   
   @Override
   public final void onChanged(final String text){
      
      // Kind 0 binds through the condition fragment, 1 through construction, and any other value,
      // including negative ones, through flood.
      switch(this.kind){
         case 0:
            ConditionFragment.bindConditionText(this.textView, text);
            break;
         
         case 1:
            ConstructionFragment.bindConstructionText(this.textView, text);
            break;
         
         default:
            FloodFragment.bindFloodText(this.textView, text);
            break;
      }
   }
}
