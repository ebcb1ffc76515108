/*
 * Checks the contact dialog opened from the service icon. Opening it copies an id to the
 * clipboard, each jump button either starts the matching installed app or toasts when that app is
 * missing, and every button closes the dialog. The same dialog object is shown again on later
 * clicks, so the test keeps one reference. Packages are added to the package manager shadow
 * between steps, so the order of the steps matters.
 */
package com.valrira.MiddleAllSubStudy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.valrira.MiddleAllSubStudy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ServiceDialogTest extends HomeTestBase {

    @Test
    public void contactDialogCopiesTheIdAndJumpsToInstalledApps() throws Exception {
        launch();
        fragment.ivServise.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled as soon as the dialog opens, before any button is pressed.
        assertEquals("demo_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        dialog.findViewById(R.id.ll_jump_wechat).performClick();
        // No package is installed yet, so the jump only toasts, and the dialog still closes.
        assertEquals("未检测到微信，请先安装微信~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());

        install("com.tencent.mm");
        fragment.ivServise.performClick();
        // assertSame proves that the second click shows the same dialog instance rather than a
        // newly built one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        dialog.findViewById(R.id.ll_jump_wechat).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", intent.getComponent().getClassName());
        // Once the package is installed, the intent names its launcher class explicitly and
        // carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(dialog.isShowing());

        install("com.tencent.tim");
        fragment.ivServise.performClick();
        dialog.findViewById(R.id.ll_jump_qq).performClick();
        // After a second package is installed, the other button opens a URI whose scheme is
        // checked here.
        assertEquals("mqqwpa", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        assertFalse(dialog.isShowing());

        fragment.ivServise.performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Registers a bare PackageInfo with the shadow, so that the package manager reports that
     * package name as installed.
     */
    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }
}
