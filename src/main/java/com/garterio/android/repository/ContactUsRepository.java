package com.garterio.android.repository;

import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.home.ContactUsBody;

import g.b.k_2;
import g.b.w.c.a;

/**
 * Singleton that sends the contact form through the shared service.
 */
public class ContactUsRepository {
    private static final ContactUsRepository instance = new ContactUsRepository();

    private final GarterioService service;

    private ContactUsRepository() {
        service = RestClient.getInstance().getGarterioService();
    }

    public static ContactUsRepository getInstance() {
        return instance;
    }

    /**
     * Arguments map to body fields by position: phone becomes mobile and text becomes comment. The
     * request runs in the background and is observed on the main thread.
     */
    public k_2<Object> sendContactUs(String name, String phone, String email, String text) {
        ContactUsBody body = new ContactUsBody();
        body.name = name;
        body.email = email;
        body.mobile = phone;
        body.comment = text;

        return service.contactUs(body)
                .r0(g.b.e0.a.b())
                .Y(a.a());
    }
}
