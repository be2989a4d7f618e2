/*
 * Flight training sub-level that sets its id, map, background, completion message and a base coin
 * requirement of 10. It enables gliding each time a snapshot is applied and records the fly skill
 * in save data once the level is finished.
 */
package com.game.actor;

import com.game.screens.GameScreen;
import com.game.actor.Entity.Line;
import com.game.actor.Level.Snapshot;

public final class FlyCourseLevel extends SubLevel {

	@Override
	protected final com.badlogic.gdx.utils.Array<Line> getHelperLines(Entity entity, int id) {
		com.badlogic.gdx.utils.Array<Line> messages = new com.badlogic.gdx.utils.Array<Line>();
		if(id == 1) {
			messages.add(new Line(false, "See that red batsuit?"));
			messages.add(new Line(false, "you can use that to fly"));
			messages.add(new Line(false, "but it will expire in 40 sec, so fly carrefully!"));
			messages.add(new Line(false, "Once you take that batsuit.."));
			messages.add(new Line(false, "the holder will regenerate a new one in some interval time"));
			messages.add(new Line(true, "OK, I understand"));
			messages.add(new Line(false, "Good, now take that batsuit and fly like a bat!"));
		}
		return messages;
	}	
	
	@Override
	public final void applySnapshot(Snapshot snapshot) {
		super.applySnapshot(snapshot);
		// Gliding is switched on after the base state is restored, so the hero can glide here
		// whatever the snapshot holds.
		hero.canGlide = true;
		// Snapshot coins add to the current requirement, e.g. 10 plus 3 gives 13, and the finish
		// gate is refreshed with that total.
		coinsRequired += snapshot.coins;
		finishGate.showRequirement(coinsRequired);
	}
    
	
	@Override
	protected final void loadBackground() {
		levelId = 1003;
		mapPath = "tiled/level-fly-course.tmx";
		com.badlogic.gdx.graphics.g2d.NinePatch bg = new com.badlogic.gdx.graphics.g2d.NinePatch(GameScreen.backgroundAtlas.findRegion("episode2_bg"), 1, 1, 1, 1);
		background = new com.badlogic.gdx.scenes.scene2d.ui.Image(bg);
		message = "Congratulation, You can fly like a bat now";
		coinsRequired = 10;
	}
	
	@Override
	protected final boolean finishLevel() {
		// The skill is saved only when the base finish check succeeds.
		if(super.finishLevel()) {
			GameScreen.saveData.grantFly();
			return true;
		}
		return false;
	}
}
