package com.game.actor;

import com.badlogic.gdx.utils.Array;
import com.game.physics.Body;
import com.game.screens.GameScreen;

/**
 * Platform that cycles through its path points in order, moving along one axis at a time.
 */
public class Elevator extends Body {
	private Array<com.badlogic.gdx.math.n> path;
	int pointIndex;
	private com.badlogic.gdx.math.n target;
	private float speed;
	boolean moving;
	
	public Elevator() {
		this.path = new Array<com.badlogic.gdx.math.n>();
		this.speed = 100;
		groundFriction = 0;
		airFriction = 0;
		maxSpeedX = 100;
		maxSpeedY = 100;
		moving = false;
		c(192, 29);
		com.badlogic.gdx.f.a.b.d_2 patch = new com.badlogic.gdx.f.a.b.d_2(GameScreen.Assets.get("elevator"));
		setImage(patch);
		originX = 3;
	}
	
	final void buildTexture() {
		// Wraps to the first point after the last, so the path loops; an empty path makes get
		// fail.
		pointIndex++;
		if (pointIndex == path.size) {
			pointIndex = 0;
		}
		
		target = path.get(pointIndex);
		// Copied so the stored path point is not changed by the subtraction.
		com.badlogic.gdx.math.n dir = target.a();
		dir.d -= this.position.d;
		dir.e -= this.position.e;
		
		// Move along the dominant axis only
		if (Math.abs(dir.d) > Math.abs(dir.e)) {
			dir.e = 0;
		}
		
		// After the first branch zeroes y, this check cannot zero x too; a tie keeps both axes for
		// a diagonal move.
		if (Math.abs(dir.e) > Math.abs(dir.d)) {
			dir.d = 0;
		}
		
		force = dir.b().a(200);
		
		resetVelocity();
	}
	
	public final void addPoint(float x, float y) {
		this.path.add(new com.badlogic.gdx.math.n(x, y));
	}

	@Override
	public void update(float delta) {
		if (moving) {
			if (force.e == 0) {
				if (force.d > 0) {
					// Arrival is detected by passing the target coordinate, then the position
					// snaps to it so overshoot does not build up between points.
					if (i_3 >= this.target.d) {
						b(this.target.d);
						buildTexture();
					}
				} else {
					if (i_3 <= this.target.d) {
						b(this.target.d);
						buildTexture();
					}
				}
			} else {
				if (force.e > 0) {
					if (j >= this.target.e) {
						c(this.target.e);
						buildTexture();
					}
				} else {
					if (j <= this.target.e) {
						c(this.target.e);
						buildTexture();
					}
				}
			}
		}
			
		
		super.update(delta);
	}
}
