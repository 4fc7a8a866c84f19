package helpers;

import story.ReloadInfo;

/**
 * Reads the stories' reload JSON.
 */
public final class ResponseUtil {

    /** How many stories the server lists; -1 when the body is missing. */
    public static int handleBody(Object body) {
        // A non-null body that is not a ReloadInfo throws ClassCastException.
        return body == null ? -1 : ((ReloadInfo) body).total;
    }
}
