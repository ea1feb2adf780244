/*
 * Wraps the channels fragment layout: a loading spinner and a RecyclerView inside a FrameLayout
 * root. The inflate overloads turn the layout resource into views and delegate to bind, which
 * resolves both children by id. The returned object holds non-null references for the life of that
 * view tree, and any absent child stops binding with an exception.
 */
package apptv.meganettv.iptvmeganet.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import apptv.meganettv.iptvmeganet.R;

@SuppressWarnings("UnusedDeclaration")
@SuppressLint("NonConstantResourceId")
public final class FragmentChannelsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final RecyclerView recyclerViewChannels;

  /**
   * Reachable only from bind, so both child fields always refer to views that were found.
   */
  private FragmentChannelsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingSpinner, @NonNull RecyclerView recyclerViewChannels) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.recyclerViewChannels = recyclerViewChannels;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent supplies layout params during inflation; attachment happens only through
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.recyclerViewChannels;
      // The cast to RecyclerView throws a ClassCastException if the view with this id is some
      // other type.
      RecyclerView recyclerViewChannels = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChannels == null) {
        break missingId;
      }

      return new FragmentChannelsBinding((FrameLayout) rootView, loadingSpinner,
          recyclerViewChannels);
    }
    // getResourceName returns the full resource name, which the message appends after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
