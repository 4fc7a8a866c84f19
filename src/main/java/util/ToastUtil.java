/*
 * Shows a toast built from the toast_layout view, with its icon and text set from resource ids,
 * for the given Toast duration.
 */
package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrebex.banglaukti.R;

/**
 * The app's own toast: an icon beside a text.
 */
public class ToastUtil {

    public static void showToast(Context context, int iconRes, int textRes, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        ((ImageView) view.findViewById(R.id.toast_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.toast_text)).setText(textRes);
        // The toast is made with the application context, while the caller's context is only used
        // to inflate the view.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }
}
