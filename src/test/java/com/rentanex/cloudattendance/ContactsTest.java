/*
 * One Robolectric test of the contacts tab. It registers a fake provider under the contacts
 * authority, so saving a contact lands in a list the test can read. It checks name filtering of
 * the stub server's two contacts, the empty-phone toast, dial and SMS intents, and the three
 * inserts of a save. It then checks the department list and the members of the first department.
 */
package com.rentanex.cloudattendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.rentanex.cloudattendance.contacts.ContactsActivity;
import com.rentanex.cloudattendance.contacts.ContactsFragment;
import com.rentanex.cloudattendance.contacts.DepartmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The contacts tab, its filter and row actions, and the department list. */
public class ContactsTest extends AppTest {

	/** Plays the phone's contacts app: keeps what is inserted. */
	public static class Contacts extends ContentProvider {
		/**
		 * Copies of each inserted row, in insert order.
		 */
		final List<ContentValues> rows = new ArrayList<>();

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(new ContentValues(values));
			// Ids count from 1, so the first insert gets id 1, which the test later expects as the
			// phone row's RAW_CONTACT_ID.
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// The remaining operations are unused on this path and return null or 0.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Test
	public void contactsTabFiltersDialsTextsSavesAndListsDepartments() {
		// Registered before login, so the provider is in place when the save runs.
		Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		MainActivity main = main("gps01", "123456");
		// Tab 2 is the contacts page, and its title bar reads 通讯录.
		ContactsFragment tab = tab(main, 2);
		assertEquals("通讯录", text(main, R.id.title_name_view));
		ListView list = (ListView) tab.getView().findViewById(R.id.contacts_listview);
		assertEquals(2, list.getAdapter().getCount());

		((EditText) tab.getView().findViewById(R.id.contacts_edittext)).setText("王");
		// Filtering takes effect as soon as the text changes; no waiting is needed.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("王强", text(row, R.id.contact_name_tv));
		row.findViewById(R.id.contact_phone_view).performClick();
		// 王强 has no phone, so tapping dial shows a toast and starts nothing.
		assertEquals("电话号码为空", ShadowToast.getTextOfLatestToast());

		((EditText) tab.getView().findViewById(R.id.contacts_edittext)).setText("李");
		row = list.getAdapter().getView(0, null, list);
		assertEquals("13800000002", text(row, R.id.contact_phone_tv));
		row.findViewById(R.id.contact_phone_view).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());
		row.findViewById(R.id.contact_message_view).performClick();
		assertEquals("smsto:13800000002", shadowOf(main).getNextStartedActivity().getDataString());
		row.findViewById(R.id.contact_save_view).performClick();
		assertEquals("李娜保存成功", ShadowToast.getTextOfLatestToast());
		// A save makes three inserts: the second carries the given name and the third the phone,
		// linked to the first insert's id 1.
		assertEquals(3, contacts.rows.size());
		assertEquals("李娜", contacts.rows.get(1).getAsString(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
		assertEquals("13800000002", contacts.rows.get(2).getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
		assertEquals(Long.valueOf(1), contacts.rows.get(2).getAsLong(ContactsContract.Data.RAW_CONTACT_ID));

		tab.getView().findViewById(R.id.contacts_dprtm_view).performClick();
		DepartmentActivity departments = next(main, DepartmentActivity.class);
		ListView depts = (ListView) departments.findViewById(R.id.department_listview);
		assertEquals(2, depts.getAdapter().getCount());
		// Position 1 of the two departments is 技术部.
		assertEquals("技术部", text(depts.getAdapter().getView(1, null, depts), R.id.name_gridView_item));

		shadowOf(depts).performItemClick(0);
		ContactsActivity members = next(departments, ContactsActivity.class);
		ListView rows = (ListView) members.findViewById(R.id.contacts_listview);
		assertEquals(2, rows.getAdapter().getCount());
		// Members are expected in the order the server sends them.
		assertEquals("张伟", text(rows.getAdapter().getView(0, null, rows), R.id.contact_name_tv));
		assertEquals("赵敏", text(rows.getAdapter().getView(1, null, rows), R.id.contact_name_tv));
	}
}
