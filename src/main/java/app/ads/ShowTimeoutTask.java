/*
 * Timer task that, when it fires, fails the controller's show with code -20013 and the show
 * time-out message.
 */
package app.ads;

import java.util.TimerTask;

public final class ShowTimeoutTask extends TimerTask {
   public final AdController controller;

   public ShowTimeoutTask(AdController controller) {
      super();
      this.controller = controller;
   }

   @Override public final void run() {
      this.controller.onShowFailed(-20013, "ERROR_AD_SHOW_TIME_OUT");
   }
}
