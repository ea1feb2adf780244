/*
 * Binds the movie player layout, whose FrameLayout root holds a libVLC VLCVideoLayout, three
 * ImageView controls, two LinearLayout containers, a ProgressBar and a SeekBar. bind looks up the
 * eight children one at a time, with each lookup nested inside the previous null check, so
 * construction succeeds only once all of them exist. The first view that is not found stops the
 * chain, and its ID is reported in the thrown exception. inflate is a thin wrapper that creates
 * the view tree and then defers to bind.
 */
package apptv.meganettv.iptvmeganet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import apptv.meganettv.iptvmeganet.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class ActivityMoviePlayerBinding implements ViewBinding {
    public final ImageView btnForward;
    public final ImageView btnPlayPause;
    public final ImageView btnRewind;
    public final LinearLayout controlsBackgroundContainer;
    public final LinearLayout controlsContainer;
    public final ProgressBar loadingIndicator2;
    public final VLCVideoLayout movieVideoView;
    /**
     * Typed as SeekBar, so the view with ID progressBar in this layout must be a SeekBar. The
     * series info binding casts the same ID to ProgressBar.
     */
    public final SeekBar progressBar;
    private final FrameLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this, after checking that every argument is non-null, so all fields stay
     * non-null for the object's life.
     */
    private ActivityMoviePlayerBinding(FrameLayout rootView, ImageView btnForward, ImageView btnPlayPause, ImageView btnRewind, LinearLayout controlsBackgroundContainer, LinearLayout controlsContainer, ProgressBar loadingIndicator2, VLCVideoLayout movieVideoView, SeekBar progressBar) {
        this.rootView = rootView;
        this.btnForward = btnForward;
        this.btnPlayPause = btnPlayPause;
        this.btnRewind = btnRewind;
        this.controlsBackgroundContainer = controlsBackgroundContainer;
        this.controlsContainer = controlsContainer;
        this.loadingIndicator2 = loadingIndicator2;
        this.movieVideoView = movieVideoView;
        this.progressBar = progressBar;
    }

    public static ActivityMoviePlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true. In that case parent must be
     * non-null, or addView throws NullPointerException.
     */
    public static ActivityMoviePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_movie_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks follow the field order btnForward, btnPlayPause, btnRewind, the two containers,
     * loadingIndicator2, movieVideoView and progressBar. When several views are missing, only the
     * first in that order is named.
     */
    public static ActivityMoviePlayerBinding bind(View rootView) {
        int id = R.id.btnForward;
        ImageView btnForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnForward != null) {
            id = R.id.btnPlayPause;
            ImageView btnPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause != null) {
                id = R.id.btnRewind;
                ImageView btnRewind = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (btnRewind != null) {
                    id = R.id.controlsBackgroundContainer;
                    LinearLayout controlsBackgroundContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (controlsBackgroundContainer != null) {
                        id = R.id.controlsContainer;
                        LinearLayout controlsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (controlsContainer != null) {
                            id = R.id.loadingIndicator2;
                            ProgressBar loadingIndicator2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (loadingIndicator2 != null) {
                                id = R.id.movieVideoView;
                                // The cast requires the layout's movieVideoView to be a
                                // VLCVideoLayout; any other view type fails with
                                // ClassCastException instead of the missing-view exception.
                                VLCVideoLayout movieVideoView = (VLCVideoLayout) ViewBindings.findChildViewById(rootView, id);
                                if (movieVideoView != null) {
                                    id = R.id.progressBar;
                                    SeekBar progressBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                                    if (progressBar != null) {
                                        return new ActivityMoviePlayerBinding((FrameLayout) rootView, btnForward, btnPlayPause, btnRewind, controlsBackgroundContainer, controlsContainer, loadingIndicator2, movieVideoView, progressBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
