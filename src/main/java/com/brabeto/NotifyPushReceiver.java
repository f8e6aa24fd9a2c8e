/*
 * Listens for screen-on and unlock broadcasts and passes the matching action to
 * TaskManager.notify; it ignores any other action.
 */
package com.brabeto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifyPushReceiver extends BroadcastReceiver {
    private TaskManager taskManager = new TaskManager();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            taskManager.notify(context, Intent.ACTION_SCREEN_ON);
        } else if(intent.getAction().equals(Intent.ACTION_USER_PRESENT)){
            taskManager.notify(context, Intent.ACTION_USER_PRESENT);
        }
    }

}
