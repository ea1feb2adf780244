/*
 * Holds the series fragment's views as final typed fields: a category Spinner and a RecyclerView
 * inside a LinearLayout root. Both inflate overloads produce the tree and call bind, which looks
 * up the two children by id in order. bind builds the holder only when both exist; otherwise it
 * throws a NullPointerException with the resource name of the absent view.
 */
package apptv.meganettv.iptvmeganet.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import apptv.meganettv.iptvmeganet.R;

@SuppressWarnings("UnusedDeclaration")
@SuppressLint("NonConstantResourceId")
public final class FragmentSeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final RecyclerView recyclerViewSeries;

  private FragmentSeriesBinding(@NonNull LinearLayout rootView, @NonNull Spinner categorySpinner,
      @NonNull RecyclerView recyclerViewSeries) {
    this.rootView = rootView;
    this.categorySpinner = categorySpinner;
    this.recyclerViewSeries = recyclerViewSeries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind; the child fields live inside this same tree.
    return rootView;
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_series, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.categorySpinner;
      Spinner categorySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.recyclerViewSeries;
      // The cast throws a ClassCastException if the view with this id is not a RecyclerView.
      RecyclerView recyclerViewSeries = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSeries == null) {
        break missingId;
      }

      return new FragmentSeriesBinding((LinearLayout) rootView, categorySpinner, recyclerViewSeries);
    }
    // For example, if only recyclerViewSeries is absent, id still equals R.id.recyclerViewSeries
    // here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
