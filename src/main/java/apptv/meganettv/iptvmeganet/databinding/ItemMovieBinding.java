/*
 * Holds the views of the item_movie layout, a LinearLayout root with a poster image and title and
 * year text views. Both inflate overloads create the layout and pass the root to bind, which can
 * also wrap an already inflated view. bind builds the instance only after finding all three
 * children, so each field is non-null.
 */
package apptv.meganettv.iptvmeganet.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import apptv.meganettv.iptvmeganet.R;

@SuppressWarnings("UnusedDeclaration")
@SuppressLint("NonConstantResourceId")
public final class ItemMovieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moviePoster;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final TextView movieYear;

  private ItemMovieBinding(@NonNull LinearLayout rootView, @NonNull ImageView moviePoster,
      @NonNull TextView movieTitle, @NonNull TextView movieYear) {
    this.rootView = rootView;
    this.moviePoster = moviePoster;
    this.movieTitle = movieTitle;
    this.movieYear = movieYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens afterwards via addView, which is why
    // attachToParent set to true requires a parent.
    View root = inflater.inflate(R.layout.item_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieBinding bind(@NonNull View rootView) {
    int id;
    // Poster, title and year are looked up in that order; on the first miss id keeps that id and
    // the block is left, e.g. a missing movieYear throws naming the movieYear resource.
    missingId: {
      id = R.id.moviePoster;
      ImageView moviePoster = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moviePoster == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      TextView movieTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.movieYear;
      TextView movieYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieYear == null) {
        break missingId;
      }

      return new ItemMovieBinding((LinearLayout) rootView, moviePoster, movieTitle, movieYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
