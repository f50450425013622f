/*
 * Wraps the item_live_booking layout: a LinearLayout root with a CustomButton for booking, a
 * divider view, and streamer and title texts. inflate builds the tree and passes it to bind, which
 * finds the four children by id. bind stores them in final fields through the private constructor,
 * so every field is non-null once a binding exists.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;
import com.talvatec.live.widgets.CustomButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLiveBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CustomButton is a widget from the app's own widgets package. The cast in bind requires the
   * view with btn_book to be that type or a subclass.
   */
  @NonNull
  public final CustomButton btnBook;

  /**
   * A plain View found without a cast, so any widget type with the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvStreamer;

  @NonNull
  public final TextView tvTitle;

  private ItemLiveBookingBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnBook,
      @NonNull View divider, @NonNull TextView tvStreamer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.divider = divider;
    this.tvStreamer = tvStreamer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBookingBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's id, which the throw below
    // names.
    missingId: {
      id = R.id.btn_book;
      CustomButton btnBook = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_streamer;
      TextView tvStreamer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStreamer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLiveBookingBinding((LinearLayout) rootView, btnBook, divider, tvStreamer,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
