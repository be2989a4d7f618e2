/*
 * Runs SteeringWorld on a 960×540 view with hand-built box bodies. The checks cover gravity
 * pulling a body onto the ground, a wall stopping a sideways push, pushing a body out of an
 * overlap, freezing halting all motion, and the camera following a target while staying inside its
 * bounds. Each render call advances the world by the frame time it is given.
 */
package com.game.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.game.GdxTestSupport;
import com.game.core.BaseWorld;
import org.junit.Before;
import org.junit.Test;

public class SteeringWorldTest {
	private SteeringWorld world;

	@Before
	public void setUp() {
		GdxTestSupport.start();
		BaseWorld.initialize();
		world = new SteeringWorld();
		world.resize(960, 540);
	}

	private Body box(float x, float y, float width, float height) {
		Body body = new Body();
		body.setSize(width, height);
		body.setPosition(x, y);
		return body;
	}

	private void run(float seconds) {
		// Steps at a fixed 1/60 s, so 3 seconds runs 180 frames and 0.5 seconds runs 30.
		for (int i = 0; i < seconds * 60; i++)
			world.render(1 / 60f);
	}

	@Test
	public void bodyFallsRestsOnGroundAndStopsAtAWall() {
		Body ground = box(480, 0, 960, 32);
		Body wall = box(700, 150, 32, 300);
		world.addBody(ground, true);
		world.addBody(wall, true);
		Body body = box(300, 150, 32, 32);
		world.addBody(body);

		world.render(1 / 60f);
		// A single frame is enough for gravity to give the body a downward velocity.
		assertTrue(body.velocity.y < 0);
		run(3);
		assertEquals(ground.getTop(), body.getBottom(), 1f);
		assertEquals(0f, body.velocity.y, 20f);
		assertFalse(body.isAirborne());

		// A steady sideways force pushes the resting body right until the wall stops it, and it
		// keeps resting on the ground.
		body.force.x = 50;
		run(3);
		assertEquals(wall.getLeft(), body.getRight(), 2f);
		assertEquals(ground.getTop(), body.getBottom(), 1f);
	}

	/**
	 * The timeout makes a push-out that never ends fail the test instead of hanging it.
	 */
	@Test(timeout = 10000)
	public void aBodyAtRestInsideTheGroundIsPushedUpOntoIt() {
		Body ground = box(480, 0, 960, 32);
		world.addBody(ground, true);
		Body body = box(300, 10, 32, 32);
		world.addBody(body);
		world.render(0); // a zero frame: no velocity to back up along
		assertEquals(ground.getTop(), body.getBottom(), 1f);
	}

	@Test
	public void frozenWorldKeepsBodiesStillUntilUnfrozen() {
		Body body = box(300, 300, 32, 32);
		world.addBody(body);
		world.freeze();
		run(0.5f);
		assertTrue(world.isFrozen());
		// While frozen, 30 frames leave y at exactly 300.
		assertEquals(300f, body.getY(), 0f);

		world.unfreeze();
		run(0.5f);
		assertFalse(world.isFrozen());
		// After unfreezing, 30 frames of falling take the body more than 50 units down.
		assertTrue(body.getY() < 250f);
	}

	@Test
	public void cameraFollowsItsTargetInsideTheMapBounds() {
		Body target = box(1000, 500, 32, 32);
		target.dynamic = true;
		target.pinned = true;
		world.addBody(target);
		world.camera.bounds = new Rectangle(100, 50, 2000, 1000);
		world.camera.follow(target);
		run(3);
		assertEquals(1000f, world.camera.view.position.x, 30f);
		assertEquals(500f, world.camera.view.position.y, 30f);

		target.setPosition(2050, 1030);
		run(3);
		// The view's half size is 480×270, so the centre can go no further than the bounds' far
		// edges (2100, 1050) minus that half size. The target at (2050, 1030) is therefore not
		// centred.
		assertEquals(2100 - 480f, world.camera.view.position.x, 0.01f);
		assertEquals(1050 - 270f, world.camera.view.position.y, 0.01f);

		target.setPosition(0, 0);
		run(3);
		// With the target at the origin, the centre is clamped to the near edges plus half the
		// view: (580, 320).
		assertEquals(100 + 480f, world.camera.view.position.x, 0.01f);
		assertEquals(50 + 270f, world.camera.view.position.y, 0.01f);
	}
}
