/*
 * Holds the views of the item_season layout, a LinearLayout root with one season name text view.
 * Both inflate overloads create the layout and pass the root to bind, which can also wrap an
 * existing view and throws if the name view is absent.
 */
package apptv.meganettv.iptvmeganet.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import apptv.meganettv.iptvmeganet.R;

@SuppressWarnings("UnusedDeclaration")
@SuppressLint("NonConstantResourceId")
public final class ItemSeasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView seasonName;

  private ItemSeasonBinding(@NonNull LinearLayout rootView, @NonNull TextView seasonName) {
    this.rootView = rootView;
    this.seasonName = seasonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup still uses the labeled block so a miss falls through to building the
    // message from id, the resource name of seasonName.
    missingId: {
      id = R.id.seasonName;
      TextView seasonName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seasonName == null) {
        break missingId;
      }

      return new ItemSeasonBinding((LinearLayout) rootView, seasonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
