/*
 * Drives MainActivity's drawer. The header shows the current account, and refresh fills three
 * RecyclerViews with the other signed-in accounts, the notebooks and the tags, each row wired to
 * switch accounts or to call MainActivity.show. The triangle headers fold each list in and out.
 * The remaining entries open settings, about, all recent notes, or the account's blog pages in a
 * browser. It binds onto the activity's views, so it must be built after setContentView.
 */
package org.branerix.leamonax.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.Tag;
import org.branerix.leamonax.network.Api;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.widget.TriangleView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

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

    private final Account mAccount;

    public Navigation(MainActivity activity, Account account) {
        mActivity = activity;
        mAccount = account;
        // Binding on the activity makes the drawer views resolve from MainActivity's layout.
        ButterKnife.bind(this, activity);
        mUserNameTv.setText(account.userName);
        mEmailTv.setText(account.email);
        Api.showImage(mAvatarIv, account, account.avatar);
    }

    /** Fills the account, notebook and tag lists anew. */
    void refresh() {
        final List<Account> accounts = AccountService.getSignedIn();
        // The current account is left out, compared by localUserId, so the list holds only
        // accounts to switch to.
        accounts.removeIf(account -> account.localUserId == mAccount.localUserId);
        List<String[]> rows = rows(accounts, account -> account.email);
        // The add-account row always comes last. With two other accounts, positions 0 and 1 switch
        // accounts and position 2 opens sign-in.
        rows.add(new String[]{mActivity.getString(R.string.add_account)});
        mAccountRv.setAdapter(new RowAdapter(rows, position -> {
            if (position < accounts.size()) {
                AccountService.setCurrent(accounts.get(position));
                // recreate runs onCreate again, which reads the new current account and builds a
                // new Navigation for it.
                mActivity.recreate();
            } else {
                mActivity.startActivity(new Intent(mActivity, SignInActivity.class));
            }
        }));
        final List<Notebook> notebooks = NoteService.getNotebooks(mAccount);
        mNotebookRv.setAdapter(new RowAdapter(rows(notebooks, notebook -> notebook.title), position -> {
            // Notebooks filter by server notebookId and tags by local id, matching the two
            // arguments of show.
            mActivity.show(notebooks.get(position).title, notebooks.get(position).notebookId, null);
            mDrawerLayout.closeDrawer(Gravity.START);
        }));
        final List<Tag> tags = NoteService.getTags(mAccount);
        mTagRv.setAdapter(new RowAdapter(rows(tags, tag -> tag.text), position -> {
            mActivity.show(tags.get(position).text, null, tags.get(position).id);
            mDrawerLayout.closeDrawer(Gravity.START);
        }));
    }

    /** A row for each item, showing its text. */
    private static <T> List<String[]> rows(List<T> items, Function<T, String> text) {
        List<String[]> rows = new ArrayList<>();
        for (T item : items) {
            rows.add(new String[]{text.apply(item)});
        }
        return rows;
    }

    /** Shows or hides a list; its triangle points up while it shows. */
    private static void toggle(RecyclerView list, TriangleView triangle) {
        // A list that is GONE or INVISIBLE counts as hidden and is shown on the next click.
        boolean show = list.getVisibility() != View.VISIBLE;
        list.setVisibility(show ? View.VISIBLE : View.GONE);
        triangle.setUp(show);
    }

    void clickedAvatar() {
        toggle(mAccountRv, mAccountTr);
    }

    void clickedNotebook() {
        toggle(mNotebookRv, mNotebookTr);
    }

    void clickedTag() {
        toggle(mTagRv, mTagTr);
    }

    void clickedSettings() {
        mActivity.startActivity(new Intent(mActivity, SettingsActivity.class));
    }

    void clickedAbout() {
        mActivity.startActivity(new Intent(mActivity, AboutActivity.class));
    }

    void clickedRecent() {
        mActivity.show(mActivity.getString(R.string.recent_notes), null, null);
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    void clickedMyBlog() {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAccount.host + "/blog/" + mAccount.userId)));
    }

    void clickedExplore() {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAccount.host + "/blog")));
    }
}
