/*
 * Binds the fragment_live layout, rooted in a ConstraintLayout, to typed fields for an empty-state
 * view, a search header, a refreshable list and three tab entries, each paired with its label
 * text. inflate turns the layout resource into views and delegates to bind. bind resolves eleven
 * children by id in a set order, wraps the header in its own binding, and constructs the object
 * only when none is missing. Any absent id stops binding with an exception carrying that id's
 * resource name.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 直播列表Fragment的ViewBinding类
 */
public final class FragmentLiveBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind at the very end, after all eleven children were found, so
     * the root must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * A nested binding for the included search header, so its views are reached through this
     * object's fields rather than by id here.
     */
    @NonNull
    public final LayoutPageSearchHeaderBinding header;

    @NonNull
    public final RecyclerView rvLive;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The tab row container; tabEnded, tabLive and tabUpcoming are looked up from the root like
     * any other view, not from this container.
     */
    @NonNull
    public final ConstraintLayout tabContainer;

    @NonNull
    public final LinearLayout tabEnded;

    @NonNull
    public final LinearLayout tabLive;

    @NonNull
    public final LinearLayout tabUpcoming;

    @NonNull
    public final TextView tvTabEnded;

    @NonNull
    public final TextView tvTabLive;

    @NonNull
    public final TextView tvTabUpcoming;

    /**
     * Only bind calls this, after confirming each argument is non-null, which keeps the NonNull
     * field annotations true.
     */
    private FragmentLiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout emptyView, @NonNull LayoutPageSearchHeaderBinding header,
            @NonNull RecyclerView rvLive, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull ConstraintLayout tabContainer, @NonNull LinearLayout tabEnded,
            @NonNull LinearLayout tabLive, @NonNull LinearLayout tabUpcoming,
            @NonNull TextView tvTabEnded, @NonNull TextView tvTabLive, @NonNull TextView tvTabUpcoming) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.header = header;
        this.rvLive = rvLive;
        this.swipeRefresh = swipeRefresh;
        this.tabContainer = tabContainer;
        this.tabEnded = tabEnded;
        this.tabLive = tabLive;
        this.tabUpcoming = tabUpcoming;
        this.tvTabEnded = tvTabEnded;
        this.tvTabLive = tvTabLive;
        this.tvTabUpcoming = tvTabUpcoming;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout parameters while attachment is left to the addView
        // step, so inflate always returns this layout's own root to bind.
        View root = inflater.inflate(R.layout.fragment_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out leaves it on the first failing one; if
        // empty_view is absent, nothing after it is checked and its name is reported.
        missingId: {
            id = R.id.empty_view;
            LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header binding is built as soon as its view is found, before rv_live and the tab
            // views are checked.
            LayoutPageSearchHeaderBinding binding_header = LayoutPageSearchHeaderBinding.bind(header);

            id = R.id.rv_live;
            RecyclerView rvLive = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLive == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tab_container;
            ConstraintLayout tabContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tab_ended;
            LinearLayout tabEnded = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabEnded == null) {
                break missingId;
            }

            id = R.id.tab_live;
            LinearLayout tabLive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLive == null) {
                break missingId;
            }

            id = R.id.tab_upcoming;
            LinearLayout tabUpcoming = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabUpcoming == null) {
                break missingId;
            }

            id = R.id.tv_tab_ended;
            TextView tvTabEnded = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTabEnded == null) {
                break missingId;
            }

            id = R.id.tv_tab_live;
            TextView tvTabLive = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTabLive == null) {
                break missingId;
            }

            id = R.id.tv_tab_upcoming;
            TextView tvTabUpcoming = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTabUpcoming == null) {
                break missingId;
            }

            return new FragmentLiveBinding((ConstraintLayout) rootView, emptyView, binding_header,
                rvLive, swipeRefresh, tabContainer, tabEnded, tabLive, tabUpcoming, tvTabEnded,
                tvTabLive, tvTabUpcoming);
        }
        // getResourceName yields the id's full name, such as package:id/tv_tab_live, which is
        // appended to the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
