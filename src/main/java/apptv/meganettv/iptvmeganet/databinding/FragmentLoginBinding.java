/*
 * Exposes the login screen's views as typed fields under a ConstraintLayout root, including the
 * two text inputs and the login button. inflate creates the tree from the layout resource and
 * always funnels into bind, which looks up the five children one by one in a fixed order. A holder
 * is built only when all five are found; the first absent one aborts binding with an exception
 * naming it.
 */
package apptv.meganettv.iptvmeganet.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import apptv.meganettv.iptvmeganet.R;

@SuppressWarnings("UnusedDeclaration")
@SuppressLint("NonConstantResourceId")
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText usernameInput;

  /**
   * The private constructor keeps construction inside bind, where each argument has already been
   * checked for null.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forgotPassword, @NonNull Button loginButton, @NonNull ImageView logo,
      @NonNull EditText passwordInput, @NonNull EditText usernameInput) {
    this.rootView = rootView;
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    this.logo = logo;
    this.passwordInput = passwordInput;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in the order below. If passwordInput and usernameInput were both absent, binding
    // stops at passwordInput and only its id is reported.
    missingId: {
      id = R.id.forgotPassword;
      TextView forgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.usernameInput;
      EditText usernameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout and throws a
      // ClassCastException otherwise.
      return new FragmentLoginBinding((ConstraintLayout) rootView, forgotPassword, loginButton,
          logo, passwordInput, usernameInput);
    }
    // getResourceName expands the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
