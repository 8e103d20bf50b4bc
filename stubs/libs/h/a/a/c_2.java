/*
 * Stand-in for the entry point of an unnamed contacts-reading library that the app calls as
 * h.a.a.c_2 (no registry serves it): c(context) reads the phone's contacts from Android's
 * ContactsContract provider (names, photos and phone numbers) and emits each contact (h.a.a.b)
 * that has at least one phone number. Needs READ_CONTACTS; runs on the subscribing thread.
 */
package h.a.a;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c_2 {
    private c_2() {
    }

    public static Observable<b> c(Context context) {
        return Observable.defer(() -> Observable.fromIterable(read(context.getContentResolver()).values()));
    }

    private static Map<Long, b> read(ContentResolver resolver) {
        Map<Long, b> contacts = new LinkedHashMap<>();
        String[] phoneColumns = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
        };
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneColumns, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String number = cursor.getString(1);
                    if (TextUtils.isEmpty(number)) {
                        continue;
                    }
                    b contact = contacts.get(id);
                    if (contact == null) {
                        contact = new b();
                        contacts.put(id, contact);
                    }
                    contact.phoneNumbers.add(number);
                }
            }
        }
        if (contacts.isEmpty()) {
            return contacts;
        }
        String[] contactColumns = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_URI,
        };
        try (Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, contactColumns, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    b contact = contacts.get(cursor.getLong(0));
                    if (contact == null) {
                        continue;
                    }
                    contact.displayName = cursor.getString(1);
                    String photo = cursor.getString(2);
                    contact.photo = photo == null ? null : Uri.parse(photo);
                }
            }
        }
        return contacts;
    }
}
