/*
 * Wall-jump training sub-level. A trigger body built from the map turns on wall jumping the first
 * time the hero separates from it, snapshots raise the coin requirement, sign 1 gets an
 * instruction picture, and finishing saves the wall-jump skill.
 */
package com.game.actor;

import com.game.screens.GameScreen;
import com.game.actor.Entity.Line;
import com.game.actor.Level.Snapshot;
import com.game.physics.Body;

public final class WallKickCourseLevel extends SubLevel {
	
    
	private Body wallkickBody;
	/**
	 * Set once and never cleared, so wall jumping is granted only on the first separation.
	 */
	private boolean triggered = false;
	
	@Override
	protected final com.badlogic.gdx.utils.Array<Line> getHelperLines(Entity entity, int id) {
		// Only helper id 1 has dialogue; other ids get an empty array.
		com.badlogic.gdx.utils.Array<Line> messages = new com.badlogic.gdx.utils.Array<Line>();
		if(id == 1) {
			messages.add(new Line(false, "your task is to explore this cliff"));
			messages.add(new Line(false, "Collect ALL of the coins"));
			messages.add(new Line(false, "goto finish"));
			messages.add(new Line(true, "OK"));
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
	protected final void prepareSign(Sign sign, int signNumber) {
		// Signs other than number 1 are left unchanged.
		if(signNumber == 1) 
			sign.picture = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("jump_ins"));
	}
	
	@Override
	public final void separate(Body first, Body second, float delta) {
		super.separate(first, second, delta);
		// The hero may be either argument. Unlike the swim course, no coin count is checked before
		// granting.
		if(first == hero && second == wallkickBody){
			if(triggered)
				return;
			triggered = true;
			hero.canWallJump = true;
		} else if(second == hero && first == wallkickBody){
			if(triggered)
				return;
			triggered = true;
			hero.canWallJump = true;
		}
	}
	
	@Override
	protected final void spawnSpecial(com.badlogic.gdx.math.Rectangle bounds, com.badlogic.gdx.maps.MapObject object) {
		if(object.getName().equals("wallkick_activated")){
			wallkickBody = new Body();
			wallkickBody.setSize(bounds.width, bounds.height);
			wallkickBody.dynamic = true;
			wallkickBody.pinned = true;
			// Placed at the rectangle's center, worked out from its lower-left corner and size.
			wallkickBody.setPosition(bounds.x + bounds.width / 2 , bounds.y + bounds.height / 2);
			addBody(wallkickBody);
		}
	}
	
	@Override
	protected final void loadBackground() {
		levelId = 1002;
		mapPath = "tiled/level-wallkick-course.tmx";
		com.badlogic.gdx.graphics.g2d.NinePatch bg = new com.badlogic.gdx.graphics.g2d.NinePatch(GameScreen.backgroundAtlas.findRegion("dark_bg"), 1, 1, 1, 1);
		background = new com.badlogic.gdx.scenes.scene2d.ui.Image(bg);
		message = "Congratulation, You now can do wall jumping trick";
	}
	
	@Override
	protected final boolean finishLevel() {
		if(super.finishLevel()) {
			// The skill is saved only when the base finish succeeds.
			GameScreen.saveData.grantWallJump();
			return true;
		}
		return false;
	}
}
