/*
 * Binds the search screen's layout to typed fields. Either inflate method turns the layout
 * resource into a view tree, can add it to a parent, and hands the root to bind. bind looks up
 * eleven child views by id in a fixed order. When all are found, the private constructor stores
 * them in final fields that callers read directly. The first id that finds nothing stops the
 * lookups and raises a NullPointerException naming that id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.core.base.ui.view.SearchEditText;
import com.braberio.watermelon.main.LayoutResourceIds;
import com.braberio.watermelon.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @Description: ActivitySearch 的 ViewBinding。根布局 ConstraintLayout。
 */
public final class ActivitySearchBinding implements ViewBinding {
    /**
     * This is the root of the inflated tree, exposed only through getRoot. Every public field
     * below was found under it in bind.
     */
    private final ConstraintLayout rootView;

    public final ImageView btnSearch;

    /**
     * The field's type is the app's SearchEditText, so the view at edit_search must be that class
     * or the cast in bind throws ClassCastException.
     */
    public final SearchEditText editSearch;

    public final LinearLayout emptySearchPanel;

    public final FrameLayout expressContainer;

    public final Button recommendationRetry;

    public final TextView recommendationStatus;

    /**
     * Two lists share this layout. Each field is tied to its own id
     * (recycler_view_everyone_playing or recycler_view_search), so swapping those ids in the
     * layout swaps which list a caller gets.
     */
    public final RecyclerView recyclerViewEveryonePlaying;

    public final RecyclerView recyclerViewSearch;

    public final Toolbar toolbar;

    public final ImageView toolbarBack;

    public final TextView tvRecentSearch;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so no field is null
     * once an instance exists.
     */
    private ActivitySearchBinding(ConstraintLayout rootView, ImageView btnSearch,
            SearchEditText editSearch, LinearLayout emptySearchPanel,
            FrameLayout expressContainer, Button recommendationRetry,
            TextView recommendationStatus, RecyclerView recyclerViewEveryonePlaying,
            RecyclerView recyclerViewSearch, Toolbar toolbar, ImageView toolbarBack,
            TextView tvRecentSearch) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.editSearch = editSearch;
        this.emptySearchPanel = emptySearchPanel;
        this.expressContainer = expressContainer;
        this.recommendationRetry = recommendationRetry;
        this.recommendationStatus = recommendationStatus;
        this.recyclerViewEveryonePlaying = recyclerViewEveryonePlaying;
        this.recyclerViewSearch = recyclerViewSearch;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.tvRecentSearch = tvRecentSearch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and attachToParent false, so the root is
     * returned unattached.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it.
        // Attaching is done by the addView call below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(LayoutResourceIds.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySearchBinding bind(View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block straight to the throw. Because id
        // always holds the last id tried, the message names the first view that is missing.
        missingId: {
            id = ViewIds.btn_search;
            ImageView btnSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            // For example, if btn_search is found but edit_search is not, id stays at
            // ViewIds.edit_search. The break then skips the remaining nine lookups and the
            // exception reports that resource name.
            id = ViewIds.edit_search;
            SearchEditText editSearch = (SearchEditText) ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = ViewIds.empty_search_panel;
            LinearLayout emptySearchPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptySearchPanel == null) {
                break missingId;
            }

            id = ViewIds.express_container;
            FrameLayout expressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (expressContainer == null) {
                break missingId;
            }

            id = ViewIds.recommendation_retry;
            Button recommendationRetry = (Button) ViewBindings.findChildViewById(rootView, id);
            if (recommendationRetry == null) {
                break missingId;
            }

            id = ViewIds.recommendation_status;
            TextView recommendationStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommendationStatus == null) {
                break missingId;
            }

            id = ViewIds.recycler_view_everyone_playing;
            RecyclerView recyclerViewEveryonePlaying = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewEveryonePlaying == null) {
                break missingId;
            }

            id = ViewIds.recycler_view_search;
            RecyclerView recyclerViewSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSearch == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.toolbar_back;
            ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = ViewIds.tv_recent_search;
            TextView tvRecentSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecentSearch == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivitySearchBinding((ConstraintLayout) rootView, btnSearch, editSearch, emptySearchPanel,
                    expressContainer, recommendationRetry, recommendationStatus, recyclerViewEveryonePlaying,
                    recyclerViewSearch, toolbar, toolbarBack, tvRecentSearch);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
