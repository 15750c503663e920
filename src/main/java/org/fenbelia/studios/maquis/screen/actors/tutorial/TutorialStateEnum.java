/*
 * Defines each tutorial step as a constant linked to its successor. Constants are listed from last
 * to first so each one can reference an already declared constant, and following nextState from
 * TUTORIAL_START leads to TUTORIAL_END, whose successor is null. A step holds a text resource key,
 * the table position and width, up to two arrows and any number of highlight rectangles, all in
 * the 1920x1152 layout that TutorialActor converts. Highlight precomputes a converted, bottom-up
 * hit box; highlights with an actor id are clickable and, unless told otherwise, advance the
 * tutorial when hit.
 */
package org.fenbelia.studios.maquis.screen.actors.tutorial;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.utils.Constants;

public enum TutorialStateEnum {

    //tutorial runs in reverse
    TUTORIAL_END(null, "TutorialStateEnum.tutorialEnd", 870, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, null, (Arrow)null),
    /**
     * The highlight has no actor id, so it is only a visual hole and Continue stays enabled.
     */
    SPARE_ROOMS(TUTORIAL_END, "TutorialStateEnum.spareRooms", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(1500, 685, 180), new Highlight(1346, 691, 250, 250)),
    /**
     * The next button is forwarded and explicitly advances the tutorial, so Continue is disabled
     * in this step.
     */
    NEXT_TURN(SPARE_ROOMS, "TutorialStateEnum.nextTurn", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(1460, 325, 225), new Highlight(1595, 1017, 315, 136, Constants.ACTOR_ID_NEXT_BUTTON, true)),
    /**
     * The five-argument Highlight sets moveToNextState to true, so the player must click the
     * action button to move on.
     */
    SHOOTING_PATROLS2(NEXT_TURN, "TutorialStateEnum.shootingPatrols2", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(1375, 600, 270), new Highlight(1595, 517, 315, 136, Constants.ACTOR_ID_ACTION_BUTTON)),
    SHOOTING_PATROLS1(SHOOTING_PATROLS2, "TutorialStateEnum.shootingPatrols1", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(1075, 860, 270), new Highlight(1293, 192, 250, 250, Constants.ACTOR_ID_RADIOB_LOCATION)),
    /**
     * This uses the two-arrow constructor and two display-only highlights. Pressing Continue here
     * also calls updateGuns(1), because the successor is SHOOTING_PATROLS1.
     */
    SAFE_HOUSE2(SHOOTING_PATROLS1, "TutorialStateEnum.safeHouse2", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(998, 805, 45), new Arrow(380, 875, 270), new Highlight(540, 0, 355, 176), new Highlight(600, 190, 250, 250)),
    /**
     * This step uses its own table y of 318 and a width of 1200 instead of the defaults.
     */
    SAFE_HOUSE(SAFE_HOUSE2, "TutorialStateEnum.safeHouse", 50, 318, 1200, new Arrow(1385, 100, 90), new Highlight(909, 884, 250, 250)),
    ACTION_PHASE3(SAFE_HOUSE, "TutorialStateEnum.actionPhase3", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(525, 550, 90), new Highlight(0, 520, 310, 100)),
    ACTION_PHASE2(ACTION_PHASE3, "TutorialStateEnum.actionPhase2", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(1375, 600, 270), new Highlight(1595, 517, 315, 136, Constants.ACTOR_ID_ACTION_BUTTON)),
    ACTION_PHASE1(ACTION_PHASE2, "TutorialStateEnum.actionPhase1", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(1250, 730, 180), new Highlight(1088, 644, 250, 250, Constants.ACTOR_ID_GROCER_LOCATION)),
    NEXT_PHASE(ACTION_PHASE1, "TutorialStateEnum.nextPhase", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(1460, 325, 225), new Highlight(1595, 1017, 315, 136, Constants.ACTOR_ID_NEXT_BUTTON)),
    PATROL_PLACEMENT(NEXT_PHASE, "TutorialStateEnum.patrolPlacement", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(1075, 860, 270), new Highlight(1293, 192, 250, 250)),
    AGENT_PLACEMENT3(PATROL_PLACEMENT, "TutorialStateEnum.agentPlacement3", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(1250, 730, 180), new Highlight(1088, 644, 250, 250)),
    AGENT_PLACEMENT2(AGENT_PLACEMENT3, "TutorialStateEnum.agentPlacement2", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(1375, 600, 270), new Highlight(1595, 517, 315, 136, Constants.ACTOR_ID_ACTION_BUTTON)),
    AGENT_PLACEMENT1(AGENT_PLACEMENT2, "TutorialStateEnum.agentPlacement1", 50, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(1250, 730, 180), new Highlight(1088, 644, 250, 250, Constants.ACTOR_ID_GROCER_LOCATION)),
    /**
     * The (Arrow) cast selects the two-arrow constructor with an empty highlight array, which
     * avoids an ambiguous null. With no highlights, the whole stage is dimmed and Continue is
     * enabled.
     */
    TURN_DESC(AGENT_PLACEMENT1, "TutorialStateEnum.turnDesc", 870, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, null, (Arrow)null),
    PATROL_PLACEMENT_PROBABILITY(TURN_DESC, "TutorialStateEnum.patrolProbability", 50, 50, 1250, new Arrow(1075, 780, 270), new Highlight(1293, 369, 73, 73)),
    LOCATIONS(PATROL_PLACEMENT_PROBABILITY, "TutorialStateEnum.locations", 870, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(380, 880, 270), new Highlight(597, 181, 250, 250)),
    MAP(LOCATIONS, "TutorialStateEnum.map", 870, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(220, 1000, 225), new Highlight(310, 176, 1300, 976)),
    RESOURCES(MAP, "TutorialStateEnum.resources", 870, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(525, 350, 90), new Highlight(0, 400, 310, 760)),
    TURN_MARKER(RESOURCES, "TutorialStateEnum.turnMarker", 870, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, new Arrow(550, 790, 45), new Arrow(525, 650, 90), new Highlight(0, 0, 530, 176), new Highlight(0, 418, 310, 100)),
    /**
     * Both missions are clickable but pass false, so a click reaches the mission actor without
     * advancing. Continue stays enabled, and pressing it deselects the location.
     */
    MISSIONS(TURN_MARKER, "TutorialStateEnum.missions", 520, 50, 1350, new Arrow(853, 755, 0), new Highlight(540, 0, 355, 176, Constants.ACTOR_ID_MISSIONA, false), new Highlight(885, 0, 355, 176, Constants.ACTOR_ID_MISSIONB, false)),
    TUTORIAL_START(MISSIONS, "TutorialStateEnum.tutorialStart", 870, 50, Constants.DEFAULT_TUTORIAL_TABLE_WIDTH, null, (Arrow)null);

    private TutorialStateEnum nextState;
    private String resourceKey;
    private int tablePosX;
    private int tablePosY;
    private int tableWidth;
    private Arrow arrow;
    private Arrow arrow2;
    private Highlight[] highlights;

    /**
     * Single-arrow form that delegates with arrow2 set to null.
     */
    TutorialStateEnum(TutorialStateEnum nextState, final String resourceKey, final int tablePosX, final int tablePosY, final int tableWidth, final Arrow arrow, final Highlight... highlights) {
        this(nextState, resourceKey, tablePosX, tablePosY, tableWidth, arrow, null, highlights);
    }

    TutorialStateEnum(final TutorialStateEnum nextState, final String resourceKey, final int tablePosX, final int tablePosY, final int tableWidth, final Arrow arrow, final Arrow arrow2, final Highlight... highlights) {
        this.nextState = nextState;
        this.resourceKey = resourceKey;
        this.tablePosX = tablePosX;
        this.tablePosY = tablePosY;
        this.tableWidth = tableWidth;
        this.arrow = arrow;
        this.arrow2 = arrow2;
        this.highlights = highlights;
    }

    public TutorialStateEnum getNextState() {
        return nextState;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public int getTablePosX() {
        return tablePosX;
    }

    public int getTablePosY() {
        return tablePosY;
    }

    public int getTableWidth() {
        return tableWidth;
    }

    public Arrow getArrow() {
        return arrow;
    }

    public Arrow getArrow2() {
        return arrow2;
    }

    public Highlight[] getHighlights() {
        return highlights;
    }

    /**
     * Decides whether the overlay installs a touch listener. It returns false for an empty
     * highlight array.
     */
    public boolean areHighlightsClickable() {
        for(Highlight highlight : highlights) {
            if (highlight.isClickable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * When this returns true, TutorialActor disables the continue button.
     */
    public boolean areHighlightsMoveToNextState() {
        for(Highlight highlight : highlights) {
            if(highlight.isMoveToNextState()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A rectangle given in top-down layout coordinates. The getters feed the overlay hole, and the
     * precomputed bounds serve the touch test.
     */
    public static class Highlight {
        private int x;
        private int y;
        private int width;
        private int height;
        private Integer actorId;
        private boolean moveToNextState;
        /**
         * These are hit-box bounds in converted, bottom-up coordinates, filled once in the
         * constructor.
         */
        private float x1;
        private float x2;
        private float y1;
        private float y2;

        /**
         * Without an actor id the highlight is not clickable and never advances.
         */
        public Highlight(int x, int y, int width, int height) {
            this(x, y, width, height, null, false);
        }

        /**
         * Giving an actor id without a flag makes the highlight advance on click.
         */
        public Highlight(int x, int y, int width, int height, Integer actorId) {
            this(x, y, width, height, actorId, true);
        }

        public Highlight(int x, int y, int width, int height, Integer actorId, boolean moveToNextState) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.actorId = actorId;
            this.moveToNextState = moveToNextState;
            this.x1 = ImageAssets.convert(x);
            this.x2 = x1 + ImageAssets.convert(width);
            // The top-down y is flipped against the 1152 layout height. With an identity convert,
            // Highlight(1088, 644, 250, 250) gets y1 = 1152 - 644 - 250 = 258 and y2 = 508.
            this.y1 = ImageAssets.convert(1152f - y - height);
            this.y2 = y1 + ImageAssets.convert(height);
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Clickability depends only on whether an actor id was given.
         */
        public boolean isClickable() {
            return actorId != null;
        }

        public Integer getActorId() {
            return actorId;
        }

        public boolean isMoveToNextState() {
            return moveToNextState;
        }

        /**
         * The ranges are half-open, so the left and bottom edges count as hits while the right and
         * top edges do not.
         */
        public boolean isHit(final float x, final float y) {
            return x >= x1 && x < x2 && y >= y1 && y < y2;
        }
    }

    /**
     * Unlike Highlight, an arrow's x and y go straight to Image.setPosition after conversion, so y
     * counts up from the bottom. The rotation is passed to rotateBy in degrees.
     */
    public static class Arrow {
        private float x;
        private float y;
        private float rotation;

        public Arrow(float x, float y, float rotation) {
            this.x = x;
            this.y = y;
            this.rotation = rotation;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getRotation() {
            return rotation;
        }
    }
}
