package org.branerix.leamonax.ui;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.branerix.leamonax.widget.TriangleView;

import butterknife.ButterKnife;

/** The navigation drawer of MainActivity, bound on its view. */
public class Navigation {

    DrawerLayout mDrawerLayout;
    View mInfoPanel;
    TextView mEmailTv;
    ImageView mAvatarIv;
    TextView mUserNameTv;
    TriangleView mAccountTr;
    RecyclerView mAccountRv;
    RecyclerView mNotebookRv;
    TriangleView mNotebookTr;
    RecyclerView mTagRv;
    TriangleView mTagTr;

    private final MainActivity mActivity;

    public Navigation(MainActivity activity) {
        mActivity = activity;
        ButterKnife.bind(this, activity);
    }

    void clickedAvatar() {
    }

    void clickedNotebook() {
    }

    void clickedTag() {
    }

    void clickedSettings() {
    }

    void clickedAbout() {
    }

    void clickedRecent() {
    }

    void clickedMyBlog() {
    }

    void clickedExplore() {
    }
}
