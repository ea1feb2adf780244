/*
 * Holds the views of the item_episode layout: a LinearLayout root with a logo image and text views
 * for duration, number, plot, temp and title. Both inflate overloads create the layout and hand
 * its root to bind, which also serves callers that already have the view. bind resolves each child
 * id in turn and builds the instance only when all six are present, so every public field is set
 * and non-null.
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
public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView episodeDuration;

  @NonNull
  public final ImageView episodeLogo;

  @NonNull
  public final TextView episodeNum;

  @NonNull
  public final TextView episodePlot;

  @NonNull
  public final TextView episodeTemp;

  @NonNull
  public final TextView episodeTitle;

  private ItemEpisodeBinding(@NonNull LinearLayout rootView, @NonNull TextView episodeDuration,
      @NonNull ImageView episodeLogo, @NonNull TextView episodeNum, @NonNull TextView episodePlot,
      @NonNull TextView episodeTemp, @NonNull TextView episodeTitle) {
    this.rootView = rootView;
    this.episodeDuration = episodeDuration;
    this.episodeLogo = episodeLogo;
    this.episodeNum = episodeNum;
    this.episodePlot = episodePlot;
    this.episodeTemp = episodeTemp;
    this.episodeTitle = episodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater: the root comes back unattached and is added
    // afterwards, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, duration, logo, number, plot, temp, title; the first one missing
    // breaks out with id still set to it, so only that id is named in the exception even when
    // later ones are also absent.
    missingId: {
      id = R.id.episodeDuration;
      TextView episodeDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (episodeDuration == null) {
        break missingId;
      }

      id = R.id.episodeLogo;
      ImageView episodeLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (episodeLogo == null) {
        break missingId;
      }

      id = R.id.episodeNum;
      TextView episodeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (episodeNum == null) {
        break missingId;
      }

      id = R.id.episodePlot;
      TextView episodePlot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (episodePlot == null) {
        break missingId;
      }

      id = R.id.episodeTemp;
      TextView episodeTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (episodeTemp == null) {
        break missingId;
      }

      id = R.id.episodeTitle;
      TextView episodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so calling bind on a layout whose root is another type
      // throws ClassCastException.
      return new ItemEpisodeBinding((LinearLayout) rootView, episodeDuration, episodeLogo,
          episodeNum, episodePlot, episodeTemp, episodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
