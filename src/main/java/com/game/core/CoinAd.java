/*
 * Actor that draws a CoinAnimation sprite and an optional overlay Group at its own position.
 * Before drawing, it copies its rotation, scale and alpha onto both. overlayFirst chooses which of
 * the two is drawn underneath. The setColor, setScale, setScaleX, setScaleY and setRotation
 * overrides push the same values to both children straight away. The static paused flag freezes
 * animation time for every instance that is not hidden.
 */
package com.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class CoinAd extends Actor {

	/**
	 * Static, so it affects every instance at once.
	 */
	public static boolean paused = false;
	public boolean hidden = false;
	protected CoinAnimation currentAnimation = null;

	/**
	 * Offset of the animation from the actor's position. offsetX is multiplied by scaleX, but
	 * offsetY is used unscaled.
	 */
	public float offsetX = 0, offsetY = 0;
	protected float imageOffsetX = 0, imageOffsetY = 0;
	protected boolean overlayFirst = false;

	private Group overlay;

	private Vector2 tmpVector = new Vector2();

	public CoinAd() {
	}

	public CoinAd(CoinAnimation child) {
		this.currentAnimation = child;
	}

	private void drawOverlay(Batch batch, float parentAlpha) {
		overlay.setRotation(getRotation());
		overlay.setPosition(getX() + imageOffsetX, getY() + imageOffsetY);
		overlay.setScale(getScaleX(), getScaleY());
		overlay.draw(batch, parentAlpha);
	}

	private void drawChild(Batch batch, float parentAlpha) {
		CoinAnimation child = currentAnimation;
		// With rotation 90, offset (10, 0) and scale 1, the vector rotates to (0, 10), so the
		// child is placed 10 units above the actor.
		if (getRotation() != 0 && (offsetX != 0 || offsetY != 0)) {
			// rotate the offset together with the actor
			child.setRotation(getRotation());
			tmpVector.set(offsetX * getScaleX(), offsetY);
			tmpVector.rotateDeg(getRotation());
			child.setPosition(getX() + tmpVector.x, getY() + tmpVector.y);
		} else
			child.setPosition(getX() + offsetX * getScaleX(), getY() + offsetY);
		
		float a = getColor().a;
		a *= parentAlpha;
		// The child is tinted white; only the actor's alpha times parentAlpha is carried over.
		child.setColor(1, 1, 1, a);
		child.setScale(getScaleX(), getScaleY());
		float delta = Gdx.graphics.getDeltaTime();
		// While paused and not hidden, the child is drawn with zero in place of the value from
		// Gdx.graphics.
		if (paused && !hidden)
			delta = 0;

		child.render(batch, delta);
	}

	public final void setImage(Image actor) {
		if (actor == null) {
			overlay = null;
			return;
		}
		overlay = new Group();
		overlay.addActor(actor);
		// Centres the image on the group origin, so the overlay position set in drawOverlay is the
		// image's centre.
		actor.setX(-actor.getWidth() / 2);
		actor.setY(-actor.getHeight() / 2);
	}

	/**
	 * Adds the actor to the overlay group, next to what is already there.
	 */
	public final void attach(Actor actor) {
		// The group is created on first use.
		if (overlay == null)
			overlay = new Group();
		overlay.addActor(actor);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (overlayFirst) {
			if (overlay != null)
				drawOverlay(batch, parentAlpha);
			if (currentAnimation != null)
				drawChild(batch, parentAlpha);
		} else {
			if (currentAnimation != null)
				drawChild(batch, parentAlpha);
			if (overlay != null)
				drawOverlay(batch, parentAlpha);
		}
		// Sets the batch alpha back to parentAlpha, since CoinAnimation.render changes the batch
		// colour.
		batch.setColor(batch.getColor().r, batch.getColor().g,
				batch.getColor().b, parentAlpha);
	}

	@Override
	public final void setColor(float r, float g, float b, float a) {
		if (overlay != null)
			overlay.setColor(r, g, b, a);
		if (currentAnimation != null)
			currentAnimation.setColor(r, g, b, a);
		super.setColor(r, g, b, a);
	}

	@Override
	public final void setScaleX(float value) {
		super.setScaleX(value);
		if (currentAnimation != null)
			currentAnimation.setScale(value, currentAnimation.getScaleY());
		if (overlay != null)
			overlay.setScaleX(value);
	}

	@Override
	public final void setScaleY(float value) {
		super.setScaleY(value);
		if (currentAnimation != null)
			currentAnimation.setScale(currentAnimation.getScaleX(), value);
		if (overlay != null)
			overlay.setScaleY(value);
	}

	@Override
	public final void setScale(float scale) {
		super.setScale(scale);
		if (currentAnimation != null)
			currentAnimation.setScale(scale, scale);
		if (overlay != null)
			overlay.setScale(scale);
	}

	@Override
	public final void setRotation(float degree) {
		super.setRotation(degree);
		if (currentAnimation != null)
			currentAnimation.setRotation(degree);
		if (overlay != null)
			overlay.setRotation(degree);
	}
}
