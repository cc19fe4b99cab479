/*
 * Keeps an ordered list of keyword strings. The user adds them from a text field, an add button or
 * a checked variant row, and removes them from chips placed by a flow layout manager. Each change
 * is passed to the shared presenter, which is then told to reload; the presenter answers through
 * showResults, which rebuilds the variant list whose checkboxes mirror the current keywords.
 * onFragmentReady must run first, because it creates the keyword list and adapter that the other
 * handlers use. Invalid input gets a vibration, an error icon, red text and a short shake of the
 * field.
 */
package com.lanrolin.activities.app.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.search.presenter.SearchFilterView;
import com.lanrolin.activities.app.search.presenter.SearchResultsView;
import com.lanrolin.activities.core.BaseFragment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class KeywordFragment extends BaseFragment implements SearchResultsView {
    @BindView(R.id.editKeyword)
    EditText editText;
    /**
     * Newest keyword first; null until onFragmentReady. KeywordAdapter reads this same list object
     * for its count and its labels.
     */
    private List<String> keywords = null;
    @BindView(R.id.keyword_list)
    RecyclerView recyclerView;
    private KeywordAdapter keywordAdapter = null;
    @BindView(R.id.rvVariants)
    RecyclerView variants;
    /**
     * Null while the last result set was empty, which lets the chip removal code skip notifying
     * it.
     */
    private VariantAdapter variantAdapter;

    @Inject
    SearchFilterView presenter;
    @BindView(R.id.llKeywordTags)
    LinearLayout keywordTagsView;

    /**
     * Moves the view to a translation of 4 px, then to -8 px, 20 ms per step, then animates it
     * back to the translation it had on entry, so a shake started mid-shake settles at that offset
     * rather than at zero. One second after the shake ends, the field's red hint and text colours
     * are replaced by the normal ones, and any exception there is printed rather than thrown.
     */
    private void animateShake(View v){
        float x = v.getTranslationX();

        ObjectAnimator animation = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, 4);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, -8);

        AnimatorSet tempSet = new AnimatorSet();
        tempSet.playSequentially(animation,animation2);
        tempSet.setDuration(20);
        tempSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ObjectAnimator reset = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, x);
                reset.start();

                // restore the normal colours after the error highlight
                new Handler().postDelayed(() -> {
                    try {
                        editText.setHintTextColor(ContextCompat.getColor(getContext(),R.color.text_grey));
                        editText.setTextColor(ContextCompat.getColor(getContext(),R.color.purple));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },1000);

            }
        });

        tempSet.start();
    }

    public static Fragment newInstance() {
        return new KeywordFragment();
    }


    /**
     * Enables the host activity's reset control only while at least one keyword is listed; outside
     * SearchActivity nothing happens.
     */
    private void updateSearchState() {
        if (getActivity() instanceof SearchActivity)
            ((SearchActivity) getActivity()).setResetEnabled(!keywords.isEmpty());
    }

    /**
     * Accepts one or more words of ASCII letters or underscores joined by single spaces: "red car"
     * and "big_suv" pass, while "car2", "red  car" and an empty string fail. A candidate is also
     * rejected when it, its lower-case form or its upper-case form is already listed, so "Red" is
     * refused if "Red", "red" or "RED" is present.
     */
    private boolean isValidKeyword(String newKeyword) {
        return newKeyword.matches("^[a-zA-Z_]+( [a-zA-Z_]+)*$")
                && !keywords.contains(newKeyword)
                && !keywords.contains(newKeyword.toLowerCase())
                && !keywords.contains(newKeyword.toUpperCase());
    }

    /**
     * Runs on every editor action but acts only when the field is configured with the SEND IME
     * option, whatever action id arrives. In that case it returns true, so the event is consumed
     * even when the input is rejected.
     */
    private boolean onEditorAction(TextView textView,
                                   int i, KeyEvent keyEvent) {
        if (editText.getImeOptions() == EditorInfo.IME_ACTION_SEND) {
            String newKeyword = editText
                    .getText()
                    .toString()
                    .trim();

            if (isValidKeyword(newKeyword)) {
                // Inserting at index 0 and scrolling there keeps the newest chip in view.
                keywords.add(0, newKeyword);
                keywordAdapter.notifyItemInserted(0);
                recyclerView.scrollToPosition(0);

                editText
                        .getText()
                        .clear();
                // Saving before loadResults lets the presenter query with the new keyword set.
                saveKeywords();
                presenter.setLoading(true);
                presenter.loadResults();
                if (callback != null)
                    callback.refresh();
            } else {
                showInvalidInput();
            }
            return true;
        }
        return false;
    }

    /**
     * Error feedback: a 100 ms vibration, an error icon whose bounds are set to its intrinsic size
     * so setError can draw it, red hint and text, and a shake that later restores the colours.
     */
    private void showInvalidInput()
    {
        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);
        Drawable dr = ContextCompat.getDrawable(getContext(),R.drawable.ic_error_black_24dp);
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());

        editText.setError("Invalid Character or Duplicate Keyword", dr);
        editText.setHintTextColor(ContextCompat.getColor(getContext(),android.R.color.holo_red_dark));
        editText.setTextColor(ContextCompat.getColor(getContext(),android.R.color.holo_red_dark));
        animateShake(editText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keyword_fragment;
    }

    /**
     * Each lock* override below calls this, and every call builds a fresh keyword list and
     * adapter. It then seeds the list from the presenter's stored selection so earlier keywords
     * reappear before the first load.
     */
    @Override
    protected void onFragmentReady() {
        editText.setOnEditorActionListener(this::onEditorAction);
        keywords = new ArrayList<>();
        FlowLayoutManager lo = new FlowLayoutManager();
        lo.setAutoMeasureEnabled(true);
        recyclerView
                .setLayoutManager(lo);
        keywordAdapter = new KeywordAdapter();
        recyclerView.setAdapter(keywordAdapter);
        variants.setNestedScrollingEnabled(false);
        keywords.addAll(presenter.getSelectedOptions());

        variants.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter.loadResults();
        updateSearchState();
    }
    @Override
    public void showResults(List<ChoiceItem> results) {
        // Clears the loading flag first, so the presenter's state matches the screen even when
        // nothing came back.
        presenter.setLoading(false);
        // A new adapter is built for each result set; an empty set detaches the list's adapter and
        // nulls the field.
        if(results.size() != 0){
            variantAdapter = new VariantAdapter(results);
            variants.setAdapter(variantAdapter);
        } else {
            variantAdapter = null;
            variants.setAdapter(null);
        }
    }

    @Override
    protected void lockPhonePortrait(Bundle savedInstanceState) {
        super.lockPhonePortrait(savedInstanceState);

        onFragmentReady();
    }

    @Override
    protected void lockTabletLandscape(Bundle savedInstanceState) {
        super.lockTabletLandscape(savedInstanceState);

        onFragmentReady();
    }

    @Override
    protected void lockTabletPortrait(Bundle savedInstanceState) {
        super.lockTabletPortrait(savedInstanceState);

        onFragmentReady();
    }

    /**
     * Reset clears the presenter's stored selection, then the chips, then reloads. The removal
     * range is notified before clear() because its count comes from keywords.size(), which would
     * be zero afterwards.
     */
    @Override
    public void refresh2() {
        Toast.makeText(getContext(),"Reset",Toast.LENGTH_SHORT).show();
        presenter.setSelectedOptions(new HashSet<>());
        keywordAdapter.notifyItemRangeRemoved(0, keywords.size());
        keywords.clear();
        presenter.setLoading(true);
        presenter.loadResults();
        updateSearchState();
    }

    /**
     * Shared by the add button and checked variant rows. Null or empty input returns silently with
     * no error feedback. A valid word goes to the top of the list and straight into the
     * presenter's selected-options collection before a reload; an invalid one clears the field and
     * shows the error feedback. The reset control is updated in both cases.
     */
    void addKeyword(String word)
    {
        if(word == null || word.isEmpty())
            return;
        if(isValidKeyword(word))
        {
            showFieldError(editText, null);

            keywords.add(0, word);

            // A full refresh here, unlike the single-item insertion in onEditorAction.
            keywordAdapter.notifyDataSetChanged();

            editText.getText().clear();
            presenter.getSelectedOptions().add(word);
            presenter.setLoading(true);
            presenter.loadResults();
        }
        else
        {
            editText
                    .getText()
                    .clear();

            showInvalidInput();

        }
        updateSearchState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the presenter restore its state; savedInstanceState is null on a first launch.
        presenter.onRestoreState(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Wired to the add button by KeywordFragment_ViewBinding; surrounding spaces are trimmed
     * before validation.
     */
    @OnClick(R.id.btnAdd)
    public void send() {
        addKeyword(editText.getText().toString().trim());
    }

    /**
     * Replaces the presenter's selection with a set copy, so order is lost and equal strings
     * collapse into one.
     */
    public void saveKeywords() {
        presenter.setSelectedOptions(new HashSet<>(keywords));

    }

    /**
     * Shows each keyword as a chip with its own remove button.
     */
    class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder> {
        class KeywordViewHolder extends RecyclerView.ViewHolder {
            private ImageView removeButton;
            private TextView keywordText;

            KeywordViewHolder(View itemView) {
                super(itemView);

                keywordText = itemView.findViewById(R.id.tvKeyword);
                removeButton = itemView.findViewById(R.id.btnRemove);
            }
        }

        @Override
        public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_keyword,
                            parent,
                            false);

            return new KeywordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final KeywordViewHolder holder,
                                     final int position) {
            holder.keywordText.setText(keywords.get(position));
            holder.removeButton.setOnClickListener(v -> {
                // Reads the position at click time rather than the bound one, because earlier
                // removals shift items. NO_POSITION means the holder is already leaving the list.
                int current = holder.getAdapterPosition();
                if (keywords.size() > 0 && current != RecyclerView.NO_POSITION) {
                    keywords.remove(current);
                    notifyItemRemoved(current);
                    saveKeywords();
                    presenter.setLoading(true);
                    presenter.loadResults();
                    // Rebinding the variant rows re-checks their boxes against the shortened
                    // keyword list.
                    if(variantAdapter != null)
                        variantAdapter.notifyDataSetChanged();
                    if (callback != null)
                        callback.refresh();
                }
            });
        }

        @Override
        public int getItemCount() {
            return keywords.size();
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        /**
         * Returning the position as the view type gives every row its own type, so a holder is
         * never recycled into a different position.
         */
        @Override

        public int getItemViewType(final int position) {
            return position;
        }
    }
    /**
     * Lists result choices, each with a checkbox ticked when the choice's parent name is among the
     * keywords.
     */
    class VariantAdapter extends RecyclerView.Adapter<VariantAdapter.VariantViewHolder>{

        private List<ChoiceItem> items;
        class VariantViewHolder extends RecyclerView.ViewHolder{
            CheckBox checkBox;

            public VariantViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.tvVariantItem);
            }
        }
        public VariantAdapter(List<ChoiceItem> items) {
            this.items = items;
        }
        @Override
        public VariantAdapter.VariantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.keyword_variant_item, parent, false);
            return new VariantAdapter.VariantViewHolder(v);
        }
        @Override
        public void onBindViewHolder(final VariantAdapter.VariantViewHolder holder, final int position) {
            holder.checkBox.setText(items.get(position).getName());
            // Reads the checkbox state after the click. Unchecked removes the parent name if it is
            // listed and then reloads, but only when some keyword exists. Checked adds it through
            // addKeyword, with the same validation and error feedback.
            holder.itemView.setOnClickListener(v -> {
                if(!holder.checkBox.isChecked()){
                    if(keywords.size()>0){
                        int i = keywords.indexOf(items.get(position).getParentName());
                        if(i!=-1){
                            keywords.remove(i);
                            keywordAdapter.notifyItemRemoved(i);
                        }
                        saveKeywords();
                        presenter.setLoading(true);
                        presenter.loadResults();
                        updateSearchState();
                    }
                }else{
                    addKeyword(items.get(position).getParentName());
                }
            });
            // Set on every bind from the keyword list, so rebinds keep the boxes in step with
            // additions and removals.
            holder.checkBox.setChecked(keywords.indexOf(items.get(position).getParentName())!=-1);
        }
        @Override
        public int getItemCount() {
            // Guards against a null list passed to the constructor.
            if (items != null)
                return items.size();
            else
                return 0;
        }
    }
}
