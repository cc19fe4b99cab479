/*
 * Shows the user's saved searches in a staggered grid and lets the user open, rename or delete
 * one, with SavedSearchPresenter doing the loading and the changes. onViewCreated builds the grid,
 * adapter and rename dialog, then calls the presenter's onCreate. setSavedSearches, setItemName
 * and setItemEnabled are the view callbacks that take in list data and the outcome of rename and
 * delete requests. A row being renamed or deleted is flagged with setStartOperation(true) and
 * redrawn, and setItemName clears that flag.
 */
package com.lanrolin.activities.app.saved;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.example.nasimxon.components.custom_ui.SavedSearchDialog;
import com.example.nasimxon.components.utils.UIUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.buy.BuyFragment;
import com.lanrolin.activities.app.main.adapters.SavedSearchViewHolder;
import com.lanrolin.activities.app.saved.presenter.SavedSearchPresenter;
import com.lanrolin.activities.app.saved.presenter.SavedSearchView;
import com.lanrolin.activities.common.net_objects.SavedSearch;
import com.lanrolin.activities.core.MotorsListView;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;
import com.lanrolin.activities.util.FragmentUtils;
import com.lanrolin.activities.util.widgets.SavedSearchItemView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SavedSearchesFragment extends MotorsBaseFragment implements SavedSearchView {
  public static final String TAG = SavedSearchesFragment.class.getSimpleName();
  @Inject SavedSearchPresenter presenter;
  @BindView(R.id.ervSavedSearches)
  MotorsListView<SavedSearch> ervSavedSearches;
  @BindView(R.id.secondary_text)
  TextView tvSearches;

  /**
   * The list last given to setSavedSearches, held as the same object and not a copy; null before
   * the first call.
   */
  private List<SavedSearch> searches;

  private SavedSearchDialog searchDialog;
  private RecyclerArrayAdapter<SavedSearch> searchesAdapter;
  private StaggeredGridLayoutManager layoutManager;

  @Override protected int getLayoutId() {
    return R.layout.saved_search_fragment_layout;
  }

  @Override public List<SavedSearch> getSavedSearches() {
    return searches;
  }

  @Override protected void onFragmentReady() {

    // One column normally, two on tablets, three when landscape is locked; landscapeLocked is
    // checked first, so a locked tablet gets three.
    ervSavedSearches.setLayoutManager(
        layoutManager = new StaggeredGridLayoutManager(landscapeLocked ? 3 : isTablet ? 2 : 1,
            StaggeredGridLayoutManager.VERTICAL));

    searchesAdapter = new RecyclerArrayAdapter<SavedSearch>(getContext(), new ArrayList<>()) {

      @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SavedSearchViewHolder(new SavedSearchItemView(getContext()));
      }

      @Override public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);

        // Sizes the row image and the progress overlay to full width and 180dp high (-1 is
        // MATCH_PARENT), and the dark overlay copies the image's size.
        if (holder.itemView instanceof SavedSearchItemView) {
          SavedSearchItemView searchItemView = (SavedSearchItemView) holder.itemView;

          ImageView ivFirsSavedSearch = (ImageView) searchItemView.findViewById(R.id.ivFirstCar);
          ivFirsSavedSearch.setLayoutParams(new RelativeLayout.LayoutParams(-1,
              UIUtils.dpToPx(getContext(), 180)));

          ImageView ivRemove = (ImageView) searchItemView.findViewById(R.id.ivMore);
          ivRemove.setImageResource(R.drawable.ic_more_horiz_black_36dp);

          FrameLayout progressView = (FrameLayout) searchItemView.findViewById(R.id.flProgressView);
          progressView.setLayoutParams(new RelativeLayout.LayoutParams(-1,
              UIUtils.dpToPx(getContext(), 180)));

          searchItemView.findViewById(R.id.vDark).setLayoutParams(ivFirsSavedSearch.getLayoutParams());

          // The listener keeps the position from bind time, so delete and rename act on the index
          // the row had when it was last bound.
          searchItemView.setListener(new SavedSearchItemView.SavedSearchListener() {
            @Override public void onDelete(SavedSearch item) {
              // Flags the item as busy and redraws it before asking the presenter to delete it by
              // position.
              item.setStartOperation(true);
              notifyItemChanged(position);
              presenter.deleteSavedSearch(position);
            }

            @Override public void onRename(SavedSearch item) {
              // Fills the dialog from the adapter's item and records the position, so the OK
              // handler knows which entry to update.
              searchDialog.setName(getItem(position).getName());
              searchDialog.setAlert(getItem(position).getAlertEnabled());
              searchDialog.setId(getItem(position).getId());
              searchDialog.setPosition(position);
              searchDialog.show();
            }
          });
        }
        // The whole row is then set to full width and 180dp high, whatever view was bound.
        ViewGroup.LayoutParams lp =
            new ViewGroup.LayoutParams(-1, UIUtils.dpToPx(getContext(), 180));

        holder.itemView.setLayoutParams(lp);
      }
    };
    ervSavedSearches.setAdapter(searchesAdapter);

    ervSavedSearches.setMessage("No saved searches");
    // Shows the loading state at once; data arrives later through setSavedSearches.
    ervSavedSearches.showLoading();

    searchDialog = new SavedSearchDialog(SavedSearchesFragment.this.getContext());

    searchDialog.setOkListener(new SavedSearchDialog.SavedSearchDialogListener() {
      @Override public void clickOk(String text, boolean b) {

      }

      @Override public void clickOk(String text, boolean alert, long id, int position) {
        // -1 marks a dialog with no search loaded; nothing is renamed then, but the dialog is
        // still cleared and closed.
        if (id != -1) {
          SavedSearch savedSearch = new SavedSearch();
          savedSearch.setName(text);
          savedSearch.setAlertEnabled(alert);
          savedSearch.setId(id);

          searches.get(position).setStartOperation(true);
          searchesAdapter.notifyItemChanged(position);

          presenter.renameSavedSearch(position, savedSearch);
        }

        searchDialog.setName("");
        searchDialog.setAlert(false);
        searchDialog.setId(-1);
        searchDialog.dismiss();
      }
    });

    searchesAdapter.setOnItemClickListener(position -> {
      // Ignores clicks on positions past the adapter's last item.
      if (searchesAdapter.getCount() <= position) return;

      presenter.applySearchData(searchesAdapter.getItem(position).getSearchData());

      // Once the search data is applied, BuyFragment is added to flMain unless it is already the
      // current fragment.
      if (!isCurrentFragment(BuyFragment.class.getName())) {
        FragmentUtils.addFragment((AppCompatActivity) getActivity(), R.id.flMain, new BuyFragment(),
            BuyFragment.TAG);
      }
    });

    tvSearches.setText(R.string.searches_text);
  }

  @Override public void setItemName(int position, String name) {

    // Runs when a rename finishes: clears the busy flag and stores the new name when name is
    // non-null; a null name keeps the old one.
    searches.get(position).setStartOperation(false);

    if (name != null) {
      searches.get(position).setName(name);
    }

    searchesAdapter.notifyItemChanged(position);
  }

  /**
   * remove=true drops the item from the backing list and deletes the row; false only marks it
   * unsaved.
   */
  @Override public void setItemEnabled(int position, boolean remove) {
    // searches may still be null here, and then only the list view is updated.
    if (searches != null && remove) {
      searches.remove(position);
    }
    if (remove) {
      ervSavedSearches.removeItem(position);
    } else {
      ervSavedSearches.setItemSaved(position, false);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Loads only on first creation. After recreation, state comes back through
    // the presenter's onCreate in onViewCreated.
    if (savedInstanceState == null) {
      presenter.loadSavedSearches();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    presenter.onDetach();
  }

  /**
   * The presenter writes its state before super saves the fragment's own.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    presenter.onSaveState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onFragmentReady must run before presenter.onCreate, because setSavedSearches and the other
    // callbacks use the adapter and dialog it creates.
    onFragmentReady();

    presenter.onCreate(savedInstanceState);
  }

  @Override public void setSavedSearches(List<SavedSearch> savedSearches) {

    // Reattaches the adapter if the list view has lost it.
    if (ervSavedSearches.getRecyclerView().getAdapter() == null) {
      ervSavedSearches.setAdapter(searchesAdapter);
    }

    searches = savedSearches;
    if (savedSearches != null) {

      // Old rows are cleared before the new list is set.
      if (searchesAdapter.getCount() != 0) {
        searchesAdapter.clear();
      }

      ervSavedSearches.setData(savedSearches);
    } else {
      // A null list is treated as a failed load: the rows are emptied and the error state is
      // shown.
      ervSavedSearches.setData(new ArrayList<>());
      ervSavedSearches.showError();
    }
  }

  @Override public int[] getPositions() {
    // The caller gets null when the layout manager does not exist.
    if (layoutManager != null) {
      // Returns one first-visible index per span; passing null lets the layout manager create the
      // array.
      return layoutManager.findFirstVisibleItemPositions(null);
    }
    return null;
  }

  @Override public int getScrollTop() {

    // Returns -1 when the list view is not bound, 0 when it has no child rows, and otherwise the
    // first row's top minus top padding; for example, a row top of -40 with padding 8 gives -48.
    RecyclerView recyclerView = null;
    int scrollTop = -1;

    if (ervSavedSearches != null) {
      recyclerView = ervSavedSearches.getRecyclerView();
      View firstView = recyclerView.getChildAt(0);

      if (firstView != null) {
        scrollTop = firstView.getTop() - recyclerView.getPaddingTop();
      } else {
        scrollTop = 0;
      }
    }
    return scrollTop;
  }
}
