/*
 * Binds MainActivity's toolbar, menu icons and loading-screen views by id, on top of the base
 * binding. Three icons send their click to clickMenues with the clicked view, and the home button
 * calls homeButtonClick. Every lookup is optional, so a layout without one of these ids leaves
 * that field null and gets no listener. The constructor keeps each clickable view in a field so
 * that unbind can detach the listener later. unbind must run only once.
 */
package com.lanrolin.activities.app.main;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;

import com.example.nasimxon.components.custom_ui.MessagingView;
import com.lanrolin.activities.R;
import com.lanrolin.activities.core.v2.MotorsMainPartUIBaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends MotorsMainPartUIBaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MainActivity target2;

  /**
   * These are held only so unbind can remove the listeners; each stays null when its view is
   * absent from the layout.
   */
  private View savedView;
  private View wishlistView;
  private View homeButtonView;
  private View searchView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target2 = target;

    // The optional lookup leaves toolbar null instead of throwing when the layout has no toolbar
    // id.
    target.toolbar = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = source.findViewById(R.id.ivSaved);
    target.ivSaved = butterknife.internal.Utils.castView(view, R.id.ivSaved, "field 'ivSaved'", ImageView.class);
    // The null check skips the listener for a missing view, so the activity can use layouts that
    // lack ivSaved.
    if (view != null) {
      savedView = view;
      // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after the
      // previous one, which stops quick double taps from opening a menu twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // The clicked view is passed on, so clickMenues can tell ivSaved, wishListMenu and
          // ivSearch apart by their ids.
          target.clickMenues(clicked);
        }
      });
    }
    view = source.findViewById(R.id.wishListMenu);
    target.wishlistMenu = butterknife.internal.Utils.castView(view, R.id.wishListMenu, "field 'wishlistMenu'", MessagingView.class);
    if (view != null) {
      wishlistView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.clickMenues(clicked);
        }
      });
    }
    target.ivLoadingScreen = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.ivLoadingScreen, "field 'ivLoadingScreen'", ImageView.class);
    // Kept as a plain View with no cast. It gets no listener and may be null.
    target.flLoadingScreen = source.findViewById(R.id.flLoadingScreen);
    view = source.findViewById(R.id.flToolbarHomeButton);
    if (view != null) {
      homeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.homeButtonClick();
        }
      });
    }
    view = source.findViewById(R.id.ivSearch);
    if (view != null) {
      searchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.clickMenues(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MainActivity target = this.target2;
    // A second call fails fast, since target2 was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target.toolbar = null;
    target.ivSaved = null;
    target.wishlistMenu = null;
    target.ivLoadingScreen = null;
    target.flLoadingScreen = null;

    // Listeners are removed so the views no longer reference the activity through their anonymous
    // callbacks.
    if (this.savedView != null) {
      this.savedView.setOnClickListener(null);
      this.savedView = null;
    }
    if (this.wishlistView != null) {
      this.wishlistView.setOnClickListener(null);
      this.wishlistView = null;
    }
    if (this.homeButtonView != null) {
      this.homeButtonView.setOnClickListener(null);
      this.homeButtonView = null;
    }
    if (this.searchView != null) {
      this.searchView.setOnClickListener(null);
      this.searchView = null;
    }

    // The base class releases its own bindings only after this subclass has cleared its fields.
    super.unbind();
  }
}
