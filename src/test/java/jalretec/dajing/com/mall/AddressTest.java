/*
 * Covers the delivery address screens on top of MallCase, which runs BackendStub and logs buyer
 * 3001 in. The first test adds an address by picking province, city and county one level at a time
 * in the AddressSelector, and checks the stored areacode and the listed row. It then renames the
 * address through the edit screen and deletes it through the confirm dialog. The second test
 * stores an address with call and deletes it while the edit screen is open, then expects the save
 * to be refused with a toast and the screen to stay open.
 */
package jalretec.dajing.com.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;
import chihane.jdaddressselector.AddressSelector;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.*;

/** Add a delivery address through the region picker, see it listed, edit it, delete it. */
public class AddressTest extends MallCase {

    /**
     * Builds the activity that the previous screen just started, using that intent, then waits for
     * its title before filling the name. The title tells the add screen from the edit screen, and
     * the trailing newline is there because texts ends each TextView with one.
     */
    private static <T extends Activity> T form(Class<T> type, Activity from, String title, String name) throws Exception {
        T form = start(type, shadowOf(from).getNextStartedActivity());
        await(() -> texts(form.findViewById(R.id.title_name_tv)).equals(title + "\n"));
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        return form;
    }

    @Test
    public void addListEditAndDeleteAnAddress() throws Exception {
        MyAddressActivity list = start(MyAddressActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.address_rc);
        list.findViewById(R.id.btn_newAddress).performClick();
        AddAddressActivity add = form(AddAddressActivity.class, list, "添加新地址", "张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000005");
        ((EditText) add.findViewById(R.id.address_detail)).setText("汉昌路1号");
        add.findViewById(R.id.tv_address).performClick();
        // The places list is child 1 of the view of the private selector field, found with
        // MallCase.field.
        ListView places = (ListView) ((ViewGroup) ((AddressSelector) field(add, "selector")).getView()).getChildAt(1);
        for (String place : new String[]{"湖南省", "岳阳市", "平江县"}) {
            // Each level is awaited until it holds exactly one entry with the expected name, and
            // clicking that entry is what brings up the next level.
            await(() -> places.getCount() == 1 && place.equals(places.getItemAtPosition(0).toString()));
            places.performItemClick(null, 0, 0);
        }
        // The picked path is shown joined by hyphens: province, city, county.
        await(() -> texts(add.findViewById(R.id.tv_address)).equals("湖南省-岳阳市-平江县\n"));
        add.findViewById(R.id.tv_save).performClick();
        // Saving both finishes the add screen and reloads the list to one row.
        await(() -> add.isFinishing() && rows.getAdapter().getItemCount() == 1);
        // The stored areacode is 430626, the same county code the second test posts by hand for
        // 平江县.
        assertEquals("430626", BackendStub.table("shop_addr").get(0).get("areacode").getAsString());
        // In the row, province, city, county and street run together with no separators.
        assertTrue(texts(row(rows, 0)).contains("湖南省岳阳市平江县汉昌路1号"));

        row(rows, 0).findViewById(R.id.tv_address_edit).performClick();
        // The edit screen is also started by the list, so form takes it from the list's started
        // activities.
        EditAddressActivity edit = form(EditAddressActivity.class, list, "修改地址", "李四");
        edit.findViewById(R.id.tv_save).performClick();
        // Because texts of the whole list begins with 李四, the renamed row is the first one.
        await(() -> edit.isFinishing() && texts(rows).startsWith("李四"));

        row(rows, 0).findViewById(R.id.tv_address_del).performClick();
        // Deleting asks for confirmation in a dialog, and its submit button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        await(() -> BackendStub.table("shop_addr").isEmpty() && rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anEditOfAnAddressDeletedMeanwhileIsNotSaved() throws Exception {
        // The new address id is read from the reply's data field so the test can delete it behind
        // the open edit screen.
        String id = call("PostNewShopUserAddr", "provincecode", "43", "citycode", "4306", "areacode", "430626", "addr", "汉昌路1号",
                "relname", "张三", "mobile", "13800000005", "isdefault", "1").get("data").getAsString();
        MyAddressActivity list = start(MyAddressActivity.class, null);
        row(list.findViewById(R.id.address_rc), 0).findViewById(R.id.tv_address_edit).performClick();
        EditAddressActivity edit = form(EditAddressActivity.class, list, "修改地址", "李四");
        // The address is deleted after the edit screen has loaded it but before it saves.
        call("PostDelShopUserAddr", "addrid", id);
        edit.findViewById(R.id.tv_save).performClick();
        await(() -> ShadowToast.showedToast("修改失败地址不存在"));
        // A refused save leaves the edit screen open.
        assertFalse(edit.isFinishing());
    }
}
