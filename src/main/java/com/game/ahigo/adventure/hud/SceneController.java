package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.stage.StageResult;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.belvolix.adventure.scene.GameFlags;

import org.andengine.entity.IEntity;

/**
 * The in-run side of GameScene: it builds the run's HUD, hands it to the runner, passes on the
 * quest news and takes the back key (pause inside a run).
 */
public class SceneController implements StatsManager.QuestListener {

    private final PandaHud hud = new PandaHud();
    private GameScene scene;

    /**
     * The HUD is drawn on this entity, which GameScene attaches last so it stays on top.
     */
    public void setBottomEntity(IEntity entity) {
        hud.attachTo(entity);
    }

    public void setRunner(PandaRunner runner) {
        hud.setRunner(runner);
        runner.setHud(hud);
    }

    /**
     * The HUD's buttons take their touches from this scene, before the runner's controls do.
     */
    public void setScene(GameScene scene) {
        this.scene = scene;
        hud.register(scene);
    }

    public HudListener getHud() {
        return hud;
    }

    /**
     * The back key closes whatever is open over the run, or else opens the pause menu, as the
     * HUD's pause button does.
     */
    public void handleBack() {
        if (scene.hasChildScene())
            scene.getChildScene().back();
        else
            hud.openPauseMenu();
    }

    /**
     * Hides the hint caption and pointer, so none is left on screen when the run goes on.
     */
    public void hideAll() {
        GameFlags.getInstance().getTutorialText().setVisible(false);
        GameFlags.getInstance().getTutorialArrow().setVisible(false);
    }

    /**
     * Starts the HUD over for a new run or a revive. GameScene calls it on a restart, and the runner
     * again once its entry slide has played.
     */
    public void reset() {
        hud.resetRun();
    }

    @Override
    public void onMessage(String message) {
        hud.onMessage(message);
    }

    @Override
    public void onQuestCompleted(StageResult quest) {
        hud.onQuestCompleted(quest);
    }

    @Override
    public void onQuestStarted(StageResult quest) {
        hud.onQuestStarted(quest);
    }
}
