/*
 * Shows the player's accumulated statistics from the GameStatistics singleton in three stacked
 * boxes: results per difficulty, resources collected, and miscellaneous counts. Each box starts
 * from createDefaultTable's four-column grid (label, value, label, value) and opens with a title
 * and divider from addHeaderRow. It is then filled two statistics per row through addRow. Resource
 * and misc values show a total plus a per-game average computed by avg from getGamesTotal. When
 * getInstance returns null, only the default screen frame is built.
 */
package org.fenbelia.studios.maquis.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.scene2d.BackButtonAction;
import org.fenbelia.studios.maquis.scene2d.BackButtonInputListener;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.utils.GameStatistics;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class GameStatisticsScreen extends AbstractScreen {

    /**
     * The column widths set in createDefaultTable add up to this value: 542.5 + 322.5 + 542.5 +
     * 322.5 = 1730.
     */
    static final int WIDTH = 1730;

    public GameStatisticsScreen(final Maquis game) {
        super(game);

        BackButtonAction action = new BackButtonAction() {
            @Override
            public void action() {
                game.setScreen(new MainMenuScreen(game));
            }
        };
        stage.addListener(new BackButtonInputListener(action));
        initDefaultScreen("GameStatisticsScreen.title", action);

        // Without a statistics instance, init is skipped and the screen shows only its title and
        // back control.
        if (GameStatistics.getInstance() != null) {
            init(GameStatistics.getInstance());
        }
    }

    private void init(GameStatistics stats) {
        Table table = new Table();
        // Each box gets a 20-unit gap below it, except the last box, which overrides the gap to 0.
        table.defaults().align(Align.left).padBottom(ImageAssets.convert(20));

        table.add(getGameStatisticsTable(stats)).row();
        table.add(getCollectedTable(stats)).row();
        table.add(getMiscTable(stats)).padBottom(0f).row();

        // The boxes fill a 1730 by 940 area starting at (95, 20) in design units.
        table.setBounds(ImageAssets.convert(95), ImageAssets.convert(20), ImageAssets.convert(WIDTH), ImageAssets.convert(940));
        mainStageGroup.addActor(table);
    }

    private Table createDefaultTable() {
        Table table = new Table(Assets.tableSkin);
        table.align(Align.topLeft);
        // Padding in top, left, bottom, right order: 10, 20, 0, 20.
        table.pad(ImageAssets.convert(10), ImageAssets.convert(20), ImageAssets.convert(0), ImageAssets.convert(20));
        table.setBackground(ImageAssets.boxBgTransparent1);
        table.defaults().align(Align.left).fill().pad(0);
        table.columnDefaults(0).width(ImageAssets.convert(542.5f));
        table.columnDefaults(1).width(ImageAssets.convert(322.5f));
        table.columnDefaults(2).width(ImageAssets.convert(542.5f));
        table.columnDefaults(3).width(ImageAssets.convert(322.5f));
        return table;
    }

    private Table getGameStatisticsTable(GameStatistics stats) {
        Table table = createDefaultTable();

        addHeaderRow(table, "GameStatisticsScreen.games.title");
        // addRow adds two cells without ending the row, so two consecutive calls fill one
        // four-column row. The total sits alone on its row before the explicit table.row().
        addRow(Assets.textsBundle.get("GameStatisticsScreen.games.total"),
                format(stats.getGamesTotalWins(), stats.getGamesTotalLoses(), stats.getGamesTotalDraws()),
                table);

        table.row();

        addRow(Assets.textsBundle.get("GameStatisticsScreen.games.veryeasy"),
                format(stats.veryEasywins, stats.veryEasyloses, stats.veryEasydraws),
                table);

        addRow(Assets.textsBundle.get("GameStatisticsScreen.games.easy"),
                format(stats.easywins, stats.easyloses, stats.easydraws),
                table);

        table.row();

        addRow(Assets.textsBundle.get("GameStatisticsScreen.games.normal"),
                format(stats.normalwins, stats.normalloses, stats.normaldraws),
                table);

        // Tricky, hard and very hard results use the skin style "default" in the full game and
        // "label" in the demo; both names are looked up in tableSkin.
        String labelStyle;
        if (MyPrefs.isFullGame()) {
            labelStyle = "default";
        } else {
            labelStyle = "label";
        }
        table.add(Assets.textsBundle.get("GameStatisticsScreen.games.tricky"), labelStyle);
        table.add(format(stats.trickywins, stats.trickyloses, stats.trickydraws), labelStyle);

        // row() returns the defaults for the new row, so this 6-unit bottom pad applies only to
        // the cells of the box's last row.
        table.row().padBottom(ImageAssets.convert(6));

        table.add(Assets.textsBundle.get("GameStatisticsScreen.games.hard"), labelStyle);
        table.add(format(stats.hardwins, stats.hardloses, stats.harddraws), labelStyle);

        table.add(Assets.textsBundle.get("GameStatisticsScreen.games.veryhard"), labelStyle);
        table.add(format(stats.veryHardwins, stats.veryHardloses, stats.veryHarddraws), labelStyle);

        return table;
    }

    private Table getCollectedTable(GameStatistics stats) {
        Table table = createDefaultTable();
        // Computed once per box and used as the divisor for every average in it.
        int gamesTotal = stats.getGamesTotal();

        addHeaderRow(table, "GameStatisticsScreen.resources.title");

        addRow(Assets.textsBundle.get("GameStatisticsScreen.resources.morale"),
                format(stats.totalMorale, avg(gamesTotal, stats.totalMorale)),
                table);

        table.row();

        addRow(Assets.textsBundle.get("GameStatisticsScreen.resources.food"),
                format(stats.totalFood, avg(gamesTotal, stats.totalFood)),
                table);
        addRow(Assets.textsBundle.get("GameStatisticsScreen.resources.medicine"),
                format(stats.totalMedicine, avg(gamesTotal, stats.totalMedicine)),
                table);

        table.row();

        addRow(Assets.textsBundle.get("GameStatisticsScreen.resources.intel"),
                format(stats.totalInfo, avg(gamesTotal, stats.totalInfo)),
                table);
        addRow(Assets.textsBundle.get("GameStatisticsScreen.resources.money"),
                format(stats.totalMoney, avg(gamesTotal, stats.totalMoney)),
                table);

        table.row().padBottom(ImageAssets.convert(6));

        addRow(Assets.textsBundle.get("GameStatisticsScreen.resources.guns"),
                format(stats.totalGuns, avg(gamesTotal, stats.totalGuns)),
                table);
        addRow(Assets.textsBundle.get("GameStatisticsScreen.resources.explsives"),
                format(stats.totalExplosives, avg(gamesTotal, stats.totalExplosives)),
                table);

        return table;
    }

    private Table getMiscTable(GameStatistics stats) {
        Table table = createDefaultTable();
        int gamesTotal = stats.getGamesTotal();

        addHeaderRow(table, "GameStatisticsScreen.misc.title");

        addRow(Assets.textsBundle.get("GameStatisticsScreen.misc.agents_recruited"),
                format(stats.resistanceRecruited, avg(gamesTotal, stats.resistanceRecruited)),
                table);
        addRow(Assets.textsBundle.get("GameStatisticsScreen.misc.agents_arrested"),
                format(stats.resistanceArrested, avg(gamesTotal, stats.resistanceArrested)),
                table);
        table.row().padBottom(ImageAssets.convert(6));
        addRow(Assets.textsBundle.get("GameStatisticsScreen.misc.police_shot"),
                format(stats.policeShot, avg(gamesTotal, stats.policeShot)),
                table);

        return table;
    }

    /**
     * Fills the bundle pattern with wins, loses and draws, in that order.
     */
    private String format(int wins, int loses, int draws) {
        return Assets.textsBundle.format("GameStatisticsScreen.lwd", wins, loses, draws);
    }

    private String format(int total, String avg) {
        return Assets.textsBundle.format("GameStatisticsScreen.totalavg", total, avg);
    }

    /**
     * Returns "-" when no games have been played, which avoids dividing by zero. Otherwise it
     * divides as floats and rounds to one decimal with HALF_EVEN. Example: 1 over 4 games gives
     * 0.25, which prints as "0.2", and 10 over 3 games gives "3.3".
     */
    private String avg(int gamesTotal, int total) {
        if (gamesTotal == 0) return "-";
        return new BigDecimal((float) total / gamesTotal).setScale(1, RoundingMode.HALF_EVEN).toString();
    }

    private void customiseRow(Cell cell) {
        cell.colspan(4).fill(false, false)
                .padBottom(ImageAssets.convert(7))
                .padTop(ImageAssets.convert(7));
    }

    private void addRow(String desc, String value, Table table) {
        table.add(desc);
        table.add(value);
    }

    private void addRow(String desc, int statistics, Table table) {
        addRow(desc, String.valueOf(statistics), table);
    }

    /**
     * Adds a title cell and a 5-unit black divider, each spanning all four columns at WIDTH. Each
     * is followed by row(), so the caller always continues on a fresh row.
     */
    private void addHeaderRow(Table table, String titleKey) {
        table.add(Assets.textsBundle.get(titleKey))
                .width(ImageAssets.convert(WIDTH))
                .padBottom(0f).colspan(4);

        table.row();
        RectangleActor rectangle = new RectangleActor(0, 0, ImageAssets.convert(WIDTH), ImageAssets.convert(5), game.shapeRenderer, Color.BLACK);
        table.add(rectangle)
                .width(ImageAssets.convert(WIDTH))
                .padBottom(0f).colspan(4);

        table.row();
    }
}
