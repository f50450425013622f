/*
 * Wraps the red-packet layout in a holder for four of its views: an open button, a close image, a
 * coin image and a container. The inflate methods build the tree and hand its root to bind. bind
 * looks up the four ids in sequence and either returns a fully populated holder or throws, naming
 * the first missing id.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatec.live.R;

/**
 * Only bind creates instances, so every public field is non-null.
 */
public final class LivekitDialogRedPacketBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnOpenRedPacket;

    @NonNull
    public final ImageView ivCloseRedPacket;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final LinearLayout redPacketContainer;

    /**
     * Stores the four views found by bind, with no lookups of its own.
     */
    private LivekitDialogRedPacketBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnOpenRedPacket, @NonNull ImageView ivCloseRedPacket,
            @NonNull ImageView ivCoin, @NonNull LinearLayout redPacketContainer) {
        this.rootView = rootView;
        this.btnOpenRedPacket = btnOpenRedPacket;
        this.ivCloseRedPacket = ivCloseRedPacket;
        this.ivCoin = ivCoin;
        this.redPacketContainer = redPacketContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivekitDialogRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true, because parent.addView is called.
     */
    @NonNull
    public static LivekitDialogRedPacketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the inflater returns the layout root, not parent, for bind to
        // use.
        View root = inflater.inflate(R.layout.livekit_dialog_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static LivekitDialogRedPacketBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // A null lookup leaves this labelled block early, with id holding the failed lookup.
        missingId: {
            id = R.id.btn_open_red_packet;
            TextView btnOpenRedPacket = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenRedPacket == null) {
                break missingId;
            }

            id = R.id.iv_close_red_packet;
            ImageView ivCloseRedPacket = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseRedPacket == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.red_packet_container;
            LinearLayout redPacketContainer = ViewBindings.findChildViewById(rootView, id);
            if (redPacketContainer == null) {
                break missingId;
            }

            return new LivekitDialogRedPacketBinding((RelativeLayout) rootView, btnOpenRedPacket,
                    ivCloseRedPacket, ivCoin, redPacketContainer);
        }
        // Example: if iv_coin is missing, id is R.id.iv_coin, so the message ends with its
        // package:id/iv_coin name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
