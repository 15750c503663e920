/*
 * Builds and runs the main play screen of a libGDX board game. The board (map, location actors,
 * resource, enemy and turn info, and a right-hand action panel) lives in gameGroup, while modal
 * overlays (spare rooms, patrol deck, ingame menu, turn end, rate app, game end) are stacked in
 * topGroup. Each overlay's setVisibility pair fades its group in or out and switches gameGroup's
 * touchability. The screen observes GameState: a phase change slides in a banner, a resistance
 * pawn placement triggers delayed patrol-card resolution, and game end builds the end overlay.
 * Pause, hide, dispose and changeScreen detach all observers and persist statistics and game state
 * outside tutorial mode, and resume re-registers them by walking the stage's actor tree.
 */
package org.fenbelia.studios.maquis.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;
import java.util.Map;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.GameSetup;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.model.enums.PawnType;
import org.fenbelia.studios.maquis.model.enums.ResourceType;
import org.fenbelia.studios.maquis.model.enums.TurnPhaseEnum;
import org.fenbelia.studios.maquis.model.pawns.Pawn;
import org.fenbelia.studios.maquis.scene2d.GameInfoGroup;
import org.fenbelia.studios.maquis.screen.actors.EnemyInfoPolicemanActor;
import org.fenbelia.studios.maquis.screen.actors.EnemyInfoSoldierActor;
import org.fenbelia.studios.maquis.screen.actors.GameEndActor;
import org.fenbelia.studios.maquis.screen.actors.IngameMenuActor;
import org.fenbelia.studios.maquis.screen.actors.ManagedObserver;
import org.fenbelia.studios.maquis.screen.actors.PhaseInfoActor;
import org.fenbelia.studios.maquis.screen.actors.RateAppActor;
import org.fenbelia.studios.maquis.screen.actors.StatusLogActor;
import org.fenbelia.studios.maquis.screen.actors.TurnEndConfirmActor;
import org.fenbelia.studios.maquis.screen.actors.TurnInfoActor;
import org.fenbelia.studios.maquis.screen.actors.action.EndPhaseTurnActionButtonActor;
import org.fenbelia.studios.maquis.screen.actors.action.PlayActionButtonActor;
import org.fenbelia.studios.maquis.screen.actors.generic.GameBoardButton;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.screen.actors.location.CafeLocationActor;
import org.fenbelia.studios.maquis.screen.actors.location.FieldLocationActor;
import org.fenbelia.studios.maquis.screen.actors.location.MissionLocationActor;
import org.fenbelia.studios.maquis.screen.actors.location.NormalLocationActor;
import org.fenbelia.studios.maquis.screen.actors.location.PrisonLocationActor;
import org.fenbelia.studios.maquis.screen.actors.location.SafeHouseLocationActor;
import org.fenbelia.studios.maquis.screen.actors.location.SpareRoomLocationActor;
import org.fenbelia.studios.maquis.screen.actors.locationdetail.LocationDetailActor;
import org.fenbelia.studios.maquis.screen.actors.patrol.PatrolDeckActor;
import org.fenbelia.studios.maquis.screen.actors.resource.GunsResourceInfoActor;
import org.fenbelia.studios.maquis.screen.actors.resource.MoraleResourceInfoActor;
import org.fenbelia.studios.maquis.screen.actors.resource.ResourceInfoActor;
import org.fenbelia.studios.maquis.screen.actors.spareroom.SpareRoomChooserActor;
import org.fenbelia.studios.maquis.screen.actors.tutorial.TutorialActor;
import org.fenbelia.studios.maquis.screen.actors.tutorial.TutorialStateEnum;
import org.fenbelia.studios.maquis.screen.helper.GenericActorFactory;
import org.fenbelia.studios.maquis.screen.listener.GameScreenGestureListener;
import org.fenbelia.studios.maquis.utils.Colors;
import org.fenbelia.studios.maquis.utils.Constants;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;
import org.fenbelia.studios.maquis.utils.GameStatistics;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class GameScreen extends AbstractScreen implements ManagedObserver {

    /**
     * Height of one resource info row, the gap below the lowest row, and the gap between rows;
     * getResourceInfoActorYPosition combines them to stack the seven resource rows.
     */
    private static final float RESOURCEINFO_HEIGHT = 89f;
    private static final float RESOURCEINFO_MARGIN_BOTTOM = 35f;
    private static final float RESOURCEINFO_MARGIN_BETWEEN = 12f;

    /**
     * The single game model shared by every actor built here; it is also the subject this screen
     * observes through update.
     */
    protected final GameState gameState;
    /**
     * Holds the board, the info column and the right panel. Its touchability is switched off while
     * an overlay is shown and is checked by the background click listener.
     */
    private final Group gameGroup;
    private final Group spareRoomGroup;
    private final Group patrolDeckGroup;
    private final Group ingameMenuGroup;
    private final Group gameInfoGroup;
    private final Group turnEndGroup;
    private final GameInfoGroup gameInfo;
    /**
     * Created lazily by initGameEndGroup when the game ends, so it stays null until then; the key
     * handler checks for null before reading it.
     */
    private Group gameEndGroup;
    /**
     * Only created when MyPrefs asks for the rate-app prompt, so it may stay null for the whole
     * screen's life.
     */
    private Group rateAppGroup;
    private SpareRoomChooserActor spareRoomChooserActor;
    private PatrolDeckActor patrolDeckActor;
    /**
     * Only assigned when the zoom preference equals 1; otherwise it stays null and setVisibility
     * skips the camera reset.
     */
    private GameScreenGestureListener gestureListener;
    /**
     * Maps Constants actor ids to the board and panel actors that the tutorial needs to reach,
     * filled in createLocations and createRightPanel.
     */
    private Map<Integer, Actor> actorsUsedInTutorial = new HashMap<Integer, Actor>();

    public GameScreen(final Maquis game, GameState gameState) {
        super(game);
        this.gameState = gameState;
        // Registers this screen with gameState so update receives phase-change, pawn-placed and
        // game-end events.
        registerObservers();

        // deselect the location when the background is clicked
        mainStageGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // While an overlay is open gameGroup is untouchable, so a click on the dimmed
                // background must not clear the board selection.
                if (gameGroup.getTouchable() == Touchable.enabled) {
                    // A click that a child listener has already handled leaves the selection
                    // alone; only clicks on empty background deselect.
                    if (!event.isHandled()) {
                        gameState.deselectLocation();
                    }
                }
            }
        });

        // Pan and zoom gestures are only available when the zoom preference is 1.
        if (MyPrefs.getZoom() == 1) {
            mainStageGroup.addListener(gestureListener = new GameScreenGestureListener(stage));
        }

        // Full-stage rectangle drawn behind everything else in the background colour.
        backgroundGroup.addActor(new RectangleActor(0, 0, stage.getWidth(), stage.getHeight(), game.shapeRenderer, Colors.BACKGROUND));
        mainStageGroup.addActor(gameGroup = new Group());
        // Overlay groups are added in this order, so later ones draw on top of earlier ones: the
        // turn-end confirmation sits above the game info banner, which sits above the menu, patrol
        // deck and spare rooms.
        topGroup.addActor(spareRoomGroup = new Group());
        topGroup.addActor(patrolDeckGroup = new Group());
        topGroup.addActor(ingameMenuGroup = new Group());
        topGroup.addActor(gameInfoGroup = new Group());
        topGroup.addActor(turnEndGroup = new Group());

        stage.addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                // back / escape closes the topmost overlay, otherwise opens the ingame menu
                if ((keycode == Keys.ESCAPE || keycode == Keys.BACK) && !gameState.gameSetup.isTutorialMode()) {
                    SoundAssets.click();
                    // The first visible overlay in this chain is closed; only when none is open
                    // does the key open the ingame menu. If the game has ended it returns to the
                    // main menu instead.
                    if (spareRoomGroup.isVisible()) {
                        setVisibilitySpareRoomGroup(false);
                    } else if (patrolDeckGroup.isVisible()) {
                        setVisibilityPatrolDeckGroup(false);
                    } else if (turnEndGroup.isVisible()) {
                        setVisibilityTurnEndGroup(false);
                    } else if (ingameMenuGroup.isVisible()) {
                        setVisibilityIngameMenuGroup(false);
                    } else if (rateAppGroup != null && rateAppGroup.isVisible()) {
                        // Dismissing the rate prompt with back is stored as "rate later" before
                        // the prompt is hidden.
                        MyPrefs.setRateAppLater();
                        setVisibilityRateAppGroup(false);
                    } else if (gameEndGroup != null && gameEndGroup.isVisible()) {
                        game.setScreen(new MainMenuScreen(game));
                    } else {
                        setVisibilityIngameMenuGroup(true);
                    }
                    // Returning true marks the key as consumed; any other key falls through to the
                    // default handling.
                    return true;
                }
                return super.keyUp(event, keycode);
            }
        });

        // Builds the board first, then the overlays that start hidden. The rate-app group is added
        // last among these, shown at once and without animation, so it draws above the other
        // overlays.
        initGameGroup();
        initSpareRoomGroup();
        initPatrolDeckGroup();
        initIngameMenuGroup();
        initTurnEndGroup();
        if (MyPrefs.isShowRateAppInfo()) {
            initRateAppGroup();
        }

        // Dark, 80% opaque strip 172 converted units tall, overhanging the stage by one unit on
        // each side, forming the banner behind the game info text.
        gameInfoGroup.addActor(new RectangleActor(-1, -1, stage.getWidth() + 2, ImageAssets.convert(172f) + 2, game.shapeRenderer, new Color(0.1f, 0.1f, 0.1f, 0.8f)));
        // The info group's x centres a block 900 units wide (after ImageAssets.convert) within the
        // stage width.
        gameInfoGroup.addActor(gameInfo = new GameInfoGroup(game.shapeRenderer, (stage.getWidth() - ImageAssets.convert(900f)) / 2, ImageAssets.convert(36f)));
        // The banner starts with its bottom edge at the stage's top edge, off screen;
        // setVisibilityGameInfoGroup slides it down and back up.
        gameInfoGroup.setPosition(0, stage.getHeight());
        setVisibilityGameInfoGroup(false, false);

        // Location risks are computed once before the first frame and again in resume.
        gameState.calculateLocationRisks();

        if (gameState.gameSetup.isTutorialMode()) {
            // The tutorial actor is added after the overlays, so it draws above all of them.
            topGroup.addActor(new TutorialActor(this, TutorialStateEnum.TUTORIAL_START, topGroup));
        }
    }

    public GameState getGameState() {
        return gameState;
    }

    /**
     * Starts a new game from a setup by wrapping it in a fresh GameState; the other constructor
     * accepts an existing state.
     */
    public GameScreen(final Maquis game, GameSetup gameSetup) {
        this(game, new GameState(gameSetup));
    }

    private void initGameGroup() {
        Group boardGroup = new Group();
        // The board is shifted right by 310 converted units, leaving room for the resource and
        // enemy info column on the left.
        boardGroup.setPosition(ImageAssets.convert(310f), 0);

        Image bottomStrip = new Image(ImageAssets.blackBackground);
        // A ten-unit black strip centred on the board's bottom edge (from -5 to +5) and as wide as
        // the map image.
        bottomStrip.setBounds(ImageAssets.convert(0f), ImageAssets.convert(-5f), ImageAssets.map.getWidth(), ImageAssets.convert(10f));
        boardGroup.addActor(bottomStrip);

        boardGroup.addActor(new Image(ImageAssets.map));

        createLocations(boardGroup);
        gameGroup.addActor(boardGroup);

        Group infoGroup = new Group();
        gameGroup.addActor(infoGroup);
        // Resource rows are stacked bottom-up by place: morale at place 7 is the top row and
        // explosives at place 1 the bottom.
        infoGroup.addActor(new MoraleResourceInfoActor(gameState.resourceState, 25f, getResourceInfoActorYPosition(7)));
        infoGroup.addActor(new ResourceInfoActor(gameState.resourceState, ResourceType.FOOD, 25f, getResourceInfoActorYPosition(6)));
        infoGroup.addActor(new ResourceInfoActor(gameState.resourceState, ResourceType.MEDICINE, 25f, getResourceInfoActorYPosition(5)));
        infoGroup.addActor(new ResourceInfoActor(gameState.resourceState, ResourceType.MONEY, 25f, getResourceInfoActorYPosition(4)));
        infoGroup.addActor(new ResourceInfoActor(gameState.resourceState, ResourceType.INFORMATION, 25f, getResourceInfoActorYPosition(3)));
        infoGroup.addActor(new GunsResourceInfoActor(gameState.resourceState, 25f, getResourceInfoActorYPosition(2)));
        infoGroup.addActor(new ResourceInfoActor(gameState.resourceState, ResourceType.EXPLOSIVES, 25f, getResourceInfoActorYPosition(1)));
        infoGroup.addActor(new EnemyInfoPolicemanActor(gameState, 25f, 773f));
        infoGroup.addActor(new EnemyInfoSoldierActor(gameState, 165f, 773f));
        infoGroup.addActor(new TurnInfoActor(gameState, 25f, 949f + 47));
        // Unlike the info actors, the phase info is placed in boardGroup, so its coordinates are
        // relative to the shifted board.
        boardGroup.addActor(new PhaseInfoActor(gameState,40.4f, 994.9f));

        boardGroup.addActor(new GameBoardButton(new TextureRegionDrawable(ImageAssets.getGameObjectTexture("button_menu")), 1184.1f, 986.7f) {
            @Override
            protected void onClick() {
                SoundAssets.click();
                setVisibilityIngameMenuGroup(true);
            }
        });
        boardGroup.addActor(new GameBoardButton(new TextureRegionDrawable(ImageAssets.getGameObjectTexture("button_sparerooms")), 1058.2f, 986.7f) {
            @Override
            protected void onClick() {
                SoundAssets.click();
                // The board's spare-room button opens the chooser with type true; the chooser's
                // type must be set before the overlay is shown.
                setSpareRoomChooserType(true);
                setVisibilitySpareRoomGroup(true);
            }
        });
        boardGroup.addActor(new GameBoardButton(new TextureRegionDrawable(ImageAssets.getGameObjectTexture("button_patroldeck")), 932.3f, 986.7f) {
            @Override
            protected void onClick() {
                SoundAssets.click();
                setVisibilityPatrolDeckGroup(true);
            }
        });

        createRightPanel();

    }

    private void initSpareRoomGroup() {
        // Each overlay puts a full-screen backdrop behind its content and starts hidden without
        // animation, so nothing flashes on the first frame.
        spareRoomGroup.addActor(GenericActorFactory.getFullscreenOverlay(game, stage));
        spareRoomGroup.addActor(spareRoomChooserActor = new SpareRoomChooserActor(this, gameState, game.shapeRenderer, 0, 100f) );
        setVisibilitySpareRoomGroup(false, false);
    }

    private void initPatrolDeckGroup() {
        patrolDeckGroup.addActor(GenericActorFactory.getFullscreenOverlay(game, stage));
        // Hiding the patrol deck here also runs its close path, so patrolDeckState is shuffled
        // once while the screen is built.
        patrolDeckGroup.addActor(patrolDeckActor = new PatrolDeckActor(this, gameState.patrolDeckState, 0, 100f, game.shapeRenderer));
        setVisibilityPatrolDeckGroup(false, false);
    }

    private void initIngameMenuGroup() {
        ingameMenuGroup.addActor(GenericActorFactory.getFullscreenOverlay(game, stage));
        ingameMenuGroup.addActor(new IngameMenuActor(this, 0, 288f, game.shapeRenderer));
        setVisibilityIngameMenuGroup(false, false);
    }

    private void initTurnEndGroup() {
        turnEndGroup.addActor(GenericActorFactory.getFullscreenOverlay(game, stage));
        // The confirmation is placed at convert(1610f), the x where createRightPanel puts the
        // right panel, plus half of any stage width beyond Maquis.VIRTUAL_WIDTH.
        turnEndGroup.addActor(new TurnEndConfirmActor(this, (stage.getWidth() - Maquis.VIRTUAL_WIDTH) / 2 + ImageAssets.convert(1610f), 0 , game.shapeRenderer));
        setVisibilityTurnEndGroup(false, false);
    }

    /**
     * Called only from update on a game-end event; it adds a new group to topGroup and stores it
     * in gameEndGroup, then leaves it hidden until setVisibilityGameEndGroup shows it.
     */
    private void initGameEndGroup() {
        topGroup.addActor(gameEndGroup = new Group());
        gameEndGroup.addActor(GenericActorFactory.getFullscreenOverlay(game, stage));
        gameEndGroup.addActor(new GameEndActor(this, gameState, 0, 100f, game.shapeRenderer));
        setVisibilityGameEndGroup(false, false);
    }

    private void initRateAppGroup() {
        // lower position for the spanish locale
        float yposition = "es".equals(MyPrefs.getLocale().getLanguage()) ?  281 :  311;

        // Shown immediately and without animation, so the prompt is already up when the screen
        // first appears.
        topGroup.addActor(rateAppGroup = new Group());
        rateAppGroup.addActor(GenericActorFactory.getFullscreenOverlay(game, stage));
        rateAppGroup.addActor(new RateAppActor(this, 0, yposition, game.shapeRenderer));
        setVisibilityRateAppGroup(true, false);
    }

    /**
     * Each location actor is bound to its entry in gameState.locationState and positioned in
     * boardGroup coordinates. Four of them are also recorded for the tutorial.
     */
    private void createLocations(Group boardGroup) {

        // safe house
        boardGroup.addActor(new SafeHouseLocationActor(gameState, gameState.locationState.locSafeHouse,
                621.8f, 29.8f, 85.2f, 34.7f, game.shapeRenderer));

        // cafe
        boardGroup.addActor(new CafeLocationActor(gameState, gameState.locationState.locCafe,
                362.4f, 29.1f, 66.4f, 35.5f));

        // grocer
        NormalLocationActor grocerLocationActor = new NormalLocationActor(gameState, gameState.locationState.locGrocer,
                800.5f, 270.0f, 86.3f, 25.7f);
        // Registered so the tutorial can find the grocer location through getActorUsedInTutorial.
        actorsUsedInTutorial.put(Constants.ACTOR_ID_GROCER_LOCATION, grocerLocationActor);
        boardGroup.addActor(grocerLocationActor);

        // black market
        boardGroup.addActor(new NormalLocationActor(gameState, gameState.locationState.locBlackMarket,
                804.0f, 523.5f, -3.9f, 31.9f));

        // doctor
        boardGroup.addActor(new NormalLocationActor(gameState, gameState.locationState.locDoctor,
                279.7f, 495.9f, 89.9f, 33.9f));

        // fence
        boardGroup.addActor(new NormalLocationActor(gameState, gameState.locationState.locFence,
                310.1f, 734.4f, 79.4f, 37.2f));

        // poor district
        boardGroup.addActor(new NormalLocationActor(gameState, gameState.locationState.locPoorDistrict,
                531.4f, 508.5f, 12.9f, 34.9f));

        // field A
        boardGroup.addActor(new FieldLocationActor(gameState, gameState.locationState.locFieldA,
                62.5f, 39.9f));

        // field B
        boardGroup.addActor(new FieldLocationActor(gameState, gameState.locationState.locFieldB,
                884.3f, 21.6f));

        // radio A
        boardGroup.addActor(new NormalLocationActor(gameState, gameState.locationState.locRadioA,
                39.4f, 369.6f, 0f, 24.9f));

        // radio B
        NormalLocationActor radioBLocationActor = new NormalLocationActor(gameState, gameState.locationState.locRadioB,
                1005.4f, 722.4f, 75.4f, 36.5f);
        // Registered so the tutorial can find the radio B location.
        actorsUsedInTutorial.put(Constants.ACTOR_ID_RADIOB_LOCATION, radioBLocationActor);
        boardGroup.addActor(radioBLocationActor);

        // spare room A
        boardGroup.addActor(new SpareRoomLocationActor(gameState, gameState.locationState.locSpareRoomA,
                262.2f, 254.2f));

        // spare room B
        boardGroup.addActor(new SpareRoomLocationActor(gameState, gameState.locationState.locSpareRoomB,
                1075.3f, 470.9f));

        // spare room C
        boardGroup.addActor(new SpareRoomLocationActor(gameState, gameState.locationState.locSpareRoomC,
                1058.2f, 223.1f));

        // pont leveque
        boardGroup.addActor(new NormalLocationActor(gameState, gameState.locationState.locPontLeveque,
                535.6f, 261.0f, 80.5f, 32.2f));

        // rue baradat
        boardGroup.addActor(new NormalLocationActor(gameState, gameState.locationState.locRueBaradat,
                42.7f, 625.9f, -14.1f, 32.4f));

        // pont du nord
        boardGroup.addActor(new NormalLocationActor(gameState, gameState.locationState.locPontDuNord,
                646.7f, 736.9f, 78.4f, 27.9f));

        // prison
        boardGroup.addActor(new PrisonLocationActor(gameState, 1105, 14.5f));

        // mission A
        MissionLocationActor missionALocationActor = new MissionLocationActor(gameState, gameState.locationState.locMissionA,
                249f, 984);
        // Both mission actors are registered so the tutorial can point at them.
        actorsUsedInTutorial.put(Constants.ACTOR_ID_MISSIONA, missionALocationActor);
        boardGroup.addActor(missionALocationActor);
        // mission B
        MissionLocationActor missionBLocationActor = new MissionLocationActor(gameState, gameState.locationState.locMissionB,
                590f, 984);
        actorsUsedInTutorial.put(Constants.ACTOR_ID_MISSIONB, missionBLocationActor);
        boardGroup.addActor(missionBLocationActor);
    }

    private void createRightPanel() {
        Group rightGroup = new Group();
        // The right panel spans the full virtual height, starting 1610 converted units from the
        // left and 310 units wide.
        rightGroup.setBounds(ImageAssets.convert(1610f), 0f, ImageAssets.convert(310f), Maquis.VIRTUAL_HEIGHT);
        gameGroup.addActor(rightGroup);
        rightGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // catch clicks and touches on right panel, so they won't reach the background
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // catch clicks and touches on right panel, so they won't reach the background
            }
        });


        // Four play buttons with indexes 0 to 3 are stacked 125 units apart at y 510, 385, 260 and
        // 135, and the end-phase button with index 4 sits at y 10. The first play button and the
        // end button are registered for the tutorial.
        PlayActionButtonActor firstActionActor = new PlayActionButtonActor(this, gameState, 0, 10, 510);
        actorsUsedInTutorial.put(Constants.ACTOR_ID_ACTION_BUTTON, firstActionActor);
        rightGroup.addActor(firstActionActor);

        rightGroup.addActor(new PlayActionButtonActor(this, gameState, 1, 10, 385));
        rightGroup.addActor(new PlayActionButtonActor(this, gameState, 2, 10, 260));
        rightGroup.addActor(new PlayActionButtonActor(this, gameState, 3, 10, 135));
        EndPhaseTurnActionButtonActor endPhaseTurnActionActor = new EndPhaseTurnActionButtonActor(this, gameState, 4, 10, 10);
        actorsUsedInTutorial.put(Constants.ACTOR_ID_NEXT_BUTTON, endPhaseTurnActionActor);
        rightGroup.addActor(endPhaseTurnActionActor);
        // The status log and the location detail fill the space above the action buttons.
        rightGroup.addActor(new StatusLogActor(gameState, 10, 635f));
        rightGroup.addActor(new LocationDetailActor(gameState, 10, 834f, game.shapeRenderer));
    }

    public void setVisibilitySpareRoomGroup(boolean visible) {
        setVisibilitySpareRoomGroup(visible, true);
    }
    
    /**
     * Every overlay toggle sets gameGroup's touchability from its own flag alone, so hiding any
     * one overlay re-enables the board regardless of the others.
     */
    public void setVisibilitySpareRoomGroup(boolean visible, boolean animate) {
        setVisibility(spareRoomGroup, visible, animate);
        gameGroup.setTouchable(visible ? Touchable.disabled : Touchable.enabled);
    }

    public void setSpareRoomChooserType(boolean useOnPlay) {
        spareRoomChooserActor.setType(useOnPlay);
    }
    
    public void setVisibilityPatrolDeckGroup(boolean visible) {
        setVisibilityPatrolDeckGroup(visible, true);
    }

    /**
     * Opening refreshes the deck view before it fades in; closing reshuffles the patrol deck
     * state, whether or not the close is animated.
     */
    public void setVisibilityPatrolDeckGroup(boolean visible, boolean animate) {
        if (visible) {
            patrolDeckActor.update();
        } else {
            // shuffle patrol cards when closing patrol deck
            gameState.patrolDeckState.shuffle();
        }
        setVisibility(patrolDeckGroup, visible, animate);
        gameGroup.setTouchable(visible ? Touchable.disabled : Touchable.enabled);
    }

    public void setVisibilityTurnEndGroup(boolean visible) {
        setVisibilityTurnEndGroup(visible, true);
    }

    public void setVisibilityTurnEndGroup(boolean visible, boolean animate) {
        setVisibility(turnEndGroup, visible, animate);
        gameGroup.setTouchable(visible ? Touchable.disabled : Touchable.enabled);
    }

    public void setVisibilityIngameMenuGroup(boolean visible) {
        setVisibilityIngameMenuGroup(visible, true);
    }

    public void setVisibilityIngameMenuGroup(boolean visible, boolean animate) {
        setVisibility(ingameMenuGroup, visible, animate);
        gameGroup.setTouchable(visible ? Touchable.disabled : Touchable.enabled);
    }

    public void setVisibilityGameEndGroup(boolean visible) {
        setVisibilityGameEndGroup(visible, true);
    }

    public void setVisibilityGameEndGroup(boolean visible, boolean animate) {
        setVisibility(gameEndGroup, visible, animate);
        gameGroup.setTouchable(visible ? Touchable.disabled : Touchable.enabled);
    }

    public void setVisibilityRateAppGroup(boolean visible) {
        setVisibilityRateAppGroup(visible, true);
    }

    public void setVisibilityRateAppGroup(boolean visible, boolean animate) {
        setVisibility(rateAppGroup, visible, animate);
        gameGroup.setTouchable(visible ? Touchable.disabled : Touchable.enabled);
    }

    public void setVisibilityGameInfoGroup(boolean visible) {
        setVisibilityGameInfoGroup(visible, true);
    }

    /**
     * With animate the visible argument is not used: the banner always slides in over 0.3 s, holds
     * for 1 s, then slides out over 0.2 s to 172 units above the stage top. Only the non-animated
     * path sets visibility from the argument.
     */
    public void setVisibilityGameInfoGroup(boolean visible, boolean animate) {
        if (animate) {
            gameInfoGroup.setVisible(true);
            gameInfoGroup.addAction(Actions.sequence(
                    Actions.moveTo(0, stage.getHeight() - ImageAssets.convert(172f), 0.3f),
                    Actions.delay(1f),
                    Actions.moveTo(0, stage.getHeight() + ImageAssets.convert(172f), 0.2f)
            ));
        } else {
            gameInfoGroup.setVisible(visible);
        }
    }

    
    /**
     * Shared show/hide logic for all overlays; the camera is reset first so an overlay never
     * appears while the view is zoomed or panned.
     */
    private void setVisibility(Actor group, boolean visible, boolean animate) {

        // make sure to reset the camera
        if (gestureListener != null) {
            gestureListener.resetCamera();
        }

        if (animate) {
            if (visible) {
                // Hiding leaves the group's alpha at zero, so showing starts with a near-instant
                // fadeOut to get a known alpha before the 0.2 s fade-in.
                group.setVisible(true);
                group.addAction(Actions.sequence(
                    Actions.fadeOut(0.0001f),
                    Actions.fadeIn(0.2f)
                ));
            } else {
                // hide() runs only after the fade finishes, so the group keeps drawing while it
                // fades out.
                group.addAction(Actions.sequence(
                    Actions.fadeOut(0.2f),
                    Actions.hide()
                ));
            }
        } else {
            group.setVisible(visible);
        }
    }

    @Override
    public void update(GameStateChangeProducer o, Object arg) {
        // The argument is always expected to be an ObservableEvent; a phase change picks the
        // placement text for the PLACEMENT phase and the action text otherwise, each formatted
        // with the current turn number.
        ObservableEvent event = (ObservableEvent)arg;
        if (ObservableEvent.isPhaseChange(event)) {
            if (gameState.turnState.currentTurnPhase == TurnPhaseEnum.PLACEMENT) {
                gameInfo.setText(Assets.textsBundle.format("GameScreen.GameInfoGroup.placementPhase", gameState.turnState.currentTurn));
            } else {
                gameInfo.setText(Assets.textsBundle.format("GameScreen.GameInfoGroup.actionPhase", gameState.turnState.currentTurn));
            }
            setVisibilityGameInfoGroup(true);
        } else if (ObservableEvent.isPawnPlaced(event)) {
            // The pawn-placed payload is a map keyed by ObservableEvent constants; only a placed
            // resistance pawn triggers enemy activity.
            Map<String, Pawn> payload = (Map<String, Pawn>) event.getPayload();
            Pawn pawn = payload.get(ObservableEvent.PAWN_PLACED_DATA_PAWN);
            if (pawn != null && pawn.type == PawnType.RESISTANCE) {
                // an enemy pawn may be available...
                if (gameState.pawnState.isEnemyAvailable()) {
                    // The patrol-card step runs as a stage action after 0.2 s, inside the render
                    // loop, rather than directly inside the observer callback.
                    stage.addAction(Actions.delay(0.2f,
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                gameState.performNextPatrolCard();
                                // While resistance pawns remain unused, each resistance placement
                                // triggers one patrol card. Once none remain, cards are drawn
                                // until no enemy is available, so this loop relies on
                                // performNextPatrolCard eventually making isEnemyAvailable false.
                                if (!gameState.pawnState.isResistanceUnusedThisTurn()) {
                                    // no resistance pawns left, so perform patrol cards while enemies are available
                                    while (gameState.pawnState.isEnemyAvailable()) {
                                        gameState.performNextPatrolCard();
                                    }
                                }
                                // enable normal resistant pawn placement
                                gameState.enemyPawnPlacement = false;
                            }
                        })
                    ));
                } else {
                    // enable normal resistant pawn placement
                    gameState.enemyPawnPlacement = false;
                }
            }
        } else if (ObservableEvent.isGameEnd(event)) {
            // On game end the saved game is cleared, so saveState, which skips saving once the
            // game has ended, leaves nothing to restore.
            MyPrefs.clearGameState();
            initGameEndGroup();
            setVisibilityGameEndGroup(true);
        }
    }

    @Override
    public void pause() {
        // Each of pause, hide and dispose calls saveState, so the state may be written more than
        // once as the screen goes away.
        super.pause();
        saveState();
    }

    @Override
    public void hide() {
        super.hide();
        saveState();
    }

    @Override
    public void dispose() {
        super.dispose();
        saveState();
    }

    public void saveState() {
        // Tutorial games are never persisted, and their observers are not detached here.
        if (!gameState.gameSetup.isTutorialMode()) {

            // The screen is detached first, then every actor in the stage tree, before the
            // selection is cleared and the state is written.
            deleteObservers();
            for (Actor actor : stage.getActors()) {
                deleteActorObservers(actor);
            }
            gameState.deselectLocation();

            // Statistics are saved on every call. The game state is only saved while the game is
            // still running, which keeps an ended game from being restored.
            MyPrefs.saveStatistics(GameStatistics.getInstance());

            if (!gameState.isGameEnd()) {
                MyPrefs.saveGameState(gameState);
            }
        }
    }

    /**
     * Depth-first walk over the actor tree that detaches every ManagedObserver actor, including
     * those nested in groups; registerActorObservers mirrors it.
     */
    private void deleteActorObservers(Actor actor) {
        if (actor instanceof ManagedObserver) {
            ((ManagedObserver)actor).deleteObservers();
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group)actor).getChildren()) {
                deleteActorObservers(child);
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Reattaches the screen and every actor that saveState detached, then recomputes location
        // risks.
        registerObservers();
        for (Actor actor : stage.getActors()) {
            registerActorObservers(actor);
        }
        gameState.calculateLocationRisks();
    }

    private void registerActorObservers(Actor actor) {
        if (actor instanceof ManagedObserver) {
            ((ManagedObserver)actor).registerObservers();
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group)actor).getChildren()) {
                registerActorObservers(child);
            }
        }
    }

    @Override
    public void registerObservers() {
        gameState.addObserver(this);
    }

    @Override
    public void deleteObservers() {
        gameState.deleteObserver(this);
    }

    public void changeScreen(Screen screen) {
        // Saving before switching means the current game is stored even if the new screen never
        // returns here.
        saveState();
        game.setScreen(screen);
    }

    /**
     * Returns null for any id that createLocations or createRightPanel did not register.
     */
    public Actor getActorUsedInTutorial(Integer id) {
        return actorsUsedInTutorial.get(id);
    }

    /**
     * Row bottom for place p is 89*(p-1) + 35 + 12*(p-1): place 1 gives 35, place 2 gives 136, and
     * place 7 gives 534 + 35 + 72 = 641.
     */
    private float getResourceInfoActorYPosition(int place) {
        return RESOURCEINFO_HEIGHT * (place - 1) + RESOURCEINFO_MARGIN_BOTTOM + RESOURCEINFO_MARGIN_BETWEEN * (place -1);
    }
}
