package app.story;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torrebex.banglaukti.AppSetting;
import com.torrebex.banglaukti.R;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.internal.NavigationMenuItemView;

import g.i_2;

import l.o_2;

import m.a1_2;

import s1.q_2;

import util.ToastUtil;

/**
 * One click listener for several unrelated targets; action picks the branch and the type target is
 * cast to, so they must match.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.action = i;
        this.target = obj;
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
                settings.prefs.playSound(R.raw.ok);
                if (settings.nameInput.getText().toString().isEmpty()) {
                    settings.nameInput.setText(R.string.defult_name);
                }
                String text = settings.nameInput.getText().toString();
                SharedPreferences.Editor editor = settings.prefs.context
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
                ToastUtil.showToast(settings, R.drawable.ic_check, R.string.save, 1);
                return;
            case 2:
                k_2 dialog = (k_2) target;
                int mode = dialog.o;
                // Toggles between modes 1 and 2; any other mode leaves the dialog unchanged.
                if (mode == 2) {
                    dialog.g(1);
                    return;
                }
                if (mode == 1) {
                    dialog.g(2);
                }
                return;
            case 3:
                g.d_2 host = (g.d_2) target;
                DrawerLayout drawer = host.b;
                // 8388611 is Gravity.START. The drawer closes when it is open and its state is not
                // 2; otherwise it opens unless the state is 1.
                int state = drawer.i(8388611);
                View drawerView = drawer.f(8388611);
                boolean open = drawerView != null && DrawerLayout.q(drawerView);
                if (open && state != 2) {
                    drawer.d();
                } else if (state != 1) {
                    drawer.t();
                }
                return;
            case 4:
                i_2 dlg = (i_2) target;
                dlg.w.obtainMessage(1, dlg.b).sendToTarget();
                return;
            case 5:
                i1.f_2 qd = (i1.f_2) target;
                // The close-on-touch-outside attribute is read once from the theme and cached in
                // u, with v marking that the read happened.
                if (qd.t && qd.isShowing()) {
                    if (!qd.v) {
                        // The default of true applies when the theme does not set the attribute.
                        TypedArray ta = qd.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        qd.u = ta.getBoolean(0, true);
                        ta.recycle();
                        qd.v = true;
                    }
                    if (qd.u) {
                        qd.cancel();
                    }
                }
                return;
            case 6:
                ((k.b_2) target).a();
                return;
            case 7:
                Object tbRaw = target;
                Toolbar tb = (Toolbar) tbRaw;
                a1_2 menuBuilder = tb.W;
                o_2 item = menuBuilder == null ? null : menuBuilder.l;
                if (item != null) {
                    item.collapseActionView();
                }
                return;
            // Any other action value treats v as a navigation item and target as its presenter.
            default:
                NavigationMenuItemView itemView = (NavigationMenuItemView) v;
                q_2 presenter = (q_2) target;
                s1.i_2 menuCallback = presenter.o;
                if (menuCallback != null) {
                    // The callback's e flag is true only while the item is performed and its check
                    // state updated, and is cleared before presenter.e() runs.
                    menuCallback.e = true;
                }
                o_2 menuItemImpl = itemView.getItemData();
                boolean performed = presenter.m.q(menuItemImpl, presenter, 0);
                // The item is marked checked and the presenter refreshed only for a checkable item
                // whose action was actually performed.
                boolean needsHide = menuItemImpl != null && menuItemImpl.isCheckable() && performed;
                if (needsHide) {
                    presenter.o.n(menuItemImpl);
                }
                s1.i_2 menuCallback2 = presenter.o;
                if (menuCallback2 != null) {
                    menuCallback2.e = false;
                }
                if (needsHide) {
                    presenter.e();
                }
        }
    }
}
