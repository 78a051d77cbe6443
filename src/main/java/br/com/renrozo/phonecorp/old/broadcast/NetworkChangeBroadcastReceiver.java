package br.com.renrozo.phonecorp.old.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.renrozo.phonecorp.old.ui.NetworkUtils;
import br.com.renrozo.phonecorp.old.util.LikeUtils;
import br.com.renrozo.phonecorp.old.util.LogUtils;
import br.com.renrozo.phonecorp.old.util.ReportUtils;

/**
 * Reacts to connectivity broadcasts. Each time the device is found online, it asks the report and
 * like helpers to resend what they cached. Otherwise it only logs.
 */
public class NetworkChangeBroadcastReceiver extends BroadcastReceiver {

    public NetworkChangeBroadcastReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        LogUtils.LOGI("BROADCAST", "NetworkChangeBroadcastReceiver");
        if (NetworkUtils.isOnline(context)) {
            LogUtils.LOGI("BROADCAST", "isOnline");

            //processa dados de relatórios/estatísticas
            ReportUtils.getsInstance(context).resendCachedReport();

            //processa dados de likes
            LikeUtils.getsInstance(context).resendCachedLikes();

        } else {
            LogUtils.LOGI("BROADCAST", "isOffline");
        }
    }
}
