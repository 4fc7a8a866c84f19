package android.support.v4.media.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.menu.ShareHelper;

import com.torrebex.banglaukti.R;

import java.io.File;

/**
 * The story coins, Bengali digits, the report and share intents, the binder proxy's typed write, and
 * the model of the stories' reload JSON.
 */
public class a_2 {
    /** The coins the user holds for sharing and saving stories (preference totalCoin). */
    public static int e;

    /** The reload JSON: how many stories the server lists. */
    public int total;

    /** The number in Bengali digits. */
    public static String d(Context context, int number) {
        return new ShareHelper(context).toBanglaNumber(number);
    }

    /** With report, e-mails the quote text to the app's address; otherwise shares the saved image. */
    public static void c0(Activity activity, boolean report, String text, File file) {
        Intent intent;
        if (report) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@app.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Report: " + activity.getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, text.replace("*", " — "));
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    /** Writes a nullable parcelable as a binder argument: 0 for null, else 1 and the object. */
    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
