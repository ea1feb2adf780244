/*
 * Binds the video player screen layout to typed fields. inflate builds the view tree from the
 * layout resource and passes it to bind, which finds the channel list, the digit display and the
 * VLC video layout by id and stores them with the FrameLayout root. Code that already holds the
 * inflated tree can call bind directly. Either path yields an object whose four views are all
 * present, or throws before one is built.
 */
package apptv.meganettv.iptvmeganet.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import apptv.meganettv.iptvmeganet.R;

import org.videolan.libvlc.util.VLCVideoLayout;

@SuppressWarnings("UnusedDeclaration")
@SuppressLint("NonConstantResourceId")
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final TextView digitDisplay;

  @NonNull
  public final VLCVideoLayout videoView;

  /**
   * Private so that only bind creates instances, after each view has been found.
   */
  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView channelList, @NonNull TextView digitDisplay,
      @NonNull VLCVideoLayout videoView) {
    this.rootView = rootView;
    this.channelList = channelList;
    this.digitDisplay = digitDisplay;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent lend its layout params without adding the
    // view. The addView below does the attaching, and it throws a NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.channelList;
      RecyclerView channelList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.digitDisplay;
      TextView digitDisplay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (digitDisplay == null) {
        break missingId;
      }

      id = R.id.video_view;
      VLCVideoLayout videoView = (VLCVideoLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casting assumes the layout root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, channelList, digitDisplay,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
