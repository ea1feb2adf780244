/*
 * Holds the views of the item_serie layout, a LinearLayout root with a poster image and title and
 * year text views. Both inflate overloads create the layout and pass the root to bind, which can
 * also wrap an already inflated view. bind returns an instance only once all three children are
 * found, so each field is non-null.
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
public final class ItemSerieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView seriePoster;

  @NonNull
  public final TextView serieTitle;

  @NonNull
  public final TextView serieYear;

  private ItemSerieBinding(@NonNull LinearLayout rootView, @NonNull ImageView seriePoster,
      @NonNull TextView serieTitle, @NonNull TextView serieYear) {
    this.rootView = rootView;
    this.seriePoster = seriePoster;
    this.serieTitle = serieTitle;
    this.serieYear = serieYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSerieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSerieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added with addView when attachToParent is true; a null
    // parent with that flag set fails at addView.
    View root = inflater.inflate(R.layout.item_serie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSerieBinding bind(@NonNull View rootView) {
    int id;
    // Poster, title and year are looked up in order; the first miss leaves the block with id set
    // to it, e.g. a missing serieTitle throws naming serieTitle even if serieYear is absent too.
    missingId: {
      id = R.id.seriePoster;
      ImageView seriePoster = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (seriePoster == null) {
        break missingId;
      }

      id = R.id.serieTitle;
      TextView serieTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serieTitle == null) {
        break missingId;
      }

      id = R.id.serieYear;
      TextView serieYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serieYear == null) {
        break missingId;
      }

      return new ItemSerieBinding((LinearLayout) rootView, seriePoster, serieTitle, serieYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
