/*
 * Declares a final panel type that adds nothing to BasePanel.
 */
package app.panel;

import base.BasePanel;

public final class ActionPanel extends BasePanel {
}
