/*
 * Binds the fragment's three seller buttons, option list and sale-status spinner by id, and routes
 * clicks on each button to the fragment's onClicked through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks. A missing view, or one of the
 * wrong type, fails at once with a message naming the field. The button views are also kept here
 * so unbind can remove their listeners after the fragment's fields are nulled.
 */
package com.lanrolin.activities.app.search;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.MotorsSelectSpinner;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrolin.activities.R;

public class MoreOptionsFragment_ViewBinding implements Unbinder {
  private MoreOptionsFragment target;

  /**
   * Kept separately because unbind nulls the fragment's fields before removing the listeners.
   */
  private View sellersView;

  private View dealerView;

  private View privateView;

  public MoreOptionsFragment_ViewBinding(final MoreOptionsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSellers, "field 'btnSellers' and method 'onClicked'");
    target.btnSellers = Utils.castView(view, R.id.btnSellers, "field 'btnSellers'", AppCompatButton.class);
    sellersView = view;
    // All three buttons share one handler; onClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedButtons) {
        target.onClicked(clickedButtons);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDealer, "field 'btnDealer' and method 'onClicked'");
    target.btnDealer = Utils.castView(view, R.id.btnDealer, "field 'btnDealer'", AppCompatButton.class);
    dealerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedButtons) {
        target.onClicked(clickedButtons);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivate, "field 'btnPrivate' and method 'onClicked'");
    target.btnPrivate = Utils.castView(view, R.id.btnPrivate, "field 'btnPrivate'", AppCompatButton.class);
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedButtons) {
        target.onClicked(clickedButtons);
      }
    });
    target.ervOtherOptions = Utils.findRequiredViewAsType(source, R.id.ervOtherOptions, "field 'ervOtherOptions'", EasyRecyclerView.class);
    target.spSoldStatus = Utils.findRequiredViewAsType(source, R.id.spSoldStatus, "field 'spSoldStatus'", MotorsSelectSpinner.class);
  }

  @Override
  public void unbind() {
    MoreOptionsFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSellers = null;
    target.btnDealer = null;
    target.btnPrivate = null;
    target.ervOtherOptions = null;
    target.spSoldStatus = null;

    // Removing the listeners detaches the anonymous handlers, which hold the fragment, from the
    // views.
    sellersView.setOnClickListener(null);
    sellersView = null;
    dealerView.setOnClickListener(null);
    dealerView = null;
    privateView.setOnClickListener(null);
    privateView = null;
  }
}
