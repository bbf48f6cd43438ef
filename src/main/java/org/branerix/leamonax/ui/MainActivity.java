package org.branerix.leamonax.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.branerix.leamonax.R;

import butterknife.ButterKnife;

/** The launcher screen: the note list and the navigation drawer. */
public class MainActivity extends Activity {

    View mNavigationView;

    Navigation mNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mNavigation = new Navigation(this);
    }

    void clickedFab() {
    }
}
