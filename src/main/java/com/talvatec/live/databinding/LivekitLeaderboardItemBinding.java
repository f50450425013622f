/*
 * Binds a leaderboard row layout to a holder with three image views and three text views under a
 * LinearLayout root. The inflate methods inflate the layout without attaching it, optionally add
 * it to the parent, then call bind. bind resolves the six children in a fixed order and builds the
 * instance only when all are found. A missing child raises a NullPointerException carrying that
 * child's resource name. Row-filling code can then set text and images through the public fields
 * without further lookups.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivekitLeaderboardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final ImageView ivRankingBadge;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  /**
   * Private and called only from bind once all six views are known to be non-null, so no field of
   * a constructed instance is ever null.
   */
  private LivekitLeaderboardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivRanking,
      @NonNull ImageView ivRankingBadge, @NonNull TextView tvInviteCount,
      @NonNull TextView tvName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRanking = ivRanking;
    this.ivRankingBadge = ivRankingBadge;
    this.tvInviteCount = tvInviteCount;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivekitLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the parent only supplies layout params; the manual addView below
    // runs for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.livekit_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivekitLeaderboardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Order matters for the error: if iv_ranking_badge and tv_name are both absent, the message
    // names iv_ranking_badge, because lookups stop at the first miss.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.iv_ranking_badge;
      ImageView ivRankingBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingBadge == null) {
        break missingId;
      }

      id = R.id.tv_invite_count;
      TextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException even
      // though all six children were found.
      return new LivekitLeaderboardItemBinding((LinearLayout) rootView, ivAvatar, ivRanking,
          ivRankingBadge, tvInviteCount, tvName, tvRank);
    }
    // getResourceName gives the package:type/name form of the ID the loop stopped on, which is
    // then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
