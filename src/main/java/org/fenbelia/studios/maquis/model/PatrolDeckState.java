/*
 * Holds the patrol deck as three lists: every card, the shuffled draw pile and a discard list. The
 * location-based constructor builds ten fixed cards, each naming three locations taken from the
 * given LocationState. It copies them into the draw pile and shuffles it. getNext looks at the
 * head of the draw pile. When the pile is empty, it first refills it from the full set, reshuffles
 * it and clears the discard list.
 */
package org.fenbelia.studios.maquis.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.fenbelia.studios.maquis.model.locations.LocationState;

public class PatrolDeckState {

	public List<PatrolCard> patrolCardsAll;
	public List<PatrolCard> patrolCardsDiscard;
	public List<PatrolCard> patrolCardsDraw;
	
	public PatrolDeckState() {
		patrolCardsAll = new ArrayList<PatrolCard>();
		patrolCardsDiscard = new ArrayList<PatrolCard>();
		patrolCardsDraw = new ArrayList<PatrolCard>();
	}
	
	public PatrolDeckState(LocationState locStates){
		this();
		patrolCardsAll.add(new PatrolCard("patrol_1", locStates.locDoctor, locStates.locPoorDistrict, locStates.locGrocer));
		patrolCardsAll.add(new PatrolCard("patrol_2", locStates.locBlackMarket, locStates.locGrocer, locStates.locRadioB));
		patrolCardsAll.add(new PatrolCard("patrol_3", locStates.locDoctor, locStates.locPontDuNord, locStates.locPontLeveque));
		patrolCardsAll.add(new PatrolCard("patrol_4", locStates.locBlackMarket, locStates.locPontLeveque, locStates.locRadioA));
		patrolCardsAll.add(new PatrolCard("patrol_5", locStates.locPoorDistrict, locStates.locRueBaradat, locStates.locFence));
		patrolCardsAll.add(new PatrolCard("patrol_6", locStates.locFence, locStates.locPontDuNord, locStates.locGrocer));
		patrolCardsAll.add(new PatrolCard("patrol_7", locStates.locPontLeveque, locStates.locRueBaradat, locStates.locRadioB));
		patrolCardsAll.add(new PatrolCard("patrol_8", locStates.locDoctor, locStates.locBlackMarket, locStates.locPontLeveque));
		patrolCardsAll.add(new PatrolCard("patrol_9", locStates.locGrocer, locStates.locRueBaradat, locStates.locRadioA));
		patrolCardsAll.add(new PatrolCard("patrol_10", locStates.locPontLeveque, locStates.locPontDuNord, locStates.locFence));
		
		// The draw pile receives the same card objects as the full list, not copies, so a change
		// to a card shows in both lists.
		patrolCardsDraw.addAll(patrolCardsAll);
		Collections.shuffle(patrolCardsDraw);
	}
	
	public PatrolCard getNext(){
		// Refilling happens only on an empty pile, and the returned card stays at index 0, so
		// calls with no removal in between return the same card.
		if (patrolCardsDraw.size() == 0) {
			patrolCardsDraw.addAll(patrolCardsAll);
			Collections.shuffle(patrolCardsDraw);
			patrolCardsDiscard.clear();
		}
		PatrolCard next = patrolCardsDraw.get(0);
		return next;
	}
	
	public void shuffle(){
		Collections.shuffle(patrolCardsDraw);
	}
}
