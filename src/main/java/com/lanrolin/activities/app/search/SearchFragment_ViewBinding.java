/*
 * Wires the views of a search fragment's inflated layout into the fragment's fields, and routes
 * their clicks and post-code edits to the fragment's methods; unbind undoes all of it. The
 * constructor must run once against the inflated root before the fragment touches any bound field.
 * It looks up each view by id, checks its type and stores it on the target. Views that get a
 * listener are also kept in this object's own fields, because unbind needs them to detach
 * listeners after the target's fields are nulled. After unbind the target holds no view references
 * and this binding cannot be reused.
 */
package com.lanrolin.activities.app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nasimxon.components.custom_ui.SwitchButton;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.lanrolin.activities.R;

/**
 * Holds the state that one bind and unbind cycle needs for one fragment and its view tree.
 */
public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private SearchFragment target;
    /**
     * Kept alongside its watcher so unbind can remove exactly the listener that was added.
     */
    private View postCodeView;
    private TextWatcher postCodeTextWatcher;
    /**
     * This field and the ones below hold each clickable view so unbind can clear its click
     * listener; the fragment never sees these fields.
     */
    private View performanceView;
    private View keywordsView;
    private View moreOptionsView;
    private View runningCostsView;
    private View basicOptionsToggleView;
    private View advancedOptionsToggleView;
    private View makeModelView;
    private View budgetView;
    private View ageMileageView;
    private View transmissionView;
    private View fuelTypeView;
    private View bodyStyleView;
    private View coloursView;
    private View engineSizeView;
    private View numberOfDoorsView;
    private View numberOfSeatsView;
    private View evHybridOptionsView;
    private View towingWeightView;
    private View safetyRatingsView;
    private View historyView;
    private View closeView;

    /**
     * Looks up every view under source. A required id missing from the layout, or a view of the
     * wrong class, stops binding with an exception naming the field or method that needed it, so a
     * layout that drops one of these ids fails here rather than later.
     */
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;
        // The only optional lookup: if the layout has no spDistance view the field is set to null,
        // so fragment code must check it before use.
        target.spDistance = Utils.findOptionalViewAsType(source, R.id.spDistance, "field 'spDistance'", Spinner.class);

        View v;

        // The post-code field is both stored and given a text watcher, so one lookup serves both;
        // the message string lists every binding that depends on this id.
        v = Utils.findRequiredView(source, R.id.etPostCode,
                "field 'etPostCode', method 'onTextChanged', and method 'afterTextChanged'");
        // castView throws if the view found is not an EditText, so this id must stay on an
        // EditText in the layout.
        target.etPostCode = Utils.castView(v, R.id.etPostCode, "field 'etPostCode'", EditText.class);
        postCodeView = v;
        // beforeTextChanged and afterTextChanged do nothing. Each edit reaches the fragment only
        // through onTextChanged, which calls the fragment's onTextChanged() and then its
        // afterTextChanged with the new text, in that order.
        postCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
                target.afterTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) v).addTextChangedListener(postCodeTextWatcher);

        // The performance, keywords, more options and running costs rows are both fragment fields
        // and click sources. Each click reaches clickItem with the tapped view, so clickItem must
        // tell the rows apart by the view it receives.
        v = Utils.findRequiredView(source, R.id.llPerformance, "field 'performance' and method 'clickItem'");
        target.performance = Utils.castView(v, R.id.llPerformance, "field 'performance'", ViewGroup.class);
        performanceView = v;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself
        // on the main thread, so a fast double tap calls clickItem once.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem(p0);
            }
        });

        // These two containers are bound by the ids first and second and get no listeners.
        target.first_layout = Utils.findRequiredViewAsType(source, R.id.first, "field 'first_layout'", ViewGroup.class);
        target.second_layout = Utils.findRequiredViewAsType(source, R.id.second, "field 'second_layout'", ViewGroup.class);

        v = Utils.findRequiredView(source, R.id.llKeywords, "field 'keyword' and method 'clickItem'");
        target.keyword = Utils.castView(v, R.id.llKeywords, "field 'keyword'", ViewGroup.class);
        keywordsView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem(p0);
            }
        });

        v = Utils.findRequiredView(source, R.id.llMoreOptions, "field 'moreOptions' and method 'clickItem'");
        target.moreOptions = Utils.castView(v, R.id.llMoreOptions, "field 'moreOptions'", ViewGroup.class);
        moreOptionsView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem(p0);
            }
        });

        v = Utils.findRequiredView(source, R.id.llRunningCost, "field 'running' and method 'clickItem'");
        target.running = Utils.castView(v, R.id.llRunningCost, "field 'running'", ViewGroup.class);
        runningCostsView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem(p0);
            }
        });

        // The fields from here to tvFilterActive are plain lookups with no listener, so unbind
        // only nulls them.
        target.llSearchRoot = Utils.findRequiredViewAsType(source, R.id.llSearchRoot, "field 'llSearchRoot'", ViewGroup.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.etFocus = Utils.findRequiredViewAsType(source, R.id.etFocus, "field 'etFocus'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", ViewGroup.class);
        // A view of any class other than the one given at these ids fails the cast during binding.
        target.swBasicAdvancedOptions = Utils.findRequiredViewAsType(source, R.id.swBasicAdvancedOptions, "field 'swBasicAdvancedOptions'",
                SwitchButton.class);
        target.expAdvanced = Utils.findRequiredViewAsType(source, R.id.expAdvanced, "field 'expAdvanced'", ExpandableLinearLayout.class);
        target.ivEngineSize = Utils.findRequiredViewAsType(source, R.id.ivEngineSize, "field 'ivEngineSize'", ImageView.class);
        target.ivNumberOfDoors = Utils.findRequiredViewAsType(source, R.id.ivNumberOfDoors, "field 'ivNumberOfDoors'", ImageView.class);
        // The field name and the id differ here: tvChangeCount holds the view whose id is
        // tvMessageCount.
        target.tvChangeCount = Utils.findRequiredViewAsType(source, R.id.tvMessageCount, "field 'tvChangeCount'", TextView.class);
        target.tvEngineSize = Utils.findRequiredViewAsType(source, R.id.tvEngineSize, "field 'tvEngineSize'", TextView.class);
        target.tvNumberOfDoors = Utils.findRequiredViewAsType(source, R.id.tvNumberOfDoors, "field 'tvNumberOfDoors'", TextView.class);
        target.rlBasicAdvancedOptions = Utils.findRequiredViewAsType(source, R.id.rlBasicAdvancedOptions, "field 'rlBasicAdvancedOptions'",
                ViewGroup.class);
        target.tvFilterActive = Utils.findRequiredViewAsType(source, R.id.tvFilterActive, "field 'tvFilterActive'", TextView.class);

        (basicOptionsToggleView = Utils.findRequiredView(source, R.id.tvBasicOptions,
                "method 'onBasicAdvancedOptionsClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The basic and the advanced option labels both call this same handler with the
                // tapped view, so onBasicAdvancedOptionsClicked must tell them apart by the view
                // passed.
                target.onBasicAdvancedOptionsClicked(p0);
            }
        });
        (advancedOptionsToggleView = Utils.findRequiredView(source, R.id.tvAdvancedOptions,
                "method 'onBasicAdvancedOptionsClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBasicAdvancedOptionsClicked(p0);
            }
        });
        (makeModelView = Utils.findRequiredView(source, R.id.llMakeModel, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // From here on, each row is looked up only to attach a listener. The
                        // fragment gets no field for it, and this binding keeps the view only so
                        // that unbind can detach the listener.
                        target.clickItem(p0);
                    }
                });
        (budgetView = Utils.findRequiredView(source, R.id.llBudget, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (ageMileageView = Utils.findRequiredView(source, R.id.llAgeMileage, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (transmissionView = Utils.findRequiredView(source, R.id.llTransmission, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (fuelTypeView = Utils.findRequiredView(source, R.id.llFuelType, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (bodyStyleView = Utils.findRequiredView(source, R.id.llBodySytle, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (coloursView = Utils.findRequiredView(source, R.id.llColours, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (engineSizeView = Utils.findRequiredView(source, R.id.llEngineSize, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (numberOfDoorsView = Utils.findRequiredView(source, R.id.llNumberOfDoors, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (numberOfSeatsView = Utils.findRequiredView(source, R.id.llNumberOfSeats, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (evHybridOptionsView = Utils.findRequiredView(source, R.id.llEvHybridOptions, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (towingWeightView = Utils.findRequiredView(source, R.id.llTowingWeight, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (safetyRatingsView = Utils.findRequiredView(source, R.id.llSafetyRatings, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (historyView = Utils.findRequiredView(source, R.id.llHistory, "method 'clickItem'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickItem(p0);
                    }
                });
        (closeView = Utils.findRequiredView(source, R.id.ivClose, "method 'clickSecondarySearchClose'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The close icon's handler takes no argument, so the tapped view is not
                        // passed on.
                        target.clickSecondarySearchClose();
                    }
                });

        // signViews gets the 18 sign icons in the order of this array, which is not the order the
        // rows are bound above (performance is twelfth, more options last), so code that indexes
        // signViews depends on this order. Every entry is a required lookup and so never null,
        // which means listFilteringNull keeps all 18.
        target.signViews = Utils.listFilteringNull(new View[]{
                Utils.findRequiredView(source, R.id.ivMakeModelSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivBudgetSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivAgeMileageSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivTransmissionSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivFuelTypeSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivBodyStyleSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivColoursSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivEngineSizeSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivNumberOfDoorsSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivNumberOfSeatsSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivEvHybridOptionsSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivPerformanceSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivRunningCostsSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivTowingWeightSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivKeyboardSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivSafetyRatingsSign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivHistorySign, "field 'signViews'"),
                Utils.findRequiredView(source, R.id.ivMoreOptionsSign, "field 'signViews'")});
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the steps below makes any later call fail at the check above,
        // even if one of those steps throws.
        this.target = null;

        // Nulling every bound field lets the view tree be collected while the fragment instance
        // lives on; fragment code running after this sees null in each of them.
        target.spDistance = null;
        target.etPostCode = null;
        target.performance = null;
        target.first_layout = null;
        target.second_layout = null;
        target.keyword = null;
        target.moreOptions = null;
        target.running = null;
        target.llSearchRoot = null;
        target.drawerLayout = null;
        target.etFocus = null;
        target.tvTitle = null;
        target.flContainer = null;
        target.swBasicAdvancedOptions = null;
        target.expAdvanced = null;
        target.ivEngineSize = null;
        target.ivNumberOfDoors = null;
        target.tvChangeCount = null;
        target.tvEngineSize = null;
        target.tvNumberOfDoors = null;
        target.rlBasicAdvancedOptions = null;
        target.tvFilterActive = null;
        target.signViews = null;

        ((TextView) postCodeView).removeTextChangedListener(postCodeTextWatcher);
        postCodeTextWatcher = null;
        postCodeView = null;

        // Each click listener captures the fragment through its anonymous class. Clearing it stops
        // a retained view from keeping the fragment reachable and from calling into it after
        // unbind.
        performanceView.setOnClickListener(null);
        performanceView = null;
        keywordsView.setOnClickListener(null);
        keywordsView = null;
        moreOptionsView.setOnClickListener(null);
        moreOptionsView = null;
        runningCostsView.setOnClickListener(null);
        runningCostsView = null;
        basicOptionsToggleView.setOnClickListener(null);
        basicOptionsToggleView = null;
        advancedOptionsToggleView.setOnClickListener(null);
        advancedOptionsToggleView = null;
        makeModelView.setOnClickListener(null);
        makeModelView = null;
        budgetView.setOnClickListener(null);
        budgetView = null;
        ageMileageView.setOnClickListener(null);
        ageMileageView = null;
        transmissionView.setOnClickListener(null);
        transmissionView = null;
        fuelTypeView.setOnClickListener(null);
        fuelTypeView = null;
        bodyStyleView.setOnClickListener(null);
        bodyStyleView = null;
        coloursView.setOnClickListener(null);
        coloursView = null;
        engineSizeView.setOnClickListener(null);
        engineSizeView = null;
        numberOfDoorsView.setOnClickListener(null);
        numberOfDoorsView = null;
        numberOfSeatsView.setOnClickListener(null);
        numberOfSeatsView = null;
        evHybridOptionsView.setOnClickListener(null);
        evHybridOptionsView = null;
        towingWeightView.setOnClickListener(null);
        towingWeightView = null;
        safetyRatingsView.setOnClickListener(null);
        safetyRatingsView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
