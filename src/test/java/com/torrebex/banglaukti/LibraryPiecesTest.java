/*
 * Checks small library pieces one at a time under Robolectric, each built fresh inside its own
 * test. The pieces are integer ranges, sequence draining, saved states sent through a Parcel, a
 * binder proxy talking to a recording Binder, NavCallback's logging and menu forwarding,
 * ClickDispatcher and BackPressedCallback on dialogs, menus and fragments, ShareHelper's tint
 * lists, and the API 29 helpers. Several pieces are driven through integer mode codes passed to
 * their constructors, and each test fixes what one code does.
 */
package com.torrebex.banglaukti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.nav.ActionVisibilityListener;
import app.nav.NavCallback;
import app.sequence.IteratorSequence;
import app.sequence.LazySequence;
import app.sequence.SequenceConverter;
import app.session.SessionInterface;
import app.session.SessionProxy;
import app.story.ClickDispatcher;
import app.menu.ShareHelper;

import callback.SessionCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ranges.IntRange;
import state.SavedState;
import widgets.BackPressedCallback;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /**
     * Drains any iterable into a new list, so ranges and sequences can be compared with
     * assertEquals.
     */
    private static List<Object> all(Iterable<?> items) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) out.add(o);
        return out;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void rangesSnapTheirLastElementOntoTheStep() {
        // From 1 with step 3 up to 10 gives 1, 4, 7, 10. With an end of 9, last snaps back to 7,
        // the last value reached from 1 in steps of 3.
        assertEquals(Arrays.asList(1, 4, 7, 10), all(new IntRange(1, 10, 3)));
        assertEquals(7, new IntRange(1, 9, 3).last);
        // Negative steps count down, giving 10, 6, 2; 1 is not on the step, so it is never
        // reached.
        assertEquals(Arrays.asList(10, 6, 2), all(new IntRange(10, 1, -4)));
        assertEquals(Arrays.asList(-5, -3, -1), all(new IntRange(-5, 0, 2)));
        // A range holding only Integer.MAX_VALUE yields it once, so iteration has to stop without
        // stepping past it into overflow.
        assertEquals(Arrays.asList(Integer.MAX_VALUE), all(new IntRange(Integer.MAX_VALUE, Integer.MAX_VALUE, 1)));
        // toString shows first..last without the step.
        assertEquals("1..9", new IntRange(1, 9, 1).toString());
    }

    @Test
    public void emptyRangesAreEqualAndIteratorsStopAtTheEnd() {
        // A range whose start is past its end in the step's direction is empty. All empty ranges
        // are equal whatever their bounds, and they hash to -1.
        assertEquals(new IntRange(5, 1, 1), new IntRange(9, 2, 1));
        assertEquals(-1, new IntRange(5, 1, 1).hashCode());
        // 41 equals 31 * 1 + 10, that is 31 times the first value plus the last.
        assertEquals(41, new IntRange(1, 10, 1).hashCode());
        // Ranges that differ only in last are unequal, and a range never equals its own string
        // form.
        assertNotEquals(new IntRange(1, 10, 1), new IntRange(1, 9, 1));
        assertFalse(new IntRange(1, 2, 1).equals("1..2"));

        Iterator<?> empty = new IntRange(3, 1, 1).iterator();
        assertFalse(empty.hasNext());
        // Once a range iterator is exhausted, next throws NoSuchElementException instead of
        // returning a value.
        assertThrows(NoSuchElementException.class, empty::next);
        Iterator<?> one = new IntRange(3, 3, 1).iterator();
        assertEquals(3, one.next());
        assertThrows(NoSuchElementException.class, one::next);
        // The range iterator does not support removal.
        assertThrows(UnsupportedOperationException.class, one::remove);
    }

    @Test
    public void aZeroOrMinimalStepIsRefused() {
        // Step 0 would never advance, and Integer.MIN_VALUE cannot be negated within an int, so
        // both are refused with these exact messages.
        assertEquals("Step must be non-zero.",
                assertThrows(IllegalArgumentException.class, () -> new IntRange(1, 2, 0)).getMessage());
        assertEquals("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.",
                assertThrows(IllegalArgumentException.class, () -> new IntRange(1, 2, Integer.MIN_VALUE)).getMessage());
    }

    @Test
    public void sequencesDrainIntoListsAndLazySequencesStartAfresh() {
        // toList gives an empty list for an empty sequence and an unmodifiable list for one
        // element, but for two elements a list that accepts an add.
        assertTrue(SequenceConverter.toList(new IteratorSequence(Collections.emptyIterator())).isEmpty());
        List one = SequenceConverter.toList(new IteratorSequence(Arrays.asList("a").iterator()));
        assertEquals(Arrays.asList("a"), one);
        assertThrows(UnsupportedOperationException.class, () -> one.add("b"));
        List many = SequenceConverter.toList(new IteratorSequence(Arrays.asList("a", "b").iterator()));
        many.add("c");
        assertEquals(Arrays.asList("a", "b", "c"), many);

        // An IteratorSequence wraps one iterator, so the second drain finds it used up and returns
        // an empty list.
        IteratorSequence once = new IteratorSequence(Arrays.asList(1, 2).iterator());
        assertEquals(2, SequenceConverter.toList(once).size());
        assertTrue(SequenceConverter.toList(once).isEmpty());

        // A null from the next function ends the sequence: 20, 10, 5, then 2 because 5 > 2 gives 5
        // / 2 = 2, and since 2 is not > 2 nothing follows.
        LazySequence halves = new LazySequence(() -> 20, n -> (Integer) n > 2 ? (Integer) n / 2 : null);
        assertEquals(Arrays.asList(20, 10, 5, 2), SequenceConverter.toList(halves));
        // Each drain starts again from the seed supplier, so the same four values come back.
        assertEquals(Arrays.asList(20, 10, 5, 2), SequenceConverter.toList(halves));
        Iterator<?> it = halves.iterator();
        for (int i = 0; i < 4; i++) it.next();
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
    }

    /** A saved state holding another one. */
    static final class Held extends SavedState {
        /**
         * Passing null is refused with IllegalArgumentException, as the test below checks.
         */
        Held(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the super state with this class's own loader, so a nested Bundle can be restored.
         */
        Held(Parcel in) {
            super(in, Held.class.getClassLoader());
        }
    }

    @Test
    public void savedStatesCarryTheirSuperStateThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        // EMPTY written as a parcelable reads back as the same instance.
        parcel.writeParcelable(SavedState.EMPTY, 0);
        parcel.setDataPosition(0);
        assertSame(SavedState.EMPTY, parcel.readParcelable(SavedState.class.getClassLoader()));

        // Holding EMPTY stores null as the superState.
        assertNull(new Held(SavedState.EMPTY).superState);
        assertThrows(IllegalArgumentException.class, () -> new Held((Parcelable) null));

        Parcel inner = Parcel.obtain();
        new Held(new Bundle()).writeToParcel(inner, 0);
        inner.setDataPosition(0);
        assertTrue(new Held(inner).superState instanceof Bundle);

        // A null super state read from a parcel becomes EMPTY, the reverse of the rule above.
        Parcel none = Parcel.obtain();
        none.writeParcelable(null, 0);
        none.setDataPosition(0);
        assertSame(SavedState.EMPTY, new Held(none).superState);

        Parcel full = Parcel.obtain();
        full.writeParcelable(new Bundle(), 0);
        full.setDataPosition(0);
        // The base CREATOR throws IllegalStateException for a parcel that holds a real super
        // state.
        assertThrows(IllegalStateException.class, () -> SavedState.CREATOR.createFromParcel(full));
        assertEquals(3, SavedState.CREATOR.newArray(3).length);
    }

    /** The remote side: records each call and answers with the code as its result. */
    static final class Remote extends Binder {
        /**
         * Holds the last transaction's code, the interface token once it has been checked, the
         * caller binder and a copy of the remaining arguments, so the test can read them after the
         * call returns.
         */
        int code;
        String token;
        IBinder caller;
        Parcel args;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // Cleared before the check, so token stays null if enforceInterface throws.
            token = null;
            // throws unless the call starts with the interface token
            data.enforceInterface(SessionInterface.DESCRIPTOR);
            token = SessionInterface.DESCRIPTOR;
            // Code 2 carries no caller binder; every other code reads one right after the token.
            if (code != 2) caller = data.readStrongBinder();
            args = Parcel.obtain();
            // Copies the rest of the data into a new parcel and rewinds it, so the test reads the
            // arguments from the start.
            args.appendFrom(data, data.dataPosition(), data.dataAvail());
            args.setDataPosition(0);
            reply.writeNoException();
            // The reply holds no exception and then the code, so the proxy's result shows which
            // code it sent.
            reply.writeInt(code);
            return true;
        }
    }

    @Test
    public void theSessionProxyWritesTokenAndArgumentsAndReadsTheReply() throws Exception {
        Remote remote = new Remote();
        Binder mine = new Binder();
        SessionCallback callback = () -> mine;
        SessionProxy proxy = new SessionProxy();
        proxy.remote = remote;
        assertSame(remote, proxy.asBinder());

        // sendCommand uses code 8, sending the caller binder, the string, then a 0 for the null
        // third argument.
        assertEquals(8, proxy.sendCommand(callback, "hello", null));
        assertEquals(SessionInterface.DESCRIPTOR, remote.token);
        assertSame(mine, remote.caller);
        assertEquals("hello", remote.args.readString());
        assertEquals(0, remote.args.readInt());

        assertTrue(proxy.setSource(callback, Uri.parse("https://example.com/a")));
        assertEquals(7, remote.code);
        // setSource uses code 7 and writes a 1 before the Uri to mark it as present.
        assertEquals(1, remote.args.readInt());
        assertEquals(Uri.parse("https://example.com/a"), Uri.CREATOR.createFromParcel(remote.args));

        assertTrue(proxy.sendUriWithBundle(callback, null, new Bundle()));
        // sendUriWithBundle uses code 11, writing a 0 for the null Uri and then a 1 for the
        // present Bundle.
        assertEquals(11, remote.code);
        assertEquals(0, remote.args.readInt());
        assertEquals(1, remote.args.readInt());

        // isAttached uses code 3. isReady uses code 2, sends no caller and writes a long 0; both
        // return true because the reply's code is nonzero.
        assertTrue(proxy.isAttached(callback));
        assertEquals(3, remote.code);
        assertTrue(proxy.isReady());
        assertEquals(2, remote.code);
        assertEquals(0L, remote.args.readLong());
    }

    /** A menu presenter with no views of its own; it notes each menu-view update it is told of. */
    private static BaseMenuPresenter presenter(List<Boolean> updates) {
        // bindItemView does nothing and the saved state is null, so only updateMenuView has an
        // effect: it records each cleared flag.
        return new BaseMenuPresenter(app(), 0, 0) {
            @Override
            public void bindItemView(MenuItemImpl item, MenuView.ItemView itemView) {
            }

            @Override
            public void updateMenuView(boolean cleared) {
                updates.add(cleared);
            }

            @Override
            public Parcelable onSaveInstanceState() {
                return null;
            }

            @Override
            public void onRestoreInstanceState(Parcelable state) {
            }
        };
    }

    @Test
    public void navCallbackLogsProfileResultsAndForwardsMenuCalls() {
        ShadowLog.clear();
        // Diagnostic code 1 from the no-argument NavCallback becomes the first ProfileInstaller
        // log entry.
        new NavCallback().onDiagnosticReceived(1, null);
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // Setting a result code on a BroadcastReceiver needs a pending result, which a receiver
        // built outside a broadcast lacks.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        NavCallback logger = new NavCallback(receiver, 0);
        // Result code 1 is set on the receiver and logged as RESULT_INSTALL_SUCCESS; code 7 with
        // an exception is logged at error level as RESULT_IO_EXCEPTION.
        logger.onResultReceived(1, null);
        assertEquals(1, receiver.getResultCode());
        assertEquals("RESULT_INSTALL_SUCCESS", ShadowLog.getLogsForTag("ProfileInstaller").get(1).msg);
        logger.onResultReceived(7, new java.io.IOException("disk"));
        assertEquals(7, receiver.getResultCode());
        ShadowLog.LogItem io = ShadowLog.getLogsForTag("ProfileInstaller").get(2);
        assertEquals(Log.ERROR, io.type);
        assertEquals("RESULT_IO_EXCEPTION", io.msg);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", ShadowLog.getLogsForTag("ProfileInstaller").get(0).msg);

        List<String> calls = new ArrayList<>();
        BaseMenuPresenter presenter = presenter(new ArrayList<>());
        presenter.setCallback(new MenuPresenter.Callback() {
            @Override
            public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
                calls.add("close " + allMenusAreClosing);
            }

            @Override
            public boolean onOpenSubMenu(MenuBuilder subMenu) {
                calls.add("open");
                return true;
            }
        });
        MenuBuilder menu = new MenuBuilder(app());
        NavCallback forwarding = new NavCallback(presenter, 0);
        // Close passes straight to the presenter's callback. Opening the root menu returns false
        // without reaching the callback, while a sub menu is passed on and opens.
        forwarding.onCloseMenu(menu, true);
        assertFalse(forwarding.onOpenSubMenu(menu));
        assertTrue(forwarding.onOpenSubMenu((MenuBuilder) menu.addSubMenu("more")));
        assertEquals(Arrays.asList("close true", "open"), calls);
        // A null target with mode 2 selects nothing and returns false.
        assertFalse(new NavCallback(null, 2).onMenuItemSelected(menu, menu.add("x")));
    }

    @Test
    public void clickDispatcherDismissesCancelsAndPopsThroughThePublicCalls() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BottomSheetDialog sheet = new BottomSheetDialog(host);
        sheet.setContentView(new View(host));
        sheet.show();
        // Mode 4 dismisses the sheet outright. Mode 5 leaves it showing while it is not cancelable
        // or not canceled on touch outside, and dismisses it once both are set.
        new ClickDispatcher(sheet, 4).onClick(null);
        assertFalse(sheet.isShowing());
        sheet.setCancelable(false);
        sheet.show();
        new ClickDispatcher(sheet, 5).onClick(null);
        assertTrue(sheet.isShowing());
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(false);
        new ClickDispatcher(sheet, 5).onClick(null);
        assertTrue(sheet.isShowing());
        sheet.setCanceledOnTouchOutside(true);
        new ClickDispatcher(sheet, 5).onClick(null);
        assertFalse(sheet.isShowing());

        // One fragment goes on the back stack; handleOnBackPressed pops it, leaving no entries.
        host.getSupportFragmentManager().beginTransaction().add(new Fragment(), "page").addToBackStack(null).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        new BackPressedCallback(host.getSupportFragmentManager()).handleOnBackPressed();
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aDisabledNavigationItemIsNeitherPerformedNorChecked() {
        FragmentActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(host);
        MenuItemImpl item = (MenuItemImpl) menu.add("settings").setCheckable(true).setEnabled(false);
        List<String> calls = new ArrayList<>();
        item.setOnMenuItemClickListener(clicked -> calls.add("performed"));
        NavigationMenuPresenter presenter = new NavigationMenuPresenter();
        presenter.initForMenu(host, menu);
        presenter.getMenuView(new FrameLayout(host));
        NavigationMenuItemView itemView = new NavigationMenuItemView(host);
        itemView.initialize(item, 0);

        // With the item disabled, a click through mode 8 neither runs its listener nor checks it;
        // once the item is enabled, one click does both.
        new ClickDispatcher(presenter, 8).onClick(itemView);
        assertEquals(Collections.emptyList(), calls);
        assertFalse(item.isChecked());
        item.setEnabled(true);
        new ClickDispatcher(presenter, 8).onClick(itemView);
        assertEquals(Collections.singletonList("performed"), calls);
        assertSame(item, presenter.getCheckedItem());
    }

    @Test
    public void anActionProvidersVisibilityChangeTellsTheItemsMenu() {
        List<Boolean> updates = new ArrayList<>();
        BaseMenuPresenter presenter = presenter(updates);
        MenuBuilder menu = new MenuBuilder(app());
        menu.addMenuPresenter(presenter);
        ActionVisibilityListener listener = new ActionVisibilityListener(null, null);
        listener.callback = new NavCallback(menu.add("share"), 0);
        // Adding the item already updates the presenter, so the list is cleared first and records
        // only the visibility change's update.
        updates.clear();
        listener.onActionProviderVisibilityChanged(false);
        assertEquals(Collections.singletonList(true), updates);
    }

    @Test
    public void shareHelperTintsFollowTheAppCompatDrawables() {
        ShareHelper tints = new ShareHelper();
        Context themed = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // R.drawable.like gets no tint list, so the result is null.
        assertNull(tints.createColorStateList(themed, R.drawable.like));
        ColorStateList checkable = tints.createColorStateList(themed, 2131230763);
        assertEquals(themed.getColorStateList(2131099667).getDefaultColor(), checkable.getDefaultColor());
        int[] checked = {android.R.attr.state_enabled, android.R.attr.state_checked};
        assertEquals(themed.getColorStateList(2131099667).getColorForState(checked, 0), checkable.getColorForState(checked, 1));
        ColorStateList button = tints.createColorStateList(themed, 2131230762);
        assertTrue(button.isStateful());
        assertEquals(0, button.getDefaultColor());
        ColorStateList thumb = tints.createColorStateList(themed, 2131230825);
        assertNotEquals(thumb.getColorForState(new int[]{android.R.attr.state_checked}, 0), thumb.getDefaultColor());

        ColorDrawable plain = new ColorDrawable(0xff000000);
        // tintDrawable puts a colour filter on the drawable it is given.
        ShareHelper.tintDrawable(plain, 0xffff0000);
        assertNotNull(plain.getColorFilter());

        LayerDrawable stars = ShareHelper.buildLayerDrawable(ResourceManagerInternal.get(), themed,
                androidx.appcompat.R.dimen.abc_star_small);
        // The star drawable has three layers, and the last one carries android.R.id.progress.
        assertEquals(3, stars.getNumberOfLayers());
        assertEquals(android.R.id.progress, stars.getId(2));
        // containsId is true for an id present in the array and false for an empty array.
        assertTrue(ShareHelper.containsId(new int[]{4, 5}, 5));
        assertFalse(ShareHelper.containsId(new int[0], 5));
    }

    @Test
    public void theApi29HelpersSetWhatTheyName() {
        android.graphics.RenderNode node = com.airbnb.lottie.utils.Api29Impl.createRenderNode();
        // setPosition with 200 and 100 gives the node that width and height.
        com.airbnb.lottie.utils.Api29Impl.setPosition(node, 200, 100);
        com.airbnb.lottie.utils.Api29Impl.setAlpha(node, 0.5f);
        com.airbnb.lottie.utils.Api29Impl.setHasOverlappingRendering(node);
        assertEquals(200, node.getWidth());
        assertEquals(100, node.getHeight());
        assertEquals(0.5f, node.getAlpha(), 0f);
        assertTrue(node.hasOverlappingRendering());

        android.media.AudioAttributes.Builder audio = new android.media.AudioAttributes.Builder();
        // Called with no policy argument, the helper sets ALLOW_CAPTURE_BY_ALL.
        com.airbnb.lottie.utils.Api29Impl.setAllowedCapturePolicy(audio);
        assertEquals(android.media.AudioAttributes.ALLOW_CAPTURE_BY_ALL, audio.build().getAllowedCapturePolicy());
        // The no-argument createPerformancePoint equals the one made for 1280 by 720 at 60.
        assertEquals(com.airbnb.lottie.utils.Api29Impl.createPerformancePoint(1280, 720, 60), com.airbnb.lottie.utils.Api29Impl.createPerformancePoint());
    }
}
