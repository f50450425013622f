/*
 * Binds the item_shop layout: a CardView root holding an image and three TextViews for name,
 * description and price. inflate builds the layout and passes it to bind, or bind is called
 * directly on an existing root. Each child is looked up by id and cast, and the binding is built
 * only when all four exist; otherwise bind throws, naming the first id it could not find.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShopBinding implements ViewBinding {
  /**
   * Returned by getRoot already typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Final and never null after construction, since bind checks each lookup before calling the
   * constructor.
   */
  @NonNull
  public final ImageView ivShopImage;

  @NonNull
  public final TextView tvShopDescription;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopPrice;

  private ItemShopBinding(@NonNull CardView rootView, @NonNull ImageView ivShopImage,
      @NonNull TextView tvShopDescription, @NonNull TextView tvShopName,
      @NonNull TextView tvShopPrice) {
    this.rootView = rootView;
    this.ivShopImage = ivShopImage;
    this.tvShopDescription = tvShopDescription;
    this.tvShopName = tvShopName;
    this.tvShopPrice = tvShopPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root has no parent-derived layout params.
   */
  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to addView and done only when attachToParent is true, which needs a non-null
   * parent. The parent still reaches the inflater so it can shape the root's layout params.
   */
  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id set to its own id. For example, if iv_shop_image is
    // missing, the first check breaks at once, so R.id.iv_shop_image is reported even if other ids
    // are missing too.
    missingId: {
      id = R.id.iv_shop_image;
      ImageView ivShopImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShopImage == null) {
        break missingId;
      }

      id = R.id.tv_shop_description;
      TextView tvShopDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopDescription == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_price;
      TextView tvShopPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopPrice == null) {
        break missingId;
      }

      // Needs the layout root to be a CardView; anything else throws ClassCastException.
      return new ItemShopBinding((CardView) rootView, ivShopImage, tvShopDescription, tvShopName,
          tvShopPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
