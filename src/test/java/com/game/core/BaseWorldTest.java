/*
 * Checks two parts of BaseWorld through an anonymous subclass: posted messages are held until
 * enough render time has passed and then go to onMessage, and fireEvent codes reach the
 * screenListener in the order they were sent.
 */
package com.game.core;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.Array;
import com.game.GdxTestSupport;
import org.junit.Before;
import org.junit.Test;

public class BaseWorldTest {
	private final Array<String> messages = new Array<String>();
	private BaseWorld screen;

	@Before
	public void setUp() {
		GdxTestSupport.start();
		BaseWorld.initialize();
		// initialize runs before any BaseWorld is built, and each test gets a fresh subclass that
		// records delivered messages.
		screen = new BaseWorld() {
			@Override
			protected void onMessage(String message) {
				messages.add(message);
			}
		};
	}

	@Test
	public void delayedMessagesArriveAfterTheirDelayAndNotBefore() {
		screen.postMessage("play_music", 0.5f);
		screen.postMessage("play_clicked", 0.3f);
		screen.render(0.25f);
		assertEquals(0, messages.size);
		// 0.25 s reaches neither delay; another 0.125 s makes 0.375 s, past the 0.3 s click but
		// short of the 0.5 s music, so delivery follows the delay, not the posting order.
		screen.render(0.125f);
		assertEquals(new Array<String>(new String[] {"play_clicked"}), messages);
		screen.render(0.125f);
		assertEquals(new Array<String>(new String[] {"play_clicked", "play_music"}), messages);
		screen.render(1f);
		assertEquals(2, messages.size);
	}

	@Test
	public void codeSentByTheScreenReachesItsListener() {
		Array<Integer> codes = new Array<Integer>();
		screen.screenListener = codes::add;
		screen.fireEvent(3);
		screen.fireEvent(1001);
		assertEquals(new Array<Integer>(new Integer[] {3, 1001}), codes);
	}
}
