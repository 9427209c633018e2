/*
 * Binds the history fragment's layout to typed fields, so the fragment reaches its views without
 * its own lookups. Both inflate overloads end in bind, which looks up the eight views by id in
 * field order and stops at the first one missing. A missing view throws NullPointerException
 * naming its resource. Otherwise the root is cast to RelativeLayout and every field is set once in
 * the private constructor.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.calrolix.qrandbarcodescanner.R;

/**
 * Binds R.layout.fragment_history: the hidden view-model text, the row counter, the list and the
 * floating menu with its four mini buttons, in a RelativeLayout root.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final FloatingActionMenu fabMain;

  @NonNull
  public final FloatingActionButton fabMiniDeleteAll;

  @NonNull
  public final FloatingActionButton fabMiniExport;

  @NonNull
  public final FloatingActionButton fabMiniExportTxt;

  @NonNull
  public final FloatingActionButton fabMiniImport;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textHistory;

  /**
   * Private, so a binding exists only through bind, after every view has been found non-null.
   */
  private FragmentHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView counter,
      @NonNull FloatingActionMenu fabMain, @NonNull FloatingActionButton fabMiniDeleteAll,
      @NonNull FloatingActionButton fabMiniExport, @NonNull FloatingActionButton fabMiniExportTxt,
      @NonNull FloatingActionButton fabMiniImport, @NonNull RecyclerView recyclerView,
      @NonNull TextView textHistory) {
    this.rootView = rootView;
    this.counter = counter;
    this.fabMain = fabMain;
    this.fabMiniDeleteAll = fabMiniDeleteAll;
    this.fabMiniExport = fabMiniExport;
    this.fabMiniExportTxt = fabMiniExportTxt;
    this.fabMiniImport = fabMiniImport;
    this.recyclerView = recyclerView;
    this.textHistory = textHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the layout_ attributes become LayoutParams for
    // that parent, and the view is then added by hand. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it is exactly the one whose view was missing;
    // for example, it is R.id.fabMain when counter is found and fabMain is not.
    int id;
    // Every successful path returns inside the block, so the statements after it run only after a
    // break.
    missingId: {
      id = R.id.counter;
      TextView counter = rootView.findViewById(id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.fabMain;
      FloatingActionMenu fabMain = rootView.findViewById(id);
      if (fabMain == null) {
        break missingId;
      }

      // The mini buttons are children of fabMain; findViewById searches the whole tree.
      id = R.id.fabMiniDeleteAll;
      FloatingActionButton fabMiniDeleteAll = rootView.findViewById(id);
      if (fabMiniDeleteAll == null) {
        break missingId;
      }

      id = R.id.fabMiniExport;
      FloatingActionButton fabMiniExport = rootView.findViewById(id);
      if (fabMiniExport == null) {
        break missingId;
      }

      id = R.id.fabMiniExportTxt;
      FloatingActionButton fabMiniExportTxt = rootView.findViewById(id);
      if (fabMiniExportTxt == null) {
        break missingId;
      }

      id = R.id.fabMiniImport;
      FloatingActionButton fabMiniImport = rootView.findViewById(id);
      if (fabMiniImport == null) {
        break missingId;
      }

      // The field recyclerView maps to the id recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The field textHistory maps to the id text_history.
      id = R.id.text_history;
      TextView textHistory = rootView.findViewById(id);
      if (textHistory == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all the views
      // were found.
      return new FragmentHistoryBinding((RelativeLayout) rootView, counter, fabMain,
          fabMiniDeleteAll, fabMiniExport, fabMiniExportTxt, fabMiniImport, recyclerView,
          textHistory);
    }
    // getResourceName gives the full name, for example
    // "com.calrolix.qrandbarcodescanner:id/counter", so the message shows which id is absent from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
