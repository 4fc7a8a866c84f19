/*
 * Abstract class with no members of its own, extending ToastUtil.
 */
package app.sequence;

import util.ToastUtil;

public abstract class SequenceBase extends ToastUtil {
}
