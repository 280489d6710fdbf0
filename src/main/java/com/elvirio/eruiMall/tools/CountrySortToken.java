/*
 * Holds three spelling and name strings, each starting as empty rather than null.
 */
package com.elvirio.eruiMall.tools;

public class CountrySortToken {
	public String simpleSpell;
	public String wholeSpell;
	public String chName;
	
	public CountrySortToken() {
		simpleSpell = "";
		wholeSpell = "";
		chName = "";
		
	}
	
}
