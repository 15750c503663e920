/*
 * One message argument: a key plus a flag saying whether StatusItem translates it or inserts it
 * literally.
 */
package org.fenbelia.studios.maquis.model;

public class StatusParameter {

	public String key;
	
	public boolean i18n;
	
	public StatusParameter() {
		
	}
	
	public StatusParameter(String key) {
		this(key, true);
	}
	
	public StatusParameter(String key, boolean i18n) {
		this.key = key;
		this.i18n = i18n;
	}

	@Override
	public String toString() {
		return "StatusParameter [key=" + key + ", i18n=" + i18n + "]";
	}
	
}
