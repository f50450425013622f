/*
 * Gives typed access to the views of one red packet list row, whose outermost element is a
 * LinearLayout. The inflate overloads build the row from its layout and delegate to bind. bind
 * checks eight required descendants in a fixed order and throws a NullPointerException naming the
 * first one absent. A returned instance is immutable, and getRoot hands back exactly the view it
 * was bound to.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivekitDialogRedPacketListItemBinding implements ViewBinding {
  /**
   * Must be a LinearLayout or subclass, since bind casts the bound view to that type before
   * constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final TextView listItemAmount;

  @NonNull
  public final ImageView listItemGetImage;

  @NonNull
  public final ImageView listItemReceivedImage;

  @NonNull
  public final TextView listItemTime;

  @NonNull
  public final TextView listItemType;

  /**
   * Found by searching beneath the root, so the element with id livekit_red_packet_list_item must
   * be a descendant; putting that id on the root itself would make bind throw.
   */
  @NonNull
  public final LinearLayout livekitRedPacketListItem;

  @NonNull
  public final RelativeLayout livekitRedPacketListItemRight;

  /**
   * Only bind calls this, so all nine references are always non-null.
   */
  private LivekitDialogRedPacketListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imageContainer, @NonNull TextView listItemAmount,
      @NonNull ImageView listItemGetImage, @NonNull ImageView listItemReceivedImage,
      @NonNull TextView listItemTime, @NonNull TextView listItemType,
      @NonNull LinearLayout livekitRedPacketListItem,
      @NonNull RelativeLayout livekitRedPacketListItemRight) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.listItemAmount = listItemAmount;
    this.listItemGetImage = listItemGetImage;
    this.listItemReceivedImage = listItemReceivedImage;
    this.listItemTime = listItemTime;
    this.listItemType = listItemType;
    this.livekitRedPacketListItem = livekitRedPacketListItem;
    this.livekitRedPacketListItemRight = livekitRedPacketListItemRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitDialogRedPacketListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is never asked to attach; it uses parent only to build layout params, and
   * addView attaches afterwards. So attachToParent true needs a non-null parent. The one-argument
   * overload passes null and false.
   */
  @NonNull
  public static LivekitDialogRedPacketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.livekit_dialog_red_packet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is overwritten before each lookup and read only after the labeled block is left, so it
   * always holds the id that failed.
   */
  @NonNull
  public static LivekitDialogRedPacketListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_container;
      LinearLayout imageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.list_item_amount;
      TextView listItemAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemAmount == null) {
        break missingId;
      }

      id = R.id.list_item_get_image;
      ImageView listItemGetImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemGetImage == null) {
        break missingId;
      }

      id = R.id.list_item_received_image;
      ImageView listItemReceivedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemReceivedImage == null) {
        break missingId;
      }

      id = R.id.list_item_time;
      TextView listItemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemTime == null) {
        break missingId;
      }

      id = R.id.list_item_type;
      TextView listItemType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemType == null) {
        break missingId;
      }

      id = R.id.livekit_red_packet_list_item;
      LinearLayout livekitRedPacketListItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (livekitRedPacketListItem == null) {
        break missingId;
      }

      id = R.id.livekit_red_packet_list_item_right;
      RelativeLayout livekitRedPacketListItemRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (livekitRedPacketListItemRight == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a rootView that is not a LinearLayout throws
      // ClassCastException here.
      return new LivekitDialogRedPacketListItemBinding((LinearLayout) rootView, imageContainer,
          listItemAmount, listItemGetImage, listItemReceivedImage, listItemTime, listItemType,
          livekitRedPacketListItem, livekitRedPacketListItemRight);
    }
    // For example, a row that has everything except list_item_time reports
    // <package>:id/list_item_time. If list_item_type were also missing, list_item_time would still
    // be named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
