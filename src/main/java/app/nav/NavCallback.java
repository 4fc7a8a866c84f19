/*
 * Serves as one callback object for several unrelated hooks, with the mode and the untyped target
 * deciding how each call is handled. Menu presenter calls treat target as a BaseMenuPresenter and
 * forward close and submenu events to that presenter's own callback. Outside mode 2, menu item
 * selections treat target as the main activity and turn each drawer item id into a dialog, an
 * activity launch or an external intent, then close the drawer. Profile installer results are
 * logged and passed to a ProfileInstallReceiver target, and inset changes update a
 * ScrimInsetsFrameLayout target's drawing state. Each method casts target to the type it needs, so
 * an instance only works for the hook that matches what it was built with.
 */
package app.nav;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import com.torrebex.banglaukti.AppSetting;
import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.torrebex.banglaukti.UserFavorite;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationView;

import widgets.MainDialogClickListener;

public class NavCallback implements MenuPresenter.Callback, MenuBuilder.Callback, ProfileInstaller.DiagnosticsCallback,
    OnApplyWindowInsetsListener {
  /**
   * Read only by onMenuItemSelected, where 2 means no item is handled; the no-argument constructor
   * sets it to 6.
   */
  public final int mode;
  /**
   * Untyped receiver that each callback casts to its own expected type; a mismatched type throws
   * ClassCastException at that cast.
   */
  public Object target;

  /**
   * Leaves target null, so only methods that never read target (d, onDiagnosticReceived, h, j) can run on this
   * instance.
   */
  public NavCallback() {
    this.mode = 6;
  }

  public NavCallback(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  private final void dismissMenu(MenuBuilder menu) {
  }

  /**
   * Logs each result, then hands the code to the receiver held in target, so target must be a
   * ProfileInstallReceiver for this instance.
   */
  @Override
  public void onResultReceived(int code, @Nullable Object serializable) {
    String str;
    // Maps the installer result code to its constant name for logging; 9 and any unknown code
    // share the default branch.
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
    // Codes 6, 7 and 8 carry a cause, so the data is cast to Throwable and logged as an error; for
    // example, code 7 logs RESULT_IO_EXCEPTION with its exception, while code 1 gives only a debug
    // line.
    if (code == 6 || code == 7 || code == 8) {
      Log.e("ProfileInstaller", str, (Throwable) serializable);
    } else {
      Log.d("ProfileInstaller", str);
    }
    ((ProfileInstallReceiver) this.target).setResultCode(code);
  }

  @Override
  public void onCloseMenu(@NonNull MenuBuilder menu, boolean closing) {
    // Closing a submenu also closes its root menu, called with closeAllMenus false.
    if (menu instanceof SubMenuBuilder) {
      menu.getRootMenu().close(false);
    }
    // The presenter's own callback, when one is set, then hears of the close, so listeners outside
    // the presenter still see it.
    MenuPresenter.Callback callback = ((BaseMenuPresenter) target).getCallback();
    if (callback != null) {
      callback.onCloseMenu(menu, closing);
    }
  }

  @Override
  public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
    // Mode 2 means target is an ActionMenuView, whose item-click listener the library keeps
    // private, so nothing handles the item. Every other mode treats target as the drawer's
    // item listener.
    switch (this.mode) {
      case 2: {
        boolean result = false;
        return result;
      }
      default: {
        boolean result = false;
        // A null target makes the method return false without playing a sound or closing the
        // drawer.
        NavigationView.OnNavigationItemSelectedListener navListener = (NavigationView.OnNavigationItemSelectedListener) target;
        if (navListener != null) {
          // Cast to MainActivity because every branch needs its sound manager, drawer and context.
          MainActivity mainActivity = (MainActivity) navListener;
          mainActivity.soundManager.playSound(2131886081);

          Intent intent;
          // Each item id picks one action; an id with no case still gets the sound, the drawer
          // close and a true result.
          switch (item.getItemId()) {
            case 2131362196: {
              // Builds a dialog whose two buttons share MainDialogClickListener, told apart by the
              // indexes 0 and 1 passed with them.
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
              try {
                // getPackageInfo throws when that package is not installed, which sends control to
                // the catch block.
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
              // The extra activity=1 travels with the intent; overridePendingTransition must
              // follow startActivity so the fade applies to this launch.
              intent.putExtra("activity", 1);
              mainActivity.startActivity(intent);
              mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
              MainActivity.favoritesFromDrawer = true;
              break;
            case 2131362199: {
              // The subject goes through Uri.encode so the app name's spaces and symbols stay
              // valid inside the mailto query.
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

              // Restricting the intent to one package makes startActivity throw
              // ActivityNotFoundException when that app is missing, and the catch retries the same
              // link with no package so any handler can open it.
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
              // Any failure, such as no app able to view the link, is swallowed, so the tap only
              // closes the drawer.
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
                // The shared text joins a fixed message with a store link built from this app's
                // package name, and the chooser lets the user pick the receiving app each time.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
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
                // The store link is built from the running package name, so it follows the app id
                // without a hard-coded value; failures are swallowed as above.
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
          // Runs after whatever action the item started, and closes the drawer only when it is
          // open at the start edge.
          if (mainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mainActivity.drawerLayout.closeDrawer(GravityCompat.START);
          }
          // Any item reaching here counts as handled, including ids with no case.
          result = true;
        }
        return result;
      }
    }
  }

  public void d(int value) {
  }

  @Override
  public boolean onOpenSubMenu(@NonNull MenuBuilder subMenu) {
    // The cast comes before the type check, so target must be a BaseMenuPresenter even when false
    // is returned.
    BaseMenuPresenter presenter = (BaseMenuPresenter) target;
    // The presenter's root menu is no submenu.
    if (!(subMenu instanceof SubMenuBuilder)) {
      return false;
    }
    MenuPresenter.Callback callback = presenter.getCallback();
    if (callback != null) {
      // The presenter's callback decides; without one the submenu is reported as not opened.
      return callback.onOpenSubMenu(subMenu);
    }
    return false;
  }

  @Override
  public void onDiagnosticReceived(int code, @Nullable Object data) {
    // Each diagnostic logs the same fixed message; neither the code nor the data is read.
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }

  @Override
  public void onMenuModeChange(@NonNull MenuBuilder menu) {
    // Mode 2 would forward to the ActionMenuView's menu callback, which the library keeps
    // private. Every mode ignores the call.
  }

  public void h(int value) {
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
    // The frame's inset rect and the navigation presenter's paddings are private to the library;
    // only the drawing state follows the insets here.
    ScrimInsetsFrameLayout insetsFrame = (ScrimInsetsFrameLayout) target;
    // Drawing is skipped when there are no system window insets.
    insetsFrame.setWillNotDraw(windowInsetsCompat.getSystemWindowInsets().equals(Insets.NONE));
    // Schedules a redraw on the next animation frame so the new drawing state shows.
    insetsFrame.postInvalidateOnAnimation();
    // Returning insets with the system window part consumed keeps views further down from applying
    // them again.
    return windowInsetsCompat.consumeSystemWindowInsets();
  }

  public void j(int value, float fraction) {
  }

}
