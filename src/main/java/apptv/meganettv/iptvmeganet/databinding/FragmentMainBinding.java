/*
 * Binds the main fragment layout, a LinearLayout root holding ten views, among them a channel
 * list, image views, a search field, a TabLayout and a ViewPager2. Both inflate overloads build
 * the view tree and pass it to bind, which resolves the ten children by id in a fixed order. The
 * resulting holder's fields are final and non-null, so callers can use any view straight away. An
 * absent child makes bind throw instead of returning a partial holder.
 */
package apptv.meganettv.iptvmeganet.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import apptv.meganettv.iptvmeganet.R;

import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("UnusedDeclaration")
@SuppressLint("NonConstantResourceId")
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final ImageView configButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView logoutButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button recommendedButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewUsername;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the root and ten views already checked by bind; the constructor itself does no checking,
   * which is why it is private.
   */
  private FragmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelList, @NonNull ImageView configButton,
      @NonNull ImageView logoImageView, @NonNull ImageView logoutButton,
      @NonNull ProgressBar progressBar, @NonNull Button recommendedButton,
      @NonNull EditText searchEditText, @NonNull TabLayout tabLayout,
      @NonNull TextView textViewUsername, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.channelList = channelList;
    this.configButton = configButton;
    this.logoImageView = logoImageView;
    this.logoutButton = logoutButton;
    this.progressBar = progressBar;
    this.recommendedButton = recommendedButton;
    this.searchEditText = searchEditText;
    this.tabLayout = tabLayout;
    this.textViewUsername = textViewUsername;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout attributes are not turned
    // into layout params and the root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes resolve into
    // parent's layout params type. The actual add is left to the explicit addView, which runs only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Ten lookups run in the order below. For example, if logoutButton (the fourth) is absent, id
    // stays at R.id.logoutButton, the remaining six are never checked, and the exception names
    // that id.
    missingId: {
      id = R.id.channelList;
      RecyclerView channelList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.configButton;
      ImageView configButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (configButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      ImageView logoutButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recommendedButton;
      Button recommendedButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recommendedButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // TabLayout comes from the Material components library, so the view with id tab_layout must
      // be a TabLayout or this cast throws a ClassCastException.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewUsername;
      TextView textViewUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The layout id view_pager maps to the field viewPager, so renaming the id in the layout
      // means changing this lookup too.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast fails with a ClassCastException even
      // after all ten lookups succeeded.
      return new FragmentMainBinding((LinearLayout) rootView, channelList, configButton,
          logoImageView, logoutButton, progressBar, recommendedButton, searchEditText, tabLayout,
          textViewUsername, viewPager);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
