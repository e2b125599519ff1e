/*
 * Pairs a contact's name with its phone number, both set in the constructor and only read
 * afterwards.
 */
package com.studio.mind.incoming.call.lock.screen.utilits;

public class BlacklistedContacttwo {

    private String name;
    private String number;

    public BlacklistedContacttwo(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
