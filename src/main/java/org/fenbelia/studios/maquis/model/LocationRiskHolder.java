/*
 * Counts, by location id, how many patrol cards point at each location, with arrests weighted
 * apart from plain hits.
 */
package org.fenbelia.studios.maquis.model;

import java.util.HashMap;
import java.util.Map;

import org.fenbelia.studios.maquis.model.locations.Location;

/**
 * Holder of information about risk of specific locations.
 */
public class LocationRiskHolder {
	private Map<String, Integer> risks = new HashMap<>();

	/**
	 * A first arrest adds 101 and any other hit adds 1, so a value above 100 marks an arrest: two
	 * plain hits and one arrest give 103.
	 */
	public void increaseRisk(Location location, boolean arrest) {
		String locationName = location.getId();
		Integer risk = risks.get(locationName);

		if (risk == null) {
			risks.put(locationName, !arrest ? 1 : 101);
		} else {
			if (arrest) {
				if (risk > 100) {
					risks.put(locationName, risk + 1);
				} else {
					risks.put(locationName, risk + 101);
				}
			} else {
				risks.put(locationName, risk + 1);
			}
		}

	}

	public Integer getRisk(Location location) {
		return risks.get(location.getId());
	}
}
