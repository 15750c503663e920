/*
 * Shows the offer for the full game: a table describing it, with a picker of the new missions, and
 * a restore button and a buy button on the bottom row. When the game provides a purchase manager,
 * the constructor installs it with one entitlement offer and an observer. Both buttons start
 * disabled, and only a successful install enables them. The observer's callbacks show each outcome
 * as an overlay group that initPurchaseResult builds and hidePurchaseResult fades out. A purchased
 * transaction for the product, whether bought directly or restored, stores the order id and the
 * full-game flag in MyPrefs.
 */
package org.fenbelia.studios.maquis.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.missions.MissionFactory;
import org.fenbelia.studios.maquis.scene2d.BackButtonAction;
import org.fenbelia.studios.maquis.scene2d.BackButtonInputListener;
import org.fenbelia.studios.maquis.scene2d.Picker;
import org.fenbelia.studios.maquis.scene2d.PickerEntry;
import org.fenbelia.studios.maquis.screen.actors.MissionDetailActor;
import org.fenbelia.studios.maquis.screen.actors.PurchaseResultActor;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.screen.helper.ButtonHelper;
import org.fenbelia.studios.maquis.screen.helper.GenericActorFactory;
import org.fenbelia.studios.maquis.utils.MyPrefs;

/**
 * Screen for initiating purchase of the full game.
 */
public class GetFullAppScreen extends AbstractScreen {
    /**
     * Product identifier used both for the offer registered at install and for purchase requests;
     * transactions carrying any other identifier are ignored.
     */
    private static final String SKU = "maquisfullgame";
    /**
     * Refers to the latest result overlay, since each initPurchaseResult call replaces it and
     * hidePurchaseResult acts on whichever group is current.
     */
    private Group resultGroup;
    private ImageTextButton buyButton;
    private ImageTextButton restoreButton;

    public GetFullAppScreen(final Maquis game) {
        super(game);
        // The same action is given to the back-key listener and to initDefaultScreen, and it opens
        // a fresh MainMenuScreen.
        final BackButtonAction backButtonAction = new BackButtonAction() {
            @Override
            public void action() {
                game.setScreen(new MainMenuScreen(game));
            }
        };
        stage.addListener(new BackButtonInputListener(backButtonAction));

        initDefaultScreen("GetFullAppScreen.title", backButtonAction);
        mainStageGroup.addActor(createFullGameInfoTable());
        mainStageGroup.addActor(createBuyButton());
        mainStageGroup.addActor(createRestoreButton());

        // With no purchase manager, nothing is installed and handleInstall never runs, so both
        // buttons stay disabled.
        if (game.getPurchaseManager() != null) {
            initPurchaseManager();
        }
    }

    private Actor createFullGameInfoTable() {
        final Table fullGameInfo = new Table(Assets.tableSkin);
        fullGameInfo.setBounds(ImageAssets.convert(95f), ImageAssets.convert(192f), ImageAssets.convert(1730f), ImageAssets.convert(768f));
        fullGameInfo.setBackground(ImageAssets.boxBgTransparent1);
        fullGameInfo.align(Align.left | Align.top).pad(ImageAssets.convert(50f));

        mainStageGroup.addActor(fullGameInfo);
        // Defaults apply only to cells added after this call; the title cell below overrides the
        // bottom padding with 20 and spans both columns.
        fullGameInfo.defaults().align(Align.left | Align.top).padBottom(ImageAssets.convert(40f)).padRight(ImageAssets.convert(100f));
        fullGameInfo.add(Assets.textsBundle.get("GetFullAppScreen.info.title")).padBottom(ImageAssets.convert(20f)).colspan(2);
        fullGameInfo.row();
        fullGameInfo.add(new RectangleActor(0f, 0f, ImageAssets.convert(1630f), ImageAssets.convert(5f), game.shapeRenderer, Color.BLACK)).colspan(2);
        fullGameInfo.row();
        fullGameInfo.add(Assets.textsBundle.get("GetFullAppScreen.info.newMissions"));
        fullGameInfo.add(Assets.textsBundle.get("GetFullAppScreen.info.newDifficulties"));
        fullGameInfo.row();
        fullGameInfo.add(createNewMissionsDisplay());
        // An empty second cell keeps this row at two cells, matching the two header columns above
        // it.
        fullGameInfo.add("");
        fullGameInfo.row();
        return fullGameInfo;
    }

    /**
     * Makes one picker entry per type, in the order of FULL_GAME_NEW_MISSIONS, and each entry
     * shows a MissionDetailActor for that type.
     */
    private Actor createNewMissionsDisplay() {
        List<PickerEntry<MissionFactory.Type>> entries = new ArrayList<PickerEntry<MissionFactory.Type>>();
        for (MissionFactory.Type type : MissionFactory.FULL_GAME_NEW_MISSIONS) {
            entries.add(new PickerEntry(type, new MissionDetailActor(type, game.shapeRenderer)));
        }
        return new Picker<MissionFactory.Type>(entries);
    }

    private Actor createBuyButton() {
        buyButton = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("GetFullAppScreen.buyButton"));
        buyButton.setBounds(ImageAssets.convert(970f), ImageAssets.convert(20f), ImageAssets.convert(930f), ImageAssets.convert(152f));
        // Stays disabled until handleInstall reports that the purchase manager is ready.
        buyButton.setDisabled(true);
        buyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // No result comes back from this call; the outcome arrives later through
                // MyPurchaseObserver.
                game.getPurchaseManager().purchase(SKU);
            }
        });
        return buyButton;
    }

    private Actor createRestoreButton() {
        restoreButton = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("GetFullAppScreen.restoreButton"));
        // Restore starts at x 20 and buy at x 970, both 930 wide, so together they fill the bottom
        // row with a gap of 20 between them (20 + 930 = 950, and 970 − 950 = 20).
        restoreButton.setBounds(ImageAssets.convert(20f), ImageAssets.convert(20f), ImageAssets.convert(930f), ImageAssets.convert(152f));
        restoreButton.setDisabled(true);
        restoreButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                game.getPurchaseManager().purchaseRestore();
            }
        });
        return restoreButton;
    }

    /**
     * The overlay goes in first and the result actor is added after it, so the actor draws on top;
     * type and reqCode are passed to it unchanged.
     */
    private void initPurchaseResult(int type, int reqCode) {
        mainStageGroup.addActor(resultGroup = new Group());
        resultGroup.addActor(GenericActorFactory.getFullscreenOverlay(game, stage));
        resultGroup.addActor(new PurchaseResultActor(this, 0f, 151f, game.shapeRenderer, type, reqCode));
    }

    public void hidePurchaseResult() {
        // Fades out over 0.2 seconds, then hides the group and finally detaches it from its
        // parent.
        resultGroup.addAction(Actions.sequence(Actions.fadeOut(.2f), Actions.hide(), Actions.removeActor()));
    }

    private void initPurchaseManager() {
        final PurchaseManagerConfig pmc = new PurchaseManagerConfig();

        pmc.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier(SKU));
        game.getPurchaseManager().install(new MyPurchaseObserver(), pmc, true);
    }

    private class MyPurchaseObserver implements PurchaseObserver {
        @Override
        public void handleInstall() {
            Gdx.app.log("IAP", "Installed");
            // Button state is changed inside postRunnable so that it happens on the render thread
            // and not on whichever thread delivers the callback.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    buyButton.setDisabled(false);
                    restoreButton.setDisabled(false);
                }
            });
        }

        @Override
        public void handleInstallError(final Throwable e) {
            Gdx.app.error("IAP", "Error when trying to install PurchaseManager", e);
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    initPurchaseResult(5, -1);
                }
            });
        }

        @Override
        public void handlePurchase(Transaction transaction) {
            // A direct purchase goes through the shared path with fromRestore false, so a success
            // shows result type 0 instead of 3.
            handlePurchase(transaction, false);
        }

        protected void handlePurchase(final Transaction transaction, final boolean fromRestore) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Only a transaction that is both purchased and for this product changes
                    // anything; every other transaction is dropped without showing a result.
                    if (transaction.isPurchased()) {
                        if (transaction.getIdentifier().equals(SKU)) {
                            if (fromRestore) {
                                initPurchaseResult(3, 0);
                            } else {
                                initPurchaseResult(0, 0);
                            }
                            // Saved after the overlay is created; MainMenuScreen reads isFullGame
                            // when it is built to decide whether to show its buy ribbon.
                            MyPrefs.saveSettings(MyPrefs.ORDER_ID, transaction.getOrderId());
                            MyPrefs.setFullGame(true);
                        }
                    }
                }
            });
        }

        @Override
        public void handlePurchaseError(Throwable e) {
            initPurchaseResult(1, -1);
        }

        /**
         * A cancelled purchase shows nothing and leaves the buttons as they are.
         */
        @Override
        public void handlePurchaseCanceled() {
        }

        @Override
        public void handleRestore(Transaction[] transactions) {
            // A null or empty restore result shows type 4; otherwise each transaction goes through
            // the restore path, where a non-matching one shows nothing.
            if (transactions != null && transactions.length > 0) {
                for (Transaction transaction : transactions) {
                    handlePurchase(transaction, true);
                }
            } else {
                initPurchaseResult(4, -1);
            }
        }

        @Override
        public void handleRestoreError(Throwable e) {
            // A restore error shows the same result as an empty restore: type 4 with reqCode -1.
            initPurchaseResult(4, -1);
        }
    }
}
