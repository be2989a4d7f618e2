/*
 * Turns a stored int and its timestamp into a check string.
 */
package com.game;

public interface Hasher {
	public String hash(int value, long timeStamp);
}
