package app.nav;

import P.B0_2;
import P.D0_2;
import P.Y_2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.torrebex.banglaukti.AppSetting;
import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.torrebex.banglaukti.UserFavorite;
import com.google.android.material.navigation.NavigationView;

import g.M_2;

import java.io.Serializable;

import app.nav.E_2;
import app.nav.j_2;
import app.nav.l_2;
import app.nav.x_2;

import m.Y0_2;
import m.c0_2;
import m.c1_2;

import widgets.MainDialogClickListener;

/**
 * One class serves several callback interfaces. The constructor's caller decides what target is,
 * and each method casts it to the type its own interface needs.
 */
public class NavCallback implements x_2, j_2, c0_2, o0.d_2, P.v_2 {
  public final int mode;
  public Object target;

  /**
   * Leaves target null, so only methods that never read target (d, f, h, j) can run on this
   * instance.
   */
  public NavCallback() {
    this.mode = 6;
  }

  public NavCallback(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  private final void dismissMenu(l_2 menu) {
  }

  /**
   * Turns a profile-installer result code into a log label, then always forwards the code to the
   * receiver held in target. Code 9 and unknown codes get an empty label.
   */
  @Override
  public void a(int code, Serializable serializable) {
    String str;
    switch (code) {
      case 1:
        str = "RESULT_INSTALL_SUCCESS";
        break;
      case 2:
        str = "RESULT_ALREADY_INSTALLED";
        break;
      case 3:
        str = "RESULT_UNSUPPORTED_ART_VERSION";
        break;
      case 4:
        str = "RESULT_NOT_WRITABLE";
        break;
      case 5:
        str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        break;
      case 6:
        str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        break;
      case 7:
        str = "RESULT_IO_EXCEPTION";
        break;
      case 8:
        str = "RESULT_PARSE_EXCEPTION";
        break;
      case 9:
      default:
        str = "";
        break;
      case 10:
        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        break;
      case 11:
        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        break;
    }
    // Only these codes log with a throwable, so for them serializable must be a Throwable or null.
    // Any other type makes the cast throw.
    if (code == 6 || code == 7 || code == 8) {
      Log.e("ProfileInstaller", str, (Throwable) serializable);
    } else {
      Log.d("ProfileInstaller", str);
    }
    ((ProfileInstallReceiver) this.target).setResultCode(code);
  }

  /**
   * Clears state on the submenu's owner first, then forwards the close to the presenter's callback
   * if one is set.
   */
  @Override
  public void b(l_2 menu, boolean closing) {
    if (menu instanceof E_2) {
      ((E_2) menu).z.k().c(false);
    }
    x_2 callback = ((m.l_2) target).o;
    if (callback != null) {
      callback.b(menu, closing);
    }
  }

  @Override
  public boolean c(l_2 menu, MenuItem item) {
    // Mode 2 means target is an ActionMenuView. Every other mode treats target as a
    // NavigationView.
    switch (this.mode) {
      case 2: {
        m.o_2 listener = ((ActionMenuView) target).K;
        boolean result = false;
        if (listener != null) {
          Toolbar toolbar = ((Y0_2) listener).k;
          boolean handled;
          // The toolbar's own handler gets first refusal. The click listener is asked only when
          // that returns false.
          if (toolbar.Q.a(item)) {
            handled = true;
          } else {
            c1_2 clickListener = toolbar.S;
            handled = clickListener != null ? ((M_2) clickListener).k.b.onMenuItemSelected(0, item) : false;
          }
          if (handled) {
            result = true;
          }
        }
        return result;
      }
      default: {
        boolean result = false;
        u1.c_2 navListener = ((NavigationView) target).t;
        if (navListener != null) {
          MainActivity mainActivity = (MainActivity) navListener;
          // Runs for every item, including unmatched ids, before any item-specific action.
          mainActivity.helper.play(2131886081);

          Intent intent;
          switch (item.getItemId()) {
            case 2131362196: {
              Dialog dialog = new Dialog(mainActivity);
              dialog.setContentView(2131558428);
              dialog.findViewById(2131361920)
                  .setOnClickListener(new MainDialogClickListener(mainActivity, dialog, 0));
              dialog.findViewById(2131362278)
                  .setOnClickListener(new MainDialogClickListener(mainActivity, dialog, 1));
              dialog.show();
              break;
            }
            case 2131362197: {
              // getPackageInfo throws when the app is absent. The catch then opens the web address
              // instead, and it also covers a failed launch.
              try {
                mainActivity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                intent = new Intent(
                    Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
                mainActivity.startActivity(intent);
              } catch (Exception e) {
                intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(mainActivity.getString(2131951713))); // catches and
                // opens a url to the desired page
                mainActivity.startActivity(intent);
              }
              break;
            }
            case 2131362198:
              intent = new Intent(mainActivity.getApplicationContext(), UserFavorite.class);
              intent.putExtra("activity", 1);
              mainActivity.startActivity(intent);
              mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
              MainActivity.consentShown = true;
              break;
            case 2131362199: {
              String uriText = "mailto:" + "support@app.example" + "?&subject=" +
                  Uri.encode("Feedback for " + mainActivity.getString(2131951652)) +
                  "&body=" +
                  Uri.encode("");
              Uri uri = Uri.parse(uriText);
              intent = new Intent(Intent.ACTION_VIEW);
              intent.setData(uri);
              mainActivity.startActivity(intent);
              break;
            }
            case 2131362201: {
              Uri uri = Uri.parse(mainActivity.getString(2131951727));
              Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

              // Restricting the intent to the app's package throws if the app is missing. The
              // retry drops the package so any handler can open the address.
              likeIng.setPackage("com.instagram.android");
              try {
                mainActivity.startActivity(likeIng);
              } catch (ActivityNotFoundException e) {
                mainActivity.startActivity(
                    new Intent(Intent.ACTION_VIEW, uri));
              }
              break;
            }
            case 2131362203:
              try {
                Uri uri =
                    Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                mainActivity.startActivity(goToMarket);
              } catch (Exception e) {
                // ignored
              }
              break;
            case 2131362204: {
              intent = new Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse(mainActivity.getString(2131951866)));
              mainActivity.startActivity(intent);
              break;
            }
            case 2131362205:
              MainActivity.showRatingDialog(mainActivity);
              break;
            case 2131362206:
              intent = new Intent(mainActivity.getApplicationContext(), AppSetting.class);
              mainActivity.startActivity(intent);
              break;
            case 2131362207:
              try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The store link is built from the running package name, so it follows the build's
                // application id.
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT, "\u0989\u09aa\u09ad\u09cb\u0997 \u0995\u09b0\u09c1\u09a8 \u0985\u09b8\u09be\u09a7\u09be\u09b0\u09a3 \u09ac\u09be\u0982\u09b2\u09be \u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8 \u0993 \u0995\u09cd\u09af\u09be\u09aa\u09b6\u09a8: \n"
                        +
                        "https://play.google.com/store/apps/details?id=" +
                        mainActivity.getApplicationContext().getPackageName() + "\n");
                mainActivity.startActivity(
                    Intent.createChooser(sendIntent, mainActivity.getResources().getString(2131951890)));
              } catch (Exception e) {
                // ignored
              }
              break;
            case 2131362208:
              try {
                Uri uri = Uri.parse(
                    "https://play.google.com/store/apps/details?id=" +
                        mainActivity.getApplicationContext().getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                mainActivity.startActivity(intent);
              } catch (Exception e) {
                // ignored
              }
              break;
            default:
              break;
          }
          // 8388611 is Gravity.START
          View drawerView = mainActivity.drawerLayout.f(8388611);
          // The drawer is closed only when it is open. The item still counts as handled either
          // way.
          boolean isDrawerOpen = false;
          if (drawerView != null) {
            isDrawerOpen = DrawerLayout.o(drawerView);
          }
          if (isDrawerOpen) {
            mainActivity.drawerLayout.d();
          }
          // Returns true for any item, even ids no case matches, once a listener exists.
          result = true;
        }
        return result;
      }
    }
  }

  @Override
  public void d(int value) {
  }

  @Override
  public boolean e(l_2 subMenu) {
    m.l_2 presenter = (m.l_2) target;
    l_2 rootMenu = presenter.m;
    if (subMenu == rootMenu) {
      return false;
    }
    presenter.I = ((E_2) subMenu).A.a;
    x_2 callback = presenter.o;
    if (callback != null) {
      return callback.e(subMenu);
    }
    return false;
  }

  @Override
  public void f() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }

  /**
   * Only mode 2 forwards. Every other mode ignores the call.
   */
  @Override
  public void g(l_2 menu) {
    switch (mode) {
      case 2: {
        j_2 callback = ((ActionMenuView) target).F;
        if (callback != null) {
          callback.g(menu);
        }
        return;
      }
      default:
        return;
    }
  }

  @Override
  public void h(int value) {
  }

  @Override
  public D0_2 i(View view, D0_2 windowInsetsCompat) {
    // The inset rect is created lazily, then overwritten on each pass.
    s1.t_2 frame = (s1.t_2) target;
    if (frame.l == null) {
      frame.l = new Rect();
    }
    frame.l.set(windowInsetsCompat.b(), windowInsetsCompat.d(), windowInsetsCompat.c(), windowInsetsCompat.a());
    s1.q_2 presenter = ((NavigationView) frame).s;
    int top = windowInsetsCompat.d();
    // Top padding is recomputed only when the top inset changes. With top 63, an empty item list
    // and H set, padding is 63; otherwise it is 0.
    if (presenter.J != top) {
      presenter.J = top;
      int padding = presenter.l.getChildCount() <= 0 && presenter.H ? presenter.J : 0;
      View container = presenter.k;
      container.setPadding(0, padding, 0, container.getPaddingBottom());
    }
    int bottom = windowInsetsCompat.a();
    View container = presenter.k;
    // Bottom padding always tracks the inset: a bottom inset of 48 gives padding 48.
    container.setPadding(0, container.getPaddingTop(), 0, bottom);
    Y_2.b(presenter.l, windowInsetsCompat);
    s1.t_2 insetsFrame = (s1.t_2) target;
    B0_2 insetsImpl = windowInsetsCompat.a;
    // Drawing is skipped when the insets equal G.e_2.e or there is no k to draw.
    insetsFrame.setWillNotDraw(insetsImpl.j().equals(G.e_2.e) || insetsFrame.k == null);
    insetsFrame.postInvalidateOnAnimation();
    return insetsImpl.c();
  }

  @Override
  public void j(int value, float fraction) {
  }

}
