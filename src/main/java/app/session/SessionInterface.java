package app.session;

import android.os.IInterface;

/**
 * The remote session service that SessionProxy talks to.
 */
public interface SessionInterface extends IInterface {
    /**
     * The binder interface name; both ends of the session must use this same string.
     */
    String DESCRIPTOR = "app.session.SessionInterface";
}
