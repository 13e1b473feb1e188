package com.valdedex.dni.wqmw.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the status-bar notification's buttons and relays each button's action to the mode
 * page as "com.notify.broad" with the action under "skip_action", to this package only.
 */
public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null) {
            return;
        }
        Intent relay = new Intent("com.notify.broad");
        relay.setPackage(context.getPackageName());
        relay.putExtra("skip_action", intent.getAction());
        context.sendBroadcast(relay);
    }
}
