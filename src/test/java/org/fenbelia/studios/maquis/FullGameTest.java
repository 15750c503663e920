/*
 * Two end-to-end purchase tests, each driving the real game through GameHost. The first uses the
 * Google billing manager built with null and checks that the failed buy and restore show their
 * error overlays and leave the game unpaid. The second uses PaidPurchaseManager, which reports a
 * paid purchase as soon as buy is pressed. It then checks that the full game flag is set, the
 * offers are gone, the order id is shown, and every full-game difficulty and mission can be
 * picked.
 */
package org.fenbelia.studios.maquis;

import static org.fenbelia.studios.maquis.SettingsTest.arrow;
import static org.fenbelia.studios.maquis.SettingsTest.menuButton;
import static org.fenbelia.studios.maquis.SettingsTest.pickers;
import static org.fenbelia.studios.maquis.SettingsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.missions.MissionFactory;
import org.fenbelia.studios.maquis.scene2d.Picker;
import org.fenbelia.studios.maquis.screen.GetFullAppScreen;
import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.utils.MyPrefs;
import org.junit.After;
import org.junit.Test;

public class FullGameTest {

    private GameHost host;

    /**
     * Each test assigns host, so this closes that test's headless application.
     */
    @After
    public void exit() {
        host.exit();
    }

    @Test
    public void theBillingStandInsUnpaidAnswersReachTheOverlays() {
        host = start(new PurchaseManagerGoogleBilling(null));
        host.click(host.text("MainMenuScreen.buyFullGameButton"));
        assertTrue(host.screen() instanceof GetFullAppScreen);
        ImageTextButton buy = (ImageTextButton) host.find(host.text("GetFullAppScreen.buyButton"));
        assertFalse(host.call(buy::isDisabled));

        host.click(buy);
        // The texts bundle is read through host.call so the formatting runs on the game's thread.
        String error = host.call(() -> org.fenbelia.studios.maquis.assets.Assets.textsBundle.format("GetFullAppScreen.PurchaseResultActor.error", "-1"));
        host.find(error);
        host.click(host.text("GetFullAppScreen.PurchaseResultActor.back.button"));
        // Half a second of frames lets the overlay close before the test checks that it is gone.
        host.step(0.5f);
        assertFalse(host.shows(error));

        host.click(host.text("GetFullAppScreen.restoreButton"));
        host.find(host.text("GetFullAppScreen.PurchaseResultActor.refreshNok"));
        host.find(host.call(() -> org.fenbelia.studios.maquis.assets.Assets.textsBundle.format("GetFullAppScreen.PurchaseResultActor.refreshNok.hint", "-1")));
        host.click(host.text("GetFullAppScreen.PurchaseResultActor.back.button"));
        host.step(0.5f);
        assertTrue(host.screen() instanceof GetFullAppScreen);
        host.key(Keys.ESCAPE);
        assertTrue(host.screen() instanceof MainMenuScreen);
        // Neither the failed purchase nor the failed restore may set the full game flag.
        assertFalse(host.call(MyPrefs::isFullGame));
        host.find(host.text("MainMenuScreen.buyFullGameButton"));
    }

    @Test
    public void aPaidPurchaseUnlocksAllMissionsAndDifficultiesAndDropsTheOffers() {
        host = start(new PaidPurchaseManager());
        // An extra-missions value is stored before the purchase. The mission check at the end
        // still expects exactly FULL_GAME_MISSIONS.
        host.run(() -> MyPrefs.setExtraMissions(1));
        host.click(host.text("MainMenuScreen.buyFullGameButton"));
        host.click(host.text("GetFullAppScreen.buyButton"));
        host.find(host.text("GetFullAppScreen.PurchaseResultActor.success"));
        host.click(host.text("GetFullAppScreen.PurchaseResultActor.back.button"));
        assertTrue(host.screen() instanceof MainMenuScreen);
        assertTrue(host.call(MyPrefs::isFullGame));
        assertFalse(host.shows(host.text("MainMenuScreen.buyFullGameButton")));
        assertFalse(host.shows(host.text("OurGamesPromo.text1")));

        host.click(menuButton(host, 1));
        // The order id set by PaidPurchaseManager.purchase must be on show after the menu button
        // at index 1 is clicked.
        host.find("GPA.1234-5678");
        assertFalse(host.shows(host.text("OurGamesPromo.text1")));
        host.key(Keys.ESCAPE);
        host.click(menuButton(host, 2));
        assertEquals(5, pickers(host).size());
        host.key(Keys.ESCAPE);

        host.click(host.text("MainMenuScreen.newGameButton"));
        host.click(host.text("FirstGameActor.skip.button"));
        List<Picker> pickers = pickers(host);
        // The first picker is cycled once round, and its values must be exactly
        // FULL_GAME_DIFFICULTIES.
        assertEquals(new HashSet<>(Arrays.asList(GameDifficulty.FULL_GAME_DIFFICULTIES)), values(pickers.get(0)));
        Set<Object> missions = values(pickers.get(1));
        // The missions are split over two pickers, so their values are merged before they are
        // compared.
        missions.addAll(values(pickers.get(2)));
        assertEquals(new HashSet<>(Arrays.asList(MissionFactory.FULL_GAME_MISSIONS)), missions);
    }

    /** The values a picker shows while its right arrow is clicked round once. */
    private Set<Object> values(Picker<?> picker) {
        // The loop stops at the first value already seen. With values A, B and C it adds A, B and
        // C, clicking after each, then meets A again, so it makes three clicks and leaves the
        // picker where it started.
        Set<Object> values = new HashSet<>();
        while (values.add(picker.getSelectedValue())) host.click(arrow(host, picker, 1));
        return values;
    }

    /** A store that reports a paid purchase of the game's SKU. */
    private static class PaidPurchaseManager implements PurchaseManager {
        /**
         * Set by install; installed reports true only after that.
         */
        private PurchaseObserver observer;

        public String storeName() {
            return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
        }

        public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
            this.observer = observer;
            // The install is confirmed straight away, so the game's observer can buy at once.
            observer.handleInstall();
        }

        public boolean installed() {
            return observer != null;
        }

        public void dispose() {
        }

        /**
         * The observer is answered synchronously with a transaction for the requested identifier
         * and a fixed order id, which the test later finds on screen.
         */
        public void purchase(String identifier) {
            Transaction transaction = new Transaction();
            transaction.setIdentifier(identifier);
            transaction.setOrderId("GPA.1234-5678");
            observer.handlePurchase(transaction);
        }

        /**
         * No answer is ever given, so a restore never completes against this manager.
         */
        public void purchaseRestore() {
        }

        /**
         * No product information is available for any identifier.
         */
        public Information getInformation(String identifier) {
            return Information.UNAVAILABLE;
        }
    }
}
