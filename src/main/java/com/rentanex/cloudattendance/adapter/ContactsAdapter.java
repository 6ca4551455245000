/*
 * Lists colleagues with buttons to call, send an SMS, or save the person to the phone's contacts.
 * All three buttons share one click handler. It reads the UserBean from the view tag and branches
 * on the view id. Saving writes a raw contact and then two data rows through ContactsContract.
 */
package com.rentanex.cloudattendance.adapter;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentanex.cloudattendance.R;
import com.rentanex.cloudattendance.adapter.base.CommonAdapter;
import com.rentanex.cloudattendance.adapter.base.ViewHolder;
import com.rentanex.cloudattendance.bean.UserBean;
import com.rentanex.cloudattendance.tools.QianUtils;

import java.util.List;

public class ContactsAdapter extends CommonAdapter<UserBean> implements View.OnClickListener {

    public ContactsAdapter(Context context,List<UserBean> datas, int itemLayoutResId) {
        super(context, datas, itemLayoutResId);
    }



    @Override
    public void convert(ViewHolder viewHolder, UserBean item) {
        TextView contact_name_tv = viewHolder.getView(R.id.contact_name_tv);
        contact_name_tv.setText(item.getEmpName());
        TextView contact_phone_tv = viewHolder.getView(R.id.contact_phone_tv);
        contact_phone_tv.setText(item.getMobileTelephone());
        ImageView contact_phone_view = viewHolder.getView(R.id.contact_phone_view);
        // Every button gets the same bean as its tag, so onClick can resolve the person from
        // whichever button was pressed.
        contact_phone_view.setTag(item);
        contact_phone_view.setOnClickListener(this);
        ImageView contact_message_view = viewHolder.getView(R.id.contact_message_view);
        contact_message_view.setOnClickListener(this);
        contact_message_view.setTag(item);
        ImageView contact_save_view = viewHolder.getView(R.id.contact_save_view);
        contact_save_view.setOnClickListener(this);
        contact_save_view.setTag(item);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        UserBean bean=(UserBean) v.getTag();
        String phone=bean.getMobileTelephone();
        String name=bean.getEmpName();
        // The phone check runs before the id branch, so call, SMS and save all stop with a toast
        // when the number is empty.
        if(TextUtils.isEmpty(phone)){
            QianUtils.getInstance().showToast(context, "电话号码为空");
            return;
        }
        if (id==R.id.contact_phone_view) {
            QianUtils.getInstance().call(context,bean.getMobileTelephone());
        } else if(id==R.id.contact_message_view){
            // An ACTION_VIEW intent with an "smsto:" URI opens a messaging app addressed to this
            // number.
            Uri uri = Uri.parse("smsto:"+bean.getMobileTelephone());
            Intent intentMessage = new Intent(Intent.ACTION_VIEW,uri);
            context.startActivity(intentMessage);
        }else if(id==R.id.contact_save_view){
            // Only saving also needs a name; call and SMS work from the number alone.
            if(TextUtils.isEmpty(name)){
                QianUtils.getInstance().showToast(context, "姓名为空");
                return;
            }
            AddContact(name,phone);
        }
    }

    /**
     * Inserts one raw contact and two data rows, one for the name and one for the number, linked
     * by its id. Writing through ContactsContract needs the WRITE_CONTACTS permission.
     */
    public void AddContact(String name, String number) {
        ContentValues values = new ContentValues();

        // First: insert empty contact
        Uri rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // The new raw contact's id is parsed from the returned URI, and both data rows are
        // attached to it.
        long rawContactId = ContentUris.parseId(rawContactUri);
        values.clear();

        // Second: fill in contact's name
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        // Clearing stops GIVEN_NAME from being carried into the phone row, since the same
        // ContentValues object is reused.
        values.clear();

        // Third: fill in contact's phone number
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        // The number is stored with the mobile type.
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        QianUtils.getInstance().showToast(context, name + "保存成功");
    }
}
