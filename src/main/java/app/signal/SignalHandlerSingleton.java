/*
 * Provides one shared SignalHandler instance whose handle method has an empty body, so a signal
 * passed to it does nothing.
 */
package app.signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalHandlerSingleton implements SignalHandler {
   
   /**
    * Shared signal-handler instance.
    */
   public static final SignalHandlerSingleton INSTANCE = new SignalHandlerSingleton();
   
   @Override
   public final void handle(final Signal signal){
   }
}
