/*
 * Binds the main activity layout and exposes its fragment container, the intro VideoView and the
 * root. Lookups run in field order, and the first absent view ends bind with an exception naming
 * its ID.
 */
package apptv.meganettv.iptvmeganet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import apptv.meganettv.iptvmeganet.R;

public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout fragmentContainer;
    public final VideoView introVideoView;
    /**
     * Refers to the same object as rootView, because bind casts the root instead of looking it up.
     */
    public final ConstraintLayout main;
    private final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityMainBinding(ConstraintLayout rootView, FrameLayout fragmentContainer, VideoView introVideoView, ConstraintLayout main) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.introVideoView = introVideoView;
        this.main = main;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * As in the other bindings, inflation uses parent only for layout params. Attaching happens in
     * the explicit addView, which needs a non-null parent.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.fragment_container;
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            id = R.id.introVideoView;
            VideoView introVideoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
            if (introVideoView != null) {
                // No lookup is done for main, so it can never cause the missing-view exception;
                // only fragment_container or introVideoView can.
                ConstraintLayout main = (ConstraintLayout) rootView;
                return new ActivityMainBinding((ConstraintLayout) rootView, fragmentContainer, introVideoView, main);
            }
        }
        // getResourceName turns the int ID held in id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
