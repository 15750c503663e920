/*
 * Builds Mission objects from Type constants, with a fresh instance on each call. RANDOM is
 * resolved by getRandomMission, which picks a type from one of the lists below, depending on
 * MyPrefs, and feeds it back into getMission. Each Type's missionId matches the id its Mission
 * class passes to the superclass.
 */
package org.fenbelia.studios.maquis.model.missions;

import java.util.Random;

import org.fenbelia.studios.maquis.utils.MyPrefs;

public class MissionFactory {

    /**
     * Shared by all random draws; it is built with the default constructor, so picks differ
     * between runs.
     */
    private static final Random random = new Random();

    public static Mission getMission(Type type) {
        switch (type) {
            case AID_THE_SPY:
                return new AidTheSpyMission();
            case ASSASINATION:
                return new AssasinationMission();
            case DESTROY_THE_TRAIN:
                return new DestroyTheTrainMission();
            case LIBERATE_TOWN:
                return new LiberateTownMission();
            case SABOTAGE:
                return new SabotageMission();
            case UNDERGROUND_NEWSPAPER:
                return new UndergroundNewspaperMission();
            case RANDOM:
                // Each list that getRandomMission draws from includes RANDOM, so a draw can land
                // on it again and recurse until another type is picked.
                return getRandomMission();

                // new for full game
            case CODED_MESSAGES:
                return new CodedMessagesMission();
            case GERMAN_SHEPHERD:
                return new GermanShepherdMission();
            case HOMEMADE_BOMB:
                return new HomemadeBombMission();
            default:
                // Reached only by a Type constant with no case above; every constant now in Type
                // has one.
                return null;
        }
    }

    public enum Type {

        RANDOM("mission_random"),
        AID_THE_SPY("mission_aidthespy"),
        ASSASINATION("mission_assasination"),
        DESTROY_THE_TRAIN("mission_destroythetrain"),
        LIBERATE_TOWN("mission_liberatethetown"),
        SABOTAGE("mission_sabotage"),
        UNDERGROUND_NEWSPAPER("mission_undergroundnewspaper"),

        // new for full game
        GERMAN_SHEPHERD("mission_germanshepherd"),
        HOMEMADE_BOMB("mission_homemadebomb"),
        CODED_MESSAGES("mission_codedmessages");

        public String missionId;

        Type(String missionId) {
            this.missionId = missionId;
        }

    }

    public static Type[] FULL_GAME_ORIGINAL_MISSIONS = new Type[] {Type.RANDOM, Type.AID_THE_SPY, Type.ASSASINATION, Type.DESTROY_THE_TRAIN,
            Type.LIBERATE_TOWN, Type.SABOTAGE, Type.UNDERGROUND_NEWSPAPER };

    public static Type[] FULL_GAME_MISSIONS = new Type[] {Type.RANDOM, Type.AID_THE_SPY, Type.ASSASINATION, Type.DESTROY_THE_TRAIN,
            Type.LIBERATE_TOWN, Type.SABOTAGE, Type.UNDERGROUND_NEWSPAPER, Type.GERMAN_SHEPHERD, Type.HOMEMADE_BOMB,
            Type.CODED_MESSAGES };

    public static Type[] DEMO_GAME_MISSIONS = new Type[] {Type.RANDOM, Type.AID_THE_SPY, Type.ASSASINATION, Type.SABOTAGE};

    /**
     * The six types that are not in DEMO_GAME_MISSIONS; RANDOM is not among them.
     */
    public static Type[] FULL_GAME_NEW_MISSIONS = new Type[] {
            Type.DESTROY_THE_TRAIN,
            Type.LIBERATE_TOWN,
            Type.UNDERGROUND_NEWSPAPER,
            Type.GERMAN_SHEPHERD,
            Type.HOMEMADE_BOMB,
            Type.CODED_MESSAGES
    };

    private static Mission getRandomMission() {
        // Demo play draws from four entries. Full play uses the seven original entries when
        // getExtraMissions() is 0 and all ten otherwise. For example, in demo play nextInt(4)
        // returning 0 picks RANDOM and draws again, while 3 picks SABOTAGE.
        if (MyPrefs.isFullGame()) {
            if (MyPrefs.getExtraMissions() == 0) {
                return getMission(FULL_GAME_ORIGINAL_MISSIONS[random.nextInt(FULL_GAME_ORIGINAL_MISSIONS.length)]);
            } else {
                return getMission(FULL_GAME_MISSIONS[random.nextInt(FULL_GAME_MISSIONS.length)]);
            }
        } else {
            return getMission(DEMO_GAME_MISSIONS[random.nextInt(DEMO_GAME_MISSIONS.length)]);
        }
    }

}
