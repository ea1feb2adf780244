/*
 * Holds the movies fragment's views: a category Spinner and a RecyclerView under a LinearLayout
 * root. inflate builds the tree from the layout resource and hands it to bind. bind resolves both
 * children by id and returns them with the root, or throws when either is absent.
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
public final class FragmentMoviesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final RecyclerView recyclerViewMovies;

  /**
   * Private so that the two child fields are only ever set from views that bind has found.
   */
  private FragmentMoviesBinding(@NonNull LinearLayout rootView, @NonNull Spinner categorySpinner,
      @NonNull RecyclerView recyclerViewMovies) {
    this.rootView = rootView;
    this.categorySpinner = categorySpinner;
    this.recyclerViewMovies = recyclerViewMovies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the root cannot be added twice; the branch below
    // adds it once on request.
    View root = inflater.inflate(R.layout.fragment_movies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.categorySpinner;
      // Checked before the list, so when both are absent the reported id is categorySpinner.
      Spinner categorySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.recyclerViewMovies;
      RecyclerView recyclerViewMovies = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMovies == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentMoviesBinding((LinearLayout) rootView, categorySpinner, recyclerViewMovies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
