/*
 * Binds the item_channel2 row layout: a channel logo image plus name and number texts under a
 * LinearLayout root. inflate builds one row from the layout resource and passes it to bind, and
 * bind can also be called on a row view that already exists. bind finds the three children by id
 * and wraps them, or throws if one is absent. Each row view gets its own holder, since the fields
 * are final and set only once.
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
public final class ItemChannel2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelLogo2;

  @NonNull
  public final TextView channelName2;

  @NonNull
  public final TextView channelNumber2;

  /**
   * Private so a holder can only come from bind, with all three views found.
   */
  private ItemChannel2Binding(@NonNull LinearLayout rootView, @NonNull ImageView channelLogo2,
      @NonNull TextView channelName2, @NonNull TextView channelNumber2) {
    this.rootView = rootView;
    this.channelLogo2 = channelLogo2;
    this.channelName2 = channelName2;
    this.channelNumber2 = channelNumber2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the row's layout attributes resolve against it; adding is
    // controlled by attachToParent below.
    View root = inflater.inflate(R.layout.item_channel2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannel2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.channelLogo2;
      ImageView channelLogo2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (channelLogo2 == null) {
        break missingId;
      }

      id = R.id.channelName2;
      TextView channelName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelName2 == null) {
        break missingId;
      }

      id = R.id.channelNumber2;
      // Checked last of the three, so it is reported only when the logo and name views were both
      // found.
      TextView channelNumber2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelNumber2 == null) {
        break missingId;
      }

      return new ItemChannel2Binding((LinearLayout) rootView, channelLogo2, channelName2,
          channelNumber2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
