/*
 * Shows the installed version name and, only in debuggable builds, a debug panel. Its click
 * handlers open the project page, start a feedback email and show a thanks dialog, and the version
 * handler adds a random note through NoteService.
 */
package org.branerix.leamonax.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.branerix.leamonax.R;
import org.branerix.leamonax.service.NoteService;

import butterknife.ButterKnife;

/** The app's version, its project page, feedback, thanks, and in debug builds a random note. */
public class AboutActivity extends Activity {

    TextView mVersionTv;
    View mDebugPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        mVersionTv.setText(getVersionName());
        // FLAG_DEBUGGABLE is one bit in the flags mask, so it is tested with a bitwise and rather
        // than with equality.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        mDebugPanel.setVisibility(debuggable ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads versionName for this app's own package. NameNotFoundException can only come if that
     * lookup fails, and it is rethrown unchecked so callers need no try.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    void clickedVersion() {
        NoteService.addRandomNote();
        Toast.makeText(this, R.string.random_note_added, Toast.LENGTH_SHORT).show();
    }

    void clickedGithub() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.project_url))));
    }

    void clickedFeedback() {
        // ACTION_SENDTO with a mailto Uri limits the choice to apps that send email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
        // The subject resource is formatted with the version name, so each feedback message
        // carries the build it came from.
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, getVersionName()));
        startActivity(intent);
    }

    void clickedThanks() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.thanks)
                .setMessage(R.string.thanks_libraries)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
