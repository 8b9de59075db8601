/*
 * Walks the save-picture dialog opened from a saved journal's preview, checking that its normal,
 * HD and custom modes keep the picture's ratio, and then renames the journal through the title
 * dialog. The save dialog is found by type among the preview's fragments, not by tag.
 */
package app.dialog.savepicture;

import android.view.View;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;
import com.wellevan.shouzhang.ui.activity.PreviewActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.wellevan.shouzhang.ui.activity.EditAccountsActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The preview's save-picture dialog (modes and sizes) and its title rename. */
@RunWith(RobolectricTestRunner.class)
public class SavePictureDialogTest {

    @Test
    public void savePictureModesKeepTheRatioAndTitleRenamesTheJournal() throws Exception {
        PreviewActivity preview = PreviewActivityTest.savedJournalPreview();
        click(preview.findViewById(R.id.save));
        SavePictureDialog save = null;
        for (androidx.fragment.app.Fragment f : preview.getSupportFragmentManager().getFragments())
            if (f instanceof SavePictureDialog) save = (SavePictureDialog) f;
        // normalHeight is the height at width 1440; HD scales the same ratio to width 1920 and
        // hdHeight.
        int normalHeight = save.normalHeight;
        assertEquals("1440 x " + normalHeight, save.normalPixelText.getText().toString());
        assertEquals("1920 x " + save.hdHeight, save.hdPixelText.getText().toString());
        click(save.getView().findViewById(R.id.hd_layout));
        // Picking HD sets mode 1, unchecks the normal radio and selects 1920 by hdHeight.
        assertEquals(1, save.saveMode);
        assertFalse(save.normalRadio.isChecked());
        assertEquals(1920, save.selectedWidth);
        assertEquals(save.hdHeight, save.selectedHeight);
        click(save.getView().findViewById(R.id.custom_layout));
        assertEquals(View.VISIBLE, save.customPixelLayout.getVisibility());
        // Typing a width recomputes the height at the same ratio: 720 is half of 1440, so the
        // height becomes normalHeight / 2.
        save.simplifyWidthEdit.setText("720");
        assertEquals(String.valueOf(normalHeight / 2), save.simplifyHeightEdit.getText().toString());
        // The reverse also holds: entering normalHeight puts the width back to 1440, and
        // selectedWidth follows the edited fields.
        save.simplifyHeightEdit.setText(String.valueOf(normalHeight));
        assertEquals("1440", save.simplifyWidthEdit.getText().toString());
        assertEquals(1440, save.selectedWidth);
        click(save.getView().findViewById(R.id.normal_layout));
        // Back to mode 0, so the right button saves at normal size without asking for an unlock.
        assertEquals(0, save.saveMode);
        // Normal needs no unlock: the dialog closes (PreviewActivityTest checks the album).
        click(save.rightButton);
        assertFalse(save.isAdded());

        click(preview.findViewById(R.id.action_bar_title));
        // The rename dialog is a plain dialog, so it is read through ShadowDialog and not from the
        // fragment manager.
        EditTitleDialog rename = (EditTitleDialog) ShadowDialog.getLatestDialog();
        rename.nameInput.setText("旅行");
        click(rename.findViewById(R.id.btn_right));
        assertEquals("旅行", AccountsTable.queryAccountsList().get(0).getTitle());
        assertEquals("修改成功", ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertFalse(rename.isShowing());
    }
}
