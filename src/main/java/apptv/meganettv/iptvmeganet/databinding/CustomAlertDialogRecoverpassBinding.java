/*
 * Maps the password recovery dialog layout onto typed fields: an OK button and a QR code image
 * inside a LinearLayout root. inflate builds the tree and calls bind, which checks the two ids in
 * order. It either returns a filled holder or throws a NullPointerException that names the first
 * id it could not find.
 */
package apptv.meganettv.iptvmeganet.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import apptv.meganettv.iptvmeganet.R;

@SuppressWarnings("UnusedDeclaration")
@SuppressLint("NonConstantResourceId")
public final class CustomAlertDialogRecoverpassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButtonRecoverPass;

  @NonNull
  public final ImageView qrCodeImageRecoverPass;

  private CustomAlertDialogRecoverpassBinding(@NonNull LinearLayout rootView,
      @NonNull Button okButtonRecoverPass, @NonNull ImageView qrCodeImageRecoverPass) {
    this.rootView = rootView;
    this.okButtonRecoverPass = okButtonRecoverPass;
    this.qrCodeImageRecoverPass = qrCodeImageRecoverPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind; the two child fields are views inside this same tree.
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogRecoverpassBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogRecoverpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_alert_dialog_recoverpass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogRecoverpassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.okButtonRecoverPass;
      // Checked first, so if both views are absent the error names the OK button's id.
      Button okButtonRecoverPass = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButtonRecoverPass == null) {
        break missingId;
      }

      id = R.id.qrCodeImageRecoverPass;
      ImageView qrCodeImageRecoverPass = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageRecoverPass == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's top view is not a
      // LinearLayout, even after both children were found.
      return new CustomAlertDialogRecoverpassBinding((LinearLayout) rootView, okButtonRecoverPass,
          qrCodeImageRecoverPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
