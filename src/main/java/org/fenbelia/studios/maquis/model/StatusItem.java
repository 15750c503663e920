/*
 * Stores a text-bundle key with optional parameters and turns them into a display message through
 * Assets.textsBundle.
 */
package org.fenbelia.studios.maquis.model;

import org.fenbelia.studios.maquis.assets.Assets;

public class StatusItem {

	public String key;
	
	public StatusParameter[] parameters;
	
	public StatusItem(String key) 
	{
		this.key = key;
		this.parameters = null;
	}
	
	public StatusItem() {
		
	}
	
	public StatusItem(String key, String ... parameters) 
	{
		this.key = key;
		
		// Each plain string becomes a StatusParameter with i18n set, so it is itself looked up as
		// a bundle key when the message is built.
		this.parameters = new StatusParameter[parameters.length];
		for (int i = 0; i < parameters.length; i++) {
			this.parameters[i] = new StatusParameter(parameters[i]);
		}
	}
	
	public StatusItem(String key, StatusParameter ... parameters) 
	{
		this.key = key;
		this.parameters = parameters;
	}
	
	
	public String getMessage() {
		if (parameters == null || parameters.length == 0) {
			return Assets.textsBundle.get(key);
		}
		
		String[] splittedParameters = new String[parameters.length];
		
		for (int i = 0; i < splittedParameters.length; i++) {
			// Translated parameters are resolved by key, and the others are inserted as literal
			// text.
			if (parameters[i].i18n) {
				splittedParameters[i] = Assets.textsBundle.get(parameters[i].key);
			}
			else {
				splittedParameters[i] = parameters[i].key;
			}
		}
		
		return Assets.textsBundle.format(key, splittedParameters);
	}
}
