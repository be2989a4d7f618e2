package com.game.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class CoinAd extends Actor {

	/**
	 * Static, so it is shared by every CoinAd.
	 */
	public static boolean enabled = false;
	public boolean hidden = false;
	protected CoinAnimation child = null;

	public float offsetX = 0, offsetY = 0;
	protected float baseX = 0, baseY = 0;
	protected boolean overlayFirst = false;

	private Group overlay;

	private Vector2 tmpVector = new Vector2();

	public CoinAd() {
	}

	public CoinAd(CoinAnimation child) {
		this.child = child;
	}

	private void drawOverlay(Batch batch, float parentAlpha) {
		overlay.i(rotation);
		overlay.a(x + baseX, y + baseY);
		overlay.d(scaleX, scaleY);
		overlay.draw(batch, parentAlpha);
	}

	private void drawChild(Batch batch, float parentAlpha) {
		if (rotation != 0 && (offsetX != 0 || offsetY != 0)) {
			// rotate the offset together with the actor
			child.a(rotation);
			// offsetX is scaled and offsetY is not. The pair is then rotated so the child stays in
			// the same place relative to the actor.
			tmpVector.a(offsetX * scaleX, offsetY);
			tmpVector.b(rotation);
			child.b(x + tmpVector.x, y + tmpVector.y);
		} else
			child.b(x + offsetX * scaleX, y + offsetY);
		
		float a = color.a;
		a *= parentAlpha;
		child.b(1, 1, 1, a);
		child.e(scaleX, scaleY);
		float delta = Gdx.graphics.e();
		// While enabled and not hidden, the child is drawn with zero in place of the value from
		// Gdx.graphics.
		if (enabled && !hidden)
			delta = 0;

		child.draw(batch, delta);
	}

	/**
	 * Passing null removes the overlay. Any other actor is put into a new Group, which replaces
	 * the previous overlay.
	 */
	public final void setOverlay(d_2 actor) {
		if (actor == null) {
			overlay = null;
			return;
		}
		overlay = new Group();
		overlay.b(actor);
		actor.b(-actor.width / 2);
		actor.c(-actor.height / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// overlayFirst decides which of the two is drawn underneath.
		if (overlayFirst) {
			if (overlay != null)
				drawOverlay(batch, parentAlpha);
			if (child != null)
				drawChild(batch, parentAlpha);
		} else {
			if (child != null)
				drawChild(batch, parentAlpha);
			if (overlay != null)
				drawOverlay(batch, parentAlpha);
		}
		// Keeps the batch colour's rgb and resets only its alpha to parentAlpha after the children
		// have drawn.
		batch.setColor(batch.getColor().r, batch.getColor().g,
				batch.getColor().b, parentAlpha);
	}

	@Override
	public final void b(float r, float g, float b, float a) {
		if (overlay != null)
			overlay.b(r, g, b, a);
		if (child != null)
			child.b(r, g, b, a);
		super.b(r, g, b, a);
	}

	@Override
	public final void f(float value) {
		super.f(value);
		if (child != null)
			child.e(value, child.f_3);
		if (overlay != null)
			overlay.f(value);
	}

	@Override
	public final void g(float value) {
		super.g(value);
		if (child != null)
			child.e(child.e, value);
		if (overlay != null)
			overlay.g(value);
	}

	@Override
	public final void h(float scale) {
		super.h(scale);
		if (child != null)
			child.e(scale, scale);
		if (overlay != null)
			overlay.h(scale);
	}

	@Override
	public final void i(float degree) {
		super.i(degree);
		if (child != null)
			child.a(degree);
		if (overlay != null)
			overlay.i(degree);
	}
}
