package callback;

import android.os.IInterface;

/**
 * The caller's side of a session, handed to the remote service as a binder.
 */
public interface SessionCallback extends IInterface {
}
