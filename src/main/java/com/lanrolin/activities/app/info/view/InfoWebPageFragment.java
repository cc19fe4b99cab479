/*
 * Shows one info page in a WebView. newInstance stores a page number from 1 to 3, and onCreate
 * reads it back. onViewCreated enables JavaScript and DOM storage and asks the injected presenter
 * to search a key that matches the page. The presenter answers through showResults, which loads
 * the returned text into the WebView as UTF-8 HTML.
 */
package com.lanrolin.activities.app.info.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanrolin.activities.R;
import com.lanrolin.activities.core.v2.MotorsBaseFragment;
import com.lanrolin.activities.search.SearchPresenter;
import com.lanrolin.activities.search.SearchView;

import javax.inject.Inject;

public class InfoWebPageFragment extends MotorsBaseFragment implements SearchView {

    public static InfoWebPageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        InfoWebPageFragment fragment = new InfoWebPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final String ARG_PAGE = "ARG_PAGE";
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.info_tab_page;
    }

    @Override
    public void showResults(String text) {
        webView.loadData(text, "text/html; charset=UTF-8", null);
    }

    @Inject
    SearchPresenter presenter;

    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is expected here, as newInstance sets it.
        page = getArguments().getInt(ARG_PAGE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's root view must itself be a WebView, or this cast throws.
        webView = (WebView) view;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Any page number outside 1 to 3 starts no search, so nothing is loaded.
        switch (page) {
            case 1:
                presenter.search("terms");
                break;
            case 2:
                presenter.search("acceptable-use");
                break;
            case 3:
                presenter.search("privacy");
                break;
        }
        webView.setWebChromeClient(new WebChromeClient());
    }
}
