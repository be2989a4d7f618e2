package com.game.physics;

import com.game.core.BaseWorld;
import com.game.core.CoinAd;
import com.badlogic.gdx.f_2;
import com.badlogic.gdx.math.m;
import com.badlogic.gdx.math.n;
import com.badlogic.gdx.utils.a_2;

public class SteeringWorld extends BaseWorld {

	public static boolean debugMode = false;

	/**
	 * Probes if position is clear.
	 */
	protected n probe = new n();
	protected n step = new n();

	// --- Reusable scratch vectors (avoid per-frame allocations) ---
	private n scratch = new n();
	private n steer = new n();
	private m bounds = new m();


	private static boolean isInView(Body b, m v){
		// allows a margin around the view, scaled by the body's viewMargin
		float f = b.viewMargin;
		// The view rectangle starts at (c, d) and is e wide and f high; a body may lie outside it
		// by up to viewMargin times the view size on each axis. With e = 800 and viewMargin 0.5, a
		// body 400 past the right edge still counts as in view.
		if (b.getLeft() - (v.c + v.e) > v.e * f)
			return false;
		if (v.c - b.getRight() > v.e * f)
			return false;
		if (b.getBottom() - (v.d + v.f) > v.f * f)
			return false;
		if (v.d - b.getTop() > v.f * f)
			return false;
		return true;
	}

	public static float distanceSquared(float x0, float y0, float x1, float y1){
		float dx = x1 - x0;
		float dy = y1 - y0;
		return dx*dx + dy*dy;
	}

	public static float distanceSquared(n a, n b){
		float dx = b.d - a.d;
		float dy = b.e - a.e;
		return dx*dx + dy*dy;
	}

	/**
	 * Walks down from origin in steps of 10 until the point is inside a navigator body, and
	 * returns how far it went. A maxDrop of 0 or less returns maxDrop without testing anything.
	 */
	public final int findClearHeight(n origin, int maxDrop){
		int drop = 0;
		int step = 10;

		scratch.a(origin);
		// scan beneath, every 10 pixels
		while (drop < maxDrop) {
			if (navigator.isPointInside(scratch))
				return drop;

			scratch.e -= step;
			drop += step;
		}

		return maxDrop;
	}

	protected a_2<Body> agents = new a_2<Body>();


	private a_2<Body> removed = new a_2<Body>();

	/**
	 * Must be created after the viewport field it takes, so it depends on field order.
	 */
	protected PhysicsBody camera = new PhysicsBody(viewport);
	protected BodyMover navigator;


	private String pendingLabel;

	private float timer = -1f;

	protected void onLabelReset (String label){}

	public final void pause() {
		this.pendingLabel = null;
		// While timer is positive, update draws the frozen screen and skips all simulation;
		// Float.MAX_VALUE keeps it from counting down to zero in practice.
		timer = Float.MAX_VALUE;
		CoinAd.paused=true;
	}

	public final void resume() {
		timer = -1f;

		if (pendingLabel != null)
			onLabelReset(pendingLabel);

		pendingLabel = null;
		CoinAd.paused=false;
	}

	protected final boolean isTimerRunning() {
		return timer > 0f;
	}

	protected n gravity;

	public SteeringWorld(){

		gravity = new n(0f, -1000f);

		navigator = new BodyMover(this);

		// Starts in the running state with timer at -1, so the first update simulates.
		resume();
	}


	@Override
	public void postUpdate(float dt) { }

	@Override
	public void update(float dt) {
		// Caps the step at about one twelfth of a second, so after a stall bodies move no further
		// than they would at roughly 12 frames per second and do not tunnel through thin bodies.
		if (dt > .0833f) dt = .0833f;

		{
			bounds.e = camera.sprite.j * camera.sprite.m;
			bounds.f = camera.sprite.k * camera.sprite.m;
			bounds.c = camera.getX();
			bounds.d = camera.getY();
		}

		{
			int i = 0;
			// Removals are applied here rather than inside queueRemoval, so the agent list never
			// shrinks while the agent loop below walks it.
			int e = removed.b;
			while(i<e) {
				agents.c(removed.a(i), true);
				i++;
			}
			removed.d();
		}

		if (timer > 0f) {
			timer -= dt;
			if (timer <= 0f)
				resume();

			f_2.g.glClearColor(255, 255, 255, 1);
			f_2.g.glClear(16384); // color buffer bit

			// Paused branch: layers advance and everything is drawn on a white background, but no
			// bodies or the camera move.
			layers.a(dt);

			{ //OVERLAY

				// Draws the overlay and the layers in screen space: zoom is forced to 1 and the
				// camera sits at the origin, then both are restored so the world view is
				// unchanged.
				float x = camera.getX();
				float y = camera.getY();
				float zoom = viewport.m;
				viewport.m = 1f;

				camera.setX(0f);
				camera.setY(0f);

				overlay.a();

				viewport.m = zoom;

				camera.setX(x);
				camera.setY(y);
			}

			{ //BACKDROP

				backdrop.a();
			}

			{ //LAYERS
				float x = camera.getX();
				float y = camera.getY();
				float zoom = viewport.m;
				viewport.m = 1f;

				camera.setX(0f);
				camera.setY(0f);

				layers.a();

				viewport.m = zoom;

				camera.setX(x);
				camera.setY(y);
			}

			render(dt);


			return;
		}


		camera.step(dt);

		f_2.g.glClearColor(0, 0, 0, 1);
		f_2.g.glClear(16384); // color buffer bit

		postUpdate(dt);

		backdrop.a(dt);

		layers.a(dt);

		render(dt);


		// Read before the loops, so agents added during this frame wait until the next update.
		final int agentsLength = agents.b;


		// drop navigator bodies queued for removal
		for (int i = 0, e = navigator.removedBodies.b; i < e; i++) {
			// Removes the body and its static flag at the same index, so bodies and staticFlags
			// stay parallel.
			int index = navigator.bodies.b(navigator.removedBodies.a(i), true);
			if (index != -1) {
				navigator.bodies.b(index);
				navigator.staticFlags.b(index);
			}
		}
		navigator.removedBodies.d();

		// move the non-static navigator bodies and push overlapping agents back
		for (int i = 0, e = navigator.bodies.b; i < e; i++) {
			if (navigator.staticFlags.a(i)) continue;

			Body body = navigator.bodies.a(i);
			if (!isInView(body, bounds)) continue;

			body.update(dt);

			for (int ii = 0; ii < agents.b; ii++) {
				Body other = agents.a(ii);
				if (other.pinned || !body.overlaps(other)) continue;

				// undo this frame's movement
				navigator.scratch.a(body.velocity).a(-1f).a(dt);
				body.translate(navigator.scratch);

				if (body.overlaps(other)) {
					navigator.scratch.a(-1f);
					body.translate(navigator.scratch);
				} else {
					// carry the agent along with the body
					navigator.scratch.a(-1f);
					body.translate(navigator.scratch);
					other.translate(navigator.scratch);
				}
			}
		}


		// update bodies
		for (int i = 0; i < agentsLength; i++) {
			Body a = agents.a(i);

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
				steer.a(gravity).a(dt);
				a.addVelocity(steer);
			}

			a.update(dt);


			if (a.hidden)
				continue;

			if (!a.pinned) {

				// update landing
				a.updateLanding();

				// check environment
				Body nearbyPoint = null;
				Body overlapPoint = null;
				Body remainingPoint = null;

				// overlap count
				int count = 0;

				a_2<Body> list = null;
				// Tests against the agent's own nearbyBodies when it has any, and against all
				// navigator bodies otherwise. At most three overlaps are collected; any beyond the
				// third are ignored this frame.
				if(a.nearbyBodies.b > 0) list = a.nearbyBodies;
				else list = navigator.bodies;


				for (int ii = 0, e = list.b; ii < e; ii++) {
					Body b = list.a(ii);
					if (!b.overlaps(a)) continue;

					count++;
					switch (count) {
					case 1:
						nearbyPoint = b;
						break;
					case 2:
						overlapPoint = b;
						break;
					case 3:
						remainingPoint = b;
						break;
					}

					// found 3 nearby points
					if (count == 3)
						break;
				}

				// touching nearbyPoint, but
				// nothing else

				if (nearbyPoint != null && overlapPoint == null && remainingPoint == null) {
					// overlap one point
					// move by step,
					// land on the edge

					boolean land = navigator.resolveSlide(a, nearbyPoint, dt);

					if (!land) a.onCollision(nearbyPoint);

					a.bounceOff(nearbyPoint);
				}


				// touching nearbyPoint and overlapPoint

				if (nearbyPoint != null && overlapPoint != null && remainingPoint == null) {


					// TOUCHING TWO POINTS

					// CORNER
					// check if they are aligned

					float x = a.contactX;
					float y = a.contactY;
					// A corner counts as touched when the contact point lies beyond both bodies on
					// the same side and they line up on that side. Axis codes: 1 for right, 3 for
					// left, 0 for top, 2 for bottom.
					boolean touchingCorner =

							// test on x

							(x > nearbyPoint.getRight() && x > overlapPoint.getRight()) ? BodyMover.isAlignedOnAxis(nearbyPoint, overlapPoint, 1)

									: (x < nearbyPoint.getLeft() && x < overlapPoint.getLeft()) ? BodyMover.isAlignedOnAxis(nearbyPoint, overlapPoint, 3)

											// test on y

											: (y > nearbyPoint.getTop() && y > overlapPoint.getTop()) ? BodyMover.isAlignedOnAxis(nearbyPoint, overlapPoint, 0)

													: (y < nearbyPoint.getBottom() && y < overlapPoint.getBottom()) ? BodyMover.isAlignedOnAxis(nearbyPoint, overlapPoint, 2)
															: false;

					if (touchingCorner) {

						// store current position and velocity
						n velocity = navigator.scratchB.a(a.velocity);
						n position = navigator.scratchA.a(a.position);

						// resolve collision
						boolean landOnSomething = navigator.resolveSlide(a, nearbyPoint, dt);

						// in case its still overlaping
						// revert

						if (overlapPoint.overlaps(a)) {

							// If resolving against the first body still leaves an overlap with the
							// second, the saved state is restored and the collision is resolved
							// against the second body only.
							a.setVelocityX(velocity.d);
							a.setVelocityY(velocity.e);
							a.setPosition(position.d, position.e);


							// it's overlapping the overlapping corner
							// resolve against it instead

							boolean landOnSomething2 = navigator.resolveSlide(a, overlapPoint, dt);
							if (!landOnSomething2) a.onCollision(overlapPoint);

							a.bounceOff(overlapPoint);
						}else{
							if (!landOnSomething) a.onCollision(nearbyPoint);

							a.bounceOff(nearbyPoint);
						}
					}else {

						boolean landOnSomething = navigator.resolveSlide(a, nearbyPoint, dt);
						if (!landOnSomething)
							a.onCollision(nearbyPoint);

						a.bounceOff(nearbyPoint);

						landOnSomething = navigator.resolveSlide(a, overlapPoint, dt);
						if (!landOnSomething)
							a.onCollision(overlapPoint);


						a.bounceOff(overlapPoint);
					}
				}

				if (nearbyPoint != null && overlapPoint != null && remainingPoint != null) {

					// TOUCHING THREE POINTS

					// nearbyPoint
					boolean landOnSomething = navigator.resolveSlide(a, nearbyPoint, dt);
					if (!landOnSomething) a.onCollision(nearbyPoint);

					a.bounceOff(nearbyPoint);


					// overlapPoint

					landOnSomething = navigator.resolveSlide(a, overlapPoint, dt);
					if (!landOnSomething) a.onCollision(overlapPoint);

					a.bounceOff(overlapPoint);

					// remainingPoint

					landOnSomething = navigator.resolveSlide(a, remainingPoint, dt);
					if (!landOnSomething) a.onCollision(remainingPoint);

					a.bounceOff(remainingPoint);
				}

			}


			// check neighbors
			for (int ii = i + 1; ii < agentsLength; ii++) {
				Body b = agents.a(ii);

				if (b.hidden || b.frozen || !b.active || !a.overlaps(b)) continue;

				separate(a, b, dt);
			}

		}


		{ //OVERLAY

			float x = camera.getX();
			float y = camera.getY();
			float zoom = viewport.m;
			viewport.m = 1f;

			camera.setX(0f);
			camera.setY(0f);

			overlay.a();

			viewport.m = zoom;

			camera.setX(x);
			camera.setY(y);
		}

		{ //BACKDROP

			backdrop.a();
		}

		{ //LAYERS
			float x = camera.getX();
			float y = camera.getY();
			float zoom = viewport.m;
			viewport.m = 1f;

			camera.setX(0f);
			camera.setY(0f);

			layers.a();

			viewport.m = zoom;

			camera.setX(x);
			camera.setY(y);
		}
	}

	protected void separate (Body a, Body b, float dt){};

	public final void addAgent(Body b) {
		agents.a(b);
		register(b);
	}

	public final void addAgentWithState(Body b, boolean landOnSomething) {
		// The body is added to the navigator with a static flag at the same index; bodies with the
		// flag set are never moved by update.
		navigator.bodies.a(b);
		navigator.world.register(b);
		navigator.staticFlags.a(landOnSomething);
	}

	public final boolean hasClearPath(Body from, Body to) {
		n start = from.position;
		n end = to.position;


		probe.a(start);
		step.d = (end.d - start.d);
		step.e = (end.e - start.e);
		// The direction is normalized to length 32, so the probe moves 32 units per iteration.
		step.b().a(32f);

		int maxLoop = 1000;

		while (isClear(probe)) {
			probe.d += step.d;
			probe.e += step.e;
			// 1228.8 is compared with a squared distance, so the target counts as reached within
			// about 35 units. The loop stops after about 1000 steps so a path that never arrives
			// cannot loop forever.
			if (n.a(probe.d, probe.e, end.d, end.e) < 1228.8f)
				return true;

			if (maxLoop-- < 0) {
				System.err.println("max loop reached");
				return false;
			}
		}
		return false;
	}

	public final boolean isClear(n a) {
		return !navigator.isPointInside(a);
	}

	// queues a body for removal at the start of the next update
	public final void queueRemoval(Body a) {
		removed.a(a);
		if (a.isAttached())
			a.detach();
	}

	@Override
	public void reset() {
		super.reset();
		for (Object agent : agents) {
		}

	}

}
