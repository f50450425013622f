/*
 * Gives typed access to the views of the red packet list dialog layout. Both inflate overloads
 * build the tree from that layout and pass it to bind, which also accepts a tree inflated
 * elsewhere. bind resolves each required child by id and either returns a fully populated instance
 * or throws. Instances hold only final view references.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivekitDialogRedPacketListBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. bind casts the bound view to RelativeLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseList;

  /**
   * This class sets no adapter or layout manager on the list; callers attach them after binding.
   */
  @NonNull
  public final RecyclerView livekitDialogRedPacketList;

  @NonNull
  public final LinearLayout redPacketListContainer;

  @NonNull
  public final TextView tvListSubtitle;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvNoRecpackets;

  /**
   * Private, so bind is the only way in and every instance carries non-null references to all six
   * children.
   */
  private LivekitDialogRedPacketListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseList, @NonNull RecyclerView livekitDialogRedPacketList,
      @NonNull LinearLayout redPacketListContainer, @NonNull TextView tvListSubtitle,
      @NonNull TextView tvListTitle, @NonNull TextView tvNoRecpackets) {
    this.rootView = rootView;
    this.ivCloseList = ivCloseList;
    this.livekitDialogRedPacketList = livekitDialogRedPacketList;
    this.redPacketListContainer = redPacketListContainer;
    this.tvListSubtitle = tvListSubtitle;
    this.tvListTitle = tvListTitle;
    this.tvNoRecpackets = tvNoRecpackets;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a call with no parent and no attaching; the caller places getRoot() into a
   * hierarchy itself.
   */
  @NonNull
  public static LivekitDialogRedPacketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root gets matching layout params. Attach is
   * always false there and addView does it instead, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static LivekitDialogRedPacketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.livekit_dialog_red_packet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup stores its id in id before searching. Leaving the labeled block early therefore
   * keeps the id of the first missing view and skips all later lookups.
   * ViewBindings.findChildViewById searches rootView's descendants only, never rootView itself.
   */
  @NonNull
  public static LivekitDialogRedPacketListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close_list;
      ImageView ivCloseList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseList == null) {
        break missingId;
      }

      id = R.id.livekit_dialog_red_packet_list;
      RecyclerView livekitDialogRedPacketList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (livekitDialogRedPacketList == null) {
        break missingId;
      }

      id = R.id.red_packet_list_container;
      LinearLayout redPacketListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (redPacketListContainer == null) {
        break missingId;
      }

      id = R.id.tv_list_subtitle;
      TextView tvListSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_recpackets;
      TextView tvNoRecpackets = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecpackets == null) {
        break missingId;
      }

      return new LivekitDialogRedPacketListBinding((RelativeLayout) rootView, ivCloseList,
          livekitDialogRedPacketList, redPacketListContainer, tvListSubtitle, tvListTitle,
          tvNoRecpackets);
    }
    // getResourceName gives a qualified name like <package>:id/tv_list_title, so a layout lacking
    // only tv_list_title fails with that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
