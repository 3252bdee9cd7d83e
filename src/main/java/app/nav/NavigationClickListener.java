/*
 * Turns a view click into an up navigation through NavigationUI, using the NavController and
 * AppBarConfiguration given at construction.
 */
package app.nav;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

public final class NavigationClickListener implements View.OnClickListener {
   
   public final int kind;
   public final NavController navController;
   public final AppBarConfiguration appBarConfiguration;
   
   public NavigationClickListener(final NavController navController, final AppBarConfiguration appBarConfiguration, final int kind) {
      this.kind = kind;
      this.navController = navController;
      this.appBarConfiguration = appBarConfiguration;
   }
   
   @Override
   public final void onClick(final View v){
      
      // Kind 0 and every other value make the same navigateUp call, so the value of kind has no
      // effect here.
      switch(this.kind){
         case 0:
            NavigationUI.navigateUp(this.navController, this.appBarConfiguration);
            break;
         
         default:
            NavigationUI.navigateUp(this.navController, this.appBarConfiguration);
            break;
      }
   }
}
