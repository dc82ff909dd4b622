/*
 * Drives the address screens as a user would. The test opens the address list from account
 * management and adds two addresses through the create form. It makes one of them the default,
 * then edits and deletes the other. Each step is checked on screen and again through the stored
 * address list that call returns for user 1. A second test shows that the form refuses an empty
 * name or phone with a toast, stays open and stores nothing.
 */
package com.belvetor.zhj.tourapp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.AccountManageActivity;
import com.belvetor.zhj.tourapp.activity.AddressManageActivity;
import com.belvetor.zhj.tourapp.activity.CreateAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends AppTest {

    /** Fills the address form and saves it as the user does. */
    static void fill(final CreateAddressActivity c, String name, String phone) throws Exception {
        ((EditText) c.findViewById(R.id.et_name)).setText(name);
        ((EditText) c.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) c.findViewById(R.id.et_address)).setText("北京市朝阳区");
        ((EditText) c.findViewById(R.id.et_detail)).setText("1号楼");
        // All four fields are set before save, so a refusal can only come from the name or phone.
        c.findViewById(R.id.bt_save).performClick();
    }

    private static String stored() throws Exception {
        // A page size of 100 keeps all of user 1's addresses on one page, so contains() can prove
        // a name present or absent.
        return call("GetUserAddressList", "{\"userid\":1,\"pageIndex\":1,\"pageSize\":100}").toJSONString();
    }

    @Test
    public void addEditSetDefaultAndDelete() throws Exception {
        login();
        AccountManageActivity account = open(AccountManageActivity.class);
        account.findViewById(R.id.tv_address).performClick();
        // Under Robolectric the click only records the started intent, so the list activity is
        // built from that intent to get the same extras.
        Intent intent = org.robolectric.Shadows.shadowOf(account).getNextStartedActivity();
        final ActivityController<AddressManageActivity> list = Robolectric.buildActivity(AddressManageActivity.class, intent).setup();
        final View root = list.get().getWindow().getDecorView();
        // System.nanoTime makes the names unique per run, so rows left by earlier runs never
        // match.
        String a = "甲" + System.nanoTime(), b = "乙" + System.nanoTime();
        for (String name : new String[]{a, b}) {
            list.get().findViewById(R.id.bt_sure).performClick();
            final CreateAddressActivity c = next(CreateAddressActivity.class);
            fill(c, name, "13911112222");
            waitFor(c::isFinishing);
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            // Pausing and resuming the list lets it pick up the address just saved, as returning
            // from the form would.
            list.pause().resume();
        }
        waitFor(() -> row(root, a) != null && row(root, b) != null);
        // iv_set on b's row makes b the default, which GetUserCommonAddress must then return.
        row(root, b).findViewById(R.id.iv_set).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(call("GetUserCommonAddress", "{\"userid\":1}").toJSONString().contains(b));
        row(root, a).findViewById(R.id.tv_edit).performClick();
        final CreateAddressActivity edit = next(CreateAddressActivity.class);
        assertEquals(a, ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        // Keeps the same name but changes the phone, so the list row must afterwards show the new
        // number.
        fill(edit, a, "13933334444");
        waitFor(edit::isFinishing);
        list.pause().resume();
        waitFor(() -> row(root, a) != null && texts(row(root, a)).contains("13933334444"));
        row(root, a).findViewById(R.id.tv_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(root, a) == null);
        // Checking both names shows that only the tapped row's address was removed from storage.
        assertFalse(stored().contains(a));
        assertTrue(stored().contains(b));
    }

    @Test
    public void refusesEmptyNameOrPhone() throws Exception {
        login();
        // A snapshot taken before the attempts proves that the refused saves wrote nothing.
        String before = stored();
        CreateAddressActivity c = open(CreateAddressActivity.class);
        fill(c, "", "13911112222");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        // The second fill runs on the same still-open form and overwrites every field.
        fill(c, "丙", "");
        assertEquals("请输入收货人电话", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
        assertEquals(before, stored());
    }
}
