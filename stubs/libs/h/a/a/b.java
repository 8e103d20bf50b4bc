/*
 * Stand-in for the contact type of an unnamed contacts-reading library that the app calls as
 * h.a.a.b (no registry serves it): one contact of the phone's address book, read by c_2.
 * b() is the display name, d() the phone numbers, e() the photo Uri (null when there is none).
 */
package h.a.a;

import android.net.Uri;

import java.util.LinkedHashSet;
import java.util.Set;

public class b {
    String displayName;
    Uri photo;
    final Set<String> phoneNumbers = new LinkedHashSet<>();

    b() {
    }

    /** The display name. */
    public String b() {
        return displayName;
    }

    /** The phone numbers, as stored in the address book. */
    public Set<String> d() {
        return phoneNumbers;
    }

    /** The photo Uri, or null. */
    public Uri e() {
        return photo;
    }
}
