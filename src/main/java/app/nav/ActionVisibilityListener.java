package app.nav;

import android.view.ActionProvider;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuItemWrapperICS;

public final class ActionVisibilityListener implements ActionProvider.VisibilityListener {
  public NavCallback callback;
  public final MenuItemWrapperICS menuView;
  public final ActionProvider provider;

  public ActionVisibilityListener(MenuItemWrapperICS menuView, ActionProvider actionProvider) {
    this.menuView = menuView;
    this.provider = actionProvider;
  }

  /**
   * Does nothing until callback is assigned. Otherwise the item's menu is marked as having stale
   * action items and told that its items changed.
   */
  @Override
  public final void onActionProviderVisibilityChanged(boolean isVisible) {
    NavCallback callback = this.callback;
    if (callback != null) {
      MenuItemImpl itemImpl = (MenuItemImpl) callback.target;
      itemImpl.actionFormatChanged();
    }
  }
}
