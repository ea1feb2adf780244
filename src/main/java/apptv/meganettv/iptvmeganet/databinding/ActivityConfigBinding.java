/*
 * Builds a typed holder for the config screen's views from the activity_config layout. Callers
 * either use inflate to create the view tree or call bind on a tree that already exists, and both
 * paths end in bind. bind looks up each required child by ID and stores it in a final field.
 * getRoot then returns the ConstraintLayout root for setContentView or a parent view. If any child
 * is missing, construction stops with an exception that names its resource.
 */
package apptv.meganettv.iptvmeganet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import apptv.meganettv.iptvmeganet.R;

public final class ActivityConfigBinding implements ViewBinding {
    public final Button addUserButton;
    public final LinearLayout formContainer;
    public final EditText password;
    public final RecyclerView profilesRecyclerView;
    private final ConstraintLayout rootView;
    public final TextView textView;
    public final EditText username;

    /**
     * Returns the same root instance that bind was given; no new view is created per call.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private so that instances come only from bind, after every view has been found non-null.
     */
    private ActivityConfigBinding(ConstraintLayout rootView, Button addUserButton, LinearLayout formContainer, EditText password, RecyclerView profilesRecyclerView, TextView textView, EditText username) {
        this.rootView = rootView;
        this.addUserButton = addUserButton;
        this.formContainer = formContainer;
        this.password = password;
        this.profilesRecyclerView = profilesRecyclerView;
        this.textView = textView;
        this.username = username;
    }

    public static ActivityConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent with attach set to false, so the root receives the parent's layout
     * params without being added to it. The explicit addView then attaches it only when asked, and
     * attachToParent true needs a non-null parent.
     */
    public static ActivityConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup, so when a lookup returns null, id still holds that
     * view's ID. For example, if password is absent, id equals R.id.password and the exception
     * message names it.
     */
    public static ActivityConfigBinding bind(View rootView) {
        int id = R.id.add_user_button;
        Button addUserButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (addUserButton != null) {
            id = R.id.form_container;
            LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (formContainer != null) {
                id = R.id.password;
                EditText password = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (password != null) {
                    id = R.id.profiles_recycler_view;
                    RecyclerView profilesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (profilesRecyclerView != null) {
                        id = R.id.textView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            id = R.id.username;
                            EditText username = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (username != null) {
                                // rootView must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return new ActivityConfigBinding((ConstraintLayout) rootView, addUserButton, formContainer, password, profilesRecyclerView, textView, username);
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
