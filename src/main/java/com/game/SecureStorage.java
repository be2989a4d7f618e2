/*
 * Stores ints in libGDX Preferences under three keys per name (name plus a suffix each): the value
 * times 17, the write time, and a check string from the hasher. readInt recomputes the check from
 * the stored value and time. On a mismatch it overwrites the entry with 0 and returns 0, so a
 * value changed anywhere other than writeInt is reset. hasher starts as this instance and can be
 * replaced, but reads and writes both go through it, so values must be read with the same hasher
 * that wrote them. Booleans are stored plainly with no check.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public final class SecureStorage implements Hasher {
	private String intKey = "q";
	private String longKey = "w";
	private String stringKey = "e";

	private Preferences prefs;
	public Hasher hasher;
	
	public SecureStorage(String name) {
		this.prefs = Gdx.app.getPreferences(name);
		hasher = this;
	}
	
	public final static String md5(final String s) {
	    if (s == null) {
	        return null;
	    }
	    final String MD5 = "MD5";
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest
	                .getInstance(MD5);
	        digest.update(s.getBytes(), 0, s.length());
	        byte messageDigest[] = digest.digest();

	        // Create Hex String
	        StringBuilder hexString = new StringBuilder();
	        	
	        // Signum 1 reads the digest as a positive number. toString(16) drops leading zeros, so
	        // the result can be shorter than 32 characters.
	        BigInteger bi = new BigInteger(1, messageDigest);
	        hexString.append( bi.toString(16) );
	        
	        return hexString.toString();
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return null;
	}
	
	public final int readInt(String name) {
	    int value = prefs.getInteger(name + intKey);
		long timeStamp = prefs.getLong(name + longKey);
		String hash = prefs.getString(name + stringKey);
		String test = hasher.hash(value, timeStamp);
    	// The check covers the stored, multiplied value, so the division by 17 happens only after
    	// it passes.
    	if(test.equals(hash)) {
    		return value / 17;
    	} else {
    		// A failed check rewrites the entry as 0 with a fresh timestamp and check string.
    		writeInt(name, 0);
    		return 0;
    	}
	}
	
	@Override
	public final String hash(int value, long timeStamp) {
		// The sum is computed as a long and hashed as its decimal text.
		return md5( String.valueOf( value + timeStamp - 1234123 ) );
	}
	
	public final void writeInt(String name, int value) {
		String valueKey = name + intKey;
		String timeStampKey = name + longKey;
		String hashKey = name + stringKey;
		// Scaled before hashing, so the check string matches what is actually stored.
		value *= 17;
		long timeStamp = new Date().getTime();
		String hash = hasher.hash(value, timeStamp);
		prefs.putInteger(valueKey, value);
		prefs.putLong(timeStampKey, timeStamp);
		prefs.putString(hashKey, hash);
		prefs.flush();
	}
	
	public final void writeBoolean(String name, boolean value) {
		prefs.putBoolean(name, value);
		prefs.flush();
	}
	
	public final boolean readBoolean(String name, boolean def) {
		return prefs.getBoolean(name, def);
	}
}
