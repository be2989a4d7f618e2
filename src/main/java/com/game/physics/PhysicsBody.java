package com.game.physics;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Moves the camera view toward a target body and optionally adjusts its scale
 *
 */
public final class PhysicsBody
{
	private Vector2 direction;
	// the body being sought
	private Body target;
	
	public OrthographicCamera view;
	
	private float offsetX = 0.f;
	private float offsetY = 0.f;
	
	private float speedFactor = 6f;
	private float maxSpeed;

	// No movement is applied within this radius
	private float radius;

	private float minScale = 1f;

	public Rectangle bounds;

	private boolean frozen = false;

	private float influenceRadius = 100f;

	private boolean autoZoom = false;
	
	public PhysicsBody(OrthographicCamera view)
	{
		this.view = view;
		this.direction = new Vector2(1, 1);
		this.maxSpeed = 1000f;
		this.radius = 20;
	}

	public final float getX(){
		// The view position is its centre; this returns the left edge of the zoomed view.
		return view.position.x - view.viewportWidth * view.zoom/2f;
	}

	public final void setX(float x){
		view.position.x = x + view.viewportWidth * view.zoom/2f;
	}

    public final void follow(Body target)
	{		
		this.target = target;

		this.offsetX = 0.f;
		this.offsetY = 0.f;
	}

	public final float getY(){
		return view.position.y - view.viewportHeight * view.zoom/2f;
	}

	public final void setY(float y){
		view.position.y = y + view.viewportHeight * view.zoom/2f;
	}

	private void adjustScale(float deltaTime){
		// Within the influence radius the scale only shrinks, at 20% of itself per second, down to
		// minScale.
		float distance = SteeringWorld.distanceSquared(view.position.x, view.position.y, target.getX(), target.getY());
		if(distance < influenceRadius * influenceRadius){
			if(view.zoom > minScale){
				view.zoom -= view.zoom*0.2*deltaTime;
				if(view.zoom <= minScale) view.zoom = minScale;

			}
			return;
		}
		// zoomSpeed grows with squared distance relative to the scaled influence area and is capped
		// at 5; the zoom grows when beyond that area, up to 100, and shrinks when inside 0.7 of it.
		float zoomSpeed = distance*0.4f/(influenceRadius * view.zoom * influenceRadius * view.zoom);
		if(zoomSpeed > 5f) zoomSpeed = 5f;
		if(distance > influenceRadius*influenceRadius*view.zoom*view.zoom){
			view.zoom += zoomSpeed*deltaTime;
			if(view.zoom > 100f) view.zoom = 100f;
		}
		if(distance < influenceRadius*(0.7*0.7)*influenceRadius*view.zoom*view.zoom)
			view.zoom -= zoomSpeed*deltaTime;
	}

	public final void update(float deltaTime)
	{		
		if(target == null) return;
		if(frozen) return;
			
		float x = view.position.x;
		float y = view.position.y;
		float tx = target.getX() + offsetX;
		float ty = target.getY() + offsetY;
		
		// Distance from target
		float distanceSqr = SteeringWorld.distanceSquared(x, y, tx, ty) - radius * radius;

		if(distanceSqr < 0)
			return;
		
		// Speed grows with squared distance, so farther targets are approached faster, capped at
		// maxSpeed.
		float speed = speedFactor * distanceSqr / (radius * radius) * deltaTime;
		
		// Cap the speed
		if(speed > maxSpeed) speed = maxSpeed;

		// Steps below 0.1 are skipped to avoid jitter near the target.
		if(speed > 0 && speed < 0.1) return;
		if(speed < 0 && speed > -0.1) return;
		
		direction.x = tx - x;
		direction.y = ty - y;
		// Normalising then scaling makes the step length equal speed.
		direction.nor().scl(speed);

		view.position.x += direction.x;
		view.position.y += direction.y;
		
		if(autoZoom){
			if(view.zoom > minScale){
				view.zoom -= view.zoom*0.5*deltaTime;
				if(view.zoom < minScale) view.zoom = minScale;
			}
			adjustScale(deltaTime);
		}
		apply();
	}

	public final boolean apply(){
		if(bounds == null) return false;
		boolean clamped = false;
		float left = view.position.x - view.zoom * view.viewportWidth/2f;
		float right = view.position.x + view.zoom * view.viewportWidth/2f;
		float top = view.position.y + view.zoom * view.viewportHeight/2f;
		float bottom = view.position.y - view.zoom * view.viewportHeight/2f;

		// Edges are tested against the bounds, origin included; a view wider than the bounds
		// is only clamped on the left.
		if(left - bounds.x < 0){
			view.position.x = bounds.x + view.zoom * view.viewportWidth/2f;
			clamped = true;
		}

		if(view.zoom * view.viewportWidth < bounds.width && bounds.x + bounds.width - right < 0){
			view.position.x = bounds.x + bounds.width - view.zoom * view.viewportWidth/2f;
			clamped = true;
		}

		if(bottom - bounds.y < 0){
			view.position.y = bounds.y + view.zoom * view.viewportHeight/2f;
			clamped = true;
		}

		if(view.zoom * view.viewportHeight < bounds.height && bounds.y + bounds.height - top < 0){
			view.position.y = bounds.y + bounds.height - view.zoom * view.viewportHeight/2f;
			clamped = true;
		}

		return clamped;
	}
}
