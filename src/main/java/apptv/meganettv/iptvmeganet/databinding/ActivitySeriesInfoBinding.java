/*
 * Binds the series info layout: a FrameLayout root with a loading ProgressBar, two RecyclerViews
 * for seasons and episodes, a background ImageView and five TextViews for title, cast, genre, plot
 * and rating. bind resolves the nine children in a fixed order through nested null checks and
 * builds the holder only when all of them are present. A caller can inflate fresh views or bind an
 * existing tree; both paths end in bind, and getRoot returns the root to be shown.
 */
package apptv.meganettv.iptvmeganet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import apptv.meganettv.iptvmeganet.R;

public final class ActivitySeriesInfoBinding implements ViewBinding {
    /**
     * Here progressBar is a ProgressBar, while the movie player binding casts the same
     * R.id.progressBar to SeekBar, so each layout decides the view type behind the shared ID.
     */
    public final ProgressBar progressBar;
    /**
     * Two separate RecyclerViews are kept, and bind checks recyclerViewEpisodes before
     * recyclerViewSeasons.
     */
    public final RecyclerView recyclerViewEpisodes;
    public final RecyclerView recyclerViewSeasons;
    private final FrameLayout rootView;
    public final ImageView seriesBackgroundImage;
    public final TextView seriesCast;
    public final TextView seriesGenre;
    public final TextView seriesPlot;
    public final TextView seriesRating;
    public final TextView seriesTitle;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so the only way to get an instance is through bind, which guarantees that every
     * field is non-null.
     */
    private ActivitySeriesInfoBinding(FrameLayout rootView, ProgressBar progressBar, RecyclerView recyclerViewEpisodes, RecyclerView recyclerViewSeasons, ImageView seriesBackgroundImage, TextView seriesCast, TextView seriesGenre, TextView seriesPlot, TextView seriesRating, TextView seriesTitle) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerViewEpisodes = recyclerViewEpisodes;
        this.recyclerViewSeasons = recyclerViewSeasons;
        this.seriesBackgroundImage = seriesBackgroundImage;
        this.seriesCast = seriesCast;
        this.seriesGenre = seriesGenre;
        this.seriesPlot = seriesPlot;
        this.seriesRating = seriesRating;
        this.seriesTitle = seriesTitle;
    }

    public static ActivitySeriesInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. With false, parent only supplies layout
     * params to the inflater and may be null.
     */
    public static ActivitySeriesInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_series_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The local id always holds the ID of the lookup just made, so after a null result it names
     * that view. For example, if seriesGenre is absent, id is R.id.seriesGenre when the nested
     * checks fall through.
     */
    public static ActivitySeriesInfoBinding bind(View rootView) {
        int id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.recyclerViewEpisodes;
            RecyclerView recyclerViewEpisodes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewEpisodes != null) {
                id = R.id.recyclerViewSeasons;
                RecyclerView recyclerViewSeasons = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerViewSeasons != null) {
                    id = R.id.seriesBackgroundImage;
                    ImageView seriesBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (seriesBackgroundImage != null) {
                        id = R.id.seriesCast;
                        TextView seriesCast = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (seriesCast != null) {
                            id = R.id.seriesGenre;
                            TextView seriesGenre = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (seriesGenre != null) {
                                id = R.id.seriesPlot;
                                TextView seriesPlot = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (seriesPlot != null) {
                                    id = R.id.seriesRating;
                                    TextView seriesRating = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (seriesRating != null) {
                                        id = R.id.seriesTitle;
                                        TextView seriesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (seriesTitle != null) {
                                            // The root must be a FrameLayout, or this cast throws
                                            // ClassCastException.
                                            return new ActivitySeriesInfoBinding((FrameLayout) rootView, progressBar, recyclerViewEpisodes, recyclerViewSeasons, seriesBackgroundImage, seriesCast, seriesGenre, seriesPlot, seriesRating, seriesTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, and the thrown NullPointerException carries
        // the resource name of that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
