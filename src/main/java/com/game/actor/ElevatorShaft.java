package com.game.actor;

import com.game.screens.GameScreen;

/**
 * Elevator drawn as left cap, repeated middle tiles and right cap cut from one 192 wide sheet,
 * stretched to the given width.
 */
public final class ElevatorShaft extends Elevator {
	private com.badlogic.gdx.f.a.e container;
	
	public ElevatorShaft(float width) {
		d(width);
		setImage((com.badlogic.gdx.f.a.b.d_2) null);
		
		container = new com.badlogic.gdx.f.a.e();
		container.c(k_2, l_2);
		// The container is drawn manually from the draw method rather than as a stage child.
		container.t = false;
		com.badlogic.gdx.graphics.g2d.n sheet = new com.badlogic.gdx.graphics.g2d.n(GameScreen.Assets.get("elevator"));
		com.badlogic.gdx.graphics.g2d.n e = new com.badlogic.gdx.graphics.g2d.n();
		e.a(sheet, 0, 0, 64, sheet.r);
		container.b(new com.badlogic.gdx.f.a.b.d_2(e));
		e = new com.badlogic.gdx.graphics.g2d.n();
		e.a(sheet, 128, 0, 64, sheet.r);
		com.badlogic.gdx.f.a.b.d_2 last = new com.badlogic.gdx.f.a.b.d_2(e);
		container.b(last);
		last.b(k_2 - last.k_2);
		
		// Fill the space between the two ends with the middle tile
		e = new com.badlogic.gdx.graphics.g2d.n();
		e.a(sheet, 64, 0, 64, sheet.r);
		float startX = 60;
		
		// Always places at least one middle tile; tiles continue until x passes width minus 62, so
		// the last may overlap the right cap.
		while (true) {
			com.badlogic.gdx.f.a.b.d_2 image = new com.badlogic.gdx.f.a.b.d_2(e);
			container.b(image);
			image.b(startX);
			startX += 64;
			
			if (startX > k_2 - 62) {
				break;
			}
		}
	}
	
	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
		super.a(batch, parentAlpha);
		
		if (!skipTerrainCheck && blocked) {
			return;
		}
		
		container.a(i_3 - k_2 / 2, j - l_2 / 2);
		container.a(batch, parentAlpha);
	}
}
