/*
 * Moves a body around a looping list of waypoints, one axis at a time. moveToNextWaypoint picks
 * the next point and sets a force of 200 toward it along its larger axis. While moving is set,
 * update watches for the body passing the target on that axis, snaps it onto the target and calls
 * moveToNextWaypoint again.
 */
package com.game.actor;

import com.badlogic.gdx.utils.Array;
import com.game.physics.Body;
import com.game.screens.GameScreen;

public class Elevator extends Body {
	private Array<com.badlogic.gdx.math.Vector2> path;
	int waypointIndex;
	private com.badlogic.gdx.math.Vector2 target;
	private float speed;
	boolean moving;
	
	public Elevator() {
		this.path = new Array<com.badlogic.gdx.math.Vector2>();
		this.speed = 100;
		groundFriction = 0;
		airFriction = 0;
		maxSpeedX = 100;
		maxSpeedY = 100;
		moving = false;
		setSize(192, 29);
		setImage(new com.badlogic.gdx.scenes.scene2d.ui.Image(GameScreen.atlas.findRegion("elevator")));
		viewMargin = 3;
	}
	
	final void moveToNextWaypoint() {
		// The index wraps to 0 after the last waypoint, so with three waypoints and a start at
		// index 0 the order is 1, 2, 0, 1.
		waypointIndex++;
		if (waypointIndex == path.size) {
			waypointIndex = 0;
		}
		
		target = path.get(waypointIndex);
		com.badlogic.gdx.math.Vector2 dir = target.cpy();
		dir.x -= this.position.x;
		dir.y -= this.position.y;
		
		// Move along the dominant axis only
		if (Math.abs(dir.x) > Math.abs(dir.y)) {
			dir.y = 0;
		}
		
		if (Math.abs(dir.y) > Math.abs(dir.x)) {
			dir.x = 0;
		}
		
		force = dir.nor().scl(200);
		
		resetVelocity();
	}
	
	public final void addWaypoint(float x, float y) {
		this.path.add(new com.badlogic.gdx.math.Vector2(x, y));
	}

	@Override
	public void update(float delta) {
		if (moving) {
			// A force with no vertical part marks a horizontal leg, so only x is compared;
			// otherwise only y is.
			if (force.y == 0) {
				if (force.x > 0) {
					if (getX() >= this.target.x) {
						setX(this.target.x);
						moveToNextWaypoint();
					}
				} else {
					if (getX() <= this.target.x) {
						setX(this.target.x);
						moveToNextWaypoint();
					}
				}
			} else {
				if (force.y > 0) {
					if (getY() >= this.target.y) {
						setY(this.target.y);
						moveToNextWaypoint();
					}
				} else {
					if (getY() <= this.target.y) {
						setY(this.target.y);
						moveToNextWaypoint();
					}
				}
			}
		}
			
		
		super.update(delta);
	}
}
