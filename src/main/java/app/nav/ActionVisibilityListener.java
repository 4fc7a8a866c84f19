package app.nav;

import android.view.ActionProvider;

import app.nav.l_2;
import app.nav.o_2;
import app.nav.t_2;

public final class ActionVisibilityListener implements ActionProvider.VisibilityListener {
  public NavCallback callback;
  public final t_2 menuView;
  public final ActionProvider provider;

  public ActionVisibilityListener(t_2 menuView, ActionProvider actionProvider) {
    this.menuView = menuView;
    this.provider = actionProvider;
  }

  /**
   * Does nothing until callback is assigned. Otherwise it marks the owning menu and calls p(true).
   */
  @Override
  public final void onActionProviderVisibilityChanged(boolean isVisible) {
    NavCallback callback = this.callback;
    if (callback != null) {
      o_2 itemImpl = (o_2) callback.target;
      l_2 menu = itemImpl.n;
      menu.h = true;
      menu.p(true);
    }
  }
}
