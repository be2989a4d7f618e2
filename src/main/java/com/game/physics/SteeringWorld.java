package com.game.physics;

import com.game.core.BaseWorld;
import com.game.core.CoinAd;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class SteeringWorld extends BaseWorld {

	public static boolean debugMode = false;

	/**
	 * Probes if position is clear.
	 */
	protected Vector2 probe = new Vector2();
	protected Vector2 step = new Vector2();

	// --- Reusable scratch vectors (avoid per-frame allocations) ---
	private Vector2 scratch = new Vector2();
	private Vector2 gravityStep = new Vector2();
	private Rectangle bounds = new Rectangle();


	private static boolean isInView(Body b, Rectangle v){
		// allows a margin around the view, scaled by the body's viewMargin
		float margin = b.viewMargin;
		// The view rectangle starts at (x, y) and is width wide and height high; a body may lie
		// outside it by up to viewMargin times the view size on each axis. With width = 800 and
		// viewMargin 0.5, a body 400 past the right edge still counts as in view.
		if (b.getLeft() - (v.x + v.width) > v.width * margin)
			return false;
		if (v.x - b.getRight() > v.width * margin)
			return false;
		if (b.getBottom() - (v.y + v.height) > v.height * margin)
			return false;
		if (v.y - b.getTop() > v.height * margin)
			return false;
		return true;
	}

	public static float distanceSquared(float x0, float y0, float x1, float y1){
		float dx = x1 - x0;
		float dy = y1 - y0;
		return dx*dx + dy*dy;
	}

	public static float distanceSquared(Vector2 a, Vector2 b){
		float dx = b.x - a.x;
		float dy = b.y - a.y;
		return dx*dx + dy*dy;
	}

	/**
	 * Walks down from origin in steps of 10 until the point is inside a collision-world body, and
	 * returns how far it went. A maxDrop of 0 or less returns maxDrop without testing anything.
	 */
	public final int distanceBelow(Vector2 origin, int maxDrop){
		int drop = 0;
		int step = 10;

		scratch.set(origin);
		// scan beneath, every 10 pixels
		while (drop < maxDrop) {
			if (collisionWorld.isPointInside(scratch))
				return drop;

			scratch.y -= step;
			drop += step;
		}

		return maxDrop;
	}

	protected Array<Body> bodies = new Array<Body>();


	private Array<Body> removed = new Array<Body>();

	/**
	 * Must be created after the viewport field it takes, so it depends on field order.
	 */
	protected PhysicsBody camera = new PhysicsBody(viewport);
	protected BodyMover collisionWorld;


	private String pendingLabel;

	private float timer = -1f;

	protected void onLabelReset (String label){}

	public final void freeze() {
		this.pendingLabel = null;
		// While timer is positive, render draws the frozen screen and skips all simulation;
		// Float.MAX_VALUE keeps it from counting down to zero in practice.
		timer = Float.MAX_VALUE;
		CoinAd.paused=true;
	}

	public final void unfreeze() {
		timer = -1f;

		if (pendingLabel != null)
			onLabelReset(pendingLabel);

		pendingLabel = null;
		CoinAd.paused=false;
	}

	protected final boolean isFrozen() {
		return timer > 0f;
	}

	protected Vector2 gravity;

	public SteeringWorld(){

		gravity = new Vector2(0f, -1000f);

		collisionWorld = new BodyMover(this);

		// Starts in the running state with timer at -1, so the first frame simulates.
		unfreeze();
	}


	public void postUpdate(float dt) { }

	@Override
	public void render(float dt) {
		update(dt);
		// Caps the step at about one twelfth of a second, so after a stall bodies move no further
		// than they would at roughly 12 frames per second and do not tunnel through thin bodies.
		if (dt > .0833f) dt = .0833f;

		{
			bounds.width = camera.view.viewportWidth * camera.view.zoom;
			bounds.height = camera.view.viewportHeight * camera.view.zoom;
			bounds.x = camera.getX();
			bounds.y = camera.getY();
		}

		{
			int i = 0;
			// Removals are applied here rather than inside removeBody, so the body list never
			// shrinks while the body loop below walks it.
			int e = removed.size;
			while(i<e) {
				bodies.removeValue(removed.get(i), true);
				i++;
			}
			removed.clear();
		}

		if (timer > 0f) {
			timer -= dt;
			if (timer <= 0f)
				unfreeze();

			Gdx.gl.glClearColor(255, 255, 255, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			// Paused branch: layers advance and everything is drawn on a white background, but no
			// bodies or the camera move.
			stage.act(dt);

			{ //BACKGROUND

				// Draws the background and the layers in screen space: zoom is forced to 1 and the
				// camera sits at the origin, then both are restored so the world view is
				// unchanged.
				float x = camera.getX();
				float y = camera.getY();
				float zoom = viewport.zoom;
				viewport.zoom = 1f;

				camera.setX(0f);
				camera.setY(0f);

				backgroundStage.draw();

				viewport.zoom = zoom;

				camera.setX(x);
				camera.setY(y);
			}

			{ //WORLD

				worldStage.draw();
			}

			{ //LAYERS
				float x = camera.getX();
				float y = camera.getY();
				float zoom = viewport.zoom;
				viewport.zoom = 1f;

				camera.setX(0f);
				camera.setY(0f);

				stage.draw();

				viewport.zoom = zoom;

				camera.setX(x);
				camera.setY(y);
			}

			tickDelay(dt);


			return;
		}


		camera.update(dt);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		postUpdate(dt);

		worldStage.act(dt);

		stage.act(dt);

		tickDelay(dt);


		// Read before the loops, so bodies added during this frame wait until the next frame.
		final int agentsLength = bodies.size;


		// drop collision-world bodies queued for removal
		for (int i = 0, e = collisionWorld.removed.size; i < e; i++) {
			// Removes the body and its static flag at the same index, so bodies and staticFlags
			// stay parallel.
			int index = collisionWorld.bodies.indexOf(collisionWorld.removed.get(i), true);
			if (index != -1) {
				collisionWorld.bodies.removeIndex(index);
				collisionWorld.staticFlags.removeIndex(index);
			}
		}
		collisionWorld.removed.clear();

		// move the non-static collision-world bodies and push overlapping agents back
		for (int i = 0, e = collisionWorld.bodies.size; i < e; i++) {
			if (collisionWorld.staticFlags.get(i)) continue;

			Body body = collisionWorld.bodies.get(i);
			if (!isInView(body, bounds)) continue;

			body.update(dt);

			for (int ii = 0; ii < bodies.size; ii++) {
				Body other = bodies.get(ii);
				if (other.pinned || !body.overlaps(other)) continue;

				// undo this frame's movement
				collisionWorld.scratch.set(body.velocity).scl(-1f).scl(dt);
				body.moveBy(collisionWorld.scratch);

				if (body.overlaps(other)) {
					collisionWorld.scratch.scl(-1f);
					body.moveBy(collisionWorld.scratch);
				} else {
					// carry the agent along with the body
					collisionWorld.scratch.scl(-1f);
					body.moveBy(collisionWorld.scratch);
					other.moveBy(collisionWorld.scratch);
				}
			}
		}


		// update bodies
		for (int i = 0; i < agentsLength; i++) {
			Body a = bodies.get(i);

			if (!a.active) continue;

			if (!isInView(a, bounds)) {
				// Off-screen agents are marked frozen and skip physics, but still get onUpdate
				// every frame.
				a.frozen = true;
				a.onUpdate();
				continue;
			}

			a.frozen = false;

			// Gravity is added to velocity here only when dynamic is false.
			if (!a.dynamic){
				gravityStep.set(gravity).scl(dt);
				a.addVelocity(gravityStep);
			}

			a.update(dt);


			if (a.hidden)
				continue;

			if (!a.pinned) {

				// check environment
				Body firstWall = null;
				Body secondWall = null;
				Body thirdWall = null;

				// overlap count
				int count = 0;

				Array<Body> list = null;
				// Tests against all collision-world bodies: the agent's nearbyBodies are rebuilt only
				// after the agent itself has moved, so a moving body (an elevator) that came into reach
				// since would be missed. At most three overlaps are collected; any beyond the third are
				// ignored this frame.
				list = collisionWorld.bodies;


				for (int ii = 0, e = list.size; ii < e; ii++) {
					Body b = list.get(ii);
					if (!b.overlaps(a)) continue;

					count++;
					switch (count) {
					case 1:
						firstWall = b;
						break;
					case 2:
						secondWall = b;
						break;
					case 3:
						thirdWall = b;
						break;
					}

					// found 3 walls
					if (count == 3)
						break;
				}

				// touching firstWall, but
				// nothing else

				if (firstWall != null && secondWall == null && thirdWall == null) {
					// overlap one point
					// move by step,
					// land on the edge

					boolean land = collisionWorld.resolveSlide(a, firstWall, dt);

					if (!land) a.onCollision(firstWall);

					a.bounceOff(firstWall);
				}


				// touching firstWall and secondWall

				if (firstWall != null && secondWall != null && thirdWall == null) {


					// TOUCHING TWO POINTS

					// CORNER
					// check if they are aligned

					float x = a.getX();
					float y = a.getY();
					// A corner counts as touched when the contact point lies beyond both bodies on
					// the same side and they line up on that side. Axis codes: 1 for right, 3 for
					// left, 0 for top, 2 for bottom.
					boolean touchingCorner =

							// test on x

							(x > firstWall.getRight() && x > secondWall.getRight()) ? BodyMover.isAlignedOnAxis(firstWall, secondWall, 1)

									: (x < firstWall.getLeft() && x < secondWall.getLeft()) ? BodyMover.isAlignedOnAxis(firstWall, secondWall, 3)

											// test on y

											: (y > firstWall.getTop() && y > secondWall.getTop()) ? BodyMover.isAlignedOnAxis(firstWall, secondWall, 0)

													: (y < firstWall.getBottom() && y < secondWall.getBottom()) ? BodyMover.isAlignedOnAxis(firstWall, secondWall, 2)
															: false;

					if (touchingCorner) {

						// store current position and velocity
						Vector2 velocity = collisionWorld.scratchB.set(a.velocity);
						Vector2 position = collisionWorld.scratchA.set(a.position);

						// resolve collision
						boolean landOnSomething = collisionWorld.resolveSlide(a, firstWall, dt);

						// in case its still overlaping
						// revert

						if (secondWall.overlaps(a)) {

							// If resolving against the first body still leaves an overlap with the
							// second, the saved state is restored and the collision is resolved
							// against the second body only.
							a.setVelocityX(velocity.x);
							a.setVelocityY(velocity.y);
							a.setPosition(position.x, position.y);


							// it's overlapping the overlapping corner
							// resolve against it instead

							boolean landOnSomething2 = collisionWorld.resolveSlide(a, secondWall, dt);
							if (!landOnSomething2) a.onCollision(secondWall);

							a.bounceOff(secondWall);
						}else{
							if (!landOnSomething) a.onCollision(firstWall);

							a.bounceOff(firstWall);
						}
					}else {

						boolean landOnSomething = collisionWorld.resolveSlide(a, firstWall, dt);
						if (!landOnSomething)
							a.onCollision(firstWall);

						a.bounceOff(firstWall);

						landOnSomething = collisionWorld.resolveSlide(a, secondWall, dt);
						if (!landOnSomething)
							a.onCollision(secondWall);


						a.bounceOff(secondWall);
					}
				}

				if (firstWall != null && secondWall != null && thirdWall != null) {

					// TOUCHING THREE POINTS

					// firstWall
					boolean landOnSomething = collisionWorld.resolveSlide(a, firstWall, dt);
					if (!landOnSomething) a.onCollision(firstWall);

					a.bounceOff(firstWall);


					// secondWall

					landOnSomething = collisionWorld.resolveSlide(a, secondWall, dt);
					if (!landOnSomething) a.onCollision(secondWall);

					a.bounceOff(secondWall);

					// thirdWall

					landOnSomething = collisionWorld.resolveSlide(a, thirdWall, dt);
					if (!landOnSomething) a.onCollision(thirdWall);

					a.bounceOff(thirdWall);
				}

			}


			// check neighbors
			for (int ii = i + 1; ii < agentsLength; ii++) {
				Body b = bodies.get(ii);

				if (b.hidden || b.frozen || !b.active || !a.overlaps(b)) continue;

				separate(a, b, dt);
			}

		}


		{ //BACKGROUND

			float x = camera.getX();
			float y = camera.getY();
			float zoom = viewport.zoom;
			viewport.zoom = 1f;

			camera.setX(0f);
			camera.setY(0f);

			backgroundStage.draw();

			viewport.zoom = zoom;

			camera.setX(x);
			camera.setY(y);
		}

		{ //WORLD

			worldStage.draw();
		}

		{ //LAYERS
			float x = camera.getX();
			float y = camera.getY();
			float zoom = viewport.zoom;
			viewport.zoom = 1f;

			camera.setX(0f);
			camera.setY(0f);

			stage.draw();

			viewport.zoom = zoom;

			camera.setX(x);
			camera.setY(y);
		}
	}

	protected void separate (Body a, Body b, float dt){};

	public final void addBody(Body b) {
		bodies.add(b);
		addActor(b);
		b.world = this;
	}

	public final void addBody(Body b, boolean isStatic) {
		// The body is added to the collision world with a static flag at the same index; bodies
		// with the flag set are never moved by render.
		collisionWorld.bodies.add(b);
		collisionWorld.world.addActor(b);
		b.world = this;
		collisionWorld.staticFlags.add(isStatic);
	}

	public final boolean hasLineOfSight(Body from, Body to) {
		Vector2 start = from.position;
		Vector2 end = to.position;


		probe.set(start);
		step.x = (end.x - start.x);
		step.y = (end.y - start.y);
		// The direction is normalized to length 32, so the probe moves 32 units per iteration.
		step.nor().scl(32f);

		int maxLoop = 1000;

		while (isClear(probe)) {
			probe.x += step.x;
			probe.y += step.y;
			// 1228.8 is compared with a squared distance, so the target counts as reached within
			// about 35 units. The loop stops after about 1000 steps so a path that never arrives
			// cannot loop forever.
			if (Vector2.dst2(probe.x, probe.y, end.x, end.y) < 1228.8f)
				return true;

			if (maxLoop-- < 0) {
				System.err.println("max loop reached");
				return false;
			}
		}
		return false;
	}

	public final boolean isClear(Vector2 a) {
		return !collisionWorld.isPointInside(a);
	}

	// queues a body for removal at the start of the next frame
	public final void removeBody(Body a) {
		removed.add(a);
		if (a.hasParent())
			a.remove();
	}

	@Override
	public void dispose() {
		super.dispose();

	}

}
