/*
 * Binds the fragment_home layout, whose root is a FrameLayout, to typed fields covering the header
 * and video-news sub-layouts, the scroll and refresh containers, a web view, the quick-entry rows
 * and the live-booking list. inflate builds the tree from the layout resource and passes its root
 * to bind. bind looks up twenty-two children by id in a fixed order, turns the two included
 * sections into their own binding objects, and calls the private constructor only after every
 * lookup succeeds. A missing id ends binding with an exception naming that id, so a returned
 * binding never holds a null field.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 主页Fragment的ViewBinding类
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it is given to FrameLayout, so a root of
     * another type fails with ClassCastException, and only after all child lookups have succeeded.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the binding object of the included header layout rather than the raw view, so that
     * layout's own children are reached through headerTop's fields.
     */
    @NonNull
    public final LayoutHomeHeaderBinding headerTop;

    @NonNull
    public final LinearLayout homeLayout;

    @NonNull
    public final NestedScrollView homeNestedScroll;

    @NonNull
    public final LinearLayout homeQuickGrid;

    @NonNull
    public final FrameLayout homeTopGradientSection;

    /**
     * Like headerTop, a nested binding built from the included video-news section view.
     */
    @NonNull
    public final LayoutHomeVideoNewsSectionBinding homeVideoNewsSection;

    @NonNull
    public final WebView homeWebview;

    @NonNull
    public final ImageView ivCheckinIcon;

    @NonNull
    public final LinearLayout llAiService;

    @NonNull
    public final LinearLayout llAppointment;

    @NonNull
    public final LinearLayout llCheckin;

    @NonNull
    public final LinearLayout llComplaint;

    @NonNull
    public final LinearLayout llCustomerService;

    @NonNull
    public final LinearLayout llExclusiveService;

    @NonNull
    public final LinearLayout llLiveBooking;

    @NonNull
    public final LinearLayout llLiveBookingMore;

    @NonNull
    public final LinearLayout llScan;

    @NonNull
    public final LinearLayout llVideoMore;

    @NonNull
    public final RecyclerView rvLiveBookingHome;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvCheckinText;

    @NonNull
    public final TextView tvLiveBookingTitle;

    /**
     * Private so that bind, which has already checked every argument for null, is the only path
     * that creates an instance; the arguments follow the same order as the lookups in bind.
     */
    private FragmentHomeBinding(@NonNull FrameLayout rootView,
            @NonNull LayoutHomeHeaderBinding headerTop, @NonNull LinearLayout homeLayout, @NonNull NestedScrollView homeNestedScroll,
            @NonNull LinearLayout homeQuickGrid, @NonNull FrameLayout homeTopGradientSection,
            @NonNull LayoutHomeVideoNewsSectionBinding homeVideoNewsSection, @NonNull WebView homeWebview,
            @NonNull ImageView ivCheckinIcon, @NonNull LinearLayout llAiService, @NonNull LinearLayout llAppointment,
            @NonNull LinearLayout llCheckin, @NonNull LinearLayout llComplaint, @NonNull LinearLayout llCustomerService,
            @NonNull LinearLayout llExclusiveService, @NonNull LinearLayout llLiveBooking,
            @NonNull LinearLayout llLiveBookingMore, @NonNull LinearLayout llScan, @NonNull LinearLayout llVideoMore,
            @NonNull RecyclerView rvLiveBookingHome, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvCheckinText, @NonNull TextView tvLiveBookingTitle) {
        // Fields are final and set once here, so a binding keeps pointing at the same views for
        // its whole life.
        this.rootView = rootView;
        this.headerTop = headerTop;
        this.homeLayout = homeLayout;
        this.homeNestedScroll = homeNestedScroll;
        this.homeQuickGrid = homeQuickGrid;
        this.homeTopGradientSection = homeTopGradientSection;
        this.homeVideoNewsSection = homeVideoNewsSection;
        this.homeWebview = homeWebview;
        this.ivCheckinIcon = ivCheckinIcon;
        this.llAiService = llAiService;
        this.llAppointment = llAppointment;
        this.llCheckin = llCheckin;
        this.llComplaint = llComplaint;
        this.llCustomerService = llCustomerService;
        this.llExclusiveService = llExclusiveService;
        this.llLiveBooking = llLiveBooking;
        this.llLiveBookingMore = llLiveBookingMore;
        this.llScan = llScan;
        this.llVideoMore = llVideoMore;
        this.rvLiveBookingHome = rvLiveBookingHome;
        this.swipeRefresh = swipeRefresh;
        this.tvCheckinText = tvCheckinText;
        this.tvLiveBookingTitle = tvLiveBookingTitle;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is left detached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added as the last child of parent only after
     * inflation, so parent's layout parameters are already applied to it.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout parameters only; attaching through the inflater would
        // make it return the parent instead of this layout's root, which is not the view bind
        // expects.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first and breaks out on null, so after the block id names the first
        // missing view; for example, with both ll_scan and tv_checkin_text absent, the message
        // reports ll_scan because its check runs earlier.
        missingId: {
            id = R.id.header_top;
            // The included header is fetched as a plain View, since its binding class, not a cast,
            // gives typed access to it.
            View headerTop = ViewBindings.findChildViewById(rootView, id);
            if (headerTop == null) {
                break missingId;
            }
            // The nested bind runs here, before the remaining lookups of this layout, so the
            // header binding is built even if a later view of fragment_home turns out to be
            // missing.
            LayoutHomeHeaderBinding binding_headerTop = LayoutHomeHeaderBinding.bind(headerTop);

            id = R.id.home_layout;
            // The cast assumes the view carrying home_layout is a LinearLayout; a differing type
            // would raise ClassCastException here rather than the missing-view exception.
            LinearLayout homeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeLayout == null) {
                break missingId;
            }

            id = R.id.home_nested_scroll;
            NestedScrollView homeNestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (homeNestedScroll == null) {
                break missingId;
            }

            id = R.id.home_quick_grid;
            LinearLayout homeQuickGrid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeQuickGrid == null) {
                break missingId;
            }

            id = R.id.home_top_gradient_section;
            FrameLayout homeTopGradientSection = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeTopGradientSection == null) {
                break missingId;
            }

            id = R.id.home_video_news_section;
            View homeVideoNewsSection = ViewBindings.findChildViewById(rootView, id);
            if (homeVideoNewsSection == null) {
                break missingId;
            }
            // Same pattern as the header: the included section view is wrapped in its own binding
            // before the web view lookup continues.
            LayoutHomeVideoNewsSectionBinding binding_homeVideoNewsSection = LayoutHomeVideoNewsSectionBinding.bind(homeVideoNewsSection);

            id = R.id.home_webview;
            WebView homeWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (homeWebview == null) {
                break missingId;
            }

            id = R.id.iv_checkin_icon;
            ImageView ivCheckinIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCheckinIcon == null) {
                break missingId;
            }

            id = R.id.ll_ai_service;
            LinearLayout llAiService = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAiService == null) {
                break missingId;
            }

            id = R.id.ll_appointment;
            LinearLayout llAppointment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAppointment == null) {
                break missingId;
            }

            id = R.id.ll_checkin;
            LinearLayout llCheckin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCheckin == null) {
                break missingId;
            }

            id = R.id.ll_complaint;
            LinearLayout llComplaint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llComplaint == null) {
                break missingId;
            }

            id = R.id.ll_customer_service;
            LinearLayout llCustomerService = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCustomerService == null) {
                break missingId;
            }

            id = R.id.ll_exclusive_service;
            LinearLayout llExclusiveService = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llExclusiveService == null) {
                break missingId;
            }

            id = R.id.ll_live_booking;
            LinearLayout llLiveBooking = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLiveBooking == null) {
                break missingId;
            }

            id = R.id.ll_live_booking_more;
            LinearLayout llLiveBookingMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLiveBookingMore == null) {
                break missingId;
            }

            id = R.id.ll_scan;
            LinearLayout llScan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llScan == null) {
                break missingId;
            }

            id = R.id.ll_video_more;
            LinearLayout llVideoMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVideoMore == null) {
                break missingId;
            }

            id = R.id.rv_live_booking_home;
            RecyclerView rvLiveBookingHome = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLiveBookingHome == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_checkin_text;
            TextView tvCheckinText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCheckinText == null) {
                break missingId;
            }

            id = R.id.tv_live_booking_title;
            TextView tvLiveBookingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLiveBookingTitle == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups found a view.
            return new FragmentHomeBinding((FrameLayout) rootView, binding_headerTop, homeLayout,
                homeNestedScroll, homeQuickGrid, homeTopGradientSection, binding_homeVideoNewsSection,
                homeWebview, ivCheckinIcon, llAiService, llAppointment, llCheckin, llComplaint,
                llCustomerService, llExclusiveService, llLiveBooking, llLiveBookingMore, llScan,
                llVideoMore, rvLiveBookingHome, swipeRefresh, tvCheckinText, tvLiveBookingTitle);
        }
        // Turns the numeric id into its resource name, of the form package:id/entry, so the
        // exception message says which view in the layout is absent; a NullPointerException
        // matches the non-null contract of the fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
