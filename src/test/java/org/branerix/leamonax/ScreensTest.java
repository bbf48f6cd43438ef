package org.branerix.leamonax;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import java.util.Arrays;

import org.branerix.leamonax.ui.AboutActivity;
import org.branerix.leamonax.ui.MainActivity;
import org.branerix.leamonax.ui.NotePreviewActivity;
import org.branerix.leamonax.ui.PictureViewerActivity;
import org.branerix.leamonax.ui.SettingsActivity;
import org.branerix.leamonax.ui.SignInActivity;
import org.branerix.leamonax.ui.edit.EditorFragment;
import org.branerix.leamonax.ui.edit.SettingFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void eachScreenOpensWithItsLayout() {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, SignInActivity.class,
                NotePreviewActivity.class, PictureViewerActivity.class, SettingsActivity.class, AboutActivity.class)) {
            assertNotNull(Robolectric.buildActivity(screen).setup().get().findViewById(android.R.id.content));
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new EditorFragment())
                .add(android.R.id.content, new SettingFragment()).commitNow();
        assertNotNull(host.findViewById(R.id.web_editor));
        assertNotNull(host.findViewById(R.id.et_tags));
    }
}
