/*
 * On every broadcast it receives, checks the active network. It shows a long warning toast when
 * there is no active network or it is not connected. A connected network produces no toast.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.torrebex.banglaukti.R;

import util.ToastUtil;

/**
 * Tells the user with the app's toast when the device has lost its connection.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtil.showToast(context, R.drawable.ic_warning, R.string.no_internet, Toast.LENGTH_LONG);
        }
    }
}
