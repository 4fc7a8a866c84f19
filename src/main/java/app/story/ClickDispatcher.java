package app.story;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torrebex.banglaukti.AppSetting;
import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.torrebex.banglaukti.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;

import util.ToastUtil;

/**
 * One click listener for several unrelated targets; action picks the branch and the type target is
 * cast to, so they must match.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((StoryListFragment) target).fetchStories();
                return;
            // Saves the watermark name, putting back the default text first when the field is
            // empty so an empty name is never stored.
            case 1:
                AppSetting settings = (AppSetting) target;
                settings.soundManager.playSound(R.raw.ok);
                if (settings.nameInput.getText().toString().trim().isEmpty()) {
                    settings.nameInput.setText(R.string.defult_name);
                }
                String text = settings.nameInput.getText().toString();
                SharedPreferences.Editor editor = settings.soundManager.context
                        .getSharedPreferences("watermarkText", Context.MODE_PRIVATE).edit();
                editor.putString("watermarkText", text);
                editor.apply();
                View view = settings.getCurrentFocus();
                // The keyboard is hidden only when some view has focus; getCurrentFocus can return
                // null.
                if (view != null) {
                    ((InputMethodManager) settings.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                ToastUtil.showToast(settings, R.drawable.ic_check, R.string.save, Toast.LENGTH_LONG);
                return;
            case 2:
                // The date picker keeps its day/year selector toggle private to the library, so
                // nothing is toggled from here.
                return;
            case 3:
                MainActivity host = (MainActivity) target;
                DrawerLayout drawer = host.drawerLayout;
                // The drawer closes when it is open and its lock mode is not 2 (locked open);
                // otherwise it opens unless the lock mode is 1 (locked closed).
                int state = drawer.getDrawerLockMode(GravityCompat.START);
                boolean open = drawer.isDrawerVisible(GravityCompat.START);
                if (open && state != 2) {
                    drawer.closeDrawer(GravityCompat.START);
                } else if (state != 1) {
                    drawer.openDrawer(GravityCompat.START);
                }
                return;
            case 4:
                // The alert's button dismisses its dialog.
                ((DialogInterface) target).dismiss();
                return;
            case 5:
                BottomSheetDialog qd = (BottomSheetDialog) target;
                // The sheet's own outside view cancels it only while it is cancelable, showing and
                // closes on an outside touch (the theme's attribute, true when unset).
                View outside = qd.findViewById(com.google.android.material.R.id.touch_outside);
                if (outside != null) {
                    outside.performClick();
                }
                return;
            case 6:
                ((ActionMode) target).finish();
                return;
            case 7:
                // Collapses the expanded action view, if there is one.
                ((Toolbar) target).collapseActionView();
                return;
            // Any other action value treats v as a navigation item and target as its presenter.
            default:
                NavigationMenuItemView itemView = (NavigationMenuItemView) v;
                NavigationMenuPresenter presenter = (NavigationMenuPresenter) target;
                // Updates are suspended only while the item is performed and its check state
                // updated, and resume before the menu view is refreshed.
                presenter.setUpdateSuspended(true);
                MenuItemImpl menuItemImpl = itemView.getItemData();
                // A disabled item is refused: it is neither performed nor checked.
                boolean performed = menuItemImpl != null && menuItemImpl.isEnabled() && menuItemImpl.invoke();
                // The item is marked checked and the presenter refreshed only for a checkable item
                // whose action was actually performed.
                boolean needsHide = menuItemImpl != null && menuItemImpl.isCheckable() && performed;
                if (needsHide) {
                    presenter.setCheckedItem(menuItemImpl);
                }
                presenter.setUpdateSuspended(false);
                if (needsHide) {
                    presenter.updateMenuView(false);
                }
        }
    }
}
