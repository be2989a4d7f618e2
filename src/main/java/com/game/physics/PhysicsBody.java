package com.game.physics;

import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.math.m;
import com.badlogic.gdx.math.n;

/**
 * Moves the sprite toward a target body and optionally adjusts its scale
 *
 */
public final class PhysicsBody
{
	private n direction;
	// the body being sought
	private Body target;
	
	public k sprite;
	
	private float offsetX = 0.f;
	private float offsetY = 0.f;
	
	private float scale = 6f;
	private float maxForce;

	// No movement is applied within this radius
	private float radius;

	private float minScale = 1f;

	public m bounds;

	private boolean frozen = false;

	private float influenceRadius = 100f;

	private boolean squashEnabled = false;
	
	public PhysicsBody(k sprite)
	{
		this.sprite = sprite;
		this.direction = new n(1, 1);
		this.maxForce = 1000f;
		this.radius = 20;
	}

	public final float getX(){
		// The sprite position is its centre; this returns the left edge of the scaled sprite.
		return sprite.a.a - sprite.j * sprite.m/2f;
	}

	public final void setX(float x){
		sprite.a.a = x + sprite.j * sprite.m/2f;
	}

    public final void setTarget(Body target)
	{		
		this.target = target;

		this.offsetX = 0.f;
		this.offsetY = 0.f;
	}

	public final float getY(){
		return sprite.a.b - sprite.k * sprite.m/2f;
	}

	public final void setY(float y){
		sprite.a.b = y + sprite.k * sprite.m/2f;
	}

	private void adjustScale(float deltaTime){
		// Within the influence radius the scale only shrinks, at 20% of itself per second, down to
		// minScale.
		float distance = SteeringWorld.distanceSquared(sprite.a.a, sprite.a.b, target.i_3, target.j);
		if(distance < influenceRadius * influenceRadius){
			if(sprite.m > minScale){
				sprite.m -= sprite.m*0.2*deltaTime;
				if(sprite.m <= minScale) sprite.m = minScale;

			}
			return;
		}
		// s grows with squared distance relative to the scaled influence area and is capped at 5;
		// scale grows when beyond that area, up to 100, and shrinks when inside 0.7 of it.
		float s = distance*0.4f/(influenceRadius * sprite.m * influenceRadius * sprite.m);
		if(s > 5f) s = 5f;
		if(distance > influenceRadius*influenceRadius*sprite.m*sprite.m){
			sprite.m += s*deltaTime;
			if(sprite.m > 100f) sprite.m = 100f;
		}
		if(distance < influenceRadius*(0.7*0.7)*influenceRadius*sprite.m*sprite.m)
			sprite.m -= s*deltaTime;
	}

	public final void step(float deltaTime)
	{		
		if(target == null) return;
		if(frozen) return;
			
		float x = sprite.a.a;
		float y = sprite.a.b;
		float tx = target.i_3 + offsetX;
		float ty = target.j + offsetY;
		
		// Distance from target
		float distanceSqr = SteeringWorld.distanceSquared(x, y, tx, ty) - radius * radius;

		if(distanceSqr < 0)
			return;
		
		// Speed grows with squared distance, so farther targets are approached faster, capped at
		// maxForce.
		float speed = scale * distanceSqr / (radius * radius) * deltaTime;
		
		// Cap the speed
		if(speed > maxForce) speed = maxForce;

		// Steps below 0.1 are skipped to avoid jitter near the target.
		if(speed > 0 && speed < 0.1) return;
		if(speed < 0 && speed > -0.1) return;
		
		direction.d = tx - x;
		direction.e = ty - y;
		// Normalising then scaling makes the step length equal speed.
		direction.b().a(speed);

		sprite.a.a += direction.d;
		sprite.a.b += direction.e;
		
		if(squashEnabled){
			if(sprite.m > minScale){
				sprite.m -= sprite.m*0.5*deltaTime;
				if(sprite.m < minScale) sprite.m = minScale;
			}
			adjustScale(deltaTime);
		}
		clampToBounds();
	}

	public final boolean clampToBounds(){
		if(bounds == null) return false;
		boolean bonk = false;
		float left = sprite.a.a - sprite.m * sprite.j/2f;
		float right = sprite.a.a + sprite.m * sprite.j/2f;
		float top = sprite.a.b + sprite.m * sprite.k/2f;
		float bottom = sprite.a.b - sprite.m * sprite.k/2f;

		// Edges are tested after offsetting by the bounds origin; a sprite wider than the bounds
		// is only clamped on the left.
		if(bounds.c + left < 0){
			sprite.a.a = sprite.m * sprite.j/2f;
			bonk = true;
		}

		if(sprite.m * sprite.j < bounds.e && bounds.c + bounds.e - right < 0){
			sprite.a.a = bounds.c + bounds.e - sprite.m * sprite.j/2f;
			bonk = true;
		}

		if(bounds.d + bottom < 0){
			sprite.a.b = sprite.m * sprite.k/2f;
			bonk = true;
		}

		if(sprite.m * sprite.k < bounds.f && bounds.d + bounds.f - top < 0){
			sprite.a.b = bounds.d + bounds.f - sprite.m * sprite.k/2f;
			bonk = true;
		}

		return bonk;
	}
}
