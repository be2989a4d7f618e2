/*
 * An elevator of any width whose picture is built from three 64-pixel slices of the elevator
 * region: left end, right end and a repeated middle. The slices live in a private group, and draw
 * moves that group to the body's bottom-left each frame because the body's x and y are its centre.
 */
package com.game.actor;

import com.game.screens.GameScreen;

public final class ElevatorShaft extends Elevator {
	private com.badlogic.gdx.scenes.scene2d.Group container;
	
	public ElevatorShaft(float width) {
		setWidth(width);
		setImage((com.badlogic.gdx.scenes.scene2d.ui.Image) null);
		
		container = new com.badlogic.gdx.scenes.scene2d.Group();
		container.setSize(getWidth(), getHeight());
		container.setTransform(false);
		com.badlogic.gdx.graphics.g2d.TextureRegion sheet = new com.badlogic.gdx.graphics.g2d.TextureRegion(GameScreen.atlas.findRegion("elevator"));
		com.badlogic.gdx.graphics.g2d.TextureRegion region = new com.badlogic.gdx.graphics.g2d.TextureRegion();
		region.setRegion(sheet, 0, 0, 64, sheet.getRegionHeight());
		container.addActor(new com.badlogic.gdx.scenes.scene2d.ui.Image(region));
		region = new com.badlogic.gdx.graphics.g2d.TextureRegion();
		region.setRegion(sheet, 128, 0, 64, sheet.getRegionHeight());
		com.badlogic.gdx.scenes.scene2d.ui.Image last = new com.badlogic.gdx.scenes.scene2d.ui.Image(region);
		container.addActor(last);
		// The Image takes its size from its 64-pixel region, so this end sits flush with the right
		// edge.
		last.setX(getWidth() - last.getWidth());
		
		// Fill the space between the two ends with the middle tile
		region = new com.badlogic.gdx.graphics.g2d.TextureRegion();
		region.setRegion(sheet, 64, 0, 64, sheet.getRegionHeight());
		// Middle tiles start at 60 and step by 64 until the next start passes width - 62; width
		// 320 gives tiles at 60, 124, 188 and 252. At least one tile is always added, and tiles
		// added after the ends draw over them where they overlap.
		float startX = 60;
		
		while (true) {
			com.badlogic.gdx.scenes.scene2d.ui.Image image = new com.badlogic.gdx.scenes.scene2d.ui.Image(region);
			container.addActor(image);
			image.setX(startX);
			startX += 64;
			
			if (startX > getWidth() - 62) {
				break;
			}
		}
	}
	
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		if (!skipCulling && culled) {
			return;
		}
		
		container.setPosition(getX() - getWidth() / 2, getY() - getHeight() / 2);
		container.draw(batch, parentAlpha);
	}
}
