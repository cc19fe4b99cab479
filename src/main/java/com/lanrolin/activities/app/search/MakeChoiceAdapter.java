/*
 * Lists ChoiceItem entries for the make picker, building every row as a ChoiceItemView wrapped in
 * a ChoiceItemHolder.
 */
package com.lanrolin.activities.app.search;

import android.content.Context;
import android.view.ViewGroup;

import com.example.nasimxon.components.custom_ui.ChoiceItemView;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.app.search.presenter.rows.list.ChoiceItemHolder;

class MakeChoiceAdapter extends RecyclerArrayAdapter<ChoiceItem> {

  /**
   * Only the context reaches the base adapter, which uses it in getContext for row creation.
   */
  MakeChoiceAdapter(MakeFragment fragment, Context context) {
    super(context);
  }

  @Override
  public void OnBindViewHolder(BaseViewHolder holder, int position) {
    // Binding is left entirely to the base class.
    super.OnBindViewHolder(holder, position);
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    // The same holder type is built for every viewType.
    return new ChoiceItemHolder(new ChoiceItemView(getContext()));
  }
}
