/*
 * Builds and owns the whole board: two mission locations, six spare rooms and the fixed city
 * locations with their undirected connections, with airdrop sizes chosen by difficulty. Between
 * turns, makeAllLocationsUnused clears every played-action flag. makeAllLocationsUnoccupied first
 * arrests resistance pawns cut off from the safe house, then removes every pawn. The safe-house
 * test searches the connection graph depth first. It treats locations held by policemen or
 * soldiers as impassable, and accepts whichever spare-room location currently hosts the safe-house
 * spare room as a second goal.
 */
package org.fenbelia.studios.maquis.model.locations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.SpareRoom;
import org.fenbelia.studios.maquis.model.StatusLog;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.actions.BlackMarketFoodAction;
import org.fenbelia.studios.maquis.model.actions.BlackMarketMedicineAction;
import org.fenbelia.studios.maquis.model.actions.CafeAction;
import org.fenbelia.studios.maquis.model.actions.ChemistLabAction;
import org.fenbelia.studios.maquis.model.actions.FenceAction;
import org.fenbelia.studios.maquis.model.actions.FoodAirdropAction;
import org.fenbelia.studios.maquis.model.actions.GetOrLoseResourceAction;
import org.fenbelia.studios.maquis.model.actions.GunsAirdropAction;
import org.fenbelia.studios.maquis.model.actions.MoneyAirdropAction;
import org.fenbelia.studios.maquis.model.actions.PoorDistrictAction;
import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.enums.ResourceType;
import org.fenbelia.studios.maquis.model.missions.Mission;

public class LocationState {
    /**
     * Every board location in creation order, mission locations first; the turn resets and the
     * path searches iterate over this list, so a location not added here would be skipped by them.
     */
    public List<Location> allLocations = new ArrayList<>();
    /**
     * The six spare rooms built by initSpareRooms; they are not locations and are not in
     * allLocations.
     */
    public List<SpareRoom> allSpareRooms = new ArrayList<>();

    public Location locCafe;
    public Location locSafeHouse;
    public Location locGrocer;
    public Location locDoctor;
    public Location locFence;
    public Location locBlackMarket;
    public Location locPoorDistrict;
    public Location locPontDuNord;
    public Location locPontLeveque;
    public Location locFieldA;
    public Location locFieldB;
    public Location locRadioA;
    public Location locRadioB;
    public SpareRoomLocation locSpareRoomA;
    public SpareRoomLocation locSpareRoomB;
    public SpareRoomLocation locSpareRoomC;
    public Location locRueBaradat;

    public MissionLocation locMissionA;
    public MissionLocation locMissionB;

    public SpareRoom srSafeHouse;
    public SpareRoom srInformant;
    public SpareRoom srCounterfeitter;
    public SpareRoom srSmuggler;
    public SpareRoom srPropagandist;
    public SpareRoom srChemistLab;
    /**
     * Set only by the three-argument constructor; the arrest logic and the airdrop setup read it.
     */
    private GameState gameState;

    public LocationState() {
    }

    /**
     * Order matters: the mission locations must exist before initLocations connects them to
     * locFence and locPontDuNord. gameState must be stored first, because DropCounts reads its
     * difficulty and the airdrop actions take its resourceState.
     */
    public LocationState(GameState gameState, Mission missionA, Mission missionB) {
        this.gameState = gameState;

        locMissionA = new MissionLocation("location_missiona", missionA);
        locMissionB = new MissionLocation("location_missionb", missionB);
        allLocations.add(locMissionA);
        allLocations.add(locMissionB);

        initSpareRooms();
        // invoke fills the counts; reading the getters before it would give zero.
        DropCounts droppedResources = new DropCounts(gameState).invoke();
        initLocations(droppedResources.getDroppedFood(), droppedResources.getDroppedGuns(), droppedResources.getDroppedMoney());
    }

    /**
     * Each create helper registers the new location in allLocations, which the resets and path
     * searches depend on.
     */
    private Location createLocation(String id) {
        Location location = new Location(id);
        allLocations.add(location);
        return location;
    }

    private Location createActionLocation(String id, Action... action) {
        Location location = new Location(id, action);
        allLocations.add(location);
        return location;
    }

    private SpareRoomLocation createSpareLocation(String id) {
        SpareRoomLocation location = new SpareRoomLocation(id);
        allLocations.add(location);
        return location;
    }


    /**
     * Builds the six spare rooms and records them in allSpareRooms; srSafeHouse is given no action
     * arguments.
     */
    private void initSpareRooms() {

        srInformant = new SpareRoom("spareroom_informant",
                new GetOrLoseResourceAction("action_get_information", ResourceType.INFORMATION));
        srSafeHouse = new SpareRoom("spareroom_safehouse");
        srCounterfeitter = new SpareRoom("spareroom_counterfeitter",
                new GetOrLoseResourceAction("action_get_money", ResourceType.MONEY));
        srSmuggler = new SpareRoom("spareroom_smuggler",
                new GetOrLoseResourceAction("action_get_food3", ResourceType.FOOD, 3, false),
                new GetOrLoseResourceAction("action_get_medicine3", ResourceType.MEDICINE, 3, false));

        srPropagandist = new SpareRoom("spareroom_propagandist",
                new GetOrLoseResourceAction("action_get_morale", ResourceType.MORALE, 1, true));
        srChemistLab = new SpareRoom("spareroom_chemistlab",
                new ChemistLabAction("action_chemistlab"));

        allSpareRooms.add(srInformant);
        allSpareRooms.add(srSafeHouse);
        allSpareRooms.add(srCounterfeitter);
        allSpareRooms.add(srSmuggler);
        allSpareRooms.add(srPropagandist);
        allSpareRooms.add(srChemistLab);

    }

    /**
     * Creates the fixed locations first, then wires the graph; every createConnection call links
     * both ways, so the map is undirected.
     */
    private void initLocations(int droppedFood, int droppedGuns, int droppedMoneyCount) {
        locSafeHouse = createLocation("location_safehouse");
        locCafe = createActionLocation("location_cafe", new CafeAction("action_cafe"));
        locGrocer = createActionLocation("location_grocer",
                new GetOrLoseResourceAction("action_get_food", ResourceType.FOOD));

        locBlackMarket = createActionLocation("location_blackmarket",
                new BlackMarketFoodAction("action_blackmarket_food"),
                new BlackMarketMedicineAction("action_blackmarket_medicine"));
        locDoctor = createActionLocation("location_doctor", new GetOrLoseResourceAction("action_get_medicine", ResourceType.MEDICINE));
        locFence = createActionLocation("location_fence", new FenceAction("action_fence"));

        locPoorDistrict = createActionLocation("location_poordistrict", new PoorDistrictAction("action_poordistrict"));
        locFieldA = createLocation("location_fielda");
        locFieldB = createLocation("location_fieldb");
        locRadioA = createActionLocation("location_radioa",
                new GetOrLoseResourceAction("action_get_information", ResourceType.INFORMATION),
                new MoneyAirdropAction("action_airdrop_money", locFieldA, locFieldB, droppedMoneyCount, gameState.resourceState),
                new GunsAirdropAction("action_airdrop_guns", locFieldA, locFieldB, droppedGuns, gameState.resourceState),
                new FoodAirdropAction("action_airdrop_food", locFieldA, locFieldB, droppedFood, gameState.resourceState));
        // Same actions as locRadioA, with the two field locations passed in the opposite order.
        locRadioB = createActionLocation("location_radiob",
                new GetOrLoseResourceAction("action_get_information", ResourceType.INFORMATION),
                new MoneyAirdropAction("action_airdrop_money", locFieldB, locFieldA, droppedMoneyCount, gameState.resourceState),
                new GunsAirdropAction("action_airdrop_guns", locFieldB, locFieldA, droppedGuns, gameState.resourceState),
                new FoodAirdropAction("action_airdrop_food", locFieldB, locFieldA, droppedFood, gameState.resourceState));

        locSpareRoomA = createSpareLocation("location_sparerooma");
        locSpareRoomB = createSpareLocation("location_spareroomb");
        locSpareRoomC = createSpareLocation("location_spareroomc");
        locPontLeveque = createLocation("location_pontleveque");
        locRueBaradat = createLocation("location_ruebaradat");
        locPontDuNord = createLocation("location_pontdunord");

        // Each location is linked to its later neighbours; locMissionA is reachable only through
        // locFence, and locMissionB only through locPontDuNord.
        createConnection(locSafeHouse, locCafe);
        createConnection(locSafeHouse, locFieldB);
        createConnection(locSafeHouse, locGrocer);
        createConnection(locSafeHouse, locPontLeveque);

        createConnection(locCafe, locFieldA);

        createConnection(locGrocer, locBlackMarket);
        createConnection(locGrocer, locSpareRoomC);

        createConnection(locBlackMarket, locSpareRoomB);
        createConnection(locBlackMarket, locRadioB);
        createConnection(locBlackMarket, locPoorDistrict);
        createConnection(locBlackMarket, locPontDuNord);

        createConnection(locRadioB, locSpareRoomB);

        createConnection(locPontLeveque, locPoorDistrict);
        createConnection(locPontLeveque, locDoctor);

        createConnection(locPoorDistrict, locPontDuNord);
        createConnection(locPoorDistrict, locFence);

        createConnection(locDoctor, locSpareRoomA);
        createConnection(locDoctor, locRadioA);
        createConnection(locDoctor, locRueBaradat);

        createConnection(locRadioA, locSpareRoomA);

        createConnection(locRueBaradat, locFence);

        createConnection(locFence, locMissionA);
        createConnection(locPontDuNord, locMissionB);
    }

    /**
     * Adds each end to the other's list; a repeated call would list the neighbour twice.
     */
    private void createConnection(Location a, Location b) {
        a.connectedLocations.add(b);
        b.connectedLocations.add(a);
    }

    /**
     * Arrests are decided before any pawn is removed, because canReturnToSafeHouse treats
     * policemen and soldiers as blockers; clearing first would let every cut-off pawn escape. Each
     * arrest is logged with the location id and, on VERY_HARD only, costs one morale.
     */
    public void makeAllLocationsUnoccupied() {
        for (Location location : allLocations) {
            if (location.isOccupiedByResistance() && !canReturnToSafeHouse(location)) {
                gameState.pawnState.arrestResistance(location.getOccupiedByPawn());
                gameState.statusLog.add(StatusLog.STATUS_AGENT_ARRESTED, location.getId());
                if (gameState.getGameDifficulty().equals(GameDifficulty.VERY_HARD)){
                    gameState.resourceState.updateMorale(-1);
                }
            }
        }

        // Clears every location, whatever pawn it holds, which fires a pawn-placed event with null
        // for each one.
        for (Location location : allLocations) {
            location.setOccupiedByPawn(null);
        }

    }

    /**
     * Resets the per-turn flag so canPerformAction allows actions again next turn.
     */
    public void makeAllLocationsUnused() {
        for (Location location : allLocations) {
            location.actionPlayedThisTurn = false;
        }
        locMissionA.actionPlayedThisTurn = false;
        locMissionB.actionPlayedThisTurn = false;
    }

    /**
     * Looks for the spare-room location currently holding srSafeHouse and adds it as a second
     * goal, so a pawn may return there too. Example: if locSpareRoomB holds it, a pawn at
     * locRadioB succeeds through their direct link even when locBlackMarket is blocked.
     */
    public boolean canReturnToSafeHouse(Location location) {
        SpareRoomLocation movableSpareRoom = null;
        if (srSafeHouse.equals(locSpareRoomA.getSpareRoom()))
            movableSpareRoom = locSpareRoomA;
        else if (srSafeHouse.equals(locSpareRoomB.getSpareRoom()))
            movableSpareRoom = locSpareRoomB;
        else if (srSafeHouse.equals(locSpareRoomC.getSpareRoom()))
            movableSpareRoom = locSpareRoomC;

        // No location holds the safe-house room, so only locSafeHouse counts.
        if (movableSpareRoom==null){
            return existsPath(location, locSafeHouse);
        }else{
            return existsPath(location, locSafeHouse, movableSpareRoom);
        }
    }

    /**
     * Succeeds at once when the start is itself a goal, whatever else is on the board.
     */
    public boolean existsPath(Location startLocation, Location... endLocations){
        for (Location endLocation : endLocations) {
            if (startLocation.equals(endLocation))
                return true;
        }

        // locations blocked by policemen or soldiers count as already visited
        Set<Location> visitedLocations = new HashSet<>();
        for (Location location : allLocations) {
            if (location.isOccupiedByPoliceman() || location.isOccupiedBySoldier())
                visitedLocations.add(location);
        }

        // The start is not pre-marked. A goal held by an enemy still counts, because the recursive
        // step tests adjacency to goals before it consults the visited set.
        return existsPath(startLocation, visitedLocations, endLocations);
    }

    /**
     * Depth-first search: it succeeds if any goal is a direct neighbour, otherwise it marks each
     * unvisited neighbour and recurses into it. Marks are never removed, so no location is
     * recursed into twice and the search ends. Example: from locFieldA with a soldier on locCafe,
     * locFieldA has no goal neighbour and its only neighbour is pre-marked, so the result is
     * false.
     */
    private boolean existsPath(Location startLocation, Set<Location> visitedLocations, Location... endLocations){
        for (Location endLocation : endLocations) {
            if (startLocation.connectedLocations.contains(endLocation))
                return true;
        }
        boolean result = false;
        for (Location connectedLocation : startLocation.connectedLocations) {
            if(visitedLocations.contains(connectedLocation))
                continue;
            visitedLocations.add(connectedLocation);
            // After a success, result short-circuits further recursion, but the loop still marks
            // the remaining neighbours.
            if(result || existsPath(connectedLocation, visitedLocations, endLocations))
                result = true;
        }

        return result;
    }

    /**
     * Airdrop sizes by difficulty; invoke must run before the getters.
     */
    private class DropCounts {
        private GameState gameState;
        private int droppedFood;
        private int droppedGuns;
        private int droppedMoney;

        public DropCounts(GameState gameState) {
            this.gameState = gameState;
        }

        public int getDroppedFood() {
            return droppedFood;
        }

        public int getDroppedMoney() {
            return droppedMoney;
        }

        public int getDroppedGuns() {
            return droppedGuns;
        }

        /**
         * Defaults of 3 food, 1 money and 1 guns apply to NORMAL, TRICKY, HARD and VERY_HARD;
         * VERY_EASY raises them to 4, 2 and 2, and EASY to 4, 2 and 1.
         */
        public DropCounts invoke() {
            droppedFood = 3;
            droppedMoney = 1;
            droppedGuns = 1;
            if (gameState.getGameDifficulty().equals(GameDifficulty.VERY_EASY)) {
                droppedFood = 4;
                droppedMoney = 2;
                droppedGuns = 2;
            } else if (gameState.getGameDifficulty().equals(GameDifficulty.EASY)) {
                droppedFood = 4;
                droppedMoney = 2;
                droppedGuns = 1;
            }
            return this;
        }
    }
}
