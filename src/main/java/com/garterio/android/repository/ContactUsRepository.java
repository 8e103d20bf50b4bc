/*
 * Packs a contact form's name, phone, email and message into a request body and posts it to the
 * remote service, running the call on the io scheduler and delivering its result on the main
 * thread.
 */
package com.garterio.android.repository;

import com.garterio.android.network.GarterioService;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.home.ContactUsBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ContactUsRepository {
    private static final ContactUsRepository instance = new ContactUsRepository();

    private final GarterioService service;

    private ContactUsRepository() {
        service = RestClient.getInstance().getGarterioService();
    }

    public static ContactUsRepository getInstance() {
        return instance;
    }

    public Observable<Object> sendContactUs(String name, String phone, String email, String text) {
        ContactUsBody body = new ContactUsBody();
        body.name = name;
        body.email = email;
        // The phone argument goes into the body's mobile field; the other arguments keep their own
        // names.
        body.mobile = phone;
        body.comment = text;

        return service.contactUs(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
