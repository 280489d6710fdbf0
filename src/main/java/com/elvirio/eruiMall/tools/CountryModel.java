/*
 * Holds one country entry: name, number, sort key, an optional photo, and the number with
 * separators removed.
 */
package com.elvirio.eruiMall.tools;

import android.graphics.drawable.Drawable;

public class CountryModel {
    public String simpleCountryNumber;
    public String countryNumber;
    public String countryName;
    public String countrySortKey;
     //联系人头像
    public Drawable contactPhoto;
    
    public CountryModel(String name, String number, String sortkey)
    {
        this.countryName = name;
        this.countryNumber = number;
        this.countrySortKey = sortkey;
        if(number != null){
        	// Strips hyphens and whitespace, e.g. "12-34 5" becomes "12345"; a null number leaves
        	// this field null.
        	this.simpleCountryNumber = number.replaceAll("\\-|\\s", "");
        }
    }
    
}
