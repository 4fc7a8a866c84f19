package helpers;

import android.support.v4.media.session.a_2;

/**
 * Reads the stories' reload JSON.
 */
public final class ResponseUtil {

    /** How many stories the server lists; -1 when the body is missing. */
    public static int handleBody(Object body) {
        return body == null ? -1 : ((a_2) body).total;
    }
}
