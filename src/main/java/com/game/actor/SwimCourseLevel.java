/*
 * Swimming training sub-level. A trigger body from the map grants swimming when the hero separates
 * from it with all coins collected, snapshots raise the coin requirement, and finishing saves the
 * swim skill.
 */
package com.game.actor;

import com.game.screens.GameScreen;
import com.game.actor.Entity.Line;
import com.game.actor.Level.Snapshot;
import com.game.physics.Body;

public final class SwimCourseLevel extends SubLevel {
    
	/**
	 * Trigger body created from the map object named swim_activated.
	 */
	private Body swimBody;
	private boolean finished = false;
	
	// Grants the swimming skill once, but only after all coins are collected
	private void grantSwimming() {
		if(finished)
			return;
		finished = true;
		// With too few coins the flag is cleared again, so a later separation retries. For
		// example, 7 of 10 coins does nothing, while 10 of 10 grants swimming.
		if(coinsCollected >= coinsRequired) 
			hero.canSwim = true;	
		else
			finished = false;	
	}
	
	
	@Override
	protected final com.badlogic.gdx.utils.Array<Line> getHelperLines(Entity entity, int id) {
		// Only helper id 1 has dialogue; other ids get an empty array.
		com.badlogic.gdx.utils.Array<Line> messages = new com.badlogic.gdx.utils.Array<Line>();
		if(id == 1) {
			messages.add(new Line(false, "So your task is go across these waters"));
			messages.add(new Line(false, "Collect ALL of the coins"));
			messages.add(new Line(false, "once you reach the finish, I believe you will acquire the swimming skill"));
			messages.add(new Line(true, "Acknowledged"));
		}
		return messages;
	}
	
	@Override
	public final void applySnapshot(Snapshot snapshot) {
		super.applySnapshot(snapshot);
		// Snapshot coins add to the requirement, and the gate shows the new total.
		coinsRequired += snapshot.coins;
		finishGate.showRequirement(coinsRequired);
	}

	@Override
	public final void separate(Body first, Body second, float delta) {
		super.separate(first, second, delta);
		// The hero may arrive as either argument, so both orders are checked.
		if(first == hero && second == swimBody){
			grantSwimming();
		} else if(second == hero && first == swimBody){
			grantSwimming();
		}
	}
	
	@Override
	protected final void spawnSpecial(com.badlogic.gdx.math.Rectangle bounds, com.badlogic.gdx.maps.MapObject object) {
		if(object.getName().equals("swim_activated")){
			swimBody = new Body();
			swimBody.setSize(bounds.width, bounds.height);
			swimBody.dynamic = true;
			swimBody.pinned = true;
			// Positioned at the rectangle's center, e.g. x 100 and width 40 give 120.
			swimBody.setPosition(bounds.x + bounds.width / 2 , bounds.y + bounds.height / 2);
			addBody(swimBody);
		}
	}
	
	@Override
	protected final void loadBackground() {
		levelId = 1001;
		mapPath = "tiled/level-swim-course.tmx";
		com.badlogic.gdx.graphics.g2d.NinePatch bg = new com.badlogic.gdx.graphics.g2d.NinePatch(GameScreen.backgroundAtlas.findRegion("dark_bg"), 1, 1, 1, 1);
		background = new com.badlogic.gdx.scenes.scene2d.ui.Image(bg);
		message = "Congratulation, You can swim now";
	}
	
	@Override
	protected final boolean finishLevel() {
		if(super.finishLevel()) {
			// The skill is saved only when the base finish succeeds.
			GameScreen.saveData.grantSwim();
			return true;
		}
		return false;
	}
}
