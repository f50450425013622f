package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Holds the views of livekit_dialog_red_packet_list_item. All eight child views are required, and
 * binding fails if any one is absent.
 */
public final class LivekitDialogRedPacketListItemBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final LinearLayout imageContainer;

  @p0_2
  public final TextView listItemAmount;

  @p0_2
  public final ImageView listItemGetImage;

  @p0_2
  public final ImageView listItemReceivedImage;

  @p0_2
  public final TextView listItemTime;

  @p0_2
  public final TextView listItemType;

  @p0_2
  public final LinearLayout livekitRedPacketListItem;

  @p0_2
  public final RelativeLayout livekitRedPacketListItemRight;

  private LivekitDialogRedPacketListItemBinding(@p0_2 LinearLayout rootView,
      @p0_2 LinearLayout imageContainer, @p0_2 TextView listItemAmount,
      @p0_2 ImageView listItemGetImage, @p0_2 ImageView listItemReceivedImage,
      @p0_2 TextView listItemTime, @p0_2 TextView listItemType,
      @p0_2 LinearLayout livekitRedPacketListItem,
      @p0_2 RelativeLayout livekitRedPacketListItemRight) {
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
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static LivekitDialogRedPacketListItemBinding inflate(@p0_2 LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container. Inside
    // a RecyclerView, the three-argument form with the list as parent is the one that keeps them.
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LivekitDialogRedPacketListItemBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root. Attaching is done separately, and
    // only when asked. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.livekit_dialog_red_packet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LivekitDialogRedPacketListItemBinding bind(@p0_2 View rootView) {
    int id;
    // The order of the lookups below decides which id is reported when several are missing. Only
    // the first one hit is named.
    missingId: {
      id = R.Id.image_container;
      LinearLayout imageContainer = (LinearLayout) c_2.a(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.Id.list_item_amount;
      TextView listItemAmount = (TextView) c_2.a(rootView, id);
      if (listItemAmount == null) {
        break missingId;
      }

      id = R.Id.list_item_get_image;
      ImageView listItemGetImage = (ImageView) c_2.a(rootView, id);
      if (listItemGetImage == null) {
        break missingId;
      }

      id = R.Id.list_item_received_image;
      ImageView listItemReceivedImage = (ImageView) c_2.a(rootView, id);
      if (listItemReceivedImage == null) {
        break missingId;
      }

      id = R.Id.list_item_time;
      TextView listItemTime = (TextView) c_2.a(rootView, id);
      if (listItemTime == null) {
        break missingId;
      }

      id = R.Id.list_item_type;
      TextView listItemType = (TextView) c_2.a(rootView, id);
      if (listItemType == null) {
        break missingId;
      }

      id = R.Id.livekit_red_packet_list_item;
      LinearLayout livekitRedPacketListItem = (LinearLayout) c_2.a(rootView, id);
      if (livekitRedPacketListItem == null) {
        break missingId;
      }

      id = R.Id.livekit_red_packet_list_item_right;
      RelativeLayout livekitRedPacketListItemRight = (RelativeLayout) c_2.a(rootView, id);
      if (livekitRedPacketListItemRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LivekitDialogRedPacketListItemBinding((LinearLayout) rootView, imageContainer,
          listItemAmount, listItemGetImage, listItemReceivedImage, listItemTime, listItemType,
          livekitRedPacketListItem, livekitRedPacketListItemRight);
    }
    // Runs only when some lookup above came back null. id still holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
