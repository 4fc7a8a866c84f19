/*
 * Wraps a platform collapsible action view in a FrameLayout so it can be used where AppCompat's
 * CollapsibleActionView is required, adding the view as its only child and forwarding expand and
 * collapse calls to it.
 */
package app.nav;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionFrame extends FrameLayout implements androidx.appcompat.view.CollapsibleActionView {
  public final CollapsibleActionView collapsible;

  public CollapsibleActionFrame(View view) {
    super(view.getContext());
    this.collapsible = (CollapsibleActionView) view;
    addView(view);
  }

  @Override
  public void onActionViewExpanded() {
    collapsible.onActionViewExpanded();
  }

  @Override
  public void onActionViewCollapsed() {
    collapsible.onActionViewCollapsed();
  }
}
