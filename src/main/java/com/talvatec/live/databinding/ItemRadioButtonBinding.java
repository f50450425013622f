/*
 * Wraps the item_radio_button layout, whose root is itself the radio button, so the binding holds
 * one view under two names. inflate builds the layout and passes the root to bind. bind does no
 * child lookup: it checks for null, casts the root to RadioButton and stores it as both the root
 * and rbOption.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final RadioButton rbOption;

  private ItemRadioButtonBinding(@NonNull RadioButton rootView, @NonNull RadioButton rbOption) {
    this.rootView = rootView;
    this.rbOption = rbOption;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching by hand happens only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static ItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioButtonBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check makes a null root fail at once with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rbOption is the root view itself, not a child. A root that is not a RadioButton throws
    // ClassCastException here.
    RadioButton rbOption = (RadioButton) rootView;

    return new ItemRadioButtonBinding((RadioButton) rootView, rbOption);
  }
}
