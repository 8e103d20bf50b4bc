/*
 * Enumerates the rating questions, each with a string key and a display description, and maps keys
 * back to constants through getByKey.
 */
package com.garterio.android.ui.model.venue.rating;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson reads and writes the key string rather than the constant name; a key is read back as getByKey resolves it.
 */
@JsonAdapter(RatingType.KeyAdapter.class)
public enum RatingType {

    @SerializedName("1")
    FoodQuality("1", "کیفیت غذا"),
    @SerializedName("2")
    ServiceQuality("2", "کیفیت سرویس دهی"),
    @SerializedName("3")
    InteriorDesign("3", "فضای داخلی"),
    @SerializedName("4")
    PriceValue("4", "ارزش به قیمت"),
    @SerializedName("6")
    WhatSuitableFor("6", "اینجا برای چه برنامه\u200cای بیشتر مناسب است؟"),
    @SerializedName("9")
    PriceClass("9", "کلاس قیمت اینجا از نظر شما"),
    /**
     * Features reuses key "1", the same as FoodQuality, so getByKey("1") and reading "1" from JSON
     * both give FoodQuality, the earlier constant; writing Features still produces "1".
     */
    @SerializedName("1")
    Features("1", "آیا این محل موارد زیر را داشت؟");

    private String key;
    private String description;

    RatingType(String key, String description) {
        this.key = key;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getKey() {
        return key;
    }

    /**
     * Scans in declaration order and returns the first constant whose key equals the argument; an
     * unknown key or null gives null.
     */
    public static RatingType getByKey(String key) {
        for (RatingType ratingType : RatingType.values()) {
            if (ratingType.getKey().equals(key)) {
                return ratingType;
            }
        }
        return null;
    }

    static class KeyAdapter extends TypeAdapter<RatingType> {
        @Override
        public void write(JsonWriter out, RatingType value) throws IOException {
            // A null constant is written as JSON null.
            out.value(value == null ? null : value.key);
        }

        @Override
        public RatingType read(JsonReader in) throws IOException {
            // A JSON null must be consumed with nextNull before returning, otherwise the reader
            // stays on that token.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // An unknown key string yields null rather than an exception.
            return getByKey(in.nextString());
        }
    }
}
