/*
 * Binds the listview_item_history layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to eight typed child views. inflate builds the tree from
 * R.layout.listview_item_history and bind resolves the eight IDs in order, throwing on the first
 * one not found. The returned binding keeps every reference final, so it stays tied to the one row
 * view it was created from.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calrolix.qrandbarcodescanner.R;

public final class ListviewItemHistoryBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the layout's root; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ImageView prefferedIcon;

  @NonNull
  public final TextView salary;

  @NonNull
  public final TextView scanDateTime;

  @NonNull
  public final TextView scanNote;

  @NonNull
  public final TextView scanText;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private ListviewItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView checked, @NonNull ImageView flag, @NonNull ImageView prefferedIcon,
      @NonNull TextView salary, @NonNull TextView scanDateTime, @NonNull TextView scanNote,
      @NonNull TextView scanText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checked = checked;
    this.flag = flag;
    this.prefferedIcon = prefferedIcon;
    this.salary = salary;
    this.scanDateTime = scanDateTime;
    this.scanNote = scanNote;
    this.scanText = scanText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from the XML are not built against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attachToParent false, the root gets layout parameters from that
    // parent without being added to it; with attachToParent true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemHistoryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups run card_view, checked, flag, preffered_icon, salary, scanDateTime, scanNote,
    // scanText; the first that returns null ends the block with id pointing at it.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checked;
      ImageView checked = rootView.findViewById(id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      // The resource ID preffered_icon is stored in the field prefferedIcon, so the ID name and
      // field name differ in form.
      id = R.id.preffered_icon;
      ImageView prefferedIcon = rootView.findViewById(id);
      if (prefferedIcon == null) {
        break missingId;
      }

      id = R.id.salary;
      TextView salary = rootView.findViewById(id);
      if (salary == null) {
        break missingId;
      }

      id = R.id.scanDateTime;
      TextView scanDateTime = rootView.findViewById(id);
      if (scanDateTime == null) {
        break missingId;
      }

      id = R.id.scanNote;
      TextView scanNote = rootView.findViewById(id);
      if (scanNote == null) {
        break missingId;
      }

      id = R.id.scanText;
      TextView scanText = rootView.findViewById(id);
      if (scanText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a different root type throws
      // ClassCastException.
      return new ListviewItemHistoryBinding((LinearLayout) rootView, cardView, checked, flag,
          prefferedIcon, salary, scanDateTime, scanNote, scanText);
    }
    // Only reached after a break, so the message names the first view in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
