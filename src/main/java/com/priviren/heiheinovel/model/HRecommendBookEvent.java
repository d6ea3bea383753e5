/*
 * Carries one gender string to the handler of the recommend request; the field is public and can
 * be changed after construction.
 */
package com.priviren.heiheinovel.model;

/**
 * Event asking the shelf to fill with the recommended books for a gender ("male" or "female").
 */
public class HRecommendBookEvent {

    public String sex;

    public HRecommendBookEvent(String sex) {
        this.sex = sex;
    }

}
