/*
 * Generic host activity that shows one editor fragment delivered through the intent. onCreate
 * reads a serializable "Fragment" extra, gives it the "bundle" extra as arguments and places it in
 * the container; the same instance is kept in a field so back presses, from the system or the
 * toolbar arrow, reach its onBackClick. With no fragment the container stays empty and back
 * behaves normally. onDestroy hides the soft keyboard before teardown.
 */
package com.ui.fragment.new_fragment;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.resumebuilder.cvmaker.R;

import unnamed.EditorFragment;
import unnamed.BaseActivity;

public class EditorBaseFragmentActivity extends BaseActivity {

    public TextView toolbarTitle;
    public EditorFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_base);
        if (savedInstanceState != null) {
            savedInstanceState.getBoolean("isStateSaved", false);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarTitle = findViewById(R.id.tv_Toolbar_Title);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The toolbar arrow reuses onBackPressed so it follows the same routing to the
                    // fragment.
                    onBackPressed();
                }
            });
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The fragment instance itself travels as an intent extra; when it is missing no
        // transaction is made.
        fragment = (EditorFragment) getIntent().getSerializableExtra("Fragment");
        if (fragment != null) {
            Bundle args = getIntent().getBundleExtra("bundle");
            fragment.setArguments(args);
            // Place the requested fragment in the container, tagged with its class name
            // The fragment is tagged with its class name so it can be found by that tag later.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, fragment.getClass().getName())
                    .commit();
        }
    }

    /**
     * Hides the keyboard using the decor view's window token so it does not stay open after the
     * screen closes.
     */
    @Override
    public void onDestroy() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isStateSaved", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back presses, including the toolbar navigation button, go to the fragment shown.
        if (fragment != null) {
            // The fragment decides what back does; the activity does not finish on its own here.
            fragment.onBackClick();
        } else {
            super.onBackPressed();
        }
    }
}
