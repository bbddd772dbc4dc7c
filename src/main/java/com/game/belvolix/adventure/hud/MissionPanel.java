/*
 * Medium frame listing the current mission set in three translucent rows, each with a number label
 * and a word-wrapped description. The constructor lays out the rows and texts once. refresh reads
 * the current set from StatsManager, writes each description and re-centres it vertically, since
 * wrapping can change its height, and colours completed missions and their numbers apart from open
 * ones.
 */
package com.game.belvolix.adventure.hud;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.stage.StageResult;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Array;
import com.game.ahigo.adventure.challenge.QuestStages;
import com.game.ahigo.adventure.support.StatsManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;

import javax.microedition.khronos.opengles.GL10;

public class MissionPanel extends Sprite {
	private static final int ROW_COLOR = 0xe2c59f;
	private Rectangle[] rows = new Rectangle[3];
	private Text[] descriptionTexts, numberTexts;

	public MissionPanel() {
		super(0, 0, TextureLoader.getRegion("frame_medium.png"), RGame.vbo);

		for (int i = 0; i < rows.length; i++) {
			rows[i] = new Rectangle(0, 0, 260, 25, RGame.vbo);
			rows[i].setAlpha(0.8f);
			rows[i].setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);

			attachChild(rows[i]);
			NetworkUtils.setColor(rows[i],
					ROW_COLOR);
		}

		descriptionTexts = new Text[rows.length];
		numberTexts = new Text[rows.length];

		float x = (getWidth() - rows[0].getWidth()) * 0.5f;
		// The block is three rows plus 24 pixels, centred vertically; rows start 6 below its top
		// and step by the row height plus 6. E.g. a frame 150 high: block 99, y 25.5, rows at
		// 31.5, 62.5 and 93.5.
		float y = (getHeight() - (rows[0].getHeight() * rows.length + 4 * 6)) * 0.5f;

		for (int i = 0; i < descriptionTexts.length; i++) {
			descriptionTexts[i] = SpriteFactory.createText("done", 100,
					FontLoader.getFont("font32.fnt"), this,
					0,
					new TextOptions(AutoWrap.WORDS, rows[0].getWidth() - 30));
			numberTexts[i] = SpriteFactory.createText((i + 1) + ".", 2,
					FontLoader.getFont("font40.fnt"), this, 0);

			rows[i].setPosition(x, y + 6 + (rows[0].getHeight() + 6) * i);
			descriptionTexts[i].setPosition(
					x + 25,
					rows[i].getY()
							+ (rows[i].getHeight() - descriptionTexts[i].getHeight())
							* 0.5f - 3);
			numberTexts[i].setPosition(
					x + 5,
					rows[i].getY()
							+ (rows[i].getHeight() - numberTexts[i].getHeight())
							* 0.5f - 3);
		}
	}

	public void refresh() {
		QuestStages s = StatsManager.getInstance().getQuestSet();

		if (s != null) {
			Array<StageResult> list = s.getCurrentSet().getQuests();

			// The quest at index i fills row i; rows past the list's size keep their earlier text
			// and colour.
			for (int i = 0; i < list.size; i++) {
				StageResult m = list.get(i);
				descriptionTexts[i].setText(m.getDescription());
				descriptionTexts[i].setY(rows[i].getY() + (rows[i].getHeight() - descriptionTexts[i].getHeight()) * 0.5f - 3);
				if (m.isCompleted()) {
					NetworkUtils.setColor(descriptionTexts[i], 0x560202);
					NetworkUtils.setColor(numberTexts[i], 0x560202);
				}
				else {
					NetworkUtils.setColor(descriptionTexts[i], 0);
					NetworkUtils.setColor(numberTexts[i], 0);
				}
			}
		}
	}
}
