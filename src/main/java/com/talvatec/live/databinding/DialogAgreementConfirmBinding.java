/*
 * Binds the dialog_agreement_confirm layout to typed final fields: a LinearLayout root with a
 * title, a message, an agree Button and a disagree TextView. inflate passes the tree to bind,
 * which resolves the four children by id in order and returns a binding only when each exists.
 * Otherwise it throws with the name of the first missing id.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAgreementConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgreeContinue;

  /**
   * Typed as TextView although it is named like a button. bind casts whatever is under
   * btn_disagree to TextView, so a view of another type fails there with ClassCastException.
   */
  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView tvAgreementMessage;

  @NonNull
  public final TextView tvAgreementTitle;

  private DialogAgreementConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAgreeContinue, @NonNull TextView btnDisagree,
      @NonNull TextView tvAgreementMessage, @NonNull TextView tvAgreementTitle) {
    this.rootView = rootView;
    this.btnAgreeContinue = btnAgreeContinue;
    this.btnDisagree = btnDisagree;
    this.tvAgreementMessage = tvAgreementMessage;
    this.tvAgreementTitle = tvAgreementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; with attachToParent true the root is added to parent afterwards,
   * so parent must then be non-null.
   */
  @NonNull
  public static DialogAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_agreement_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id so the break path below reports the view that was not
    // found, e.g. a message ending in ":id/tv_agreement_title" when that view is absent.
    missingId: {
      id = R.id.btn_agree_continue;
      Button btnAgreeContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeContinue == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.tv_agreement_message;
      TextView tvAgreementMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementMessage == null) {
        break missingId;
      }

      id = R.id.tv_agreement_title;
      TextView tvAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      // The unchecked cast to LinearLayout throws ClassCastException if the inflated root is of
      // another type.
      return new DialogAgreementConfirmBinding((LinearLayout) rootView, btnAgreeContinue,
          btnDisagree, tvAgreementMessage, tvAgreementTitle);
    }
    // getResourceName converts the stored numeric id to a full resource name before it is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
